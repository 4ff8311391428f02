/*
 * Reads a user's progress from a Firebase snapshot, in one of two ways. Mode 0 copies status
 * numbers into the shared static fields of SpeakitDialogs. Any other mode picks the activity to
 * open from the stored stage, records the stage and intent on the given SpeakitDialogs instance,
 * and starts that intent.
 */
package app.dialogue;

import android.content.Intent;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import com.telvavan.dialogoruskor.Cate;
import com.telvavan.dialogoruskor.Harry;
import com.telvavan.dialogoruskor.LastStage;
import com.telvavan.dialogoruskor.ListenRepeat;
import com.telvavan.dialogoruskor.SpeakitDialogs;

public final class StageRouteListener implements ValueEventListener {
    public final SpeakitDialogs dialogs;
    /**
     * Zero selects the status-reading branch; every other value selects the stage-routing branch.
     */
    public final int mode;

    public StageRouteListener(SpeakitDialogs activity, int type) {
        this.mode = type;
        this.dialogs = activity;
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        switch (this.mode) {
            case 0:
                // A missing child resets the static field to 0, so values from an earlier snapshot
                // are not carried over.
                if (snapshot.hasChild("userStatus")) {
                    // The stored number is read as a Long and narrowed to int.
                    SpeakitDialogs.progressState = (int) ((Long) snapshot.child("userStatus").getValue()).longValue();
                } else {
                    SpeakitDialogs.progressState = 0;
                }
                if (snapshot.hasChild("adminStatus")) {
                    SpeakitDialogs.progressStateExtra = (int) ((Long) snapshot.child("adminStatus").getValue()).longValue();
                } else {
                    SpeakitDialogs.progressStateExtra = 0;
                }
                if (snapshot.hasChild("highestDialog")) {
                    long highestDialog = (Long) snapshot.child("highestDialog").getValue();
                }
                break;
            // Mode 1 and any unlisted mode share the routing branch.
            case 1:
            default:
                // The stored stage is followed only when lastStage and listenState are present and
                // repeatCountOne is absent; otherwise routing restarts at stage 0.
                if (snapshot.hasChild("lastStage")
                        && snapshot.hasChild("listenState") && !snapshot.hasChild("repeatCountOne")) {
                    this.dialogs.stageIndex = (int) ((Long) snapshot.child("lastStage").getValue()).longValue();
                    // Stages 0 to 3 open ListenRepeat, 4 opens Cate, 5 opens Harry and 6 opens
                    // LastStage. For example, a stored lastStage of 5 sets stageIndex to 5 and
                    // opens Harry. Any other value leaves pendingIntent as it was.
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
                    // Fallback for absent or incomplete progress: stage 0 with ListenRepeat.
                    this.dialogs.stageIndex = 0;
                    this.dialogs.pendingIntent = new Intent(this.dialogs, ListenRepeat.class);
                }
                // Launches whatever pendingIntent now holds, from the SpeakitDialogs activity.
                this.dialogs.startActivity(this.dialogs.pendingIntent);
                break;
        }
    }

    /**
     * A cancelled read does nothing, so no field is updated and no activity is started.
     */
    @Override
    public final void onCancelled(DatabaseError error) {
    }
}
