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

import i7.d_2;
import i7.f_2;

import app.dialogue.ScoreListener;

import data.DialogRepository;

import collections.order.SessionManager;

public class ScoreBoard extends AppCompatActivity {
    public DialogRepository dialog;
    public String displayScore;
    public static int dialogCounter = 0;
    public String key;
    public FirebaseAnalytics mFirebaseAnalytics;
    public long totalSeconds = 0;
    public TextView earningsText;
    public TextView expDate;
    public ImageView discountImage25;
    public ImageView discountImage50;
    public ImageView discountImage20;
    public ImageView discountImage40;
    public ImageView access3;
    public ImageView access4;
    public d_2 dbRef;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_score_board);
        earningsText = findViewById(R.id.earningsAmount);
        expDate = findViewById(R.id.expDate);
        discountImage25 = findViewById(R.id.discount25);
        discountImage50 = findViewById(R.id.discount50);
        discountImage20 = findViewById(R.id.discount20);
        discountImage40 = findViewById(R.id.discount40);
        access3 = findViewById(R.id.access3);
        access4 = findViewById(R.id.access4);
        dialog = DialogRepository.getInstance();
        key = SessionManager.getInstance().attach(dialog);

        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            String currentUser = FirebaseAuth.getInstance().getCurrentUser().getUid();
            dbRef = f_2.a().b().n("databaseInfo").n(currentUser);
            dbRef.d(new ScoreListener(this, 0));

        }
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putInt("open_ScoreBoard", 1);
        mFirebaseAnalytics.logEvent("open_ScoreBoard", bundle);


                if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            String currentUser = FirebaseAuth.getInstance().getCurrentUser().getUid();
            dbRef = f_2.a().b().n("databaseInfo").n(currentUser);
            dbRef.c(new ScoreListener(this, 1));
            dbRef.c(new ScoreListener(this, 2));
                }


        Window window = this.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
