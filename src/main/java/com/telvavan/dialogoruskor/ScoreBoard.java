/*
 * Shows the user's earnings and reward images as a see-through overlay, filling them from the
 * signed-in user's database node. onCreate binds the views and attaches a lasting ScoreListener in
 * mode 0. It also starts two one-shot reads in modes 1 and 2 and logs an open event. onDestroy
 * detaches only the lasting listener, because single-value listeners end after one delivery. The
 * click handlers set the shared SpeakitDialogs.dialogId and then start SubscriptionOptions or
 * ListenRepeat; another handler just closes the screen.
 */
package com.telvavan.dialogoruskor;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import app.dialogue.ScoreListener;

import org.threeten.bp.LocalDateTime;

import org.threeten.bp.format.DateTimeFormatter;

public class ScoreBoard extends AppCompatActivity {
    public LocalDateTime dialogStore;
    public String displayScore;
    /**
     * Static, so one value is shared by every ScoreBoard instance and outlives any single activity
     * within the process.
     */
    public static int dialogCounter = 0;
    public String bonusLabel;
    public FirebaseAnalytics mFirebaseAnalytics;
    public long elapsedTime = 0;
    public TextView earningsText;
    public TextView expiryText;
    public ImageView discount25Image;
    public ImageView discount50Image;
    public ImageView discount20Image;
    public ImageView discount40Image;
    public ImageView access3Image;
    public ImageView access4Image;
    public DatabaseReference dbRef;
    public ValueEventListener scoreListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_score_board);
        earningsText = findViewById(R.id.earningsAmount);
        expiryText = findViewById(R.id.expDate);
        discount25Image = findViewById(R.id.discount25);
        discount50Image = findViewById(R.id.discount50);
        discount20Image = findViewById(R.id.discount20);
        discount40Image = findViewById(R.id.discount40);
        access3Image = findViewById(R.id.access3);
        access4Image = findViewById(R.id.access4);
        dialogStore = LocalDateTime.now();
        // ISO-8601 local date-time text of the moment the screen was created, with no zone or
        // offset.
        bonusLabel = DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(dialogStore);

        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            String currentUser = FirebaseAuth.getInstance().getCurrentUser().getUid();
            dbRef = FirebaseDatabase.getInstance().getReference().child("databaseInfo").child(currentUser);
            // Kept so onDestroy can detach it; it stays attached for the activity's whole life,
            // including while stopped, unlike RepeatTimer, which removes its listener in onStop.
            scoreListener = dbRef.addValueEventListener(new ScoreListener(this, 0));

        }
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putInt("open_ScoreBoard", 1);
        mFirebaseAnalytics.logEvent("open_ScoreBoard", bundle);


                // dbRef is rebuilt for the same path; these two listeners fire once each and then
                // detach themselves, so they are not stored.
                if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            String currentUser = FirebaseAuth.getInstance().getCurrentUser().getUid();
            dbRef = FirebaseDatabase.getInstance().getReference().child("databaseInfo").child(currentUser);
            dbRef.addListenerForSingleValueEvent(new ScoreListener(this, 1));
            dbRef.addListenerForSingleValueEvent(new ScoreListener(this, 2));
                }


        Window window = this.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // scoreListener is null when no user was signed in at creation; in that case dbRef is null
        // too and there is nothing to remove.
        if (scoreListener != null) {
            dbRef.removeEventListener(scoreListener);
        }
    }



    public final int price80 = 80;
    public final int price120 = 120;
    public final int price25 = 25;
    public final int price45 = 45;
    public final int price55 = 55;
    public final int price65 = 65;
    public final int price21 = 21;
    public final int price240 = 240;
    public final int price480 = 480;

    public void buyMe(View view) {
        // The id is written to the shared static before the next screen starts: 3 here and in
        // open4, 2 in open3.
        SpeakitDialogs.dialogId = 3;
        Intent intent = new Intent(this, SubscriptionOptions.class);
        startActivity(intent);

    }

    public void closeBonus(View view) {
        finish();
    }

    public void open3(View view) {
        SpeakitDialogs.dialogId = 2;
        startActivity(new Intent(this, ListenRepeat.class));

    }

    public void open4(View view) {
        SpeakitDialogs.dialogId = 3;
        startActivity(new Intent(this, ListenRepeat.class));
    }
}
