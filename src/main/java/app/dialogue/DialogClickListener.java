/*
 * Handles dialog button clicks by branching on an action code fixed at construction. Several
 * actions restart a host activity: they finish it and relaunch it with its own intent. Other
 * actions dismiss the dialog, close a Profile screen, or do nothing. For the restart actions, the
 * owner must be a WebErrorClient whose host has the matching activity type, or the cast throws
 * ClassCastException.
 */
package app.dialogue;

import android.content.DialogInterface;
import android.content.Intent;

import com.telvavan.dialogoruskor.BonusContent;
import com.telvavan.dialogoruskor.DialogueMaterial;
import com.telvavan.dialogoruskor.Profile;
import com.telvavan.dialogoruskor.SpeakTest;
import com.telvavan.dialogoruskor.VocabTraining;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Its required type depends on action: a WebErrorClient for the restart actions, or a Profile
     * for action 5.
     */
    public final Object owner;

    public final int action;

    public DialogClickListener(Object owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {

            // finish() only schedules the end of the activity, so the intent read afterwards is
            // still its own, and startActivity reopens the same screen with the same extras.
            case 0:
                WebErrorClient client = (WebErrorClient) owner;
                ((BonusContent) client.host).finish();

                Intent intent = ((BonusContent) client.host).getIntent();
                ((BonusContent) client.host).startActivity(intent);
                break;

            case 1:
                dialog.dismiss();
                break;

            case 2:
                WebErrorClient client3 = (WebErrorClient) owner;
                ((DialogueMaterial) client3.host).finish();

                Intent intent2 = ((DialogueMaterial) client3.host).getIntent();
                ((DialogueMaterial) client3.host).startActivity(intent2);
                break;

            // Actions 3, 4 and 7 deliberately leave the click unhandled here.
            case 3:
            case 4:
                break;

            case 5:
                ((Profile) owner).finish();
                break;

            case 6:
                WebErrorClient client2 = (WebErrorClient) owner;
                ((SpeakTest) client2.host).finish();

                Intent intent3 = ((SpeakTest) client2.host).getIntent();
                ((SpeakTest) client2.host).startActivity(intent3);
                break;

            case 7:
                break;

            // Any unlisted action, such as 8 or -1, lands here and requires the owner's host to be
            // a VocabTraining.
            default:
                WebErrorClient client4 = (WebErrorClient) owner;
                ((VocabTraining) client4.host).finish();

                Intent intent4 = ((VocabTraining) client4.host).getIntent();
                ((VocabTraining) client4.host).startActivity(intent4);
        }
    }
}
