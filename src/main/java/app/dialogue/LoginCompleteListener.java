/*
 * Reacts to the result of a sign-in task on the onboarding screen, with mode choosing the step. In
 * mode 0, success refreshes the UI; failure falls back to email and password sign-in and chains a
 * mode-1 listener. Mode 1 and any other mode refresh the UI with the current user, or with null
 * after showing an error toast.
 */
package app.dialogue;

import com.google.firebase.auth.FirebaseUser;

import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.telvavan.dialogoruskor.OnBoarding;
import com.telvavan.dialogoruskor.R;

public final class LoginCompleteListener implements OnCompleteListener {
    public final int mode;
    public final OnBoarding onBoarding;

    public LoginCompleteListener(OnBoarding onBoarding, int i) {
        this.mode = i;
        this.onBoarding = onBoarding;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        int i = this.mode;
        // Stays null on failure, so updateSignInUi receives null whenever sign-in did not succeed.
        FirebaseUser authUser = null;
        OnBoarding onBoarding = this.onBoarding;
        switch (i) {
            case 0:
                if (task.isSuccessful()) {
                    onBoarding.updateSignInUi(onBoarding.auth.getCurrentUser());
                    return;
                }
                String email = onBoarding.emailInput.getText().toString();
                String password = onBoarding.emailInput.getText().toString();
                // The fallback runs only when validateEmail passes. Otherwise the failure ends
                // here with no UI update and no message.
                if (onBoarding.validateEmail()) {
                    // Passing the activity ties the callback to its lifecycle. Mode 1 makes the
                    // chained result show the emailWrong message on failure.
                    onBoarding.auth.signInWithEmailAndPassword(email, password).addOnCompleteListener(onBoarding, new LoginCompleteListener(onBoarding, 1));
                    return;
                }
                return;
            case 1:
                if (task.isSuccessful()) {
                    authUser = onBoarding.auth.getCurrentUser();
                } else {
                    Toast.makeText(onBoarding, onBoarding.getString(R.string.emailWrong), Toast.LENGTH_LONG).show();
                }
                onBoarding.updateSignInUi(authUser);
                return;
            default:
                if (task.isSuccessful()) {
                    authUser = onBoarding.auth.getCurrentUser();
                } else {
                    // Unlike mode 1, this failure message is a fixed string shown only briefly.
                    Toast.makeText(onBoarding, "LOGIN FAILED.", Toast.LENGTH_SHORT).show();
                }
                onBoarding.updateSignInUi(authUser);
                return;
        }
    }
}
