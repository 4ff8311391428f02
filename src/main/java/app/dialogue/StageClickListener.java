/*
 * Moves from a SpeakTest screen to another stage activity on click, picking the destination from a
 * target index given at construction. Targets 0 through 6 each open one activity, and any other
 * value opens VocabTraining. The SpeakTest screen is never finished here, so it stays on the back
 * stack and Back returns to it.
 */
package app.dialogue;

import android.content.Intent;
import android.view.View;

import com.telvavan.dialogoruskor.Cate;
import com.telvavan.dialogoruskor.DialogueMaterial;
import com.telvavan.dialogoruskor.Harry;
import com.telvavan.dialogoruskor.LastStage;
import com.telvavan.dialogoruskor.ListenRepeat;
import com.telvavan.dialogoruskor.Recreate;
import com.telvavan.dialogoruskor.SpeakTest;
import com.telvavan.dialogoruskor.SpeakitDialogs;
import com.telvavan.dialogoruskor.VocabTraining;

public final class StageClickListener implements View.OnClickListener {

    public final SpeakTest screen;

    public final int target;

    public StageClickListener(SpeakTest screen, int target) {
        this.screen = screen;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // For example, target 3 starts Cate, while 7, 42 or -1 all fall to the default and start
        // VocabTraining.
        switch (target) {
            case 0:
                screen.startActivity(new Intent(screen, DialogueMaterial.class));
                break;

            case 1:
                screen.startActivity(new Intent(screen, ListenRepeat.class));
                break;

            case 2:
                screen.startActivity(new Intent(screen, Recreate.class));
                break;

            case 3:
                screen.startActivity(new Intent(screen, Cate.class));
                break;

            case 4:
                screen.startActivity(new Intent(screen, Harry.class));
                break;

            case 5:
                screen.startActivity(new Intent(screen, LastStage.class));
                break;

            case 6:
                screen.startActivity(new Intent(screen, SpeakitDialogs.class));
                break;

            default:
                screen.startActivity(new Intent(screen, VocabTraining.class));
                break;
        }
    }
}
