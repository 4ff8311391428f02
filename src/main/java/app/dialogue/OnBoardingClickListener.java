/*
 * Handles onboarding button clicks, choosing the behaviour from the action code fixed at
 * construction: action 0 validates the screen's email and creates a Firebase account, reporting
 * the outcome through a LoginCompleteListener with code 0, while every other action launches the
 * sign-in client's intent for a result and reconfigures sign-in.
 */
package app.dialogue;

import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.telvavan.dialogoruskor.OnBoarding;

import com.google.android.gms.common.internal.Preconditions;

public final class OnBoardingClickListener implements View.OnClickListener {

  // Action determines which UI button was clicked
  public final int action;

  public final OnBoarding screen;

  public OnBoardingClickListener(OnBoarding screen, int action) {
    this.action = action;
    this.screen = screen;
  }

  @Override
  public final void onClick(View view) {
    switch (action) {

      case 0:
        // Both values are read from the same input field
        String email = screen.emailInput.getText().toString();
        String password = screen.emailInput.getText().toString();

        if (screen.validateEmail()) {
          FirebaseAuth auth = screen.auth;

          // An empty string makes checkNotEmpty throw, so a blank field ends the click before any
          // account request is sent.
          Preconditions.checkNotEmpty(email);
          Preconditions.checkNotEmpty(password);

          auth.createUserWithEmailAndPassword(email, password)
             // Attach callback to handle success or error
             .addOnCompleteListener(screen, new LoginCompleteListener(screen, 0));
        }
        return;

      case 1:
        // Start sign-in flow
        screen.startActivityForResult(screen.signInClient.getSignInIntent(), OnBoarding.requestCode);
        screen.configureSignIn();
        return;

      // Same two steps as action 1, but configureSignIn runs before the sign-in intent is fetched.
      default:
        screen.configureSignIn();
        // Start sign-in flow
        screen.startActivityForResult(screen.signInClient.getSignInIntent(), OnBoarding.requestCode);
        return;
    }
  }
}
