/*
 * Handles a dialog button on RateMePopUp by starting the activity chosen by destination. The which
 * argument is ignored, so the pressed button matters only through the listener it was given.
 */
package app.dialogue;

import android.content.DialogInterface;
import android.content.Intent;

import com.telvavan.dialogoruskor.Levels;
import com.telvavan.dialogoruskor.RateMePopUp;
import com.telvavan.dialogoruskor.SpeakitDialogs;
import com.telvavan.dialogoruskor.SubscriptionOptions;

public final class RateDialogListener implements DialogInterface.OnClickListener {
    public final int destination;
    public final RateMePopUp parent;

    public RateDialogListener(RateMePopUp parent, int destination) {
        this.destination = destination;
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (destination) {
            case 0:
                parent.startActivity(new Intent(parent, SpeakitDialogs.class));
                break;
            case 1:
                parent.startActivity(new Intent(parent, SubscriptionOptions.class));
                break;
            // Any destination other than 0 or 1 opens Levels.
            default:
                parent.startActivity(new Intent(parent, Levels.class));
                break;
        }
    }
}
