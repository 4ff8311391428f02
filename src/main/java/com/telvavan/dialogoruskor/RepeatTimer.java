/*
 * Shows the repeat-scheduler screen as a see-through overlay with an optional tip panel, and keeps
 * the screen fed from the signed-in user's database node. onCreate inflates the layout, caches
 * resources, records the opening time and decides whether the tip appears. onStart reads res and
 * startTime, which are set because Android always runs onCreate before onStart. While the screen
 * is started, a ValueListener built with this activity, the dialog name array and 26 stays
 * attached to the user's node, and onStop detaches it. Tapping a dialog stores its id in
 * SpeakitDialogs.dialogId and opens Cate.
 */
package com.telvavan.dialogoruskor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import listeners.ValueListener;

import helpers.DatabaseHelper;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

import com.jakewharton.threetenabp.AndroidThreeTen;

import org.threeten.bp.Duration;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class RepeatTimer extends AppCompatActivity {

    //popups
    public ConstraintLayout polyglotLayout;
    public static final long DAY_TIMESTAMP = 86400;
    public ImageView quoteImage;
    public String userID;
    public DatabaseReference dbRef;
    public ValueEventListener timerListener;

    public final ArrayList<Object> dueDialogs = new ArrayList<>();
    public ConstraintLayout repeatPopupLayout;
    public ConstraintLayout repeatNoneLayout;
    public LocalDateTime startTime;

    /**
     * Values are in seconds, the same unit as DAY_TIMESTAMP, so 5 * DAY_TIMESTAMP is 432000.
     */
    public final long[] times = new long[]{1800, DAY_TIMESTAMP, 230400, 5 * DAY_TIMESTAMP, 25 * DAY_TIMESTAMP}; //30 mins, 1 day, 64 hours, 5 days, 25 days
    public Resources res;
    public FirebaseAnalytics mFirebaseAnalytics;
    public final ArrayList<Object> upcomingDialogs = new ArrayList<>();
    public final ArrayList<Object> allDia = new ArrayList<>();

    public int repeatIndex = 0;
    public int repeatState = 0;
    public String cateActiveKey;
    public int dialogCounter;

    public SharedPreferences prefs;
    public final ArrayList<String> arrayListDia = new ArrayList<>();
    public Duration timeLeft;

    @Override
    public final void onStart() {
        super.onStart();
        String[] diaList = res.getStringArray(R.array.diaNames);
        DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(startTime);

        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            userID = FirebaseAuth.getInstance().getCurrentUser().getUid();
            dbRef = DatabaseHelper.reference("databaseInfo").child(userID);
            // The returned listener is kept so onStop can detach this exact object; it is attached
            // again on every onStart, so each start/stop pair adds and removes one listener.
            timerListener = dbRef.addValueEventListener(new ValueListener(this, diaList, 26));
        }
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putInt("open_scheduler", 1);
        mFirebaseAnalytics.logEvent("open_scheduler", bundle);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // timerListener is only set when a user was signed in at onStart, so null here means
        // nothing was attached and dbRef may also still be null.
        if (timerListener != null) {
            dbRef.removeEventListener(timerListener);
        }
    }

    public void closeRepeat(View view) {
        finish();
    }

    public void repeatDiaClick(View view) {
        // The view's tag carries the dialog id, which is placed in the shared static field rather
        // than in an intent extra, so it is written before startActivity.
        int date = DatabaseHelper.tagAsInt(view);
        SpeakitDialogs.dialogId = date;
        Intent intent = new Intent(this.getApplicationContext(), Cate.class);
        intent.putExtra("FROM_ACTIVITY", "REPEAT");
        startActivity(intent);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ThreeTenABP must be initialised before LocalDateTime.now() below, which needs the
        // time-zone data this call loads.
        AndroidThreeTen.init(this);
        setContentView(R.layout.activity_repeat_timer);
        polyglotLayout = findViewById(R.id.polyglot);
        quoteImage = findViewById(R.id.polyglotQuote);
        // Shown first; the neverTimer check below may hide it again.
        polyglotLayout.setVisibility(View.VISIBLE);


        prefs = getSharedPreferences("com.telvavan.dialogoruskor", Context.MODE_PRIVATE);


        TextView repeatNowSubTitle = findViewById(R.id.repeatNowSubTitle);
        TextView repeatNowSub2Title = findViewById(R.id.repeatNowSub2Title);

        repeatPopupLayout = findViewById(R.id.repeatPopup);
        repeatNoneLayout = findViewById(R.id.repeatNone);

        repeatPopupLayout.setVisibility(View.GONE);
        repeatNoneLayout.setVisibility(View.VISIBLE);

        TextView repeatNotReady1 = findViewById(R.id.dialogRepeat0);
        TextView repeatNotReady2 = findViewById(R.id.dialogRepeat1);
        TextView repeatNotReady3 = findViewById(R.id.dialogRepeat2);
        TextView repeatNotReady4 = findViewById(R.id.dialogRepeat3);


        res = getResources();
        repeatIndex = 0;
        repeatState = 0;
        // startTime is what onStart formats, so it must be set here to be non-null there.
        startTime = LocalDateTime.now();

        // getString defaults to "", so on a first run the key is missing and the tip appears;
        // closeMe or closeMeAlways stores the flag that hides it from then on.
        if (prefs.getString("neverTimer", "").equals("neverTimer")
        ) {
            polyglotLayout.setVisibility(View.GONE);
        } else {
            polyglotLayout.setVisibility(View.VISIBLE);

            Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.fui_slide_in_right);
            polyglotLayout.startAnimation(animation1);

            quoteImage.setImageResource(R.drawable.tip_timer);
        }

        Window window = this.getWindow();
        // A transparent window background lets the previous activity show through wherever this
        // layout draws nothing.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void closeMe(View view){
        // Acting only while the tip is visible means a second tap neither restarts the slide-out
        // nor rewrites the preference.
        if (polyglotLayout.getVisibility()== View.VISIBLE) {
            Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.fui_slide_out_left);
            polyglotLayout.startAnimation(animation1);
            // The flag is saved here too, so even this close keeps the tip hidden on later
            // launches.
            prefs.edit().putString("neverTimer", "neverTimer").apply();
            polyglotLayout.setVisibility(View.GONE);

        }
    }
    /**
     * Behaves the same as closeMe, including saving the neverTimer flag.
     */
    public void closeMeAlways(View view){
        if (polyglotLayout.getVisibility()== View.VISIBLE) {
            Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.fui_slide_out_left);
            polyglotLayout.startAnimation(animation1);
            prefs.edit().putString("neverTimer", "neverTimer").apply();
            polyglotLayout.setVisibility(View.GONE);
        }
    }
}
