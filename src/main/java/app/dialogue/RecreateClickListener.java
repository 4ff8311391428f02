/*
 * Handles clicks in the Recreate screen by an action code fixed at construction. Codes 0 and 1 set
 * slow or fast speed, switch the listen-again button's background to match and play the dialogue
 * line. Codes 2 to 9 each open another screen of the app, with 4 starting a new Recreate. Any
 * other code replays the line without changing the speed.
 */
package app.dialogue;

import android.content.Intent;
import android.view.View;

import com.telvavan.dialogoruskor.Cate;
import com.telvavan.dialogoruskor.DialogueMaterial;
import com.telvavan.dialogoruskor.Harry;
import com.telvavan.dialogoruskor.LastStage;
import com.telvavan.dialogoruskor.ListenRepeat;
import com.telvavan.dialogoruskor.R;
import com.telvavan.dialogoruskor.Recreate;
import com.telvavan.dialogoruskor.SpeakitDialogs;
import com.telvavan.dialogoruskor.VocabTraining;

public final class RecreateClickListener implements View.OnClickListener {
    public final int action;
    public final Recreate recreate;

    public RecreateClickListener(Recreate recreate, int action) {
        this.action = action;
        this.recreate = recreate;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // setSpeed runs before playDialogLine, so the line is played after the speed has
                // changed; the button background is swapped to show the chosen speed.
                this.recreate.setSpeed("slow");
                this.recreate.listenAgainBut.setBackgroundResource(R.drawable.slow_but_on);
                this.recreate.playDialogLine();
                return;
            case 1:
                this.recreate.setSpeed("fast");
                this.recreate.listenAgainBut.setBackgroundResource(R.drawable.fast_but_on);
                this.recreate.playDialogLine();
                return;
            case 2:
                this.recreate.startActivity(new Intent(this.recreate, DialogueMaterial.class));
                return;
            case 3:
                this.recreate.startActivity(new Intent(this.recreate, ListenRepeat.class));
                return;
            case 4:
                // Starts another instance of this same screen from within it, with no flags set on
                // the intent.
                this.recreate.startActivity(new Intent(this.recreate, Recreate.class));
                return;
            case 5:
                this.recreate.startActivity(new Intent(this.recreate, Cate.class));
                return;
            case 6:
                this.recreate.startActivity(new Intent(this.recreate, Harry.class));
                return;
            case 7:
                this.recreate.startActivity(new Intent(this.recreate, LastStage.class));
                return;
            case 8:
                this.recreate.startActivity(new Intent(this.recreate, SpeakitDialogs.class));
                return;
            case 9:
                this.recreate.startActivity(new Intent(this.recreate, VocabTraining.class));
                return;
            // Covers every code outside 0 to 9, for example 10, and only replays the line, leaving
            // the speed and the button background as they were.
            default:
                this.recreate.playDialogLine();
        }
    }
}
