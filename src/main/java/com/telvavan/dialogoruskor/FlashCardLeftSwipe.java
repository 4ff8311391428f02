/*
 * Shows a screen with a transparent window background and a recycler view, and keeps a value
 * listener on the signed-in user's databaseInfo node while the screen is started. onCreate sets
 * the context and recycler view fields. In the Android lifecycle onCreate runs before onStart, so
 * those fields are already set when onStart attaches the listener. onStop detaches it, so database
 * updates reach the listener only between those two calls.
 */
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
import com.google.firebase.database.ValueEventListener;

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
    public DatabaseReference databaseRef;
    public ValueEventListener wordsListener;
    private Map<String, Integer> orderMap = new HashMap<>();

    @Override
    public final void onStart() {
        super.onStart();

        // With no signed-in user, no reference or listener is created, and the fields keep
        // whatever they held before.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {

            userId = FirebaseAuth.getInstance().getCurrentUser().getUid();
            databaseRef = DatabaseHelper.resolve(DatabaseHelper.reference("databaseInfo"), userId, "databaseInfo").child(userId);
            // The returned listener is stored so that onStop removes exactly this instance. The
            // DataListener is given this activity and the value 26.
            wordsListener = databaseRef.addValueEventListener(new DataListener(this, 26));

        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // On a first start with no user, neither field was set; this check skips the removal in
        // that case.
        if (wordsListener != null) {
            databaseRef.removeEventListener(wordsListener);
        }
    }

    /**
     * Click handler that finishes the activity, which returns the user to the screen that started
     * it.
     */
    public void closeBonus(View view) {

        finish();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_card_left_swipe);

        context = getApplicationContext();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        // The transparent window background lets the screen underneath show through around this
        // layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
