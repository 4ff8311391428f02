/*
 * Runs the final stage screen for the dialog whose id is in SpeakitDialogs.dialogId. onCreate
 * loads that dialog's page into a WebView and wires eight stage buttons to StageClickListener
 * positions. It also shows a tip unless the neverTest preference is set. onStart maps the id to
 * its database key, attaches two ProgressListeners to the dialog and user nodes, and writes
 * lastStage and dialogId to both. finishDialog uses the dialogRef that onStart set, writes
 * highestDialog and the repeatState map, and opens RateMePopUp for signed-in users; onStop
 * detaches the listeners and onDestroy stops the timer and frees the media player.
 */
package com.telvavan.dialogoruskor;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

import helpers.DatabaseHelper;

import app.dialogue.ProgressListener;
import app.dialogue.StageClickListener;
import app.dialogue.DialogClickListener;
import app.dialogue.WebErrorClient;

import org.threeten.bp.LocalDateTime;

public class SpeakTest extends AppCompatActivity {
    public LocalDateTime timerStart;

    public int cateState;

    /**
     * dialogIds, dialogNames and webUrl are read at the same position i: dialogId 20 sits at index
     * 0 with key "newDia20", while dialogId 0 sits at index 4 with key "newDia0" and the fifth
     * page address.
     */
    public final int[] dialogIds = new int[]{20, 21, 22, 23, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19};
    public final String[] dialogNames = new String[]{"newDia20", "newDia21", "newDia22", "newDia23", "newDia0", "newDia1", "newDia2", "newDia3", "newDia4", "newDia5", "newDia6", "newDia7", "newDia8", "newDia9", "newDia10", "newDia11", "newDia12", "newDia13", "newDia14", "newDia15", "newDia16", "newDia17", "newDia18", "newDia19"};
    public String userId;
    public DatabaseReference userRef;
    public DatabaseReference dialogRef;
    public ValueEventListener userListener;
    public ValueEventListener dialogListener;
    public final ArrayList<Integer> finishedDialogs = new ArrayList<>();
    public MediaPlayer mediaPlayer;
    public Timer actionTimer;
    /**
     * Sent as-is to the dialog node through updateChildren in finishDialog.
     */
    public final HashMap<String, Object> repeatState = new HashMap<>();
    public int harryState = 0;

    public ConstraintLayout polyglotLayout;

    public ImageView quoteImage;

    public final String[] webUrl = new String[]{
            "https://lessons.example/speakitContentRusKor/lev00/dia0/dia0-03.html",
            "https://lessons.example/speakitContentRusKor/lev00/dia1/dia0-03.html",
            "https://lessons.example/speakitContentRusKor/lev00/dia2/dia0-03.html",
            "https://lessons.example/speakitContentRusKor/lev00/dia3/dia0-03.html",
            "https://lessons.example/speakitContentRusKor/lev0/dia0/dia0-03.html",
            "https://lessons.example/speakitContentRusKor/lev0/dia1/dia0-03.html",
            "https://lessons.example/speakitContentRusKor/lev0/dia2/dia0-03.html",
            "https://lessons.example/speakitContentRusKor/lev0/dia3/dia0-03.html",
            "https://lessons.example/speakitContentRusKor/lev1/dia0/dia0-03.html",
            "https://lessons.example/speakitContentRusKor/lev1/dia1/dia0-03.html",
            "https://lessons.example/speakitContentRusKor/lev1/dia2/dia0-03.html",
            "https://lessons.example/speakitContentRusKor/lev1/dia3/dia0-03.html",
            "https://lessons.example/speakitContentRusKor/lev2/dia0/dia0-03.html",
            "https://lessons.example/speakitContentRusKor/lev2/dia1/dia0-03.html",
            "https://lessons.example/speakitContentRusKor/lev2/dia2/dia0-03.html",
            "https://lessons.example/speakitContentRusKor/lev2/dia3/dia0-03.html",
            "https://lessons.example/speakitContentRusKor/lev3/dia0/dia0-03.html",
            "https://lessons.example/speakitContentRusKor/lev3/dia1/dia0-03.html",
            "https://lessons.example/speakitContentRusKor/lev3/dia2/dia0-03.html",
            "https://lessons.example/speakitContentRusKor/lev3/dia3/dia0-03.html",
            "https://lessons.example/speakitContentRusKor/lev4/dia0/dia0-03.html",
            "https://lessons.example/speakitContentRusKor/lev4/dia1/dia0-03.html",
            "https://lessons.example/speakitContentRusKor/lev4/dia2/dia0-03.html",
            "https://lessons.example/speakitContentRusKor/lev4/dia3/dia0-03.html",
            "https://lessons.example/speakitContentRusKor/lev4/dia3/dia0-03.html"};

    /**
     * Hides the tip for this visit only; nothing is stored.
     */
    public void closeMe(View view) {
        polyglotLayout.setVisibility(View.GONE);
    }

    /**
     * Also saves the flag that onCreate checks, so the tip stays hidden on later visits.
     */
    public void closeMeAlways(View view) {
        polyglotLayout.setVisibility(View.GONE);
        prefs.edit().putString("neverTest", "neverTest").apply();
    }

    /**
     * Used as the shared-preferences file name; RepeatTimer opens the same file, so both tip flags
     * are kept in one place.
     */
    public final String packageName = "com.telvavan.dialogoruskor";
    public FirebaseAnalytics mFirebaseAnalytics;
    public SharedPreferences prefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speak_test);

        com.jakewharton.threetenabp.AndroidThreeTen.init(this);
        // When the system marks the launch as bringing an existing task to the front, this new
        // instance closes at once. The return skips all setup, so actionTimer and mediaPlayer stay
        // null, and onDestroy, which follows without onStart, relies on its null checks.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        polyglotLayout = findViewById(R.id.polyglot);

        quoteImage = findViewById(R.id.polyglotQuote);

        // Kept hidden until the neverTest check below picks GONE or VISIBLE.
        polyglotLayout.setVisibility(View.INVISIBLE);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mediaPlayer = new MediaPlayer();
        Button notReady = findViewById(R.id.notReadyBut);
        notReady.setVisibility(View.GONE);
        prefs = getSharedPreferences(packageName, MODE_PRIVATE);

        actionTimer = new Timer();
        if (prefs.getString("neverTest", "").equals("neverTest")
        ) {
            polyglotLayout.setVisibility(View.GONE);
        } else {
            polyglotLayout.setVisibility(View.VISIBLE);
            quoteImage.setImageResource(R.drawable.tip_p5stage);
        }

        WebView storyText = findViewById(R.id.webView0);
        // Clearing the cache, disk files included, makes the page load from the network rather
        // than from stored copies.
        storyText.clearCache(true);
        WebSettings webSettings = storyText.getSettings();
        webSettings.setBuiltInZoomControls(false);
        storyText.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        storyText.setScrollbarFadingEnabled(false);
        storyText.setWebViewClient(new WebErrorClient(this, 2));
        // Lets the loaded stage page run its scripts.
        webSettings.setJavaScriptEnabled(true);
        //check dialog id and load stage completed
        for (int i = 0; i < dialogIds.length; i++) {
            if (SpeakitDialogs.dialogId == dialogIds[i]) {
                storyText.loadUrl(webUrl[i]);
            }
        }

        ImageButton stage1 = findViewById(R.id.stage1);
        // The position passed to each StageClickListener does not follow the button names: stage1
        // gets 0, stage3 to stage7 get 1 to 5, stage0 gets 6 and stage2 gets 7.
        stage1.setOnClickListener(new StageClickListener(this, 0));
        ImageButton stage3 = findViewById(R.id.stage3);
        stage3.setOnClickListener(new StageClickListener(this, 1));
        ImageButton stage4 = findViewById(R.id.stage4);
        stage4.setOnClickListener(new StageClickListener(this, 2));
        ImageButton stage5 = findViewById(R.id.stage5);
        stage5.setOnClickListener(new StageClickListener(this, 3));
        ImageButton stage6 = findViewById(R.id.stage6);
        stage6.setOnClickListener(new StageClickListener(this, 4));
        ImageButton stage7 = findViewById(R.id.stage7);
        stage7.setOnClickListener(new StageClickListener(this, 5));
        ImageButton stage0 = findViewById(R.id.stage0);
        stage0.setOnClickListener(new StageClickListener(this, 6));
        ImageButton stage2 = findViewById(R.id.stage2);
        stage2.setOnClickListener(new StageClickListener(this, 7));

        // colorize
        stage1.setImageResource(R.drawable.ic_stage1);
        // stage0 keeps its layout image; only stage1 to stage7 get icons here.
        stage2.setImageResource(R.drawable.ic_stage2);
        stage3.setImageResource(R.drawable.ic_stage3);
        stage4.setImageResource(R.drawable.ic_stage4);
        stage5.setImageResource(R.drawable.ic_stage5);
        stage6.setImageResource(R.drawable.ic_stage6);
        stage7.setImageResource(R.drawable.ic_stage7);


        stage7.setBackgroundResource(R.drawable.round_edg_orange);

        // The explanation alert appears only for dialog id 0, and its single positive button is
        // handled by DialogClickListener with code 7.
        if (SpeakitDialogs.dialogId == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(SpeakTest.this, R.style.AlertDialogCustom));
            AlertDialog alert = builder.create();
            alert.setTitle(getString(R.string.explain31_0));
            alert.setMessage(getString(R.string.explain31));
            alert.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.alertDiaThanks),
                    new DialogClickListener(this, 7));
            alert.show();
            // The window is styled after show(), once the dialog is on screen.
            alert.getWindow().setBackgroundDrawableResource(R.drawable.gback_1);
        }
    }

    public void finishDialog(View view) {
        prefs.getString("RatedOnce", "");

        // Any earlier player is stopped and released before a new one is made, so repeated taps
        // don't leave several players holding audio resources.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = MediaPlayer.create(this, R.raw.sound_text_bubble);
        mediaPlayer.start();

        // Database writes and the rating popup need a signed-in user; the analytics events below
        // are logged either way.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            userId = FirebaseAuth.getInstance().getCurrentUser().getUid();
            userRef = DatabaseHelper.reference("databaseInfo").child(userId);

// uses for dialogid
            HashMap<String, Object> map22 = new HashMap<>();
            // updateChildren replaces the stored highestDialog with the current id, whatever value
            // was there before.
            map22.put("highestDialog", SpeakitDialogs.dialogId);
            userRef.updateChildren(map22);
            // dialogRef was set in onStart under the same signed-in condition, so it exists here
            // as long as onStart ran with a user.
            dialogRef.updateChildren(repeatState);
            startActivity(new Intent(this, RateMePopUp.class));

        }
        Bundle bundle = new Bundle();
        bundle.putInt("click_finish_last_stage", 1);
        mFirebaseAnalytics.logEvent("click_finish_last_stage", bundle);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("click_finish_last_stage", 1);
        // The event name carries the id, so dialog 7 logs "finished_dia_7".
        mFirebaseAnalytics.logEvent("finished_dia_" + SpeakitDialogs.dialogId, bundle2);
    }

    public void goTrainAgain(View view) {
        Intent cate = new Intent(this, Cate.class);
        startActivity(cate);
    }

    public void openBonus(View view) {
        startActivity(new Intent(this, ScoreBoard.class));
    }

    public String dialogKey;

    @Override
    public final void onStart() {
        super.onStart();
        // With unique ids this loop finds at most one key; an unmatched id leaves dialogKey
        // unchanged, which is null on the first start.
        for (int i = 0; i < dialogIds.length; i++) {
            if (dialogIds[i] == SpeakitDialogs.dialogId) {
                dialogKey = dialogNames[i];
            }
        }
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            userId = FirebaseAuth.getInstance().getCurrentUser().getUid();
            dialogRef = DatabaseHelper.resolve(DatabaseHelper.reference("databaseInfo").child(userId), dialogKey, "databaseInfo").child(userId).child(dialogKey);
            // Both listeners are stored so onStop can remove the same objects; they are attached
            // on every start and removed on every stop.
            dialogListener = dialogRef.addValueEventListener(new ProgressListener(this, 0));
            userRef = DatabaseHelper.resolve(DatabaseHelper.reference("databaseInfo"), userId, "databaseInfo").child(userId);
            userListener = userRef.addValueEventListener(new ProgressListener(this, 1));
            HashMap<String, Object> extras = new HashMap<>();
            // The same two values go to the user node and the dialog node, so each records this
            // screen's stage and the current dialog id.
            extras.put("lastStage", 6);
            extras.put("dialogId", SpeakitDialogs.dialogId);
            userRef.updateChildren(extras);
            dialogRef.updateChildren(extras);
        }

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putInt("open_last_stage", 1);
        mFirebaseAnalytics.logEvent("open_last_stage", bundle);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The two listeners are always attached together in onStart, so checking dialogListener
        // alone also covers userListener.
        if (dialogListener != null) {
            dialogRef.removeEventListener(dialogListener);
            userRef.removeEventListener(userListener);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both checks matter because onCreate can return before either object is created.
        if (actionTimer != null) {
            actionTimer.cancel();
        }
        if (mediaPlayer != null) {
            // Releasing frees the native player, and clearing the field keeps later code from
            // touching the released instance.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

}
