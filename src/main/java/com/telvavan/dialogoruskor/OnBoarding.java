/*
 * Signs the user in with Google and passes the result to Firebase Authentication. The screen
 * switches between a hidden state and a fallback state that shows the email field and the error
 * texts. onCreate hides the email field, both error texts and both buttons, then builds the
 * sign-in client. onStart either passes the current Firebase user to updateSignInUi or launches
 * the Google sign-in activity with request code 9001. onActivityResult turns the returned
 * account's ID token into a Firebase credential, and LoginCompleteListener handles completion. A
 * failed result calls updateSignInUi(null), while a signed-in user schedules a DelayedTask on a
 * Timer that onDestroy cancels.
 */
package com.telvavan.dialogoruskor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import app.dialogue.DelayedTask;
import app.dialogue.LoginCompleteListener;
import app.dialogue.OnBoardingClickListener;

import java.util.Timer;

public class OnBoarding extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Launches the sign-in intent in onStart and identifies its result in onActivityResult, so
     * both places must use the same value.
     */
    public static final int requestCode = 9001;
    public TextView errorText, errorTextSecond;
    public Button startButton, continueButton;
    public GoogleSignInClient signInClient;
    public EditText emailInput;
    public FirebaseAuth auth;
    /**
     * Set only when updateSignInUi runs with a user; onDestroy cancels it so the delayed task does
     * not run after the activity is gone.
     */
    public Timer timer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding);
        this.auth = FirebaseAuth.getInstance();
        this.startButton = (Button) findViewById(R.id.startButton4);
        this.emailInput = (EditText) findViewById(R.id.yourEmail);
        this.errorText = (TextView) findViewById(R.id.failError);
        this.errorTextSecond = (TextView) findViewById(R.id.failError1);
        this.continueButton = (Button) findViewById(R.id.emailContinueBut);
        // Every view starts hidden so nothing shows before onStart picks the signed-in or failed
        // state.
        this.emailInput.setVisibility(View.GONE);
        this.errorText.setVisibility(View.GONE);
        this.errorTextSecond.setVisibility(View.GONE);
        this.continueButton.setVisibility(View.GONE);
        this.startButton.setVisibility(View.GONE);
        this.startButton.setText(R.string.googleAgain);
        FirebaseAnalytics.getInstance(this);
        // Must run before onStart, which reads signInClient to build the sign-in intent.
        this.configureSignIn();
        this.continueButton.setOnClickListener(new OnBoardingClickListener(this,0));
        // updateSignInUi replaces this flag 1 listener with a flag 2 listener when it shows the
        // failure state.
        this.startButton.setOnClickListener(new OnBoardingClickListener(this,1));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code go only to super.
        if (requestCode == OnBoarding.requestCode) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in failed or was cancelled, so control
                // goes to the catch block and Firebase is never called.
                String idToken = task.getResult(ApiException.class).getIdToken();
                AuthCredential credential;
                // The second argument is the access token; only the ID token is passed.
                credential = GoogleAuthProvider.getCredential(idToken, null);
                // The listener is scoped to this activity, so it is removed if the activity stops
                // before the task completes.
                auth.signInWithCredential(credential)
                        .addOnCompleteListener(this, new LoginCompleteListener(this,2));
            } catch (ApiException e) {
                updateSignInUi(null);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        FirebaseUser user = auth.getCurrentUser();
        // Runs on every start, so coming back with no Firebase user launches the Google account
        // picker again.
        if (user != null) {
            updateSignInUi(user);
        }else{
            startActivityForResult(this.signInClient.getSignInIntent(), requestCode);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    // Builds the Google sign-in options from the defaults, requesting an ID token for the web client
    public final void configureSignIn(){
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com").requestEmail().build();
        this.signInClient = GoogleSignIn.getClient(this, gso);
    }

    /**
     * A non-null user hides all views and, after 500 ms, runs DelayedTask with flag 0 on the timer
     * thread; null shows the email field, both error texts and both buttons.
     */
    public final void updateSignInUi(FirebaseUser user){
        if (user != null) {
            this.startButton.setText(R.string.googleAgain);
            this.errorText.setVisibility(View.GONE);
            this.errorTextSecond.setVisibility(View.GONE);
            this.emailInput.setVisibility(View.GONE);
            this.startButton.setVisibility(View.GONE);
            this.continueButton.setVisibility(View.GONE);
            this.timer = new Timer();
            this.timer.schedule(new DelayedTask(this,0), 500);
        }else{
            this.errorText.setVisibility(View.VISIBLE);
            this.errorTextSecond.setVisibility(View.VISIBLE);
            this.emailInput.setVisibility(View.VISIBLE);
            this.startButton.setVisibility(View.VISIBLE);
            this.continueButton.setVisibility(View.VISIBLE);
            // Replaces the flag 1 listener from onCreate, so after a failure the start button acts
            // with flag 2.
            startButton.setOnClickListener(new OnBoardingClickListener(this,2));
        }
    }

    /**
     * Returns false and puts the required-field error on the input when it is empty.
     * Whitespace-only text passes, because TextUtils.isEmpty checks only the length.
     */
    public final boolean validateEmail() {
        boolean result = true;
        if (TextUtils.isEmpty(this.emailInput.getText().toString())) {
            this.emailInput.setError(this.getString(R.string.required));
            result = false;
        } else {
            this.emailInput.setError(null);
            this.emailInput.getText().toString();
        }

        return result;
    }
}
