/*
 * On a dialog button click, deletes the signed-in Firebase user held by this listener and passes
 * the completion result to a UserDataListener built with this listener and mode 0.
 */
package app.dialogue;

import android.content.DialogInterface;

import com.google.firebase.auth.FirebaseUser;
import com.telvavan.dialogoruskor.Profile;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final Profile profile;
    public final FirebaseUser user;

    public DeleteConfirmListener(Profile activity, FirebaseUser user) {
        this.profile = activity;
        this.user = user;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.user.delete().addOnCompleteListener(new listeners.UserDataListener(this, 0));
    }
}
