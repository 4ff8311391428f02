package com.telvavan.dialogoruskor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.database.DatabaseReference;

import java.util.HashMap;
import java.util.Map;

import helpers.DatabaseHelper;

import listeners.DataListener;

public class FlashCardLeftSwipe extends AppCompatActivity {

    public String wordText;
    public String soundPath;
    public String translation;
    public Context context;
    public String userId;
    public RecyclerView recyclerView;
    public String category;
    public String[] words, translations;
    private Map<String, Integer> orderMap = new HashMap<>();

    @Override
    public final void onStart() {
        super.onStart();

        if (FirebaseAuth.getInstance().getCurrentUser() != null) {

            userId = FirebaseAuth.getInstance().getCurrentUser().getUid();
            DatabaseReference databaseRef = DatabaseHelper.resolve(DatabaseHelper.reference("databaseInfo"), userId, "databaseInfo");
            databaseRef.child(userId).addValueEventListener(new DataListener(this, 26));

        }
    }

    public void closeBonus(View view) {

        finish();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_flash_card_left_swipe);

        context = getApplicationContext();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
