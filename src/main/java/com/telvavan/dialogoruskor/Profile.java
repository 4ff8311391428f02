/*
 * Shows the signed-in user's profile screen. onCreate binds the views from the layout. onStart
 * then builds a Google sign-in client, attaches the button handlers and, when a Firebase user is
 * signed in, shows their email and starts a one-time read of their record under databaseInfo. The
 * handlers rely on the views found in onCreate, which Android always runs before onStart.
 */
package com.telvavan.dialogoruskor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import app.dialogue.ProfileActionListener;
import app.dialogue.ProfileStatusListener;

public class Profile extends AppCompatActivity {

    public TextView emailText, statusText;
    public Button logOutButton, upgradeButton, deleteButton;
    public GoogleSignInClient signInClient;
    public static int wordCount, grammarCount;
    public String userUid;
    public String userEmail;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        emailText = findViewById(R.id.emailProf);
        statusText = findViewById(R.id.statusPay);
        upgradeButton = findViewById(R.id.upgrade);
        deleteButton = findViewById(R.id.deleteBut);
        logOutButton = findViewById(R.id.logOutBut);
        ProgressBar progressBar4 = findViewById(R.id.progressBar4);
        ProgressBar progressBar5 = findViewById(R.id.progressBar5);
    }

    @Override
    public final void onStart() {
        super.onStart();
        GoogleSignInOptions googleOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // The client is rebuilt on every start, and the sign-out calls below use this instance.
        signInClient = GoogleSignIn.getClient(this, googleOptions);
        upgradeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent upGrade = new Intent(Profile.this, SubscriptionOptions.class);
                startActivity(upGrade);
            }
        });
        logOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Google sign-in and Firebase Auth keep separate sign-in state, so both are signed
                // out before the screen closes.
                signInClient.signOut();
                FirebaseAuth.getInstance().signOut();
                finish();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final FirebaseUser deluser = FirebaseAuth.getInstance().getCurrentUser();
                deluser.delete()
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                // Sign-out happens only after the server confirms the deletion; a
                                // failed delete leaves the user signed in.
                                if (task.isSuccessful()) {
                                    signInClient.signOut();
                                    FirebaseAuth.getInstance().signOut();
                                }
                            }
                        });
                // The label changes as soon as the request is sent, without waiting for the delete
                // to finish.
                deleteButton.setText(R.string.accountDeleted);
            }
        });
        // A view holds a single click listener, so these calls replace the anonymous handlers set
        // above; what runs then depends on ProfileActionListener, given this activity and the
        // number.
        logOutButton.setOnClickListener(new ProfileActionListener(this, 1));
        deleteButton.setOnClickListener(new ProfileActionListener(this, 2));
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(Profile.this);
        // With no signed-in user the email text is not filled, no read is started and userUid
        // stays null.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            userUid = FirebaseAuth.getInstance().getCurrentUser().getUid();
            userEmail = FirebaseAuth.getInstance().getCurrentUser().getEmail();
            emailText.setText("ВАШ ID: \n" + userEmail);
            DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child("databaseInfo").child(userUid);
            ValueEventListener statusListener = new ProfileStatusListener(Profile.this);
            // A single-value listener fires once with the current data and is then removed, so
            // later changes are not shown.
            ref.addListenerForSingleValueEvent(statusListener);
        }
    }

    /**
     * The View parameter lets this be wired as a click handler; it simply closes the screen.
     */
    public void closeMe(View view) {
        finish();
    }
}
