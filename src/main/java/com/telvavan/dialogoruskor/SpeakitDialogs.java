/*
 * Shows the four dialog cards of the level held in Levels.selectedLevel, paints each card's level
 * button by that dialog's state, and routes a tap to the next screen. onCreate fills titles,
 * outcome lines and images from resource arrays indexed by level times four plus slot. onStart
 * attaches two realtime database value listeners for a signed-in user, and onStop removes them.
 * The lists pendingIds, completedIds and lockedIds, coinCount and the static flags progressState
 * and progressStateExtra are the shared state: refreshButtons paints from it and dialogClick
 * branches on it. dialogClick finds the dialog id in levelDialogMap and records it, then opens
 * ListenRepeat, Cate, SubscriptionOptions or ScoreBoard, or calls unlockDialog, which queues one
 * read of that dialog's newDia node; the other handlers open single screens or dismiss the
 * polyglot panel.
 */
package com.telvavan.dialogoruskor;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import helpers.DatabaseHelper;

import app.dialogue.StageRouteListener;
import app.dialogue.PersistedInstallationStore;

import org.threeten.bp.Duration;
import org.threeten.bp.LocalDateTime;

import org.threeten.bp.format.DateTimeFormatter;

import com.jakewharton.threetenabp.AndroidThreeTen;

import listeners.ButtonClickListener;

/**
 * Most state lives in public fields, several of them static, so a value written by one method is
 * read by another without being passed: dialogClick sets dialogId and unlockDialog reads it.
 * Static fields belong to the class, not to one instance, so they keep their values when the
 * activity is recreated.
 */
public class SpeakitDialogs extends AppCompatActivity {

    /**
     * One outcome line per card slot, 0 to 3. onCreate writes each one as the outcomesLev label, a
     * learned-words entry, the outcomesLev2 label and a learned-grammar entry, all taken for the
     * same dialog index.
     */
    public TextView dialogStat0;
    public TextView dialogStat1;
    public TextView dialogStat2;
    public TextView dialogStat3;

    /**
     * Found in onCreate and hidden straight away; dialogClick sets it invisible again just before
     * it opens SubscriptionOptions.
     */
    public ProgressBar loadingBar;
    /**
     * Id of the dialog last tapped. dialogClick and onHandFreeClick resolve it from
     * levelDialogMap, and unlockDialog reads it to build the newDia key. It is static, so when a
     * tap matches no map row it keeps whatever value it held before, even one set by an earlier
     * instance.
     */
    public static int dialogId;
    /**
     * Set in onCreate from Levels.selectedLevel. For a level outside 0 to 5 no branch assigns it,
     * and it keeps its default of null.
     */
    public String levelSubtitle;
    /**
     * Mode flags that select the branches in dialogClick and refreshButtons. Both at 0 is one
     * mode, either one equal to 1 is another, and progressStateExtra equal to 2 is a third.
     * onCreate resets only progressStateExtra to 0, so progressState carries over from one opening
     * of the screen to the next.
     */
    public static int progressState, progressStateExtra;

    /**
     * After the level loop in onCreate this points at one of the six levelImages arrays. Its four
     * entries feed dialogImage0 to dialogImage3 in slot order.
     */
    public int [] currentImages;
    /**
     * Tag of the card last tapped in dialogClick, kept static alongside dialogId.
     */
    public static int selectedButton;
    /**
     * Titles of the four cards, taken from the diaNames string array at index level times four
     * plus slot.
     */
    public TextView dialogName0;
    public TextView dialogName1;
    public TextView dialogName2;
    public TextView dialogName3;

    /**
     * Card images in slot order. refreshButtons starts the shared rotate animation on the image of
     * a slot whose dialog id is in lockedIds.
     */
    public ImageView dialogImage0;
    public ImageView dialogImage1;
    public ImageView dialogImage2;
    public ImageView dialogImage3;
    public final ArrayList timerStates = new ArrayList();
    /**
     * Ids of dialogs in the pending state. refreshButtons paints their slot blue with the levBut1
     * text, and in dialogClick a tap on such a level 5 slot goes to unlockDialog instead of
     * starting the dialog.
     */
    public final ArrayList<Integer> pendingIds = new ArrayList<Integer>();
    public final ArrayList<Integer> repeatSteps = new ArrayList<Integer>();
    public final ArrayList<String> dueDialogNames = new ArrayList<String>();
    /**
     * Ids of dialogs already done. Their slot turns orange with levBut2, and a tap on one opens
     * Cate. The list is only ever searched with contains, so a duplicate id changes no result.
     */
    public final ArrayList<Integer> completedIds = new ArrayList<Integer>();
    /**
     * Ids shown red with levBut3. refreshButtons handles this list after the pending and completed
     * lists, so for the same id the red look wins.
     */
    public final ArrayList<Integer> lockedIds = new ArrayList<Integer>();
    public Resources resources;
    /**
     * Uid of the signed-in user, set in onStart. The database write in dialogClick and the read in
     * unlockDialog build their paths from it, and both run only while FirebaseAuth reports a
     * current user.
     */
    public String userId;
    /**
     * Both point at the user's databaseInfo data. They are kept in fields so onStop can detach the
     * listeners that onStart attached to these same references.
     */
    public DatabaseReference statusRef, progressRef;
    /**
     * The listener objects returned by addValueEventListener in onStart. removeEventListener needs
     * these exact instances to detach them.
     */
    public ValueEventListener statusListener, progressListener;

    /**
     * Image sets for levels 1 to 5, four drawables each in slot order; the level 0 set,
     * levelImagesA, is declared further down. Instance field initialisers all run while the
     * activity object is built, before onCreate, so all six arrays are filled when onCreate picks
     * one.
     */
    public final int[] levelImagesB = new int[] {R.drawable.dia5,R.drawable.dia6, R.drawable.dia7,R.drawable.dia8};
    public final int[] levelImagesC = new int[] {R.drawable.dia9,R.drawable.dia10, R.drawable.dia11,R.drawable.dia12};
    public final int[] levelImagesD = new int[] {R.drawable.dia13,R.drawable.dia14, R.drawable.dia15,R.drawable.dia16};
    public final int[] levelImagesE = new int[] {R.drawable.dia17,R.drawable.dia18, R.drawable.dia19,R.drawable.dia20};
    public final int[] levelImagesF = new int[] {R.drawable.dia21,R.drawable.dia22, R.drawable.dia23,R.drawable.dia24};
    /**
     * Both counters are reset to 0 at the start of every onCreate.
     */
    public int reviewDialogId, timerCount;
    public TextView levelTitleView;

    public final long[] reviewIntervals = new long[] {1800, 86400,230400, 432000, 2160000};
    /**
     * Stamped with the current local date and time on every onStart.
     */
    public LocalDateTime startTime;
    /**
     * polyglotLayout is the dismissible panel whose visibility follows the never preference;
     * hintCloudLayout only receives an entry animation in onCreate.
     */
    public ConstraintLayout hintCloudLayout, polyglotLayout;

    /**
     * Per slot A to D: the level button shows the dialog's state text and colour, and the option
     * button is shown in onCreate and made invisible by refreshButtons on levels other than 5 in
     * the 0/0 and progressStateExtra 2 modes.
     */
    public Button levelButtonA, optionButtonA, levelButtonB, optionButtonB, levelButtonC, optionButtonC, levelButtonD, optionButtonD;
    /**
     * Lock buttons per slot; refreshButtons gives them the arrow icon in the mode where a flag is
     * 1 and the lock icon in the other modes.
     */
    public Button lockButtonA, lockButtonB, lockButtonC, lockButtonD;
    public ImageView polyglotQuoteImage;
    /**
     * Made visible by refreshButtons on level 5 in the 0/0 mode and in the progressStateExtra 2
     * mode.
     */
    public Button subButtonA, subButtonB, subButtonC, subButtonD;
    /**
     * Reloaded from the diaNames string array on every onStart.
     */
    public String[] diaNames;
    /**
     * Tag of the card whose preview or hands-free control was tapped last. It is static, so the
     * value outlives this instance of the activity.
     */
    public static int clickedButton;
    public long legacyDialogId;

    /**
     * Compared with fixed thresholds on level 5: more than 24 opens the third card and more than
     * 44 the fourth. For example, with 30 coins the third card opens, while a tap on the fourth
     * shows a shortfall of 45 minus 30, which is 15.
     */
    public int coinCount;

    public Duration timerElapsed;
    public Button redRemindButton;
    /**
     * Intent for ListenRepeat, built by unlockDialog right after it queues the newDia read.
     * unlockDialog stores it in this field and does not start it.
     */
    public Intent pendingIntent;
    public int unusedFlag,nodeDialogId;
    public int stageIndex;

    /**
     * Private preferences file holding the never flag that keeps the polyglot panel hidden.
     */
    public SharedPreferences prefs ;
    /**
     * Builds the screen for Levels.selectedLevel. It binds the views, warns when the device is
     * offline, fills titles, outcome lines and images for the four slots, and shows or hides the
     * polyglot panel. The level must be between 0 and 5; for any other value currentImages is left
     * null and the image calls near the end throw a NullPointerException.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loads the time-zone data that org.threeten.bp needs; onStart calls LocalDateTime.now,
        // which depends on it.
        AndroidThreeTen.init(this);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_speakit_dialogs);
        redRemindButton = findViewById(R.id.redRemind);

        polyglotLayout = findViewById(R.id.polyglot);
        polyglotQuoteImage = findViewById(R.id.polyglotQuote);
        polyglotQuoteImage.setImageResource(R.drawable.tip_dialog);
        // Cached so onStart can read the diaNames array without fetching the resources again.
        resources = this.getResources();
        // Reset on every creation rather than carried over from a previous instance.
        timerCount = 0;
        reviewDialogId = 0;
        optionButtonA = findViewById(R.id.button000);
        optionButtonB = findViewById(R.id.button111);
        optionButtonC = findViewById(R.id.button222);
        optionButtonD = findViewById(R.id.button333);
        // All four option buttons and all four level buttons start visible; refreshButtons hides
        // some of them depending on the mode and the level.
        optionButtonA.setVisibility(View.VISIBLE);
        optionButtonB.setVisibility(View.VISIBLE);
        optionButtonC.setVisibility(View.VISIBLE);
        optionButtonD.setVisibility(View.VISIBLE);
        levelButtonA = findViewById(R.id.button0000);
        levelButtonB = findViewById(R.id.button1111);
        levelButtonC = findViewById(R.id.button2222);
        levelButtonD = findViewById(R.id.button3333);
        lockButtonA = findViewById(R.id.button00000);
        lockButtonB = findViewById(R.id.button11111);
        lockButtonC = findViewById(R.id.button22222);
        lockButtonD = findViewById(R.id.button33333);
        levelButtonA.setVisibility(View.VISIBLE);
        levelButtonB.setVisibility(View.VISIBLE);
        levelButtonC.setVisibility(View.VISIBLE);
        levelButtonD.setVisibility(View.VISIBLE);
        dialogName0 = findViewById(R.id.diaButName0);
        dialogName1 = findViewById(R.id.diaButName1);
        dialogName2 = findViewById(R.id.diaButName2);
        dialogName3 = findViewById(R.id.diaButName3);

        // Outcome text views, one per slot, filled by the level loop below.
        dialogStat0 = findViewById(R.id.diaStat0);
        dialogStat1 = findViewById(R.id.diaStat1);
        dialogStat2 = findViewById(R.id.diaStat2);
        dialogStat3 = findViewById(R.id.diaStat3);

        hintCloudLayout = findViewById(R.id.hintCloud);
        // Bound here; no click handler is attached to it in this method.
        Button yourRevSchedTextView = findViewById(R.id.yourRevSched);

        // Entry animation for the hint cloud, started once per creation.
        Animation animation3 = AnimationUtils.loadAnimation(this, R.anim.scale3);
        hintCloudLayout.startAnimation(animation3);

        // Only a missing or disconnected active network has an effect here: a long toast with the
        // error20 text. The network type is read when connected, and Wi-Fi and mobile connections
        // are treated the same way.
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, so the null test has
        // to come before isConnected is called.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

        if (isConnected) {
            int netType = activeNetwork.getType();
            if (netType == ConnectivityManager.TYPE_WIFI) {
            } else if (netType == ConnectivityManager.TYPE_MOBILE) {
            }
        } else {

            Toast.makeText(this, R.string.error20, Toast.LENGTH_LONG).show();
        }

        loadingBar = findViewById(R.id.progressBar2);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Starts hidden, so no progress indicator shows until code makes it visible.
        loadingBar.setVisibility(View.INVISIBLE);

        // The file name is fixed here; closeMe and closeMeAlways write their flag through this
        // same handle, and the check near the end of this method reads it back.
        prefs  = getSharedPreferences("com.telvavan.dialogoengkor", Context.MODE_PRIVATE);

        ImageView backToLevelsBut = findViewById(R.id.backToLevelsBut);
        // The back arrow uses a shared listener class given this activity and the code 7, instead
        // of an onClick method declared in this class.
        backToLevelsBut.setOnClickListener(new ButtonClickListener(this, 7));

        // Card image views in slot order; their drawables are set once currentImages is chosen.
        dialogImage0 = findViewById(R.id.button0);
        dialogImage1 = findViewById(R.id.button1);
        dialogImage2 = findViewById(R.id.button2);
        dialogImage3 = findViewById(R.id.button3);

        // Sub buttons per slot; refreshButtons makes them visible on level 5.
        subButtonA = findViewById(R.id.button00);
        subButtonB = findViewById(R.id.button11);
        subButtonC = findViewById(R.id.button22);
        subButtonD = findViewById(R.id.button33);


        String levelTitle1 = getResources().getString(R.string.levelSubTitle1);
        String levelTitle2 = getResources().getString(R.string.levelSubTitle2);
        String levelTitle3 = getResources().getString(R.string.levelSubTitle3);
        String levelTitle4 = getResources().getString(R.string.levelSubTitle4);
        String levelTitle5 = getResources().getString(R.string.levelSubTitle5);
        String levelTitle6 = getResources().getString(R.string.levelSubTitle6);

        levelTitleView = findViewById(R.id.levelTitle);

        // Subtitle per level: level 0 shows levelSubTitle2, each following level shows the next
        // string up to level 4 with levelSubTitle6, and level 5 shows levelSubTitle1. The checks
        // are separate ifs, but at most one of them can match a given level.
        if(Levels.selectedLevel == 0) {
            levelSubtitle = getString(R.string.levelSubTitle2);
        }

        if(Levels.selectedLevel == 1) {
            levelSubtitle = getString(R.string.levelSubTitle3);
        }

        if(Levels.selectedLevel == 2) {
            levelSubtitle = getString(R.string.levelSubTitle4);
        }

        if(Levels.selectedLevel == 3) {
            levelSubtitle = getString(R.string.levelSubTitle5);
        }


        if(Levels.selectedLevel == 4) {
            levelSubtitle = getString(R.string.levelSubTitle6);
        }

        if(Levels.selectedLevel == 5) {
            levelSubtitle = getString(R.string.levelSubTitle1);
        }

        // Shows the chosen subtitle; with a level outside 0 to 5 the text passed is null.
        levelTitleView.setText(levelSubtitle);

        // diaNames holds four titles per level in a row: slot s of level n is entry 4n + s, so
        // level 2 slot 1 is entry 9. The array needs at least 24 entries for level 5 to be read
        // without going out of bounds.
        String[] levelTitles = resources.getStringArray(R.array.diaNames);

        // Labels that prefix the learned-words half and the learned-grammar half of every outcome
        // line.
        String out1 = getString(R.string.outcomesLev);
        String out2 = getString(R.string.outcomesLev2);


        // Both resource strings are comma-separated lists with one entry per dialog in the same 4n
        // + s order, so each needs at least 24 entries. split does no trimming, so any spaces
        // around the commas end up in the displayed text.
        String[] parts = getString(R.string.learnedWords).split(",");


              String[] parts2 = getString(R.string.learnedGrammar).split(",");


        // Only the pass where level equals Levels.selectedLevel does any work, so the loop behaves
        // like a switch over levels 0 to 5. A level above 5, or one not below
        // Levels.levelNames.length, leaves currentImages unset.
        for(int level = 0; level < Levels.levelNames.length; level++) {
            if(level == Levels.selectedLevel && level == 0) {


                // Level 0 uses entries 0 to 3. It joins the two halves of each outcome line with
                // two spaces, while the other levels use one.
                currentImages = levelImagesA;
                dialogName0.setText(levelTitles[0]);
                dialogName1.setText(levelTitles[1]);
                dialogName2.setText(levelTitles[2]);
                dialogName3.setText(levelTitles[3]);
                dialogStat0.setText(out1 + ": " + parts[0]+ "  " + out2 + ": " + parts2[0]);
                dialogStat1.setText(out1 + ": " + parts[1]+ "  " + out2 + ": " + parts2[1]);
                dialogStat2.setText(out1 + ": " + parts[2]+ "  " + out2 + ": " + parts2[2]);
                dialogStat3.setText(out1 + ": " + parts[3]+ "  " + out2 + ": " + parts2[3]);
            }  else if(level == Levels.selectedLevel && level == 1) {

                // Level 1 uses entries 4 to 7; for example, the third card's line is outcomesLev,
                // parts[6], outcomesLev2 and parts2[6].
                currentImages = levelImagesB;
                dialogName0.setText(levelTitles[4]);
                dialogName1.setText(levelTitles[5]);
                dialogName2.setText(levelTitles[6]);
                dialogName3.setText(levelTitles[7]);
                dialogStat0.setText(out1 + ": " + parts[4]+ " " + out2 + ": " + parts2[4]);
                dialogStat1.setText(out1 + ": " + parts[5]+ " " + out2 + ": " + parts2[5]);
                dialogStat2.setText(out1 + ": " + parts[6]+ " " + out2 + ": " + parts2[6]);
                dialogStat3.setText(out1 + ": " + parts[7]+ " " + out2 + ": " + parts2[7]);
            }
            else if(level == Levels.selectedLevel && level == 2) {

                // Level 2 uses entries 8 to 11.
                currentImages = levelImagesC;
                dialogName0.setText(levelTitles[8]);
                dialogName1.setText(levelTitles[9]);
                dialogName2.setText(levelTitles[10]);
                dialogName3.setText(levelTitles[11]);
                dialogStat0.setText(out1 + ": " + parts[8]+ " " + out2 + ": " + parts2[8]);
                dialogStat1.setText(out1 + ": " + parts[9]+ " " + out2 + ": " + parts2[9]);
                dialogStat2.setText(out1 + ": " + parts[10]+ " " + out2 + ": " + parts2[10]);
                dialogStat3.setText(out1 + ": " + parts[11]+ " " + out2 + ": " + parts2[11]);
            } else if(level == Levels.selectedLevel && level == 3) {

                // Level 3 uses entries 12 to 15.
                currentImages = levelImagesD;
                dialogName0.setText(levelTitles[12]);
                dialogName1.setText(levelTitles[13]);
                dialogName2.setText(levelTitles[14]);
                dialogName3.setText(levelTitles[15]);
                dialogStat0.setText(out1 + ": " + parts[12]+ " " + out2 + ": " + parts2[12]);
                dialogStat1.setText(out1 + ": " + parts[13]+ " " + out2 + ": " + parts2[13]);
                dialogStat2.setText(out1 + ": " + parts[14]+ " " + out2 + ": " + parts2[14]);
                dialogStat3.setText(out1 + ": " + parts[15]+ " " + out2 + ": " + parts2[15]);
            }

            else if(level == Levels.selectedLevel && level == 4) {

                // Level 4 uses entries 16 to 19.
                currentImages = levelImagesE;
                dialogName0.setText(levelTitles[16]);
                dialogName1.setText(levelTitles[17]);
                dialogName2.setText(levelTitles[18]);
                dialogName3.setText(levelTitles[19]);
                dialogStat0.setText(out1 + ": " + parts[16]+ " " + out2 + ": " + parts2[16]);
                dialogStat1.setText(out1 + ": " + parts[17]+ " " + out2 + ": " + parts2[17]);
                dialogStat2.setText(out1 + ": " + parts[18]+ " " + out2 + ": " + parts2[18]);
                dialogStat3.setText(out1 + ": " + parts[19]+ " " + out2 + ": " + parts2[19]);
            }

            else if(level == Levels.selectedLevel && level == 5) {

                // Level 5 uses entries 20 to 23, the same ids that dialogClick and refreshButtons
                // check against coinCount.
                currentImages = levelImagesF;
                dialogName0.setText(levelTitles[20]);
                dialogName1.setText(levelTitles[21]);
                dialogName2.setText(levelTitles[22]);
                dialogName3.setText(levelTitles[23]);
                dialogStat0.setText(out1 + ": " + parts[20]+ " " + out2 + ": " + parts2[20]);
                dialogStat1.setText(out1 + ": " + parts[21]+ " " + out2 + ": " + parts2[21]);
                dialogStat2.setText(out1 + ": " + parts[22]+ " " + out2 + ": " + parts2[22]);
                dialogStat3.setText(out1 + ": " + parts[23]+ " " + out2 + ": " + parts2[23]);
            }

        }



        // CENTER_CROP scales each image to fill its view and trims the overflow, so pictures with
        // other aspect ratios leave no empty bands.
        dialogImage0.setScaleType(ImageView.ScaleType.CENTER_CROP);
        dialogImage0.setImageResource(currentImages[0]);

        dialogImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        dialogImage1.setImageResource(currentImages[1]);

        dialogImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        dialogImage2.setImageResource(currentImages[2]);

        dialogImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        dialogImage3.setImageResource(currentImages[3]);
        // Reads the flag written by closeMe or closeMeAlways. Any other stored value, including
        // the empty default when nothing has been stored yet, shows the panel with a slide-in
        // animation.
        if(prefs.getString("never" , "").equals("never")) {
            polyglotLayout.setVisibility(View.GONE);
        } else {
            polyglotLayout.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.fui_slide_in_right);
            polyglotLayout.startAnimation(animation);
            polyglotQuoteImage.setImageResource(R.drawable.tip_dialog);
        }

        // Reset on every creation, so dialogClick and refreshButtons see progressStateExtra at 0
        // until it is set again.
        progressStateExtra = 0;
    }

    /**
     * Handles a tap on a card: it resolves the dialog id from the view's tag, records it for a
     * signed-in user, and then routes by mode. In the 0/0 and progressStateExtra 2 modes only
     * level 5 leads into a dialog and every other level opens SubscriptionOptions. In the mode
     * where either flag is 1, a completed dialog opens Cate and any other dialog goes through
     * unlockDialog.
     */
    public void dialogClick(View v){

        DatabaseReference myRef;
        // The tag must be 0 to 3 to match a row of levelDialogMap.
        selectedButton = DatabaseHelper.tagAsInt(v);

        // Linear scan over all 24 rows; the last matching row wins, and if nothing matches
        // dialogId keeps its previous static value. Example: level 3 with tag 2 matches the row
        // {3, 2, 14}, so dialogId becomes 14.
        for (int[] dialogEntry : levelDialogMap) {


            if (Levels.selectedLevel == dialogEntry[0] && dialogEntry[1] == selectedButton) {

                dialogId = dialogEntry[2];

            }
        }

        // In the 0/0 mode only the level 5 ids 20 to 23 are recorded; in every other mode any id
        // is. Both writes store the same id under lastDia and dialogId, under the node resolved
        // for the user.
        if(progressState == 0 && progressStateExtra == 0) {
            if ((dialogId == 20 || dialogId == 21 || dialogId == 22 || dialogId == 23) && FirebaseAuth.getInstance().getCurrentUser() != null) {
                myRef = DatabaseHelper.resolve(DatabaseHelper.reference("databaseInfo"),userId,"databaseInfo").child(userId);
                Map<String, Object> map2a = new HashMap<>();
                map2a.put("lastDia", dialogId);
                map2a.put("dialogId", dialogId);
                // updateChildren changes only the keys in the map and leaves the node's other
                // children as they are.
                myRef.updateChildren(map2a);
            }

        } else {
            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                myRef = DatabaseHelper.resolve(DatabaseHelper.reference("databaseInfo"),userId,"databaseInfo").child(userId);
                Map<String, Object> map2a = new HashMap<>();
                map2a.put("lastDia", dialogId);
                map2a.put("dialogId", dialogId);
                myRef.updateChildren(map2a);
            }

        }


        // && binds tighter than ||, so the condition falls into four slot cases for level 5. Slots
        // 0 and 1 need the id to be neither completed nor pending; slot 2 also needs coinCount
        // above 24, and slot 3 above 44.
        if(progressState == 0 && progressStateExtra == 0) {

            if (Levels.selectedLevel == 5 && DatabaseHelper.tagAsInt(v)
                    == 0 && (!completedIds.contains(20) && !pendingIds.contains(20)) ||
                    Levels.selectedLevel == 5 && DatabaseHelper.tagAsInt(v) == 1 && (!completedIds.contains(21) &&
                            !pendingIds.contains(21)) ||
                    Levels.selectedLevel == 5 && DatabaseHelper.tagAsInt(v) == 2 && (!completedIds.contains(22) &&
                            !pendingIds.contains(22)) && coinCount > 24 || Levels.selectedLevel == 5
                    && DatabaseHelper.tagAsInt(v) == 3 && (!completedIds.contains(23) &&
                    !pendingIds.contains(23)) && coinCount > 44) {

                // A fresh dialog starts in ListenRepeat, tagged with the caller name
                // SPEAKITDIALOGSBEGINNING.
                Intent i = new Intent(this, ListenRepeat.class);
                i.putExtra("FROM_ACTIVITY", "SPEAKITDIALOGSBEGINNING");
                this.startActivity(i);
            }  else if (Levels.selectedLevel == 5 && DatabaseHelper.tagAsInt(v)
                    == 0 && completedIds.size() > 0 &&
                    completedIds.contains(20) || Levels.selectedLevel == 5 && DatabaseHelper.tagAsInt(v) == 1
                    && completedIds.size() > 0 && completedIds.contains(21) || Levels.selectedLevel == 5 &&
                    DatabaseHelper.tagAsInt(v) == 2 && completedIds.size() > 0 && completedIds.contains(22) || Levels.selectedLevel == 5 && DatabaseHelper.tagAsInt(v) == 3
                    && completedIds.size() > 0 && completedIds.contains(23)) {

                // Reached when the slot's id is already completed. The size test adds nothing to
                // contains and only skips the search when the list is empty.
                Intent i = new Intent(this, Cate.class);
                i.putExtra("FROM_ACTIVITY", "SPEAKITDIALOGS");
                this.startActivity(i);

            }  else   if (Levels.selectedLevel == 5 && DatabaseHelper.tagAsInt(v) == 0 && pendingIds.contains(20) ||
                    Levels.selectedLevel == 5 && DatabaseHelper.tagAsInt(v) == 1 && (pendingIds.contains(21)) ||
                    Levels.selectedLevel == 5 && DatabaseHelper.tagAsInt(v) == 2 && (pendingIds.contains(22)) ||
                    Levels.selectedLevel == 5 && DatabaseHelper.tagAsInt(v) == 3 && (pendingIds.contains(23))) {

                // A pending level 5 dialog goes through the database read in unlockDialog instead
                // of starting directly.
                unlockDialog();

            } else {

                // Every level other than 5 reaches this else and opens the subscription screen. A
                // level 5 tap that matched none of the branches, such as slot 2 with too few
                // coins, does nothing here and is handled by the coin checks below.
                if (Levels.selectedLevel != 5) {
                    loadingBar.setVisibility(View.INVISIBLE);
                    Intent i = new Intent(this, SubscriptionOptions.class);
                    this.startActivity(i);

                }
            }

            // Runs apart from the chain above, so it fires whenever slot 2 of level 5 is tapped
            // with fewer than 25 coins, whichever branch ran before. The shortfall is 25 minus
            // coinCount: with 18 coins the toast asks for 7 more, and ScoreBoard opens.
            if (Levels.selectedLevel == 5 && DatabaseHelper.tagAsInt(v) == 2 && coinCount < 25) {
                Toast.makeText(this, getString(R.string.you_need) + " " + (25-coinCount) + " " + getString(R.string.you_need_coins), Toast.LENGTH_SHORT).show();
                this.startActivity(new Intent(this, ScoreBoard.class));
            }

            // Same check for slot 3 with a limit of 45: with 30 coins the toast asks for 15 more.
            if (Levels.selectedLevel == 5 && DatabaseHelper.tagAsInt(v) == 3 && coinCount < 45) {
                Toast.makeText(this, getString(R.string.you_need) + " "  + (45-coinCount) + " " + getString(R.string.you_need_coins), Toast.LENGTH_SHORT).show();
                this.startActivity(new Intent(this, ScoreBoard.class));
            }
        }

        // The progressStateExtra 2 mode repeats the 0/0 routing unchanged. This is a separate if,
        // so the else-if for flag 1 below is skipped whenever progressStateExtra is 2, even when
        // progressState is 1.
        if(progressStateExtra == 2) {

            if (Levels.selectedLevel == 5 && DatabaseHelper.tagAsInt(v)
                    == 0 && (!completedIds.contains(20) && !pendingIds.contains(20)) ||
                    Levels.selectedLevel == 5 && DatabaseHelper.tagAsInt(v) == 1 && (!completedIds.contains(21) &&
                            !pendingIds.contains(21)) ||
                    Levels.selectedLevel == 5 && DatabaseHelper.tagAsInt(v) == 2 && (!completedIds.contains(22) &&
                            !pendingIds.contains(22)) && coinCount > 24 || Levels.selectedLevel == 5
                    && DatabaseHelper.tagAsInt(v) == 3 && (!completedIds.contains(23) &&
                    !pendingIds.contains(23)) && coinCount > 44) {

                // Fresh level 5 dialog, with the same caller tag as in the 0/0 block.
                Intent i = new Intent(this, ListenRepeat.class);
                i.putExtra("FROM_ACTIVITY", "SPEAKITDIALOGSBEGINNING");
                this.startActivity(i);
            }  else if (Levels.selectedLevel == 5 && DatabaseHelper.tagAsInt(v)
                    == 0 && completedIds.size() > 0 &&
                    completedIds.contains(20) || Levels.selectedLevel == 5 && DatabaseHelper.tagAsInt(v) == 1
                    && completedIds.size() > 0 && completedIds.contains(21) || Levels.selectedLevel == 5 &&
                    DatabaseHelper.tagAsInt(v) == 2 && completedIds.size() > 0 && completedIds.contains(22) || Levels.selectedLevel == 5 && DatabaseHelper.tagAsInt(v) == 3
                    && completedIds.size() > 0 && completedIds.contains(23)) {


                // Completed level 5 dialog, as in the 0/0 block.
                Intent i = new Intent(this, Cate.class);
                i.putExtra("FROM_ACTIVITY", "SPEAKITDIALOGS");
                this.startActivity(i);

            }  else   if (Levels.selectedLevel == 5 && DatabaseHelper.tagAsInt(v) == 0 && pendingIds.contains(20) ||
                    Levels.selectedLevel == 5 && DatabaseHelper.tagAsInt(v) == 1 && (pendingIds.contains(21)) ||
                    Levels.selectedLevel == 5 && DatabaseHelper.tagAsInt(v) == 2 && (pendingIds.contains(22)) ||
                    Levels.selectedLevel == 5 && DatabaseHelper.tagAsInt(v) == 3 && (pendingIds.contains(23))) {

                // Pending level 5 dialog goes through the database read.
                unlockDialog();

            } else {

                // Levels other than 5 open the subscription screen in this mode too.
                if (Levels.selectedLevel != 5) {
                    loadingBar.setVisibility(View.INVISIBLE);
                    Intent i = new Intent(this, SubscriptionOptions.class);
                    this.startActivity(i);

                }
            }

            // Coin shortfall for slot 2, computed the same way as in the 0/0 block.
            if (Levels.selectedLevel == 5 && DatabaseHelper.tagAsInt(v) == 2 && coinCount < 25) {
                Toast.makeText(this, getString(R.string.you_need) + " " + (25-coinCount) + " " + getString(R.string.you_need_coins), Toast.LENGTH_SHORT).show();
                this.startActivity(new Intent(this, ScoreBoard.class));
            }

            // Coin shortfall for slot 3, computed the same way as in the 0/0 block.
            if (Levels.selectedLevel == 5 && DatabaseHelper.tagAsInt(v) == 3 && coinCount < 45) {
                Toast.makeText(this, getString(R.string.you_need) + " "  + (45-coinCount) + " " + getString(R.string.you_need_coins), Toast.LENGTH_SHORT).show();
                this.startActivity(new Intent(this, ScoreBoard.class));
            }

        }



        else if(progressStateExtra == 1 || progressState == 1) {

            // In this mode every level is open: an empty completed list and an id missing from a
            // non-empty list both lead to unlockDialog, and only an id found in completedIds opens
            // Cate.
            if(completedIds.size() == 0) {
                unlockDialog();

            } else if(completedIds.contains(dialogId)) {
                // Going back to a finished dialog opens Cate with the caller name SPEAKITDIALOGS.
                Intent i = new Intent(this, Cate.class);
                i.putExtra("FROM_ACTIVITY", "SPEAKITDIALOGS");
                this.startActivity(i);
            } else if(completedIds.size() > 0 && !completedIds.contains(dialogId)){
                unlockDialog();

            }

        }

    }
    /**
     * For a signed-in user, queues one read of the child named newDia plus the dialog id under the
     * user's databaseInfo node, for example newDia14 for dialog 14, and hands the result to
     * StageRouteListener with code 1. The read completes asynchronously, so this method returns
     * before any result arrives. With no signed-in user it does nothing.
     */
    public final void unlockDialog() {
        DatabaseReference myRef;

        String dia = Integer.toString(dialogId);

        if(FirebaseAuth.getInstance().getCurrentUser() != null) {

            // The path is built from the static dialogId and from the userId that onStart set.
            myRef = DatabaseHelper.reference("databaseInfo").child(userId).child("newDia" + dia);
            myRef.addListenerForSingleValueEvent(new StageRouteListener(this, 1));
            // Kept in a field rather than started; this method itself opens no screen.
            pendingIntent = new Intent(this, ListenRepeat.class);

        }
    }
    /**
     * Repaints the four level buttons from the current mode and the three id lists. In each mode a
     * base look is applied first, then pending ids turn blue, completed ids orange and locked ids
     * red, so when an id is in more than one list the later list decides its look. It only sets
     * view properties, so calling it again redraws from the current state.
     */
    public final void refreshButtons() {


        // Mode where either flag is 1: all four slots start green with levBut0 and an arrow on
        // each lock button, and the list passes below override single slots.
        if(progressState == 1 || progressStateExtra == 1) {

            levelButtonA.setText(R.string.levBut0);
            levelButtonA.setBackgroundResource(R.drawable.round_edg_green);
            levelButtonA.setBackgroundResource(R.drawable.round_edg_green);
            levelButtonB.setText(R.string.levBut0);
            levelButtonB.setBackgroundResource(R.drawable.round_edg_green);
            levelButtonB.setBackgroundResource(R.drawable.round_edg_green);
            levelButtonC.setText(R.string.levBut0);
            lockButtonA.setBackgroundResource(R.drawable.ic_arrowleft);
            lockButtonB.setBackgroundResource(R.drawable.ic_arrowleft);
            lockButtonC.setBackgroundResource(R.drawable.ic_arrowleft);
            lockButtonD.setBackgroundResource(R.drawable.ic_arrowleft);
            levelButtonD.setText(R.string.levBut0);

            levelButtonA.setBackgroundResource(R.drawable.round_edg_green);
            levelButtonB.setBackgroundResource(R.drawable.round_edg_green);
            levelButtonC.setBackgroundResource(R.drawable.round_edg_green);
            levelButtonD.setBackgroundResource(R.drawable.round_edg_green);


            // Every level button is shown in this mode, whatever the level.
            levelButtonA.setVisibility(View.VISIBLE);
            levelButtonB.setVisibility(View.VISIBLE);
            levelButtonC.setVisibility(View.VISIBLE);
            levelButtonD.setVisibility(View.VISIBLE);

            // An id matches a slot by the rule id = 4 × level + slot, checked for levels 0 to 8.
            // For example, id 13 on level 3 is slot 1, so levelButtonB turns blue. Ids that belong
            // to another level are skipped.
            for (int p = 0; p < pendingIds.size(); p++) {

                if (pendingIds.get(p) == 0 && Levels.selectedLevel == 0) {
                    levelButtonA.setText(R.string.levBut1);
                    levelButtonA.setBackgroundResource(R.drawable.round_edg_blue);

                }
                if (pendingIds.get(p) == 1 && Levels.selectedLevel == 0) {
                    levelButtonB.setText(R.string.levBut1);
                    levelButtonB.setBackgroundResource(R.drawable.round_edg_blue);

                }
                if (pendingIds.get(p) == 2 && Levels.selectedLevel == 0) {
                    levelButtonC.setText(R.string.levBut1);
                    levelButtonC.setBackgroundResource(R.drawable.round_edg_blue);
                    levelButtonC.setBackgroundResource(R.drawable.round_edg_blue);

                }
                if (pendingIds.get(p) == 3 && Levels.selectedLevel == 0) {
                    levelButtonD.setText(R.string.levBut1);
                    levelButtonD.setBackgroundResource(R.drawable.round_edg_blue);

                }
                if (pendingIds.get(p) == 4 && Levels.selectedLevel == 1) {
                    levelButtonA.setText(R.string.levBut1);
                    levelButtonA.setBackgroundResource(R.drawable.round_edg_blue);

                }
                if (pendingIds.get(p) == 5 && Levels.selectedLevel == 1) {
                    levelButtonB.setText(R.string.levBut1);
                    levelButtonB.setBackgroundResource(R.drawable.round_edg_blue);

                }
                if (pendingIds.get(p) == 6 && Levels.selectedLevel == 1) {
                    levelButtonC.setText(R.string.levBut1);
                    levelButtonC.setBackgroundResource(R.drawable.round_edg_blue);
                    levelButtonC.setBackgroundResource(R.drawable.round_edg_blue);

                }
                if (pendingIds.get(p) == 7 && Levels.selectedLevel == 1) {
                    levelButtonD.setText(R.string.levBut1);
                    levelButtonD.setBackgroundResource(R.drawable.round_edg_blue);

                }
                if (pendingIds.get(p) == 8 && Levels.selectedLevel == 2) {
                    levelButtonA.setText(R.string.levBut1);
                    levelButtonA.setBackgroundResource(R.drawable.round_edg_blue);

                }
                if (pendingIds.get(p) == 9 && Levels.selectedLevel == 2) {
                    levelButtonB.setText(R.string.levBut1);
                    levelButtonB.setBackgroundResource(R.drawable.round_edg_blue);

                }
                if (pendingIds.get(p) == 10 && Levels.selectedLevel == 2) {
                    levelButtonC.setText(R.string.levBut1);
                    levelButtonC.setBackgroundResource(R.drawable.round_edg_blue);
                    levelButtonC.setBackgroundResource(R.drawable.round_edg_blue);

                }
                if (pendingIds.get(p) == 11 && Levels.selectedLevel == 2) {
                    levelButtonD.setText(R.string.levBut1);
                    levelButtonD.setBackgroundResource(R.drawable.round_edg_blue);

                }
                if (pendingIds.get(p) == 12 && Levels.selectedLevel == 3) {
                    levelButtonA.setText(R.string.levBut1);
                    levelButtonA.setBackgroundResource(R.drawable.round_edg_blue);

                }
                if (pendingIds.get(p) == 13 && Levels.selectedLevel == 3) {
                    levelButtonB.setText(R.string.levBut1);
                    levelButtonB.setBackgroundResource(R.drawable.round_edg_blue);

                }
                if (pendingIds.get(p) == 14 && Levels.selectedLevel == 3) {
                    levelButtonC.setText(R.string.levBut1);
                    levelButtonC.setBackgroundResource(R.drawable.round_edg_blue);
                    levelButtonC.setBackgroundResource(R.drawable.round_edg_blue);

                }
                if (pendingIds.get(p) == 15 && Levels.selectedLevel == 3) {
                    levelButtonD.setText(R.string.levBut1);
                    levelButtonD.setBackgroundResource(R.drawable.round_edg_blue);

                }

                if (pendingIds.get(p) == 16 && Levels.selectedLevel == 4) {
                    levelButtonA.setText(R.string.levBut1);
                    levelButtonA.setBackgroundResource(R.drawable.round_edg_blue);

                }
                if (pendingIds.get(p) == 17 && Levels.selectedLevel == 4) {
                    levelButtonB.setText(R.string.levBut1);
                    levelButtonB.setBackgroundResource(R.drawable.round_edg_blue);

                }
                if (pendingIds.get(p) == 18 && Levels.selectedLevel == 4) {
                    levelButtonC.setText(R.string.levBut1);
                    levelButtonC.setBackgroundResource(R.drawable.round_edg_blue);
                    levelButtonC.setBackgroundResource(R.drawable.round_edg_blue);

                }
                if (pendingIds.get(p) == 19 && Levels.selectedLevel == 4) {
                    levelButtonD.setText(R.string.levBut1);
                    levelButtonD.setBackgroundResource(R.drawable.round_edg_blue);

                }

                if (pendingIds.get(p) == 20 && Levels.selectedLevel == 5) {
                    levelButtonA.setText(R.string.levBut1);
                    levelButtonA.setBackgroundResource(R.drawable.round_edg_blue);

                }
                if (pendingIds.get(p) == 21 && Levels.selectedLevel == 5) {
                    levelButtonB.setText(R.string.levBut1);
                    levelButtonB.setBackgroundResource(R.drawable.round_edg_blue);

                }
                if (pendingIds.get(p) == 22 && Levels.selectedLevel == 5) {
                    levelButtonC.setText(R.string.levBut1);
                    levelButtonC.setBackgroundResource(R.drawable.round_edg_blue);
                    levelButtonC.setBackgroundResource(R.drawable.round_edg_blue);

                }
                if (pendingIds.get(p) == 23 && Levels.selectedLevel == 5) {
                    levelButtonD.setText(R.string.levBut1);
                    levelButtonD.setBackgroundResource(R.drawable.round_edg_blue);

                }

                if (pendingIds.get(p) == 24 && Levels.selectedLevel == 6) {
                    levelButtonA.setText(R.string.levBut1);
                    levelButtonA.setBackgroundResource(R.drawable.round_edg_blue);

                }
                if (pendingIds.get(p) == 25 && Levels.selectedLevel == 6) {
                    levelButtonB.setText(R.string.levBut1);
                    levelButtonB.setBackgroundResource(R.drawable.round_edg_blue);

                }
                if (pendingIds.get(p) == 26 && Levels.selectedLevel == 6) {
                    levelButtonC.setText(R.string.levBut1);
                    levelButtonC.setBackgroundResource(R.drawable.round_edg_blue);
                    levelButtonC.setBackgroundResource(R.drawable.round_edg_blue);

                }
                if (pendingIds.get(p) == 27 && Levels.selectedLevel == 6) {
                    levelButtonD.setText(R.string.levBut1);
                    levelButtonD.setBackgroundResource(R.drawable.round_edg_blue);

                }
                if (pendingIds.get(p) == 28 && Levels.selectedLevel == 7) {
                    levelButtonA.setText(R.string.levBut1);
                    levelButtonA.setBackgroundResource(R.drawable.round_edg_blue);

                }
                if (pendingIds.get(p) == 29 && Levels.selectedLevel == 7) {
                    levelButtonB.setText(R.string.levBut1);
                    levelButtonB.setBackgroundResource(R.drawable.round_edg_blue);

                }
                if (pendingIds.get(p) == 30 && Levels.selectedLevel == 7) {
                    levelButtonC.setText(R.string.levBut1);
                    levelButtonC.setBackgroundResource(R.drawable.round_edg_blue);
                    levelButtonC.setBackgroundResource(R.drawable.round_edg_blue);

                }
                if (pendingIds.get(p) == 31 && Levels.selectedLevel == 7) {
                    levelButtonD.setText(R.string.levBut1);
                    levelButtonD.setBackgroundResource(R.drawable.round_edg_blue);

                }
                if (pendingIds.get(p) == 32 && Levels.selectedLevel == 8) {
                    levelButtonA.setText(R.string.levBut1);
                    levelButtonA.setBackgroundResource(R.drawable.round_edg_blue);

                }
                if (pendingIds.get(p) == 33 && Levels.selectedLevel == 8) {
                    levelButtonB.setText(R.string.levBut1);
                    levelButtonB.setBackgroundResource(R.drawable.round_edg_blue);

                }
                if (pendingIds.get(p) == 34 && Levels.selectedLevel == 8) {
                    levelButtonC.setText(R.string.levBut1);
                    levelButtonC.setBackgroundResource(R.drawable.round_edg_blue);
                    levelButtonC.setBackgroundResource(R.drawable.round_edg_blue);

                }
                if (pendingIds.get(p) == 35 && Levels.selectedLevel == 8) {
                    levelButtonD.setText(R.string.levBut1);
                    levelButtonD.setBackgroundResource(R.drawable.round_edg_blue);

                }


            }


            // Completed ids use the same id-to-slot rule and overwrite any blue set by the pending
            // pass above.
            for (int c = 0; c < completedIds.size(); c++) {


                if (completedIds.get(c) == 0 && Levels.selectedLevel == 0) {
                    levelButtonA.setText(R.string.levBut2);
                    levelButtonA.setBackgroundResource(R.drawable.round_edg_orange);

                }
                if (completedIds.get(c) == 1 && Levels.selectedLevel == 0) {
                    levelButtonB.setText(R.string.levBut2);
                    levelButtonB.setBackgroundResource(R.drawable.round_edg_orange);

                }
                if (completedIds.get(c) == 2 && Levels.selectedLevel == 0) {
                    levelButtonC.setText(R.string.levBut2);
                    levelButtonC.setBackgroundResource(R.drawable.round_edg_orange);

                }
                if (completedIds.get(c) == 3 && Levels.selectedLevel == 0) {
                    levelButtonD.setText(R.string.levBut2);
                    levelButtonD.setBackgroundResource(R.drawable.round_edg_orange);

                }

                if (completedIds.get(c) == 4 && Levels.selectedLevel == 1) {
                    levelButtonA.setText(R.string.levBut2);
                    levelButtonA.setBackgroundResource(R.drawable.round_edg_orange);

                }

                if (completedIds.get(c) == 5 && Levels.selectedLevel == 1) {
                    levelButtonB.setText(R.string.levBut2);
                    levelButtonB.setBackgroundResource(R.drawable.round_edg_orange);

                }

                if (completedIds.get(c) == 6 && Levels.selectedLevel == 1) {
                    levelButtonC.setText(R.string.levBut2);
                    levelButtonC.setBackgroundResource(R.drawable.round_edg_orange);

                }

                if (completedIds.get(c) == 7 && Levels.selectedLevel == 1) {
                    levelButtonD.setText(R.string.levBut2);
                    levelButtonD.setBackgroundResource(R.drawable.round_edg_orange);

                }

                if (completedIds.get(c) == 8 && Levels.selectedLevel == 2) {
                    levelButtonA.setText(R.string.levBut2);
                    levelButtonA.setBackgroundResource(R.drawable.round_edg_orange);

                }

                if (completedIds.get(c) == 9 && Levels.selectedLevel == 2) {
                    levelButtonB.setText(R.string.levBut2);
                    levelButtonB.setBackgroundResource(R.drawable.round_edg_orange);

                }

                if (completedIds.get(c) == 10 && Levels.selectedLevel == 2) {
                    levelButtonC.setText(R.string.levBut2);
                    levelButtonC.setBackgroundResource(R.drawable.round_edg_orange);

                }
                if (completedIds.get(c) == 11 && Levels.selectedLevel == 2) {
                    levelButtonD.setText(R.string.levBut2);
                    levelButtonD.setBackgroundResource(R.drawable.round_edg_orange);

                }
                if (completedIds.get(c) == 12 && Levels.selectedLevel == 3) {
                    levelButtonA.setText(R.string.levBut2);
                    levelButtonA.setBackgroundResource(R.drawable.round_edg_orange);

                }

                if (completedIds.get(c) == 13 && Levels.selectedLevel == 3) {
                    levelButtonB.setText(R.string.levBut2);
                    levelButtonB.setBackgroundResource(R.drawable.round_edg_orange);

                }

                if (completedIds.get(c) == 14 && Levels.selectedLevel == 3) {
                    levelButtonC.setText(R.string.levBut2);
                    levelButtonC.setBackgroundResource(R.drawable.round_edg_orange);

                }

                if (completedIds.get(c) == 15 && Levels.selectedLevel == 3) {
                    levelButtonD.setText(R.string.levBut2);
                    levelButtonD.setBackgroundResource(R.drawable.round_edg_orange);

                }

                if (completedIds.get(c) == 16 && Levels.selectedLevel == 4) {
                    levelButtonA.setText(R.string.levBut2);
                    levelButtonA.setBackgroundResource(R.drawable.round_edg_orange);

                }

                if (completedIds.get(c) == 17 && Levels.selectedLevel == 4) {
                    levelButtonB.setText(R.string.levBut2);
                    levelButtonB.setBackgroundResource(R.drawable.round_edg_orange);

                }

                if (completedIds.get(c) == 18 && Levels.selectedLevel == 4) {
                    levelButtonC.setText(R.string.levBut2);
                    levelButtonC.setBackgroundResource(R.drawable.round_edg_orange);

                }
                if (completedIds.get(c) == 19 && Levels.selectedLevel == 4) {
                    levelButtonD.setText(R.string.levBut2);
                    levelButtonD.setBackgroundResource(R.drawable.round_edg_orange);

                }
                if (completedIds.get(c) == 20 && Levels.selectedLevel == 5) {
                    levelButtonA.setText(R.string.levBut2);
                    levelButtonA.setBackgroundResource(R.drawable.round_edg_orange);

                }

                if (completedIds.get(c) == 21 && Levels.selectedLevel == 5) {
                    levelButtonB.setText(R.string.levBut2);
                    levelButtonB.setBackgroundResource(R.drawable.round_edg_orange);

                }

                if (completedIds.get(c) == 22 && Levels.selectedLevel == 5) {
                    levelButtonC.setText(R.string.levBut2);
                    levelButtonC.setBackgroundResource(R.drawable.round_edg_orange);

                }
                if (completedIds.get(c) == 23 && Levels.selectedLevel == 5) {
                    levelButtonD.setText(R.string.levBut2);
                    levelButtonD.setBackgroundResource(R.drawable.round_edg_orange);

                }
                if (completedIds.get(c) == 24 && Levels.selectedLevel == 6) {
                    levelButtonA.setText(R.string.levBut2);
                    levelButtonA.setBackgroundResource(R.drawable.round_edg_orange);

                }
                if (completedIds.get(c) == 25 && Levels.selectedLevel == 6) {
                    levelButtonB.setText(R.string.levBut2);
                    levelButtonB.setBackgroundResource(R.drawable.round_edg_orange);

                }
                if (completedIds.get(c) == 26 && Levels.selectedLevel == 6) {
                    levelButtonC.setText(R.string.levBut2);
                    levelButtonC.setBackgroundResource(R.drawable.round_edg_orange);

                }
                if (completedIds.get(c) == 27 && Levels.selectedLevel == 6) {
                    levelButtonD.setText(R.string.levBut2);
                    levelButtonD.setBackgroundResource(R.drawable.round_edg_orange);

                }
                if (completedIds.get(c) == 28 && Levels.selectedLevel == 7) {
                    levelButtonA.setText(R.string.levBut2);
                    levelButtonA.setBackgroundResource(R.drawable.round_edg_orange);

                }

                if (completedIds.get(c) == 29 && Levels.selectedLevel == 7) {
                    levelButtonB.setText(R.string.levBut2);
                    levelButtonB.setBackgroundResource(R.drawable.round_edg_orange);

                }

                if (completedIds.get(c) == 30 && Levels.selectedLevel == 7) {
                    levelButtonC.setText(R.string.levBut2);
                    levelButtonC.setBackgroundResource(R.drawable.round_edg_orange);

                }
                if (completedIds.get(c) == 31 && Levels.selectedLevel == 7) {
                    levelButtonD.setText(R.string.levBut2);
                    levelButtonD.setBackgroundResource(R.drawable.round_edg_orange);

                }
                if (completedIds.get(c) == 32 && Levels.selectedLevel == 8) {
                    levelButtonA.setText(R.string.levBut2);
                    levelButtonA.setBackgroundResource(R.drawable.round_edg_orange);

                }
                if (completedIds.get(c) == 33 && Levels.selectedLevel == 8) {
                    levelButtonB.setText(R.string.levBut2);
                    levelButtonB.setBackgroundResource(R.drawable.round_edg_orange);

                }
                if (completedIds.get(c) == 34 && Levels.selectedLevel == 8) {
                    levelButtonC.setText(R.string.levBut2);
                    levelButtonC.setBackgroundResource(R.drawable.round_edg_orange);

                }
                if (completedIds.get(c) == 35 && Levels.selectedLevel == 8) {
                    levelButtonD.setText(R.string.levBut2);
                    levelButtonD.setBackgroundResource(R.drawable.round_edg_orange);

                }

            }

            // One Animation instance is loaded once and started on the image of every locked slot.
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate3);

            // This pass runs last in the mode, so a locked id ends up red even when it is also
            // pending or completed.
            for (int l = 0; l < lockedIds.size(); l++) {

                if (lockedIds.get(l) == 0 && Levels.selectedLevel == 0) {

                    levelButtonA.setText(R.string.levBut3);
                    levelButtonA.setBackgroundResource(R.drawable.round_edge_red);

                }
                if (lockedIds.get(l) == 1 && Levels.selectedLevel == 0) {


                    levelButtonB.setText(R.string.levBut3);
                    levelButtonB.setBackgroundResource(R.drawable.round_edge_red);
                    dialogImage1.startAnimation(animation);
                }
                if (lockedIds.get(l) == 2 && Levels.selectedLevel == 0) {


                    levelButtonC.setText(R.string.levBut3);
                    levelButtonC.setBackgroundResource(R.drawable.round_edge_red);
                    dialogImage2.startAnimation(animation);
                }
                if (lockedIds.get(l) == 3 && Levels.selectedLevel == 0) {
                    levelButtonD.setText(R.string.levBut3);
                    levelButtonD.setBackgroundResource(R.drawable.round_edge_red);
                    dialogImage3.startAnimation(animation);
                }

                if (lockedIds.get(l) == 4 && Levels.selectedLevel == 1) {
                    levelButtonA.setText(R.string.levBut3);
                    levelButtonA.setBackgroundResource(R.drawable.round_edge_red);
                    dialogImage0.startAnimation(animation);
                }

                if (lockedIds.get(l) == 5 && Levels.selectedLevel == 1) {
                    levelButtonB.setText(R.string.levBut3);
                    levelButtonB.setBackgroundResource(R.drawable.round_edge_red);
                    dialogImage1.startAnimation(animation);
                }

                if (lockedIds.get(l) == 6 && Levels.selectedLevel == 1) {
                    levelButtonC.setText(R.string.levBut3);
                    levelButtonC.setBackgroundResource(R.drawable.round_edge_red);
                    dialogImage2.startAnimation(animation);
                }

                if (lockedIds.get(l) == 7 && Levels.selectedLevel == 1) {
                    levelButtonD.setText(R.string.levBut3);
                    levelButtonD.setBackgroundResource(R.drawable.round_edge_red);
                    dialogImage3.startAnimation(animation);
                }

                if (lockedIds.get(l) == 8 && Levels.selectedLevel == 2) {
                    levelButtonA.setText(R.string.levBut3);
                    levelButtonA.setBackgroundResource(R.drawable.round_edge_red);
                    dialogImage0.startAnimation(animation);
                }

                if (lockedIds.get(l) == 9 && Levels.selectedLevel == 2) {
                    levelButtonB.setText(R.string.levBut3);
                    levelButtonB.setBackgroundResource(R.drawable.round_edge_red);
                    dialogImage1.startAnimation(animation);
                }

                if (lockedIds.get(l) == 10 && Levels.selectedLevel == 2) {
                    levelButtonC.setText(R.string.levBut3);
                    levelButtonC.setBackgroundResource(R.drawable.round_edge_red);
                    dialogImage2.startAnimation(animation);
                }
                if (lockedIds.get(l) == 11 && Levels.selectedLevel == 2) {
                    levelButtonD.setText(R.string.levBut3);
                    levelButtonD.setBackgroundResource(R.drawable.round_edge_red);
                    dialogImage3.startAnimation(animation);
                }

                if (lockedIds.get(l) == 12 && Levels.selectedLevel == 3) {
                    levelButtonA.setText(R.string.levBut3);
                    levelButtonA.setBackgroundResource(R.drawable.round_edge_red);
                    dialogImage0.startAnimation(animation);
                }

                if (lockedIds.get(l) == 13 && Levels.selectedLevel == 3) {
                    levelButtonB.setText(R.string.levBut3);
                    levelButtonB.setBackgroundResource(R.drawable.round_edge_red);
                    dialogImage1.startAnimation(animation);
                }

                if (lockedIds.get(l) == 14 && Levels.selectedLevel == 3) {
                    levelButtonC.setText(R.string.levBut3);
                    levelButtonC.setBackgroundResource(R.drawable.round_edge_red);
                    dialogImage2.startAnimation(animation);
                }

                if (lockedIds.get(l) == 15 && Levels.selectedLevel == 3) {
                    levelButtonD.setText(R.string.levBut3);
                    levelButtonD.setBackgroundResource(R.drawable.round_edge_red);
                    dialogImage3.startAnimation(animation);
                }

                if (lockedIds.get(l) == 16 && Levels.selectedLevel == 4) {
                    levelButtonA.setText(R.string.levBut3);
                    levelButtonA.setBackgroundResource(R.drawable.round_edge_red);
                    dialogImage0.startAnimation(animation);
                }

                if (lockedIds.get(l) == 17 && Levels.selectedLevel == 4) {
                    levelButtonB.setText(R.string.levBut3);
                    levelButtonB.setBackgroundResource(R.drawable.round_edge_red);
                    dialogImage1.startAnimation(animation);
                }

                if (lockedIds.get(l) == 18 && Levels.selectedLevel == 4) {
                    levelButtonC.setText(R.string.levBut3);
                    levelButtonC.setBackgroundResource(R.drawable.round_edge_red);
                    dialogImage2.startAnimation(animation);
                }
                if (lockedIds.get(l) == 19 && Levels.selectedLevel == 4) {
                    levelButtonD.setText(R.string.levBut3);
                    levelButtonD.setBackgroundResource(R.drawable.round_edge_red);
                    dialogImage3.startAnimation(animation);
                }

                if (lockedIds.get(l) == 20 && Levels.selectedLevel == 5) {
                    levelButtonA.setText(R.string.levBut3);
                    levelButtonA.setBackgroundResource(R.drawable.round_edge_red);
                    dialogImage0.startAnimation(animation);
                }

                if (lockedIds.get(l) == 21 && Levels.selectedLevel == 5) {
                    levelButtonB.setText(R.string.levBut3);
                    levelButtonB.setBackgroundResource(R.drawable.round_edge_red);
                    dialogImage1.startAnimation(animation);
                }

                if (lockedIds.get(l) == 22 && Levels.selectedLevel == 5) {
                    levelButtonC.setText(R.string.levBut3);
                    levelButtonC.setBackgroundResource(R.drawable.round_edge_red);
                    dialogImage2.startAnimation(animation);
                }
                if (lockedIds.get(l) == 23 && Levels.selectedLevel == 5) {
                    levelButtonD.setText(R.string.levBut3);
                    levelButtonD.setBackgroundResource(R.drawable.round_edge_red);
                    dialogImage3.startAnimation(animation);
                }

                if (lockedIds.get(l) == 24 && Levels.selectedLevel == 6) {
                    levelButtonA.setText(R.string.levBut3);
                    levelButtonA.setBackgroundResource(R.drawable.round_edge_red);
                    dialogImage0.startAnimation(animation);
                }

                if (lockedIds.get(l) == 25 && Levels.selectedLevel == 6) {
                    levelButtonB.setText(R.string.levBut3);
                    levelButtonB.setBackgroundResource(R.drawable.round_edge_red);
                    dialogImage1.startAnimation(animation);
                }

                if (lockedIds.get(l) == 26 && Levels.selectedLevel == 6) {
                    levelButtonC.setText(R.string.levBut3);
                    levelButtonC.setBackgroundResource(R.drawable.round_edge_red);
                    dialogImage2.startAnimation(animation);
                }
                if (lockedIds.get(l) == 27 && Levels.selectedLevel == 6) {
                    levelButtonD.setText(R.string.levBut3);
                    levelButtonD.setBackgroundResource(R.drawable.round_edge_red);
                    dialogImage3.startAnimation(animation);
                }

                if (lockedIds.get(l) == 28 && Levels.selectedLevel == 7) {
                    levelButtonA.setText(R.string.levBut3);
                    levelButtonA.setBackgroundResource(R.drawable.round_edge_red);
                    dialogImage0.startAnimation(animation);
                }

                if (lockedIds.get(l) == 29 && Levels.selectedLevel == 7) {
                    levelButtonB.setText(R.string.levBut3);
                    levelButtonB.setBackgroundResource(R.drawable.round_edge_red);
                    dialogImage1.startAnimation(animation);
                }

                if (lockedIds.get(l) == 30 && Levels.selectedLevel == 7) {
                    levelButtonC.setText(R.string.levBut3);
                    levelButtonC.setBackgroundResource(R.drawable.round_edge_red);
                    dialogImage2.startAnimation(animation);
                }
                if (lockedIds.get(l) == 31 && Levels.selectedLevel == 7) {
                    levelButtonD.setText(R.string.levBut3);
                    levelButtonD.setBackgroundResource(R.drawable.round_edge_red);
                    dialogImage3.startAnimation(animation);
                }
                if (lockedIds.get(l) == 32 && Levels.selectedLevel == 8) {
                    levelButtonA.setText(R.string.levBut3);
                    levelButtonA.setBackgroundResource(R.drawable.round_edge_red);
                    dialogImage0.startAnimation(animation);
                }

                if (lockedIds.get(l) == 33 && Levels.selectedLevel == 8) {
                    levelButtonB.setText(R.string.levBut3);
                    levelButtonB.setBackgroundResource(R.drawable.round_edge_red);
                    dialogImage1.startAnimation(animation);
                }

                if (lockedIds.get(l) == 34 && Levels.selectedLevel == 8) {
                    levelButtonC.setText(R.string.levBut3);
                    levelButtonC.setBackgroundResource(R.drawable.round_edge_red);
                    dialogImage2.startAnimation(animation);
                }
                if (lockedIds.get(l) == 35 && Levels.selectedLevel == 8) {
                    levelButtonD.setText(R.string.levBut3);
                    levelButtonD.setBackgroundResource(R.drawable.round_edge_red);
                    dialogImage3.startAnimation(animation);
                }

            }
        }


        // The 0/0 mode. On level 5, slots 0 and 1 are always green, while slots 2 and 3 show only
        // when coinCount is above 24 and 44; otherwise the slot shows its lock icon. On every
        // other level all four level buttons are hidden. Example: with 30 coins slot 2 shows and
        // slot 3 stays locked.
        if(progressState == 0 && progressStateExtra == 0) {

            if(Levels.selectedLevel == 5) {
            levelButtonA.setText(R.string.levBut0);
            levelButtonA.setBackgroundResource(R.drawable.round_edg_green);
            levelButtonA.setBackgroundResource(R.drawable.round_edg_green);
            levelButtonB.setText(R.string.levBut0);

            levelButtonB.setBackgroundResource(R.drawable.round_edg_green);
            levelButtonB.setBackgroundResource(R.drawable.round_edg_green);
            levelButtonA.setBackgroundResource(R.drawable.round_edg_green);
            levelButtonB.setBackgroundResource(R.drawable.round_edg_green);

            // On level 5 the sub buttons for all four slots are shown.
            subButtonA.setVisibility(View.VISIBLE);
            subButtonB.setVisibility(View.VISIBLE);
            subButtonC.setVisibility(View.VISIBLE);
            subButtonD.setVisibility(View.VISIBLE);

            // Slots 2 and 3 are hidden first and shown again below only if their coin threshold is
            // met.
            levelButtonC.setVisibility(View.GONE);
            levelButtonD.setVisibility(View.GONE);

            lockButtonC.setBackgroundResource(R.drawable.ic_lock_4);
            lockButtonD.setBackgroundResource(R.drawable.ic_lock_4);
            lockButtonD.setBackgroundResource(R.drawable.ic_lock_4);



            // In this mode the level button and the lock button of slot 2 swap visibility, so
            // exactly one of the two shows.
            if (coinCount > 24) {
              levelButtonC.setVisibility(View.VISIBLE);

                levelButtonC.setText(R.string.levBut0);
                levelButtonC.setBackgroundResource(R.drawable.round_edg_green);
                lockButtonC.setVisibility(View.GONE);
            } else {

              levelButtonC.setVisibility(View.GONE);

                lockButtonC.setVisibility(View.VISIBLE);
                lockButtonC.setBackgroundResource(R.drawable.ic_lock_4);
            }

            // Same swap for slot 3, with the higher threshold of 44.
            if (coinCount > 44) {
              levelButtonD.setVisibility(View.VISIBLE);

                levelButtonD.setText(R.string.levBut0);
                levelButtonD.setBackgroundResource(R.drawable.round_edg_green);
                lockButtonD.setVisibility(View.GONE);
            } else {

              levelButtonD.setVisibility(View.GONE);

                lockButtonD.setVisibility(View.VISIBLE);
                lockButtonD.setBackgroundResource(R.drawable.ic_lock_4);
            }
            } else {
                // Levels other than 5 hide all level buttons, show lock icons, and make the option
                // buttons invisible; INVISIBLE keeps their layout space, unlike GONE.
                levelButtonA.setVisibility(View.GONE);
                levelButtonB.setVisibility(View.GONE);
                levelButtonC.setVisibility(View.GONE);
                levelButtonD.setVisibility(View.GONE);


                lockButtonA.setBackgroundResource(R.drawable.ic_lock_4);
                lockButtonB.setBackgroundResource(R.drawable.ic_lock_4);
                lockButtonC.setBackgroundResource(R.drawable.ic_lock_4);
                lockButtonD.setBackgroundResource(R.drawable.ic_lock_4);

                optionButtonA.setVisibility(View.INVISIBLE);
                optionButtonB.setVisibility(View.INVISIBLE);
                optionButtonC.setVisibility(View.INVISIBLE);
                optionButtonD.setVisibility(View.INVISIBLE);
            }


            // In this mode the list passes match only the level 0 ids 0 to 3, so on any other
            // level they change nothing.
            for (int p = 0; p < pendingIds.size(); p++) {

                if (pendingIds.get(p) == 0 && Levels.selectedLevel == 0) {
                    levelButtonA.setText(R.string.levBut1);
                    levelButtonA.setBackgroundResource(R.drawable.round_edg_blue);

                }
                if (pendingIds.get(p) == 1 && Levels.selectedLevel == 0) {
                    levelButtonB.setText(R.string.levBut1);
                    levelButtonB.setBackgroundResource(R.drawable.round_edg_blue);

                }
                if (pendingIds.get(p) == 2 && Levels.selectedLevel == 0) {
                    levelButtonC.setText(R.string.levBut1);
                    levelButtonC.setBackgroundResource(R.drawable.round_edg_blue);
                    levelButtonC.setBackgroundResource(R.drawable.round_edg_blue);
                    levelButtonC.setBackgroundResource(R.drawable.round_edg_blue);

                }
                if (pendingIds.get(p) == 3 && Levels.selectedLevel == 0) {
                    levelButtonD.setText(R.string.levBut1);
                    levelButtonD.setBackgroundResource(R.drawable.round_edg_blue);

                }

            }

            // Completed level 0 ids overwrite the pending look set just above.
            for (int c = 0; c < completedIds.size(); c++) {


                    if (completedIds.get(c) == 0 && Levels.selectedLevel == 0) {
                        levelButtonA.setText(R.string.levBut2);
                        levelButtonA.setBackgroundResource(R.drawable.round_edg_orange);

                    }
                    if (completedIds.get(c) == 1 && Levels.selectedLevel == 0) {
                        levelButtonB.setText(R.string.levBut2);
                        levelButtonB.setBackgroundResource(R.drawable.round_edg_orange);

                    }
                    if (completedIds.get(c) == 2 && Levels.selectedLevel == 0) {
                        levelButtonC.setText(R.string.levBut2);
                        levelButtonC.setBackgroundResource(R.drawable.round_edg_orange);

                    }
                    if (completedIds.get(c) == 3 && Levels.selectedLevel == 0) {
                        levelButtonD.setText(R.string.levBut2);
                        levelButtonD.setBackgroundResource(R.drawable.round_edg_orange);

                    }


            }

            // Locked level 0 ids are applied last; unlike the mode-1 pass, no animation is started
            // here.
            for (int l = 0; l < lockedIds.size(); l++) {

                if (lockedIds.get(l) == 0 && Levels.selectedLevel == 0) {

                    levelButtonA.setText(R.string.levBut3);
                    levelButtonA.setBackgroundResource(R.drawable.round_edge_red);

                }
                if (lockedIds.get(l) == 1 && Levels.selectedLevel == 0) {


                    levelButtonB.setText(R.string.levBut3);
                    levelButtonB.setBackgroundResource(R.drawable.round_edge_red);
                }
                if (lockedIds.get(l) == 2 && Levels.selectedLevel == 0) {


                    levelButtonC.setText(R.string.levBut3);
                    levelButtonC.setBackgroundResource(R.drawable.round_edge_red);
                }
                if (lockedIds.get(l) == 3 && Levels.selectedLevel == 0) {
                    levelButtonD.setText(R.string.levBut3);
                    levelButtonD.setBackgroundResource(R.drawable.round_edge_red);
                }

            }

        } if(progressStateExtra == 2) {

            // The progressStateExtra 2 mode. The 0/0 block needs this flag at 0, so it did not
            // run; but when progressState is also 1, the mode-1 painting above ran first and this
            // block repaints over it. On level 5, slots 0 to 2 start green and the sub buttons are
            // shown.
            if(Levels.selectedLevel == 5) {
                levelButtonA.setText(R.string.levBut0);
                levelButtonA.setBackgroundResource(R.drawable.round_edg_green);
                levelButtonA.setBackgroundResource(R.drawable.round_edg_green);
                levelButtonB.setText(R.string.levBut0);
                levelButtonB.setBackgroundResource(R.drawable.round_edg_green);
                levelButtonB.setBackgroundResource(R.drawable.round_edg_green);
                levelButtonC.setBackgroundResource(R.drawable.round_edg_green);

                subButtonA.setVisibility(View.VISIBLE);
                subButtonB.setVisibility(View.VISIBLE);
                subButtonC.setVisibility(View.VISIBLE);
                subButtonD.setVisibility(View.VISIBLE);


                // Coins above 24 keep slot 2 labelled levBut0; otherwise slot 2 is hidden and its
                // lock button gets the lock icon.
                if (coinCount > 24) {

                    levelButtonC.setText(R.string.levBut0);
                    levelButtonC.setBackgroundResource(R.drawable.round_edg_green);

                } else {
                    levelButtonC.setVisibility(View.GONE);
                    lockButtonC.setBackgroundResource(R.drawable.ic_lock_4);
                }

                // Coins above 44 give slot 3 a green background and the levBut0 text; otherwise
                // slot 3 is hidden and its lock button gets the lock icon.
                if (coinCount > 44) {
                    levelButtonC.setText(R.string.levBut0);
                    levelButtonD.setBackgroundResource(R.drawable.round_edg_green);

                    levelButtonD.setText(R.string.levBut0);
                } else {
                    levelButtonD.setVisibility(View.GONE);

                    lockButtonD.setBackgroundResource(R.drawable.ic_lock_4);
                }
            } else {
                // Levels other than 5 hide everything, as in the 0/0 mode.
                levelButtonA.setVisibility(View.GONE);
                levelButtonB.setVisibility(View.GONE);
                levelButtonC.setVisibility(View.GONE);
                levelButtonD.setVisibility(View.GONE);

                lockButtonA.setBackgroundResource(R.drawable.ic_lock_4);
                lockButtonB.setBackgroundResource(R.drawable.ic_lock_4);
                lockButtonC.setBackgroundResource(R.drawable.ic_lock_4);
                lockButtonD.setBackgroundResource(R.drawable.ic_lock_4);

                optionButtonA.setVisibility(View.INVISIBLE);
                optionButtonB.setVisibility(View.INVISIBLE);
                optionButtonC.setVisibility(View.INVISIBLE);
                optionButtonD.setVisibility(View.INVISIBLE);
            }

            // List passes limited to the level 0 ids, as in the 0/0 mode.
            for (int p = 0; p < pendingIds.size(); p++) {

                if (pendingIds.get(p) == 0 && Levels.selectedLevel == 0) {
                    levelButtonA.setText(R.string.levBut1);
                    levelButtonA.setBackgroundResource(R.drawable.round_edg_blue);

                }
                if (pendingIds.get(p) == 1 && Levels.selectedLevel == 0) {
                    levelButtonB.setText(R.string.levBut1);
                    levelButtonB.setBackgroundResource(R.drawable.round_edg_blue);

                }
                if (pendingIds.get(p) == 2 && Levels.selectedLevel == 0) {
                    levelButtonC.setText(R.string.levBut1);
                    levelButtonC.setBackgroundResource(R.drawable.round_edg_blue);
                    levelButtonC.setBackgroundResource(R.drawable.round_edg_blue);

                }
                if (pendingIds.get(p) == 3 && Levels.selectedLevel == 0) {
                    levelButtonD.setText(R.string.levBut1);
                    levelButtonD.setBackgroundResource(R.drawable.round_edg_blue);

                }

            }

            // Completed level 0 ids overwrite the pending look.
            for (int c = 0; c < completedIds.size(); c++) {


                if (completedIds.get(c) == 0 && Levels.selectedLevel == 0) {
                    levelButtonA.setText(R.string.levBut2);
                    levelButtonA.setBackgroundResource(R.drawable.round_edg_orange);

                }
                if (completedIds.get(c) == 1 && Levels.selectedLevel == 0) {
                    levelButtonB.setText(R.string.levBut2);
                    levelButtonB.setBackgroundResource(R.drawable.round_edg_orange);

                }
                if (completedIds.get(c) == 2 && Levels.selectedLevel == 0) {
                    levelButtonC.setText(R.string.levBut2);
                    levelButtonC.setBackgroundResource(R.drawable.round_edg_orange);

                }
                if (completedIds.get(c) == 3 && Levels.selectedLevel == 0) {
                    levelButtonD.setText(R.string.levBut2);
                    levelButtonD.setBackgroundResource(R.drawable.round_edg_orange);

                }


            }



            // Locked level 0 ids are applied last.
            for (int l = 0; l < lockedIds.size(); l++) {

                if (lockedIds.get(l) == 0 && Levels.selectedLevel == 0) {

                    levelButtonA.setText(R.string.levBut3);
                    levelButtonA.setBackgroundResource(R.drawable.round_edge_red);

                }
                if (lockedIds.get(l) == 1 && Levels.selectedLevel == 0) {


                    levelButtonB.setText(R.string.levBut3);
                    levelButtonB.setBackgroundResource(R.drawable.round_edge_red);
                }
                if (lockedIds.get(l) == 2 && Levels.selectedLevel == 0) {


                    levelButtonC.setText(R.string.levBut3);
                    levelButtonC.setBackgroundResource(R.drawable.round_edge_red);
                }
                if (lockedIds.get(l) == 3 && Levels.selectedLevel == 0) {
                    levelButtonD.setText(R.string.levBut3);
                    levelButtonD.setBackgroundResource(R.drawable.round_edge_red);
                }

            }


        }

    }

    /**
     * Runs each time the screen becomes visible: it reloads the titles, stamps startTime and, for
     * a signed-in user, attaches two value listeners to the user's databaseInfo data. A value
     * listener fires once with the current data and again after every change until onStop removes
     * it.
     */
    @Override
    public final void onStart() {
        super.onStart();


        diaNames = resources.getStringArray(R.array.diaNames);
        startTime = LocalDateTime.now();
        DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(startTime);

        // With no signed-in user nothing is attached, and userId keeps its previous value, which
        // is null in a fresh instance.
        if(FirebaseAuth.getInstance().getCurrentUser() != null) {
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            userId = user.getUid();
            statusRef = DatabaseHelper.reference("databaseInfo").child(userId);
            // addValueEventListener returns the listener it was given; it is kept so onStop can
            // pass the same object to removeEventListener. StageRouteListener gets code 0 here,
            // while unlockDialog uses code 1.
            statusListener = statusRef.addValueEventListener(new StageRouteListener(this, 0));

            // The second reference is built from the database root, down the same databaseInfo and
            // uid children.
            progressRef = FirebaseDatabase.getInstance().getReference().child("databaseInfo").child(userId);

            // The second listener is given both this activity and the reference it is attached to.
            progressListener = progressRef.addValueEventListener(new PersistedInstallationStore(this, progressRef));

        }


    }

    /**
     * Detaches both listeners so no callbacks reach the stopped screen; onStart attaches a new
     * pair on the next visit. onStart sets statusListener and progressListener together, so one
     * null test covers both.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (statusListener != null) {
            statusRef.removeEventListener(statusListener);
            progressRef.removeEventListener(progressListener);
        }
    }


    /**
     * Opens Levels from this activity's context.
     */
    public void backLevels(View view) {

        startActivity(new Intent(this, Levels.class));
    }

    /**
     * Same target as backLevels, started from the application context.
     */
    public void levelsOpen(View view) {

        startActivity(new Intent(getApplicationContext(), Levels.class));

    }

    /**
     * Hides the polyglot panel without saving the never flag, so onCreate shows it again next
     * time, and then opens Profile.
     */
    public void openProf(View view) {

        if(polyglotLayout.getVisibility() == View.VISIBLE) {

            polyglotLayout.setVisibility(View.INVISIBLE);

        }
        startActivity(new Intent(getApplicationContext(), Profile.class));
    }

    /**
     * Hides the polyglot panel without saving the flag, and then opens RepeatTimer.
     */
    public void openRepTimer(View view) {

        if(polyglotLayout.getVisibility() == View.VISIBLE) {

            polyglotLayout.setVisibility(View.INVISIBLE);

        }

        startActivity(new Intent(getApplicationContext(), RepeatTimer.class));

    }
    /**
     * Slides the polyglot panel out, stores never in preferences so that every later onCreate
     * keeps it hidden, and sets it to GONE. apply writes the preference in the background without
     * blocking the click. When the panel is not visible, nothing happens.
     */
    public void closeMe(View view) {

        if(polyglotLayout.getVisibility() == View.VISIBLE) {

            Animation animation = AnimationUtils.loadAnimation(this, R.anim.fui_slide_out_left);
            polyglotLayout.startAnimation(animation);
            prefs.edit().putString("never", "never").apply();

            polyglotLayout.setVisibility(View.GONE);
        }



    }
    /**
     * Runs the same steps as closeMe, so both buttons store the never flag.
     */
    public void closeMeAlways(View view) {

        if(polyglotLayout.getVisibility() == View.VISIBLE) {

            Animation animation = AnimationUtils.loadAnimation(this, R.anim.fui_slide_out_left);
            polyglotLayout.startAnimation(animation);
            prefs.edit().putString("never", "never").apply();

            polyglotLayout.setVisibility(View.GONE);
        }

    }


    /**
     * Opens FlashCardLeftSwipe.
     */
    public void wordListOpen(View view) {

        startActivity(new Intent(getApplicationContext(), FlashCardLeftSwipe.class));

    }
    /**
     * Asks the store app first through a market URI. If no installed activity handles that scheme,
     * startActivity throws ActivityNotFoundException, and the same details page opens through its
     * web address instead.
     */
    public void openEnglish(View view) {


        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.telvavan.dialogo")));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.telvavan.dialogo")));
        }

    }

    /**
     * Opens SubscriptionOptions, the same screen dialogClick opens for levels other than 5.
     */
    public void subscripDetailOpen(View view) {

        startActivity(new Intent(getApplicationContext(), SubscriptionOptions.class));

    }

    /**
     * Opens BonusMain.
     */
    public void bonusOpen(View view) {

        startActivity(new Intent(getApplicationContext(), BonusMain.class));

    }


    /**
     * Opens ScoreBoard, the same screen the coin checks in dialogClick open.
     */
    public void scoreBoardOpen(View view) {

        startActivity(new Intent(getApplicationContext(), ScoreBoard.class));

    }

    /**
     * Opens Feedback.
     */
    public void feedbackOpen(View view) {

        startActivity(new Intent(getApplicationContext(), Feedback.class));

    }


    /**
     * Stores the tapped card's tag in the static clickedButton and opens ContentPreviewPopUp;
     * unlike onHandFreeClick it leaves dialogId unchanged.
     */
    public void onPreviewClick(View view) {

        clickedButton = DatabaseHelper.tagAsInt(view);

        startActivity(new Intent(this, ContentPreviewPopUp.class));

    }

    /**
     * Resolves dialogId from the tag with the same map scan as dialogClick, then opens
     * HandFreeAudio. This path makes no database write and checks no mode, list or coin count.
     */
    public void onHandFreeClick(View view) {

        clickedButton = DatabaseHelper.tagAsInt(view);

        for (int[] dialogEntry : levelDialogMap) {

            if (Levels.selectedLevel == dialogEntry[0] && dialogEntry[1] == clickedButton) {
                dialogId = dialogEntry[2];
            }
        }

        startActivity(new Intent(this, HandFreeAudio.class));

    }

    /**
     * All 24 dialog ids: the level 5 ids 20 to 23 first, then 0 to 19 in order.
     */
    public final int[] allDialogIds = new int[] {20, 21, 22, 23, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19};
    /**
     * Image set for level 0, used by onCreate when Levels.selectedLevel is 0.
     */
    public final int[] levelImagesA = new int[] {R.drawable.dia1,R.drawable.dia2, R.drawable.dia3,R.drawable.dia4};
    // {level, button, dialog id}
    public final int[][] levelDialogMap = {
            {0, 0, 0},
            {0, 1, 1},
            {0, 2, 2},
            {0, 3, 3},

            {1, 0, 4},
            {1, 1, 5},
            {1, 2, 6},
            {1, 3, 7},

            {2, 0, 8},
            {2, 1, 9},
            {2, 2, 10},
            {2, 3, 11},

            {3, 0, 12},
            {3, 1, 13},
            {3, 2, 14},
            {3, 3, 15},

            {4, 0, 16},
            {4, 1, 17},
            {4, 2, 18},
            {4, 3, 19},

            {5, 0, 20},
            {5, 1, 21},
            {5, 2, 22},
            {5, 3, 23}// ostatnia plansza z dialogiem 23!

    };

}
