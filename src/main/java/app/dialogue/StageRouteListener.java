package app.dialogue;

import android.content.Intent;

import com.telvavan.dialogoruskor.Cate;
import com.telvavan.dialogoruskor.Harry;
import com.telvavan.dialogoruskor.LastStage;
import com.telvavan.dialogoruskor.ListenRepeat;
import com.telvavan.dialogoruskor.SpeakitDialogs;

public final class StageRouteListener implements i7.l_2 {
    public final SpeakitDialogs dialogs;
    public final int mode;

    public StageRouteListener(SpeakitDialogs activity, int type) {
        this.mode = type;
        this.dialogs = activity;
    }

    @Override
    public final void l(i7.a_2 snapshot) {
        switch (this.mode) {
            case 0:
                if (snapshot.e("userStatus")) {
                    SpeakitDialogs.progressState = (int) ((Long) snapshot.a("userStatus").d()).longValue();
                } else {
                    SpeakitDialogs.progressState = 0;
                }
                if (snapshot.e("adminStatus")) {
                    SpeakitDialogs.progressStateExtra = (int) ((Long) snapshot.a("adminStatus").d()).longValue();
                } else {
                    SpeakitDialogs.progressStateExtra = 0;
                }
                if (snapshot.e("highestDialog")) {
                    long highestDialog = (Long) snapshot.a("highestDialog").d();
                }
                break;
            case 1:
            default:
                if (snapshot.e("lastStage")
                        && snapshot.e("listenState") && !snapshot.e("repeatCountOne")) {
                    this.dialogs.stageIndex = (int) ((Long) snapshot.a("lastStage").d()).longValue();
                    if (this.dialogs.stageIndex == 0) {
                        this.dialogs.pendingIntent = new Intent(this.dialogs, ListenRepeat.class);
                    }
                    if (this.dialogs.stageIndex == 1) {
                        this.dialogs.pendingIntent = new Intent(this.dialogs, ListenRepeat.class);
                    }
                    if (this.dialogs.stageIndex == 2) {
                        this.dialogs.pendingIntent = new Intent(this.dialogs, ListenRepeat.class);
                    }
                    if (this.dialogs.stageIndex == 3) {
                        this.dialogs.pendingIntent = new Intent(this.dialogs, ListenRepeat.class);
                    }
                    if (this.dialogs.stageIndex == 4) {
                        this.dialogs.pendingIntent = new Intent(this.dialogs, Cate.class);
                    }
                    if (this.dialogs.stageIndex == 5) {
                        this.dialogs.pendingIntent = new Intent(this.dialogs, Harry.class);
                    }
                    if (this.dialogs.stageIndex == 6) {
                        this.dialogs.pendingIntent = new Intent(this.dialogs, LastStage.class);
                    }
                } else {
                    this.dialogs.stageIndex = 0;
                    this.dialogs.pendingIntent = new Intent(this.dialogs, ListenRepeat.class);
                }
                this.dialogs.startActivity(this.dialogs.pendingIntent);
                break;
        }
    }

    @Override
    public final void g(i7.b_2 error) {
    }
}
