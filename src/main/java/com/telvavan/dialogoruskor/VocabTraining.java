/*
 * Shows the vocabulary-training page for the dialog selected in SpeakitDialogs.dialogId and
 * records that the user reached this stage. onCreate builds the screen: it hides the hint views,
 * sets up the WebView, gives each stage button a listener, shows intro screens for some ids and
 * loads the page matching the id. onStart converts the id to a database key, attaches a listener
 * for that dialog when a user is signed in, writes lastStage 1, and plays a bubble sound. onStop
 * detaches the listener. The three arrays are parallel: index i of dialogIds pairs with
 * dialogNames[i] and dialogUrls[i].
 */
package com.telvavan.dialogoruskor;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import listeners.UserDataListener;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;

import helpers.DatabaseHelper;

import app.dialogue.MediaCompletionListener;
import app.dialogue.VocabTrainingClickListener;
import app.dialogue.NoOpClickListener;
import app.dialogue.WebErrorClient;

public class VocabTraining extends AppCompatActivity {

    /**
     * Ids are listed 20 to 23 first, then 0 to 19, and the other two arrays follow this order. For
     * example, id 5 sits at index 9, which gives "newDia5" and the lev1/dia1 page.
     */
    public final int[] dialogIds = new int[]{20,21,22,23,0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19};
    /**
     * Each name is "newDia" followed by the id at the same index, so both arrays must be edited
     * together.
     */
    public final String[] dialogNames = new String[]{"newDia20","newDia21","newDia22","newDia23","newDia0","newDia1","newDia2","newDia3","newDia4","newDia5",
            "newDia6","newDia7","newDia8","newDia9","newDia10","newDia11","newDia12","newDia13","newDia14","newDia15","newDia16",
            "newDia17","newDia18","newDia19"};
    /**
     * The trailing comma is legal in a Java array initializer, so this still holds 24 entries, one
     * per id.
     */
    public final String[] dialogUrls = new String[]{"http://content.example/speakitContentRusKor/lev00/dia0/dia0-4.html",
            "http://content.example/speakitContentRusKor/lev00/dia1/dia0-4.html",
            "http://content.example/speakitContentRusKor/lev00/dia2/dia0-4.html",
            "http://content.example/speakitContentRusKor/lev00/dia3/dia0-4.html",
            "http://content.example/speakitContentRusKor/lev0/dia0/dia0-4.html",
            "http://content.example/speakitContentRusKor/lev0/dia1/dia0-4.html",
            "http://content.example/speakitContentRusKor/lev0/dia2/dia0-4.html",
            "http://content.example/speakitContentRusKor/lev0/dia3/dia0-4.html",
            "http://content.example/speakitContentRusKor/lev1/dia0/dia0-4.html",
            "http://content.example/speakitContentRusKor/lev1/dia1/dia0-4.html",
            "http://content.example/speakitContentRusKor/lev1/dia2/dia0-4.html",
            "http://content.example/speakitContentRusKor/lev1/dia3/dia0-4.html",
            "http://content.example/speakitContentRusKor/lev2/dia0/dia0-4.html",
            "http://content.example/speakitContentRusKor/lev2/dia1/dia0-4.html",
            "http://content.example/speakitContentRusKor/lev2/dia2/dia0-4.html",
            "http://content.example/speakitContentRusKor/lev2/dia3/dia0-4.html",
            "http://content.example/speakitContentRusKor/lev3/dia0/dia0-4.html",
            "http://content.example/speakitContentRusKor/lev3/dia1/dia0-4.html",
            "http://content.example/speakitContentRusKor/lev3/dia2/dia0-4.html",
            "http://content.example/speakitContentRusKor/lev3/dia3/dia0-4.html",
            "http://content.example/speakitContentRusKor/lev4/dia0/dia0-4.html",
            "http://content.example/speakitContentRusKor/lev4/dia1/dia0-4.html",
            "http://content.example/speakitContentRusKor/lev4/dia2/dia0-4.html",
            "http://content.example/speakitContentRusKor/lev4/dia3/dia0-4.html",};

    // Database
    public DatabaseReference dialogInfo;
    /**
     * Handle returned by addValueEventListener; it is kept so onStop can detach the same listener.
     */
    public ValueEventListener vocabListener;
    /**
     * Stays at its previous value (null on first start) when dialogId matches no entry in
     * dialogIds.
     */
    public String dialogKey;
    public String uID;
    public ProgressBar mProgressBar;
    public ImageView listenAgainButton, grammarHintButton, oldHintButton;
    public MediaPlayer myMediaPlayerSound;
    public WebView diaWeb, webViewHint;

    @Override
    public final void onStart() {
        super.onStart();
        // The scan has no break; it still finds at most one match because the ids are distinct.
        for (int iii=0; iii < dialogIds.length; iii++){
            if (dialogIds[iii] == SpeakitDialogs.dialogId){
                dialogKey = dialogNames[iii];
            }
        }
        // Identify current user ID and add dialog info to the database
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            uID = FirebaseAuth.getInstance().getCurrentUser().getUid();
            dialogInfo = DatabaseHelper.resolve(DatabaseHelper.reference("databaseInfo").child(uID),dialogKey,"databaseInfo").child(uID).child(dialogKey);
            // The listener fires on every change to this node while attached, so it must be
            // removed in onStop to stop updates after the screen is hidden.
            vocabListener = dialogInfo.addValueEventListener(new UserDataListener(this,4));

            // Write last stage into database
            Map<String, Object> updatesStageID = new HashMap<>();
            // The same map goes to both the user node and this dialog's node. updateChildren only
            // sets the listed keys and leaves sibling data untouched.
            DatabaseReference speakitIDInfo = DatabaseHelper.resolve(DatabaseHelper.reference("databaseInfo"), uID, "databaseInfo").child(uID);
            int stageA = 1;
            updatesStageID.put("lastStage", stageA);
            updatesStageID.put("dialogId", SpeakitDialogs.dialogId);
            speakitIDInfo.updateChildren(updatesStageID);
            dialogInfo.updateChildren(updatesStageID);
        }

        // Play bubble sound
        int resAudio2 = R.raw.sound_text_bubble;
        myMediaPlayerSound = MediaPlayer.create(this,resAudio2);
        myMediaPlayerSound.start();
        // Mode 2 tells MediaCompletionListener which action to run once the bubble sound ends.
        myMediaPlayerSound.setOnCompletionListener(new MediaCompletionListener(this,2));
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The listener exists only if a user was signed in during onStart. dialogInfo is set in
        // the same step, so it is non-null whenever this check passes.
        if (vocabListener != null) {
            dialogInfo.removeEventListener(vocabListener);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocab_training);

        mProgressBar = findViewById(R.id.vocabProgressBar2);
        mProgressBar.setVisibility(View.VISIBLE);
        listenAgainButton = findViewById(R.id.listenAgainBut);
        grammarHintButton = findViewById(R.id.hintGramBut);
        oldHintButton = findViewById(R.id.hintButOld);
        webViewHint = (WebView) findViewById(R.id.diaHintWeb);
        RelativeLayout diaBackBlock = (RelativeLayout) findViewById(R.id.diaBack);

        // Make all floating hint buttons invisible
        diaBackBlock.setVisibility(View.INVISIBLE);
        webViewHint.setVisibility(View.INVISIBLE);
        oldHintButton.setVisibility(View.INVISIBLE);
        listenAgainButton.setVisibility(View.GONE);
        grammarHintButton.setVisibility(View.GONE);

        diaWeb = (WebView) findViewById(R.id.webView0);
        // Passing true also deletes cached disk files, so the page is fetched again each time the
        // screen is created.
        diaWeb.clearCache(true);
        WebSettings webSettings = diaWeb.getSettings();
        // JavaScript is enabled for the page, which is why SetJavaScriptEnabled is suppressed
        // above.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        diaWeb.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        diaWeb.setScrollbarFadingEnabled(false);
        // WebErrorClient receives this activity and mode 3 to handle page-load events.
        diaWeb.setWebViewClient(new WebErrorClient(this,3));

        // The listener mode numbers do not follow the stage numbers: stage1→1, stage3→2 up to
        // stage7→6, stage0→7, stage2→8, and the finish button→0.
        ImageButton stage1ImageButton = (ImageButton) findViewById(R.id.stage1);
        stage1ImageButton.setOnClickListener(new VocabTrainingClickListener(this,1));

        ImageButton stage3ImageButton = (ImageButton) findViewById(R.id.stage3);
        stage3ImageButton.setOnClickListener(new VocabTrainingClickListener(this,2));

        ImageButton stage4ImageButton = (ImageButton) findViewById(R.id.stage4);
        stage4ImageButton.setOnClickListener(new VocabTrainingClickListener(this,3));

        ImageButton stage5ImageButton = (ImageButton) findViewById(R.id.stage5);
        stage5ImageButton.setOnClickListener(new VocabTrainingClickListener(this,4));

        ImageButton stage6ImageButton = (ImageButton) findViewById(R.id.stage6);
        stage6ImageButton.setOnClickListener(new VocabTrainingClickListener(this,5));

        ImageButton stage7ImageButton = (ImageButton) findViewById(R.id.stage7);
        stage7ImageButton.setOnClickListener(new VocabTrainingClickListener(this,6));

        ImageButton stage0ImageButton = (ImageButton) findViewById(R.id.stage0);
        stage0ImageButton.setOnClickListener(new VocabTrainingClickListener(this,7));

        ImageButton stage2ImageButton = (ImageButton) findViewById(R.id.stage2);
        stage2ImageButton.setOnClickListener(new VocabTrainingClickListener(this,8));

        Button goFinishButton = (Button) findViewById(R.id.goFinishBut);
        goFinishButton.setOnClickListener(new VocabTrainingClickListener(this,0));

        // Icons are set here for stages 1 and 3 to 7 only; stage0 keeps its layout image.
        stage1ImageButton.setImageResource(R.drawable.ic_stage1);
        stage2ImageButton.setImageResource(R.drawable.ic_stage2);
        stage3ImageButton.setImageResource(R.drawable.ic_stage3);
        stage4ImageButton.setImageResource(R.drawable.ic_stage4);
        stage5ImageButton.setImageResource(R.drawable.ic_stage5);
        stage6ImageButton.setImageResource(R.drawable.ic_stage6);
        stage7ImageButton.setImageResource(R.drawable.ic_stage7);

        // Highlight the current stage
        stage1ImageButton.setBackgroundColor(getResources().getColor(R.color.stage1));
        // Both stage1 and stage2 get a highlight colour, each with its own colour resource.
        stage2ImageButton.setBackgroundColor(getResources().getColor(R.color.lightOrange));

        // Show help screen for the first two dialogs
        if (SpeakitDialogs.dialogId == 0 || SpeakitDialogs.dialogId == 1){
            Intent intent = new Intent(this, BeforeAfter.class);
            startActivity(intent);
        }

        // Show an explanation alert for certain dialogs
        if (SpeakitDialogs.dialogId == 0) {
            // The three branches differ only in the title and message strings and the
            // NoOpClickListener argument.
            final AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom)).create();
            alertDialog.setTitle(getString(R.string.explain7_1));
            alertDialog.setMessage(getString(R.string.explain7));
            alertDialog.setButton(alertDialog.BUTTON_POSITIVE, getString(R.string.alertDiaThanks),
                    new NoOpClickListener(0));
            alertDialog.show();
        }
        else if (SpeakitDialogs.dialogId == 1) {
            final AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom)).create();
            alertDialog.setTitle(getString(R.string.explain7_1));
            alertDialog.setMessage(getString(R.string.explain7));
            alertDialog.setButton(alertDialog.BUTTON_POSITIVE, getString(R.string.alertDiaThanks),
                    new NoOpClickListener(1));
            alertDialog.show();

        }
        else if (SpeakitDialogs.dialogId == 23) {
            final AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom)).create();
            alertDialog.setTitle(getString(R.string.explain35_0));
            alertDialog.setMessage(getString(R.string.explain35));
            alertDialog.setButton(alertDialog.BUTTON_POSITIVE, getString(R.string.alertDiaThanks),
                    new NoOpClickListener(2));
            alertDialog.show();

        }
        // Loads the URL at the index whose id matches; an unmatched id leaves the WebView empty.
        for (int iii=0; iii < dialogIds.length; iii++){
            if (SpeakitDialogs.dialogId == dialogIds[iii]){
                diaWeb.loadUrl(dialogUrls[iii]);
            }
        }
    }


}
