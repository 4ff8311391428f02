/*
 * Main level menu. It has buttons that open other screens, a tip panel the user can dismiss, and
 * level buttons whose view tag becomes the static selectedLevel. Choosing a level saves it under
 * the signed-in user's databaseInfo node and opens SpeakitDialogs with the level as the levelID
 * extra. While the activity is started, a value listener stays on that same node; onStop removes
 * it. onCreate resets selectedLevel to 0 and uses shared preferences to decide whether to show the
 * tip.
 */
package com.telvavan.dialogoruskor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import helpers.DatabaseHelper;

import listeners.DataListener;

import com.jakewharton.threetenabp.AndroidThreeTen;

public class Levels extends AppCompatActivity {

    public Button scheduleButton;
    public SharedPreferences prefs;
    public ConstraintLayout polyglotLayout;
    public ProgressBar progressBar;
    public ImageView quoteImage;
    /**
     * Public and static, so other activities such as LatestActivityAlert set it, and it keeps its
     * value across instances of this activity within the process.
     */
    public static int selectedLevel;

    public DatabaseReference databaseRef;
    public ValueEventListener reviewListener;
    public String userId, subscribedFlag;

    public static final String[] levelNames = new String[6];

    static ArrayList<Integer> diaNumbers = new ArrayList<>();


    /**
     * None of the navigation handlers finish this activity, so pressing Back from the opened
     * screen returns to the level menu.
     */
    public void openProf(View view) {

        Intent intent = new Intent(getApplicationContext(), Profile.class);
        startActivity(intent);

    }

    public void wordListOpen(View view) {

        Intent intent = new Intent(getApplicationContext(), FlashCardLeftSwipe.class);
        startActivity(intent);

    }

    public void scoreBoardOpen(View view) {

        Intent intent = new Intent(getApplicationContext(), ScoreBoard.class);
        startActivity(intent);

    }

    public void openRepTimer(View view) {

        Intent intent = new Intent(getApplicationContext(), RepeatTimer.class);
        startActivity(intent);

    }

    public void feedbackOpen(View view) {

        Intent intent = new Intent(getApplicationContext(), Feedback.class);
        startActivity(intent);

    }

    public void bonusOpen(View view) {

        Intent intent = new Intent(getApplicationContext(), BonusMain.class);
        startActivity(intent);

    }

    public void subscripDetailOpen(View view) {

        Intent intent = new Intent(getApplicationContext(), SubscriptionOptions.class);
        startActivity(intent);

    }

    public void clickLevel(View view) {


        // The view tag holds the level number. For example, a tag of 2 sets level 2, and the same
        // value goes into the intent extra and the database.
        selectedLevel = DatabaseHelper.tagAsInt(view);

        // The progress bar is hidden before leaving, so it is not showing when the user comes
        // back.
        progressBar.setVisibility(View.INVISIBLE);

        Intent intent = new Intent(getApplicationContext(), SpeakitDialogs.class);
        intent.putExtra("levelID", selectedLevel);

        // With no signed-in user the level still reaches SpeakitDialogs through the extra, but it
        // is not saved.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            userId = FirebaseAuth.getInstance().getCurrentUser().getUid();

            databaseRef = DatabaseHelper.reference("databaseInfo").child(userId);

            Map<String, Object> userLevel = new HashMap<>();
            userLevel.put("userLevel", selectedLevel);

            // Only the userLevel key is written; the user's other values under databaseInfo are
            // left as they are.
            databaseRef.updateChildren(userLevel);
        }

        startActivity(intent);


    }

    /**
     * Records neverLevel in preferences, so every later onCreate keeps the tip panel hidden.
     * closeMeAlways does the same.
     */
    public void closeMe(View view) {

        Animation hideAnim = AnimationUtils.loadAnimation(Levels.this, R.anim.fui_slide_out_left);

        // Acts only while the panel is visible, so repeated taps do not restart the animation or
        // write preferences again.
        if (polyglotLayout.getVisibility() == View.VISIBLE) {
            polyglotLayout.startAnimation(hideAnim);
            prefs.edit().putString("neverLevel", "neverLevel").apply();
            polyglotLayout.setVisibility(View.GONE);
        }

    }

    public void closeMeAlways(View view) {

        Animation hideAnim = AnimationUtils.loadAnimation(Levels.this, R.anim.fui_slide_out_left);

        if (polyglotLayout.getVisibility() == View.VISIBLE) {
            polyglotLayout.startAnimation(hideAnim);
            prefs.edit().putString("neverLevel", "neverLevel").apply();
            polyglotLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onStart() {
        super.onStart();

        // subscribedFlag is set to yes each time the activity starts.
        subscribedFlag = "yes";

        // The schedule button is hidden on every start. Its scale animation from onCreate runs
        // only when the activity is created.
        scheduleButton.setVisibility(View.INVISIBLE);

        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            userId = FirebaseAuth.getInstance().getCurrentUser().getUid();

            databaseRef = DatabaseHelper.reference("databaseInfo").child(userId);
            // The listener is stored so onStop can remove this same instance; DataListener is
            // given this activity and the value 28.
            reviewListener = databaseRef.addValueEventListener(new DataListener(this, 28));
        }


    }

    @Override
    public final void onStop() {
        super.onStop();
        // The listener is null when no user was signed in at the first start; databaseRef was
        // never set then either.
        if (reviewListener != null) {
            databaseRef.removeEventListener(reviewListener);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the time-zone data of the ThreeTen date-time library. It must run before that
        // library's date and time classes are used.
        AndroidThreeTen.init(this);
        setContentView(R.layout.activity_levels);

        scheduleButton = (Button) findViewById(R.id.yourRevSched);

        prefs = getSharedPreferences("com.telvavan.dialogoruskor", Context.MODE_PRIVATE);

        polyglotLayout = (ConstraintLayout) findViewById(R.id.polyglot);
        quoteImage = (ImageView) findViewById(R.id.polyglotQuote);

        // Starts the slide-in straight away; the tip branch below may start it again.
        Animation slideAnim = AnimationUtils.loadAnimation(Levels.this, R.anim.fui_slide_in_right);
        polyglotLayout.startAnimation(slideAnim);
        polyglotLayout.setVisibility(View.VISIBLE);

        Animation scaleAnim = AnimationUtils.loadAnimation(Levels.this, R.anim.scale3);
        scheduleButton.startAnimation(scaleAnim);

        // Creation always starts from level 0 until a level button sets another.
        selectedLevel = 0;

        progressBar = (ProgressBar) findViewById(R.id.progressBar3);

        // The level tip stays hidden once the user has dismissed it.
        if (prefs.getString("neverLevel", "").equals("neverLevel")) {
            polyglotLayout.setVisibility(View.GONE);

        } else {
            // The tip image is set only on this path. Starting slideAnim again restarts the
            // slide-in that began above.
            polyglotLayout.setVisibility(View.VISIBLE);
            polyglotLayout.startAnimation(slideAnim);
            quoteImage.setImageResource(R.drawable.tip_level);

        }

    }

}
