/*
 * Handles three profile-screen buttons, chosen by mode. Mode 0 opens the subscription screen, mode
 * 1 signs out, and any other value asks for confirmation before account deletion. The follow-up
 * work for sign-out and deletion goes to ProfileStatusListener and DeleteConfirmListener.
 */
package app.dialogue;

import com.google.firebase.auth.FirebaseUser;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.telvavan.dialogoruskor.Profile;
import com.telvavan.dialogoruskor.SubscriptionOptions;

public final class ProfileActionListener implements View.OnClickListener {
    public final int mode;
    public final Profile profile;

    public ProfileActionListener(Profile profile, int i) {
        this.mode = i;
        this.profile = profile;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        Profile profile = this.profile;
        switch (i) {
            case 0:
                profile.startActivity(new Intent(profile, SubscriptionOptions.class));
                return;
            case 1:
                // Signs out of both the Firebase session and the sign-in client. Only the second
                // client sign-out is observed, and ProfileStatusListener runs when it completes.
                FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
                firebaseAuth.signOut();
                profile.signInClient.signOut();
                profile.signInClient.signOut().addOnCompleteListener(profile, new ProfileStatusListener(profile));
                return;
            default:
                // The user is read when the dialog opens and handed to the confirm listener. It is
                // null if nobody is signed in at that moment.
                FirebaseUser authUser = FirebaseAuth.getInstance().getCurrentUser();
                AlertDialog create = new AlertDialog.Builder(profile).create();
                create.setTitle("ВНИМАНИЕ");
                create.setMessage("Вы удалите ваш аккаунт и все данные о вашем прогрессе. Вы уверенны, что хотите продолжить?");
                create.setButton(AlertDialog.BUTTON_POSITIVE, "ДА", new DeleteConfirmListener(profile, authUser));
                create.setButton(AlertDialog.BUTTON_NEGATIVE, "НЕТ", new DialogClickListener(profile, 5));
                create.show();
                return;
        }
    }
}
