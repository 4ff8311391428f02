package app.dialogue;

import android.content.DialogInterface;

import com.google.firebase.auth.FirebaseAuth;
import com.telvavan.dialogoruskor.Profile;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final Profile profile;
    public final e7.n_2 user;

    public DeleteConfirmListener(Profile activity, e7.n_2 user) {
        this.profile = activity;
        this.user = user;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        e7.n_2 user = this.user;
        FirebaseAuth instance = FirebaseAuth.getInstance(user.K());
        e7.q0_2 callback = new e7.q0_2(instance, user);
        instance.e.zze(user, callback).addOnCompleteListener(new androidx.fragment.app.i0_2(this, 0));
    }
}
