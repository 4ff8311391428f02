/*
 * Runs one listening lesson for the dialog picked by SpeakitDialogs.dialogId. onCreate chooses
 * that dialog's text lines, second text lines and slow or normal audio clip tables, and each
 * cateNextClick shows the line at currentIndex and plays its clip, with SpeechCompletionListener
 * handling completion. Once currentIndex is past the last line the round ends: cateState counts
 * the round, addScore adds points and, for a signed-in user, both values go to Firebase under the
 * references built in onStart. After five rounds the activity enters its final stage and the next
 * click opens Harry. The round state is static and reset in onCreate, so onCreate must run before
 * any click handler.
 */
package com.telvavan.dialogoruskor;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

import helpers.DatabaseHelper;

import app.dialogue.CateActionListener;
import app.dialogue.CateClickListener;
import app.dialogue.SpeechCompletionListener;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.tomergoldst.tooltips.ToolTip;
import com.tomergoldst.tooltips.ToolTipsManager;

import events.CateValueListener;

/**
 * Implements ToolTipsManager.TipListener only through onTipDismissed, which does nothing. Dialog
 * text, clips and database keys are all chosen from SpeakitDialogs.dialogId when the activity is
 * created.
 */
public class Cate extends AppCompatActivity implements ToolTipsManager.TipListener {

    /**
     * Keys of the per-dialog Firebase nodes, parallel to diaIds: position i holds the key for
     * dialog id diaIds[i]. So id 20 maps to "newDia20" at position 0, and id 0 maps to "newDia0"
     * at position 4. onCreate walks both arrays together to set currentDiaKey.
     */
    public final String[] diaKeys = {
        "newDia20", "newDia21", "newDia22", "newDia23",
        "newDia0", "newDia1", "newDia2", "newDia3", "newDia4", "newDia5",
        "newDia6", "newDia7", "newDia8", "newDia9", "newDia10", "newDia11",
        "newDia12", "newDia13", "newDia14", "newDia15", "newDia16", "newDia17",
        "newDia18", "newDia19"
    };
    /**
     * True once cateState has reached 5; the next click then opens Harry instead of playing a
     * line. It is a static Boolean that is unboxed in conditions, so onCreate sets it before any
     * click handler reads it.
     */
    public static Boolean isFinalStage;
    /**
     * Set true when cateNextClick ends a round, and false when a line starts or createOnceMore
     * prepares another round.
     */
    public static Boolean isRoundDone;
    /**
     * When true, addScore adds 2 instead of 1 and onCreate skips the intro explanation dialogs.
     * onCreate sets it false because the static value would otherwise carry over from an earlier
     * instance.
     */
    public static Boolean isBonusMode;
    /**
     * Running score for this activity instance, starting at 0. addScore raises it, and
     * cateNextClick writes it to the user node as "earnedScore".
     */
    public int earnedScore;
    /**
     * SharedPreferences key, "imagePreference" or "imagePreference2", chosen in onCreate from the
     * dialog's portrait. onActivityResult stores a picked image URI under it, so the same portrait
     * is reloaded the next time that dialog opens.
     */
    public String imagePreferenceKey;
    /**
     * Number of completed rounds, from 0 to 5. cateNextClick increments it at each round end and
     * clamps it to 5, and createOnceMore sets it back to 4. It is also written to the dialog node
     * as "cateState".
     */
    public static int cateState;
    /**
     * Position of the dialog line to play next. cateNextClick reads it and resets it to 0 only
     * when a round ends, and playCurrentClip replays the line just before it.
     */
    public static int currentIndex;
    /**
     * Entry of diaKeys for the current dialog id, used as the last child of the per-dialog
     * database path. It stays null if the id is not in diaIds.
     */
    public String currentDiaKey;
    public String userId;
    /**
     * Root layout, used as the container that tooltips are drawn in.
     */
    public ConstraintLayout cateLayout;
    /**
     * Second text per dialog line, taken from the koreanDialogs table. It is shown in partnerText2
     * at the same index that currentDialogLines uses for partnerText.
     */
    public String[] subtitleLines;
    public Resources resources;
    /**
     * Preferences file named by packageName. It holds the speed, the two portrait URIs and the
     * one-time flags "tipButtonDone2" and "never2".
     */
    public SharedPreferences prefs;
    public FirebaseAnalytics analytics;
    public String pendingText;
    public boolean textShown = true;
    /**
     * Decides between slowClipIds and normalClipIds each time a clip player is created; it is set
     * only through setSpeed.
     */
    public Boolean slowSpeed;
    /**
     * Plays the current dialog line and is replaced for every line. releaseMediaPlayer runs before
     * each MediaPlayer.create so that the previous player is freed.
     */
    public MediaPlayer clipPlayer = new MediaPlayer();
    public TextView yourAnswerText1;
    public TextView yourAnswerText2;
    public TextView checkBonusText;
    public TextView partnerText;
    public TextView partnerText2;
    public TextView diaTitle;
    public TextView loopCounterText;
    public TextView earningsAmountText;
    public TextView yourAnswerBottomText;
    public TextView uploadText;
    public ConstraintLayout partnerContainer;
    public ConstraintLayout polyglotLayout;
    public ConstraintLayout yourAnswerContainer;
    public ImageView earningsImage;
    public ImageButton stage3Button;
    public ImageButton stage1Button;
    public ImageView loopIcon0;
    public ImageView loopIcon1;
    public ImageView loopIcon2;
    public ImageView loopIcon3;
    public ImageView loopIcon4;
    public ImageView mainImage;
    public ImageView polyglotQuoteImage;
    public ImageView replaceImage;
    public ImageView closeButton;
    public ImageView listenAgainIcon;
    public Button playSoundButton1;
    public Button playSoundButton2;
    public Button listenAgainButton;
    public Button repeatButton;
    public Button nextButton;
    /**
     * Last image picked in onActivityResult; prefs keep its string form.
     */
    public Uri selectedImageUri;
    /**
     * Main text lines of the selected dialog. Its length decides in cateNextClick where a round
     * ends.
     */
    public String[] currentDialogLines;
    /**
     * Slow clip ids for the selected dialog, read by line position: element k is played for line
     * k.
     */
    public int[] slowClipIds;
    /**
     * Normal-speed clip ids for the selected dialog, read by line position just like slowClipIds.
     */
    public int[] normalClipIds;
    /**
     * Short bubble sound played on UI events. It is replaced through stopBubbleSound before each
     * new create, so only one bubble player is held at a time.
     */
    public MediaPlayer bubblePlayer = new MediaPlayer();
    /**
     * Shows the one-time return tooltip inside cateLayout.
     */
    public ToolTipsManager tooltipHelper;
    public final int prefixLength = 20;
    public AlertDialog alertDialog;
    /**
     * Used directly as the SharedPreferences file name rather than read from the context.
     */
    public final String packageName = "com.telvavan.dialogoruskor";
    /**
     * Per-dialog node under the user, built in onStart; it receives lastStage, dialogId and
     * cateState.
     */
    public DatabaseReference databaseRef;
    /**
     * User node built in onStart; it receives lastStage, dialogId and earnedScore.
     */
    public DatabaseReference userDataRef;
    /**
     * Kept so that onStop can detach exactly the listeners onStart added.
     */
    public ValueEventListener databaseListener;
    public ValueEventListener userDataListener;
    /**
     * Replaced on each cateNextClick and cancelled in onDestroy, so no earlier Timer held in this
     * field keeps running.
     */
    public Timer timer;

    /**
     * Dialog ids in the same order as diaKeys, used only to find currentDiaKey. Text and clip
     * tables are picked in onCreate by using the id itself as the table index, so ids 20 to 23
     * reach the last four table entries.
     */
    public final int[] diaIds = {
        20, 21, 22, 23, 
        0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19
    };

    /**
     * Slow clip ids per dialog. A B array holds a further set for the same dialog and takes its
     * own slot in the clip tables built in onCreate.
     */
    public final int[] slowLev0Dia0Clips;
    public final int[] slowLev0Dia0ClipsB;
    public final int[] slowLev0Dia1Clips;
    public final int[] slowLev0Dia1ClipsB;
    public final int[] slowLev0Dia2Clips;
    public final int[] slowLev0Dia2ClipsB;
    public final int[] slowLev0Dia3Clips;
    public final int[] slowLev0Dia3ClipsB;

    public final int[] slowLev1Dia0Clips;
    public final int[] slowLev1Dia1Clips;
    public final int[] slowLev1Dia2Clips;
    public final int[] slowLev1Dia3Clips;

    public final int[] slowLev2Dia0Clips;
    public final int[] slowLev2Dia1Clips;
    public final int[] slowLev2Dia2Clips;
    public final int[] slowLev2Dia3Clips;

    public final int[] slowLev3Dia0Clips;
    public final int[] slowLev3Dia1Clips;
    public final int[] slowLev3Dia2Clips;
    public final int[] slowLev3Dia3Clips;

    /**
     * Slow clips for the intro dialogs. They sit at positions 20 to 23 of slowClipTable, so dialog
     * ids 20 to 23 select them.
     */
    public final int[] slowIntroDia0Clips;
    public final int[] slowIntroDia1Clips;
    public final int[] slowIntroDia2Clips;
    public final int[] slowIntroDia3Clips;

    /**
     * Normal-speed intro clips, at positions 20 to 23 of normalClipTable.
     */
    public final int[] introDia0Clips;
    public final int[] introDia1Clips;
    public final int[] introDia2Clips;
    public final int[] introDia3Clips;

    /**
     * Normal-speed clips, laid out like the slow arrays so that one table position gives matching
     * clips at either speed.
     */
    public final int[] lev0Dia0Clips;
    public final int[] lev0Dia0ClipsB;

    public final int[] lev0Dia1Clips;
    public final int[] lev0Dia1ClipsB;
    public final int[] lev0Dia2Clips;
    public final int[] lev0Dia2ClipsB;
    public final int[] lev0Dia3Clips;
    public final int[] lev0Dia3ClipsB;
    public final int[] lev1Dia0Clips;
    public final int[] lev1Dia1Clips;
    public final int[] lev1Dia2Clips;
    public final int[] lev1Dia3Clips;
    public final int[] lev2Dia0Clips;
    public final int[] lev2Dia1Clips;
    public final int[] lev2Dia2Clips;
    public final int[] lev2Dia3Clips;
    public final int[] lev3Dia0Clips;
    public final int[] lev3Dia1Clips;
    public final int[] lev3Dia2Clips;
    public final int[] lev3Dia3Clips;

    public Cate(){
        new ArrayList<>();
        this.slowLev0Dia0Clips = new int[]{R.raw.lev0diaslow0_0, R.raw.lev0diaslow0_1, R.raw.lev0diaslow0_2, R.raw.lev0diaslow0_3, R.raw.lev0diaslow0_4, R.raw.lev0diaslow0_5, R.raw.lev0diaslow0_6};
        this.slowLev0Dia0ClipsB = new int[]{R.raw.lev0diaslow0_7, R.raw.lev0diaslow0_8, R.raw.lev0diaslow0_9, R.raw.lev0diaslow0_10, R.raw.lev0diaslow0_11};
        this.slowLev0Dia1Clips = new int[]{R.raw.lev0diaslow1_0, R.raw.lev0diaslow1_1, R.raw.lev0diaslow1_2, R.raw.lev0diaslow1_3, R.raw.lev0diaslow1_4, R.raw.lev0diaslow1_5};
        this.slowLev0Dia1ClipsB = new int[]{R.raw.lev0diaslow1_6, R.raw.lev0diaslow1_7, R.raw.lev0diaslow1_8, R.raw.lev0diaslow1_9, R.raw.lev0diaslow1_10, R.raw.lev0diaslow1_11};
        this.slowLev0Dia2Clips = new int[]{R.raw.lev0diaslow2_0, R.raw.lev0diaslow2_1, R.raw.lev0diaslow2_2, R.raw.lev0diaslow2_3, R.raw.lev0diaslow2_4, R.raw.lev0diaslow2_5, R.raw.lev0diaslow2_6};
        this.slowLev0Dia2ClipsB = new int[]{R.raw.lev0diaslow2_4, R.raw.lev0diaslow2_7, R.raw.lev0diaslow2_8, R.raw.lev0diaslow2_9, R.raw.lev0diaslow2_10, R.raw.lev0diaslow2_11};
        this.slowLev0Dia3Clips = new int[]{R.raw.lev0diaslow3_0, R.raw.lev0diaslow3_1, R.raw.lev0diaslow3_2, R.raw.lev0diaslow3_3, R.raw.lev0diaslow3_4, R.raw.lev0diaslow3_9, R.raw.lev0diaslow3_10};
        this.slowLev0Dia3ClipsB = new int[]{R.raw.lev0diaslow3_5, R.raw.lev0diaslow3_6, R.raw.lev0diaslow3_7, R.raw.lev0diaslow3_8, R.raw.lev0diaslow3_11, R.raw.lev0diaslow3_12};
        this.slowLev1Dia0Clips = new int[]{R.raw.lev1diaslow0_0, R.raw.lev1diaslow0_1, R.raw.lev1diaslow0_2, R.raw.lev1diaslow0_3, R.raw.lev1diaslow0_4, R.raw.lev1diaslow0_5, R.raw.lev1diaslow0_6, R.raw.lev1diaslow0_7, R.raw.lev1diaslow0_8, R.raw.lev1diaslow0_9, R.raw.lev1diaslow0_10, R.raw.lev1diaslow0_11};
        this.slowLev1Dia1Clips = new int[]{R.raw.lev1diaslow1_0, R.raw.lev1diaslow1_1, R.raw.lev1diaslow1_2, R.raw.lev1diaslow1_3, R.raw.lev1diaslow1_4, R.raw.lev1diaslow1_5, R.raw.lev1diaslow1_6, R.raw.lev1diaslow1_7, R.raw.lev1diaslow1_8, R.raw.lev1diaslow1_9, R.raw.lev1diaslow1_10, R.raw.lev1diaslow1_11};
        this.slowLev1Dia2Clips = new int[]{R.raw.lev1diaslow2_0, R.raw.lev1diaslow2_1, R.raw.lev1diaslow2_2, R.raw.lev1diaslow2_3, R.raw.lev1diaslow2_4, R.raw.lev1diaslow2_5, R.raw.lev1diaslow2_6, R.raw.lev1diaslow2_7, R.raw.lev1diaslow2_8, R.raw.lev1diaslow2_9, R.raw.lev1diaslow2_10, R.raw.lev1diaslow2_11};
        this.slowLev1Dia3Clips = new int[]{R.raw.lev1diaslow3_0, R.raw.lev1diaslow3_1, R.raw.lev1diaslow3_2, R.raw.lev1diaslow3_3, R.raw.lev1diaslow3_4, R.raw.lev1diaslow3_5, R.raw.lev1diaslow3_6, R.raw.lev1diaslow3_7, R.raw.lev1diaslow3_8, R.raw.lev1diaslow3_9, R.raw.lev1diaslow3_10, R.raw.lev1diaslow3_11, R.raw.lev1diaslow3_12, R.raw.lev1diaslow3_13};
        this.slowLev2Dia0Clips = new int[]{R.raw.lev2diaslow0_0, R.raw.lev2diaslow0_1, R.raw.lev2diaslow0_2, R.raw.lev2diaslow0_3, R.raw.lev2diaslow0_4, R.raw.lev2diaslow0_5, R.raw.lev2diaslow0_6, R.raw.lev2diaslow0_7, R.raw.lev2diaslow0_8, R.raw.lev2diaslow0_9, R.raw.lev2diaslow0_10, R.raw.lev2diaslow0_11};
        this.slowLev2Dia1Clips = new int[]{R.raw.lev2diaslow1_0, R.raw.lev2diaslow1_1, R.raw.lev2diaslow1_2, R.raw.lev2diaslow1_3, R.raw.lev2diaslow1_4, R.raw.lev2diaslow1_5, R.raw.lev2diaslow1_6, R.raw.lev2diaslow1_7, R.raw.lev2diaslow1_8, R.raw.lev2diaslow1_9, R.raw.lev2diaslow1_10};
        this.slowLev2Dia2Clips = new int[]{R.raw.lev2diaslow2_0, R.raw.lev2diaslow2_1, R.raw.lev2diaslow2_2, R.raw.lev2diaslow2_3, R.raw.lev2diaslow2_4, R.raw.lev2diaslow2_5, R.raw.lev2diaslow2_6, R.raw.lev2diaslow2_7, R.raw.lev2diaslow2_8, R.raw.lev2diaslow2_9, R.raw.lev2diaslow2_10, R.raw.lev2diaslow2_11};
        this.slowLev2Dia3Clips = new int[]{R.raw.lev2diaslow3_0, R.raw.lev2diaslow3_1, R.raw.lev2diaslow3_2, R.raw.lev2diaslow3_3, R.raw.lev2diaslow3_4, R.raw.lev2diaslow3_5, R.raw.lev2diaslow3_6, R.raw.lev2diaslow3_7, R.raw.lev2diaslow3_8};
        this.slowLev3Dia0Clips = new int[]{R.raw.lev3diaslow0_0, R.raw.lev3diaslow0_1, R.raw.lev3diaslow0_2, R.raw.lev3diaslow0_3, R.raw.lev3diaslow0_4, R.raw.lev3diaslow0_5, R.raw.lev3diaslow0_6, R.raw.lev3diaslow0_7, R.raw.lev3diaslow0_8, R.raw.lev3diaslow0_9, R.raw.lev3diaslow0_10, R.raw.lev3diaslow0_11, R.raw.lev3diaslow0_12};
        this.slowLev3Dia1Clips = new int[]{R.raw.lev3diaslow1_0, R.raw.lev3diaslow1_1, R.raw.lev3diaslow1_2, R.raw.lev3diaslow1_3, R.raw.lev3diaslow1_4, R.raw.lev3diaslow1_5, R.raw.lev3diaslow1_6, R.raw.lev3diaslow1_7, R.raw.lev3diaslow1_8, R.raw.lev3diaslow1_9};
        this.slowLev3Dia2Clips = new int[]{R.raw.lev3diaslow2_0, R.raw.lev3diaslow2_1, R.raw.lev3diaslow2_2, R.raw.lev3diaslow2_3, R.raw.lev3diaslow2_4, R.raw.lev3diaslow2_5, R.raw.lev3diaslow2_6, R.raw.lev3diaslow2_7, R.raw.lev3diaslow2_8, R.raw.lev3diaslow2_9, R.raw.lev3diaslow2_10};
        this.slowLev3Dia3Clips = new int[]{R.raw.lev3diaslow3_0, R.raw.lev3diaslow3_1, R.raw.lev3diaslow3_2, R.raw.lev3diaslow3_3, R.raw.lev3diaslow3_4, R.raw.lev3diaslow3_5, R.raw.lev3diaslow3_6, R.raw.lev3diaslow3_7, R.raw.lev3diaslow3_8, R.raw.lev3diaslow3_9, R.raw.lev3diaslow3_10, R.raw.lev3diaslow3_11};
        this.slowIntroDia0Clips = new int[]{R.raw.lev0000_slowdia0_0, R.raw.lev0000_slowdia0_1, R.raw.lev0000_slowdia0_2, R.raw.lev0000_slowdia0_3, R.raw.lev0000_slowdia0_4, R.raw.lev0000_slowdia0_5};
        this.slowIntroDia1Clips = new int[]{R.raw.lev0000_slowdia1_0, R.raw.lev0000_slowdia1_1, R.raw.lev0000_slowdia1_2, R.raw.lev0000_slowdia1_3, R.raw.lev0000_slowdia1_4, R.raw.lev0000_slowdia1_5, R.raw.lev0000_slowdia1_6};
        this.slowIntroDia2Clips = new int[]{R.raw.lev0000_slowdia2_0, R.raw.lev0000_slowdia2_1, R.raw.lev0000_slowdia2_2, R.raw.lev0000_slowdia2_3, R.raw.lev0000_slowdia2_4, R.raw.lev0000_slowdia2_5, R.raw.lev0000_slowdia2_6};
        this.slowIntroDia3Clips = new int[]{R.raw.lev0000_slowdia3_0, R.raw.lev0000_slowdia3_1, R.raw.lev0000_slowdia3_2, R.raw.lev0000_slowdia3_3, R.raw.lev0000_slowdia3_4};
        this.introDia0Clips = new int[]{R.raw.lev0000_dia0_0, R.raw.lev0000_dia0_1, R.raw.lev0000_dia0_2, R.raw.lev0000_dia0_3, R.raw.lev0000_dia0_4, R.raw.lev0000_dia0_5};
        this.introDia1Clips = new int[]{R.raw.lev0000_dia1_0, R.raw.lev0000_dia1_1, R.raw.lev0000_dia1_2, R.raw.lev0000_dia1_3, R.raw.lev0000_dia1_4, R.raw.lev0000_dia1_5, R.raw.lev0000_dia1_6};
        this.introDia2Clips = new int[]{R.raw.lev0000_dia2_0, R.raw.lev0000_dia2_1, R.raw.lev0000_dia2_2, R.raw.lev0000_dia2_3, R.raw.lev0000_dia2_4, R.raw.lev0000_dia2_5, R.raw.lev0000_dia2_6};
        this.introDia3Clips = new int[]{R.raw.lev0000_dia3_0, R.raw.lev0000_dia3_1, R.raw.lev0000_dia3_2, R.raw.lev0000_dia3_3, R.raw.lev0000_dia3_4};
        this.lev0Dia0Clips = new int[]{R.raw.lev0dia0_0, R.raw.lev0dia0_1, R.raw.lev0dia0_2, R.raw.lev0dia0_3, R.raw.lev0dia0_4, R.raw.lev0dia0_5, R.raw.lev0dia0_6};
        this.lev0Dia0ClipsB = new int[]{R.raw.lev0dia0_7, R.raw.lev0dia0_8, R.raw.lev0dia0_9, R.raw.lev0dia0_10, R.raw.lev0dia0_11};
        this.lev0Dia1Clips = new int[]{R.raw.lev0dia1_0, R.raw.lev0dia1_1, R.raw.lev0dia1_2, R.raw.lev0dia1_3, R.raw.lev0dia1_4, R.raw.lev0dia1_5};
        this.lev0Dia1ClipsB = new int[]{R.raw.lev0dia1_6, R.raw.lev0dia1_7, R.raw.lev0dia1_8, R.raw.lev0dia1_9, R.raw.lev0dia1_10, R.raw.lev0dia1_11};
        this.lev0Dia2Clips = new int[]{R.raw.lev0dia2_0, R.raw.lev0dia2_1, R.raw.lev0dia2_2, R.raw.lev0dia2_3, R.raw.lev0dia2_4, R.raw.lev0dia2_5, R.raw.lev0dia2_6};
        this.lev0Dia2ClipsB = new int[]{R.raw.lev0dia2_4, R.raw.lev0dia2_7, R.raw.lev0dia2_8, R.raw.lev0dia2_9, R.raw.lev0dia2_10, R.raw.lev0dia2_11};
        this.lev0Dia3Clips = new int[]{R.raw.lev0dia3_0, R.raw.lev0dia3_1, R.raw.lev0dia3_2, R.raw.lev0dia3_3, R.raw.lev0dia3_4, R.raw.lev0dia3_9, R.raw.lev0dia3_10};
        this.lev0Dia3ClipsB = new int[]{R.raw.lev0dia3_5, R.raw.lev0dia3_6, R.raw.lev0dia3_7, R.raw.lev0dia3_8, R.raw.lev0dia3_11, R.raw.lev0dia3_12};
        this.lev1Dia0Clips = new int[]{R.raw.lev1dia0_0, R.raw.lev1dia0_1, R.raw.lev1dia0_2, R.raw.lev1dia0_3, R.raw.lev1dia0_4, R.raw.lev1dia0_5, R.raw.lev1dia0_6, R.raw.lev1dia0_7, R.raw.lev1dia0_8, R.raw.lev1dia0_9, R.raw.lev1dia0_10, R.raw.lev1dia0_11};
        this.lev1Dia1Clips = new int[]{R.raw.lev1dia1_0, R.raw.lev1dia1_1, R.raw.lev1dia1_2, R.raw.lev1dia1_3, R.raw.lev1dia1_4, R.raw.lev1dia1_5, R.raw.lev1dia1_6, R.raw.lev1dia1_7, R.raw.lev1dia1_8, R.raw.lev1dia1_9, R.raw.lev1dia1_10, R.raw.lev1dia1_11};
        this.lev1Dia2Clips = new int[]{R.raw.lev1dia2_0, R.raw.lev1dia2_1, R.raw.lev1dia2_2, R.raw.lev1dia2_3, R.raw.lev1dia2_4, R.raw.lev1dia2_5, R.raw.lev1dia2_6, R.raw.lev1dia2_7, R.raw.lev1dia2_8, R.raw.lev1dia2_9, R.raw.lev1dia2_10, R.raw.lev1dia2_11};
        this.lev1Dia3Clips = new int[]{R.raw.lev1dia3_0, R.raw.lev1dia3_1, R.raw.lev1dia3_2, R.raw.lev1dia3_3, R.raw.lev1dia3_4, R.raw.lev1dia3_5, R.raw.lev1dia3_6, R.raw.lev1dia3_7, R.raw.lev1dia3_8, R.raw.lev1dia3_9, R.raw.lev1dia3_10, R.raw.lev1dia3_11, R.raw.lev1dia3_12, R.raw.lev1dia3_13};
        this.lev2Dia0Clips = new int[]{R.raw.lev2dia0_0, R.raw.lev2dia0_1, R.raw.lev2dia0_2, R.raw.lev2dia0_3, R.raw.lev2dia0_4, R.raw.lev2dia0_5, R.raw.lev2dia0_6, R.raw.lev2dia0_7, R.raw.lev2dia0_8, R.raw.lev2dia0_9, R.raw.lev2dia0_10, R.raw.lev2dia0_11};
        this.lev2Dia1Clips = new int[]{R.raw.lev2dia1_0, R.raw.lev2dia1_1, R.raw.lev2dia1_2, R.raw.lev2dia1_3, R.raw.lev2dia1_4, R.raw.lev2dia1_5, R.raw.lev2dia1_6, R.raw.lev2dia1_7, R.raw.lev2dia1_8, R.raw.lev2dia1_9, R.raw.lev2dia1_10};
        this.lev2Dia2Clips = new int[]{R.raw.lev2dia2_0, R.raw.lev2dia2_1, R.raw.lev2dia2_2, R.raw.lev2dia2_3, R.raw.lev2dia2_4, R.raw.lev2dia2_5, R.raw.lev2dia2_6, R.raw.lev2dia2_7, R.raw.lev2dia2_8, R.raw.lev2dia2_9, R.raw.lev2dia2_10, R.raw.lev2dia2_11};
        this.lev2Dia3Clips = new int[]{R.raw.lev2dia3_0, R.raw.lev2dia3_1, R.raw.lev2dia3_2, R.raw.lev2dia3_3, R.raw.lev2dia3_4, R.raw.lev2dia3_5, R.raw.lev2dia3_6, R.raw.lev2dia3_7, R.raw.lev2dia3_8};
        this.lev3Dia0Clips = new int[]{R.raw.lev3dia0_0, R.raw.lev3dia0_1, R.raw.lev3dia0_2, R.raw.lev3dia0_3, R.raw.lev3dia0_4, R.raw.lev3dia0_5, R.raw.lev3dia0_6, R.raw.lev3dia0_7, R.raw.lev3dia0_8, R.raw.lev3dia0_9, R.raw.lev3dia0_10, R.raw.lev3dia0_11, R.raw.lev3dia0_12};
        this.lev3Dia1Clips = new int[]{R.raw.lev3dia1_0, R.raw.lev3dia1_1, R.raw.lev3dia1_2, R.raw.lev3dia1_3, R.raw.lev3dia1_4, R.raw.lev3dia1_5, R.raw.lev3dia1_6, R.raw.lev3dia1_7, R.raw.lev3dia1_8, R.raw.lev3dia1_9};
        this.lev3Dia2Clips = new int[]{R.raw.lev3dia2_0, R.raw.lev3dia2_1, R.raw.lev3dia2_2, R.raw.lev3dia2_3, R.raw.lev3dia2_4, R.raw.lev3dia2_5, R.raw.lev3dia2_6, R.raw.lev3dia2_7, R.raw.lev3dia2_8, R.raw.lev3dia2_9, R.raw.lev3dia2_10};
        this.lev3Dia3Clips = new int[]{R.raw.lev3dia3_0, R.raw.lev3dia3_1, R.raw.lev3dia3_2, R.raw.lev3dia3_3, R.raw.lev3dia3_4, R.raw.lev3dia3_5, R.raw.lev3dia3_6, R.raw.lev3dia3_7, R.raw.lev3dia3_8, R.raw.lev3dia3_9, R.raw.lev3dia3_10, R.raw.lev3dia3_11};
        new ArrayList<>();
    }

    /**
     * Resets and releases clipPlayer, then nulls the field so a second call does nothing. Callers
     * must create a new player afterwards, because a released player cannot be reused.
     */
    public final void releaseMediaPlayer() {
        if (this.clipPlayer != null) {
            this.clipPlayer.reset();
            this.clipPlayer.release();
            this.clipPlayer = null;
        }
    }

    /**
     * Slides the polyglot panel out and records "never2" in prefs. It acts only while the panel is
     * visible, since visibility 0 is View.VISIBLE.
     */
    public void closeMe(View view) {
        if (this.polyglotLayout.getVisibility() == 0) {
            Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.fui_slide_out_left);
            this.polyglotLayout.startAnimation(loadAnimation);
            this.prefs.edit().putString("never2", "never2").apply();
            this.polyglotLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does the same as closeMe, including storing the "never2" flag.
     */
    public void closeMeAlways(View view) {
        if (this.polyglotLayout.getVisibility() == 0) {
            Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.fui_slide_out_left);
            this.polyglotLayout.startAnimation(loadAnimation);
            this.prefs.edit().putString("never2", "never2").apply();
            this.polyglotLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Dismissal needs no action here; the tooltip's one-time flag is already written when the
     * tooltip is shown.
     */
    @Override
    public final void onTipDismissed(View view, int anchorViewId, boolean byUser) {
    }

    /**
     * Handles request code 1 from openImageChooserFemale. It shows the picked image, saves its URI
     * under imagePreferenceKey and hides the upload hint. A cancelled pick or missing data leaves
     * everything unchanged.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            this.selectedImageUri = data.getData();
            // Keeps read access to the document URI across restarts, which onCreate needs when it
            // reloads the saved URI with Glide. The picker uses OPEN_DOCUMENT, which is what makes
            // a persistable grant available.
            getContentResolver().takePersistableUriPermission(this.selectedImageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Glide.with(this).load(this.selectedImageUri).into(this.mainImage);
            String uri = this.selectedImageUri.toString();
            SharedPreferences.Editor edit = this.prefs.edit();
            // Only the two known keys are written. commit stores the value synchronously before
            // the hint views are hidden.
            if (this.imagePreferenceKey.equals("imagePreference")) {
                edit.putString("imagePreference", uri);
            } else if (this.imagePreferenceKey.equals("imagePreference2")) {
                edit.putString("imagePreference2", uri);
            }
            edit.commit();
            // 4 is View.INVISIBLE, so the hint keeps its layout space while hidden.
            this.uploadText.setVisibility(4);
            this.closeButton.setVisibility(4);
        }
    }

    /**
     * Binds views and resets the static round state, then picks the dialog's text and clip tables
     * from SpeakitDialogs.dialogId. It also restores the portrait and speed, wires the click
     * listeners and, for ids 20 to 23, shows an explanation dialog.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_cate);
        // Activity brought to front from history: close it instead of showing it again
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {

        this.cateLayout = findViewById(R.id.cateLayout);
        this.tooltipHelper = new ToolTipsManager(this);
        this.pendingText = "";
        this.resources = getResources();
        this.partnerContainer = findViewById(R.id.partnerContainer);
        this.partnerText = findViewById(R.id.partnerText);
        this.partnerText2 = findViewById(R.id.partnerText2);
        this.loopCounterText = findViewById(R.id.loopText);
        // Dialog titles, indexed by dialog id in the same way as the tables built below.
        String[] stringArray = this.resources.getStringArray(R.array.diaNames);
        this.diaTitle = findViewById(R.id.diaTitle);
        this.closeButton = findViewById(R.id.closeButton);
        this.uploadText = findViewById(R.id.uploadText);
        this.uploadText.setVisibility(4);
        this.closeButton.setVisibility(4);
        this.checkBonusText = findViewById(R.id.checkBonus);
        this.checkBonusText.setVisibility(4);
        this.polyglotLayout = findViewById(R.id.polyglot);
        this.polyglotQuoteImage = findViewById(R.id.polyglotQuote);
        this.polyglotLayout.setVisibility(4);
        this.earningsImage = findViewById(R.id.earnings);
        this.earningsAmountText = findViewById(R.id.earningsAmount);
        TextView flyingScoreText = findViewById(R.id.flyingScore);
        // Must be false before the explanation dialogs at the end of onCreate are considered.
        isBonusMode = Boolean.FALSE;
        // Finds the position of the current id in diaIds: id 21 is at position 1, which gives
        // "newDia21". onStart builds its database path from currentDiaKey, so this lookup must
        // already have run.
        for (int i = 0; i < diaIds.length; i++) {
            if (diaIds[i] == SpeakitDialogs.dialogId) {
                currentDiaKey = diaKeys[i];
            }
        }
        // Releases the MediaPlayer the field was initialised with, before a bubble player with
        // completion code 0 replaces it.
        stopBubbleSound();
        this.bubblePlayer = MediaPlayer.create(this, R.raw.sound_text_bubble);
        this.bubblePlayer.setOnCompletionListener(new SpeechCompletionListener(this, 0));
        this.bubblePlayer.start();
        this.resources = getResources();
        // Mode 0 is MODE_PRIVATE; prefs must be loaded before the portrait and speed lookups
        // below.
        this.prefs = getSharedPreferences(this.packageName, 0);
        getApplicationContext();
        this.playSoundButton1 = findViewById(R.id.playSound1But);
        this.playSoundButton2 = findViewById(R.id.playSound1But1);
        this.listenAgainButton = findViewById(R.id.listenAgainBut);
        this.playSoundButton1.setVisibility(4);
        this.playSoundButton2.setVisibility(4);
        // 8 is View.GONE, so the listen-again button takes no space until it is needed.
        this.listenAgainButton.setVisibility(8);
        this.partnerContainer.setVisibility(4);
        this.yourAnswerBottomText = findViewById(R.id.yourAnswerContainerBottom);
        this.yourAnswerBottomText.setVisibility(4);
        String[] stringArray2 = this.resources.getStringArray(R.array.lev00dia0);
        String[] stringArray3 = this.resources.getStringArray(R.array.lev00dia1);
        String[] stringArray4 = this.resources.getStringArray(R.array.lev00dia2);
        String[] stringArray5 = this.resources.getStringArray(R.array.lev00dia3);
        // Second text lines indexed by dialog id: positions 0 to 19 hold lev0 to lev4, and
        // positions 20 to 23 hold the lev00 arrays.
        String[][] koreanDialogs = {
                this.resources.getStringArray(R.array.lev0dia0),
                this.resources.getStringArray(R.array.lev0dia1),
                this.resources.getStringArray(R.array.lev0dia2),
                this.resources.getStringArray(R.array.lev0dia3),
                this.resources.getStringArray(R.array.lev1dia0),
                this.resources.getStringArray(R.array.lev1dia1),
                this.resources.getStringArray(R.array.lev1dia2),
                this.resources.getStringArray(R.array.lev1dia3),
                this.resources.getStringArray(R.array.lev2dia0),
                this.resources.getStringArray(R.array.lev2dia1),
                this.resources.getStringArray(R.array.lev2dia2),
                this.resources.getStringArray(R.array.lev2dia3),
                this.resources.getStringArray(R.array.lev3dia0),
                this.resources.getStringArray(R.array.lev3dia1),
                this.resources.getStringArray(R.array.lev3dia2),
                this.resources.getStringArray(R.array.lev3dia3),
                this.resources.getStringArray(R.array.lev4dia0),
                this.resources.getStringArray(R.array.lev4dia1),
                this.resources.getStringArray(R.array.lev4dia2),
                this.resources.getStringArray(R.array.lev4dia3),
                stringArray2, stringArray3, stringArray4, stringArray5
        };
        String[] stringArray6 = this.resources.getStringArray(R.array.lev00dia0Rus);
        String[] stringArray7 = this.resources.getStringArray(R.array.lev00dia1Rus);
        String[] stringArray8 = this.resources.getStringArray(R.array.lev00dia2Rus);
        String[] stringArray9 = this.resources.getStringArray(R.array.lev00dia3Rus);
        String[] stringArray10 = this.resources.getStringArray(R.array.lev0dia0Rus);
        String[] stringArray11 = this.resources.getStringArray(R.array.lev0dia1Rus);
        String[] stringArray12 = this.resources.getStringArray(R.array.lev0dia2Rus);
        String[] stringArray13 = this.resources.getStringArray(R.array.lev0dia3Rus);
        String[] stringArray14 = this.resources.getStringArray(R.array.lev1dia0Rus);
        String[] stringArray15 = this.resources.getStringArray(R.array.lev1dia1Rus);
        String[] stringArray16 = this.resources.getStringArray(R.array.lev1dia2Rus);
        String[] stringArray17 = this.resources.getStringArray(R.array.lev1dia3Rus);
        String[] stringArray18 = this.resources.getStringArray(R.array.lev2dia0Rus);
        String[] stringArray19 = this.resources.getStringArray(R.array.lev2dia1Rus);
        String[] stringArray20 = this.resources.getStringArray(R.array.lev2dia2Rus);
        String[] stringArray21 = this.resources.getStringArray(R.array.lev2dia3Rus);
        String[] stringArray22 = this.resources.getStringArray(R.array.lev3dia0Rus);
        String[] stringArray23 = this.resources.getStringArray(R.array.lev3dia1Rus);
        String[] stringArray24 = this.resources.getStringArray(R.array.lev3dia2Rus);
        String[] stringArray25 = this.resources.getStringArray(R.array.lev3dia3Rus);
        String[] stringArray26 = this.resources.getStringArray(R.array.lev4dia0Rus);
        String[] stringArray27 = this.resources.getStringArray(R.array.lev4dia1Rus);
        String[] stringArray28 = this.resources.getStringArray(R.array.lev4dia2Rus);
        String[] stringArray29 = this.resources.getStringArray(R.array.lev4dia3Rus);
        // Main text lines in the same index order as koreanDialogs, so a single index picks a
        // matching pair of arrays.
        String[][] russianDialogs = {
                stringArray10, stringArray11, stringArray12, stringArray13,
                stringArray14, stringArray15, stringArray16, stringArray17,
                stringArray18, stringArray19, stringArray20, stringArray21,
                stringArray22, stringArray23, stringArray24, stringArray25,
                stringArray26, stringArray27, stringArray28, stringArray29,
                stringArray6, stringArray7, stringArray8, stringArray9
        };
        // Slow clip arrays by table position. The lev0 A and B arrays fill consecutive slots, so
        // position 1 holds slowLev0Dia0ClipsB, and positions 20 to 23 hold the intro clips.
        int[][] slowClipTable = {
                this.slowLev0Dia0Clips, this.slowLev0Dia0ClipsB, this.slowLev0Dia1Clips, this.slowLev0Dia1ClipsB, this.slowLev0Dia2Clips, this.slowLev0Dia2ClipsB, this.slowLev0Dia3Clips, this.slowLev0Dia3ClipsB,
                this.slowLev1Dia0Clips, this.slowLev1Dia1Clips, this.slowLev1Dia2Clips, this.slowLev1Dia3Clips,
                this.slowLev2Dia0Clips, this.slowLev2Dia1Clips, this.slowLev2Dia2Clips, this.slowLev2Dia3Clips,
                this.slowLev3Dia0Clips, this.slowLev3Dia1Clips, this.slowLev3Dia2Clips, this.slowLev3Dia3Clips,
                this.slowIntroDia0Clips, this.slowIntroDia1Clips, this.slowIntroDia2Clips, this.slowIntroDia3Clips
        };
        // Same layout as slowClipTable, so one index gives the same table position at either
        // speed.
        int[][] normalClipTable = {
                this.lev0Dia0Clips, this.lev0Dia0ClipsB, this.lev0Dia1Clips, this.lev0Dia1ClipsB, this.lev0Dia2Clips, this.lev0Dia2ClipsB, this.lev0Dia3Clips, this.lev0Dia3ClipsB,
                this.lev1Dia0Clips, this.lev1Dia1Clips, this.lev1Dia2Clips, this.lev1Dia3Clips,
                this.lev2Dia0Clips, this.lev2Dia1Clips, this.lev2Dia2Clips, this.lev2Dia3Clips,
                this.lev3Dia0Clips, this.lev3Dia1Clips, this.lev3Dia2Clips, this.lev3Dia3Clips,
                this.introDia0Clips, this.introDia1Clips, this.introDia2Clips, this.introDia3Clips
        };
        this.listenAgainIcon = findViewById(R.id.listenAgainBut1);
        this.listenAgainButton = findViewById(R.id.listenAgainBut);
        Button hintButton = findViewById(R.id.hintGramBut);

        this.listenAgainIcon.setVisibility(View.INVISIBLE);
        isFinalStage = Boolean.FALSE;
        isRoundDone = Boolean.FALSE;
        this.mainImage = findViewById(R.id.startImage);
        this.mainImage.setImageResource(R.drawable.default_girl_icon_old);
        this.mainImage.setVisibility(0);
        this.yourAnswerContainer = findViewById(R.id.yourAnswerContainer);
        this.yourAnswerText1 = findViewById(R.id.yourAnswerText1);
        this.yourAnswerText2 = findViewById(R.id.yourAnswerText2);
        this.yourAnswerText2.setText(getResources().getString(R.string.showTrans));
        this.yourAnswerContainer.setVisibility(4);
        this.listenAgainIcon.setVisibility(4);
        currentIndex = 0;
        cateState = 0;
        this.repeatButton = findViewById(R.id.repeatBut);
        this.nextButton = findViewById(R.id.nextCate);
        this.repeatButton.setVisibility(8);
        ConstraintLayout stageBarLayout = findViewById(R.id.stageBar);
        this.playSoundButton1 = findViewById(R.id.playSound1But);
        this.playSoundButton2 = findViewById(R.id.playSound1But1);
        this.loopIcon0 = findViewById(R.id.loopIcon0);
        this.loopIcon1 = findViewById(R.id.loopIcon1);
        this.loopIcon2 = findViewById(R.id.loopIcon2);
        this.loopIcon3 = findViewById(R.id.loopIcon3);
        this.loopIcon4 = findViewById(R.id.loopIcon4);
        this.loopIcon0.setImageResource(R.drawable.grey_round);
        this.loopIcon1.setImageResource(R.drawable.grey_round);
        this.loopIcon2.setImageResource(R.drawable.grey_round);
        this.loopIcon3.setImageResource(R.drawable.grey_round);
        this.loopIcon4.setImageResource(R.drawable.grey_round);
        // The icons were just set grey, but updateLoopIcons(5) repaints all five as done and shows
        // "5 / 5 ". Later rounds repaint them through cateNextClick.
        updateLoopIcons(5);
        // Stops the bubble started above, then starts a second one with completion code 6; only
        // this second player stays in the field.
        stopBubbleSound();
        this.bubblePlayer = MediaPlayer.create(this, R.raw.sound_text_bubble);
        this.bubblePlayer.start();
        this.bubblePlayer.setOnCompletionListener(new SpeechCompletionListener(this, 6));
        // Uses the dialog id itself as the table index, unlike the diaIds lookup above. Id 0
        // selects position 0, and id 20 selects position 20, the first intro dialog. Ids outside 0
        // to 23 match nothing and leave the tables and title unset.
        for (int i2 = 0; i2 < diaIds.length; i2++) {
            if (SpeakitDialogs.dialogId == i2) {
                this.currentDialogLines = russianDialogs[i2];
                this.subtitleLines = koreanDialogs[i2];
                Log.d("cccccqueryPurchases", "currentDialog   " + this.currentDialogLines);
                this.slowClipIds = slowClipTable[i2];
                this.normalClipIds = normalClipTable[i2];
                this.diaTitle.setText(stringArray[i2]);
            }
        }
        this.replaceImage = findViewById(R.id.openImageBut);
        // The portrait is chosen by reference identity: == compares the selected array with the
        // local variables. This works because currentDialogLines is the very object placed in
        // russianDialogs. Together, the two lists below cover all 24 arrays.
        String[] dialogLines = this.currentDialogLines;
        // Dialogs with a female speaker show the Cate portrait, the others the Harry portrait
        if (dialogLines == stringArray9 || dialogLines == stringArray11 || dialogLines == stringArray14 || dialogLines == stringArray15 || dialogLines == stringArray17 || dialogLines == stringArray18 || dialogLines == stringArray20 || dialogLines == stringArray22 || dialogLines == stringArray23 || dialogLines == stringArray26) {
            this.mainImage.setImageResource(R.drawable.default_girl_icon_old);
            this.uploadText.setText(R.string.uploadTextCate);
            this.imagePreferenceKey = "imagePreference";
            // An empty stored value means no image was picked, so the default portrait stays and
            // the upload hint text is set.
            String string = this.prefs.getString("imagePreference", "");
            if (!string.equalsIgnoreCase("")) {
                Glide.with(this).load(string).into(this.mainImage);
                this.uploadText.setVisibility(4);
            } else {
                this.mainImage.setImageResource(R.drawable.default_girl_icon_old);
                this.uploadText.setText(R.string.uploadTextCate);
            }
        } else if (dialogLines == stringArray6 || dialogLines == stringArray7 || dialogLines == stringArray8 || dialogLines == stringArray10 || dialogLines == stringArray12 || dialogLines == stringArray13 || dialogLines == stringArray16 || dialogLines == stringArray19 || dialogLines == stringArray21 || dialogLines == stringArray24 || dialogLines == stringArray25 || dialogLines == stringArray27 || dialogLines == stringArray28 || dialogLines == stringArray29) {
            this.mainImage.setImageResource(R.drawable.default_guy_icon_old);
            this.uploadText.setText(R.string.uploadTextHarry);
            this.imagePreferenceKey = "imagePreference2";
            String string2 = this.prefs.getString("imagePreference2", "");
            if (!string2.equalsIgnoreCase("")) {
                Glide.with(this).load(string2).into(this.mainImage);
                this.uploadText.setVisibility(4);
                this.closeButton.setVisibility(4);
            } else {
                this.mainImage.setImageResource(R.drawable.default_guy_icon_old);
                this.uploadText.setText(R.string.uploadTextHarry);
            }
        }
        // Each view gets its own CateClickListener code, and that integer is all this class passes
        // to tell the handlers apart. Moving a code to another view changes what that view does.
        ConstraintLayout constraintLayout = this.yourAnswerContainer;
        CateClickListener cateClickListener = new CateClickListener(this, 5);
        constraintLayout.setOnClickListener(cateClickListener);
        this.stage1Button = findViewById(R.id.stage1);
        this.stage1Button.setOnClickListener(new CateClickListener(this, 6));
        this.stage3Button = findViewById(R.id.stage3);
        this.stage3Button.setOnClickListener(new CateClickListener(this, 7));
        ImageButton stage4Button = findViewById(R.id.stage4);
        stage4Button.setOnClickListener(new CateClickListener(this, 8));
        ImageButton stage5Button = findViewById(R.id.stage5);
        stage5Button.setOnClickListener(new CateClickListener(this, 9));
        ImageButton stage6Button = findViewById(R.id.stage6);
        stage6Button.setOnClickListener(new CateClickListener(this, 10));
        ImageButton stage7Button = findViewById(R.id.stage7);
        stage7Button.setOnClickListener(new CateClickListener(this, 11));
        ImageButton stage0Button = findViewById(R.id.stage0);
        stage0Button.setOnClickListener(new CateClickListener(this, 12));
        ImageButton stage2Button = findViewById(R.id.stage2);
        stage2Button.setOnClickListener(new CateClickListener(this, 0));
        this.stage1Button.setAlpha(1.0f);
        this.stage3Button.setAlpha(1.0f);
        stage4Button.setAlpha(1.0f);
        stage5Button.setAlpha(1.0f);
        this.listenAgainIcon.setOnClickListener(new CateClickListener(this, 1));
        this.yourAnswerBottomText.setOnClickListener(new CateClickListener(this, 2));
        this.stage1Button.setImageResource(R.drawable.ic_stage1);
        stage2Button.setImageResource(R.drawable.ic_stage2);
        this.stage3Button.setImageResource(R.drawable.ic_stage3);
        stage4Button.setImageResource(R.drawable.ic_stage4);
        stage5Button.setImageResource(R.drawable.ic_stage5);
        stage6Button.setImageResource(R.drawable.ic_stage6);
        stage7Button.setImageResource(R.drawable.ic_stage7);
        stage5Button.setBackgroundResource(R.drawable.round_edg_orange);
        // Normalises the stored speed: empty or "slow" becomes "slow", "fast" stays, and any other
        // text becomes "fast". setSpeed then stores the normalised value back.
        String string3 = this.prefs.getString("speed", "");
        if (string3.equals("") || string3.equals("slow")) {
            string3 = "slow";
        } else if (!string3.equals("fast")) {
            string3 = "fast";
        }
        setSpeed(string3);
        this.playSoundButton1.setVisibility(4);
        this.playSoundButton2.setVisibility(4);
        // The two play buttons use codes 3 and 4 and stay hidden until the dialog flow shows them.
        this.playSoundButton1.setOnClickListener(new CateClickListener(this, 3));
        this.playSoundButton2.setOnClickListener(new CateClickListener(this, 4));
        // Starts the replace icon animation once for each creation of the activity.
        animateReplace(this.replaceImage);
        // Explanation dialogs for the intro ids 20 to 23. isBonusMode was set false above, so in
        // onCreate one of these shows whenever its id is selected. Each dialog passes its own
        // CateActionListener code, 0 to 3.
        if (SpeakitDialogs.dialogId == 20 && !isBonusMode) {
            AlertDialog alertDialogDia19 = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom)).create();
            alertDialogDia19.setTitle(getString(R.string.explain19_0));
            alertDialogDia19.setMessage(Html.fromHtml(getResources().getString(R.string.explain19)));
            alertDialogDia19.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.alertDiaThanks), new CateActionListener(this, 0));
            alertDialogDia19.show();
            alertDialogDia19.getWindow().setBackgroundDrawableResource(R.drawable.feedback3);
        }
        if (SpeakitDialogs.dialogId == 21 && !isBonusMode) {
            AlertDialog alertDialogDia40 = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom)).create();
            alertDialogDia40.setTitle(getString(R.string.explain60_1));
            alertDialogDia40.setMessage(Html.fromHtml(getResources().getString(R.string.explain40)));
            alertDialogDia40.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.alertDiaThanks), new CateActionListener(this, 1));
            alertDialogDia40.show();
            alertDialogDia40.getWindow().setBackgroundDrawableResource(R.drawable.feedback3);
        }
        if (SpeakitDialogs.dialogId == 22 && !isBonusMode) {
            AlertDialog alertDialogDia54 = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom)).create();
            alertDialogDia54.setTitle(getString(R.string.explain60_1));
            alertDialogDia54.setMessage(Html.fromHtml(getResources().getString(R.string.explain54)));
            alertDialogDia54.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.alertDiaThanks), new CateActionListener(this, 2));
            alertDialogDia54.show();
            alertDialogDia54.getWindow().setBackgroundDrawableResource(R.drawable.feedback3);
        }
        if (SpeakitDialogs.dialogId == 23 && !isBonusMode) {
            AlertDialog alertDialogDia67 = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom)).create();
            alertDialogDia67.setTitle(getString(R.string.explain60_1));
            alertDialogDia67.setMessage(Html.fromHtml(getResources().getString(R.string.explain67)));
            alertDialogDia67.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.alertDiaThanks), new CateActionListener(this, 3));
            alertDialogDia67.show();
            alertDialogDia67.getWindow().setBackgroundDrawableResource(R.drawable.feedback3);
        }
        }
    }

    /**
     * For a signed-in user, builds the per-dialog and user nodes, writes lastStage 4 and the
     * dialog id to both, and attaches a listener to each. Analytics logs "open_cate" on every
     * start, whether or not a user is signed in.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            userId = FirebaseAuth.getInstance().getCurrentUser().getUid();
            
            // The per-dialog path ends in userId and then currentDiaKey, so onCreate must have set
            // currentDiaKey before this runs.
            databaseRef = DatabaseHelper.resolve(
                DatabaseHelper.reference("databaseInfo")
                    .child(userId),
                currentDiaKey,  // Use dialog-specific key
                "databaseInfo"
            )
            .child(userId)
            .child(currentDiaKey);
            
            // A new listener is attached on every start; the returned object is kept so onStop can
            // detach it.
            databaseListener = databaseRef.addValueEventListener(new listeners.LoopStateListener(this, 4));
            
            userDataRef = DatabaseHelper.resolve(
                FirebaseDatabase.getInstance().getReference().child("databaseInfo"),
                userId,
                "databaseInfo"
            ).child(userId);

            
            // Both nodes get the same two values. updateChildren changes only these keys and keeps
            // the rest of each node.
            HashMap<String, Object> stateMap = new HashMap<>();
            stateMap.put("lastStage", 4);
            stateMap.put("dialogId", SpeakitDialogs.dialogId);
            userDataRef.updateChildren(stateMap);
            databaseRef.updateChildren(stateMap);
            // The user node's listener uses CateValueListener code 23 and is stored for removal in
            // onStop.
            userDataListener = userDataRef.addValueEventListener(new CateValueListener(this, 23));
        }
        this.analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putInt("open_cate", 1);
        this.analytics.logEvent("open_cate", bundle);
    }

    /**
     * Detaches both listeners added in onStart. Checking databaseListener covers both, because
     * onStart sets the two together. Without this step, each restart would add another pair.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (databaseListener != null) {
            databaseRef.removeEventListener(databaseListener);
            userDataRef.removeEventListener(userDataListener);
        }
    }

    /**
     * Cancels the Timer and frees both players, so no sound keeps playing after the activity is
     * destroyed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.timer != null) {
            this.timer.cancel();
        }
        releaseMediaPlayer();
        stopBubbleSound();
    }

    /**
     * Plays the bubble sound, adds 2 points in bonus mode or 1 otherwise, and animates the new
     * total. The milestone check uses exact equality, so a step of 2 can pass over a milestone:
     * from 44 in bonus mode the score becomes 46 and the 45 dialog is not shown.
     */
    public final void addScore() {
        stopBubbleSound();
        this.bubblePlayer = MediaPlayer.create(this, R.raw.sound_text_bubble);
        this.bubblePlayer.start();
        this.bubblePlayer.setOnCompletionListener(new SpeechCompletionListener(this, 6));
        if (isBonusMode) {
            this.earnedScore = this.earnedScore + 2;
        } else {
            this.earnedScore++;
        }
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.sample_anim_rot);
        Animation loadAnimation2 = AnimationUtils.loadAnimation(this, R.anim.sample_anim);
        this.earningsAmountText.setText(Integer.toString(this.earnedScore));
        this.earningsImage.startAnimation(loadAnimation);
        this.earningsAmountText.startAnimation(loadAnimation2);

        // Milestones 25, 45, 55, 65, 80 and 120 show a dialog whose two buttons use
        // CateActionListener codes 5 and 6.
        if (this.earnedScore == 25 || this.earnedScore == 45 || this.earnedScore == 55 || this.earnedScore == 65 || this.earnedScore == 80 || this.earnedScore == 120) {
            AlertDialog build = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom)).create();
            build.setTitle(getString(R.string.explain88));
            build.setMessage(getString(R.string.explain86));
            build.setIcon(R.drawable.ic_coinmenu);
            build.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.explain87), new CateActionListener(this, 5));
            build.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.navigation_drawer_close), new CateActionListener(this, 6));
            build.show();
            build.getWindow().setBackgroundDrawableResource(R.drawable.feedback2);
        }
    }

    /**
     * Shows a tooltip on the given view inside cateLayout and stores "tipButtonDone2".
     * cateNextClick checks that flag, so the tooltip appears only until it has been written to
     * prefs.
     */
    public final void showReturnTooltip(View view) {
        ToolTip.Builder tooltipBuilder = new ToolTip.Builder(this, view, this.cateLayout, "Вернуться к предыдущей стадии? Нажимайте!", 4);
        tooltipBuilder.setAlign(0);
        tooltipBuilder.setOffsetX(0);
        tooltipBuilder.setMaxWidth(900);
        tooltipBuilder.setTextAppearance(R.style.TooltipTextAppearance2);
        tooltipBuilder.setBackgroundColor(getResources().getColor(R.color.soft));
        ToolTip tooltipBuilder2 = tooltipBuilder.build();
        this.tooltipHelper.show(tooltipBuilder2);
        this.prefs.edit().putString("tipButtonDone2", "tipButtonDone2").apply();
    }

    /**
     * Draws progress for i completed rounds out of five. Icons below i are filled, icon i is
     * highlighted with a fade-in, and icons above i are grey. For i = 2, icons 0 and 1 are filled,
     * 2 fades in, and 3 and 4 are grey. With i = 5 no icon equals i, so all five are filled.
     */
    public final void updateLoopIcons(int i) {
        this.loopCounterText.setText(i + " / 5 ");
        for (int i2 = 0; i2 <= 4; i2++) {
            if (i2 < i) {
                ((ImageView) findViewById(getResources().getIdentifier("loopIcon" + i2, "id", getPackageName()))).setImageResource(R.drawable.round_edg_free_course);
            } else if (i2 == i) {
                // Views are looked up by building the id name "loopIcon" plus the position, so the
                // layout must keep the ids loopIcon0 to loopIcon4.
                ImageView imageView = findViewById(getResources().getIdentifier("loopIcon" + i2, "id", getPackageName()));
                imageView.setImageResource(R.drawable.round_but_edges);
                Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein);
                imageView.setAlpha(1.0f);
                imageView.startAnimation(loadAnimation);
            } else if (i2 > i) {
                ((ImageView) findViewById(getResources().getIdentifier("loopIcon" + i2, "id", getPackageName()))).setImageResource(R.drawable.grey_round);
            }
        }
    }

    /**
     * Replays the line before currentIndex at the chosen speed, with completion code 3.
     * currentIndex must be at least 1, because at 0 the array index would be -1.
     */
    public final void playCurrentClip() {
        releaseMediaPlayer();
        this.clipPlayer = MediaPlayer.create(this, this.slowSpeed ? this.slowClipIds[currentIndex - 1] : this.normalClipIds[currentIndex - 1]);
        this.clipPlayer.setOnCompletionListener(new SpeechCompletionListener(this, 3));
        this.clipPlayer.start();
    }

    /**
     * Empty text or "slow" turns slow playback on, and any other text turns it off. The
     * listen-again button shows the matching background, and the exact string passed is saved
     * under "speed".
     */
    public final void setSpeed(String speed) {
        Button button;
        int resId;
        if (speed.equals("") || speed.equals("slow")) {
            this.slowSpeed = Boolean.TRUE;
            button = this.listenAgainButton;
            resId = R.drawable.slow_but_on;
        } else {
            this.slowSpeed = Boolean.FALSE;
            button = this.listenAgainButton;
            resId = R.drawable.fast_but_on;
        }
        button.setBackgroundResource(resId);
        this.prefs.edit().putString("speed", speed).apply();
    }

    /**
     * Always acts on replaceImage, whatever view is passed. Both drawable classes are checked
     * because the drawable loaded from the resource may be either the compat or the platform
     * animated vector.
     */
    public void animateReplace(View view) {
        this.replaceImage.setImageResource(R.drawable.replace_icon_anim);
        Drawable drawable = this.replaceImage.getDrawable();
        if (drawable instanceof AnimatedVectorDrawableCompat) {
            ((AnimatedVectorDrawableCompat) drawable).start();
        } else if (drawable instanceof AnimatedVectorDrawable) {
            ((AnimatedVectorDrawable) drawable).start();
        }
    }

    /**
     * Moves the dialog on by one step. In the final stage it opens Harry. Otherwise it plays the
     * line at currentIndex, handles the last line separately, or ends the round once currentIndex
     * is past the last line. With 7 lines, indices 0 to 5 play with completion code 1, index 6
     * plays with code 2 and shows the next button, and index 7 ends the round.
     */
    public void cateNextClick(View view) {
        if (this.timer != null) {
            this.timer.cancel();
        }
        // No task is scheduled on the new Timer here; cancelling the previous one first stops an
        // older Timer from running on.
        this.timer = new Timer();
        if (this.polyglotLayout.getVisibility() == 0) {
            this.polyglotLayout.setVisibility(4);
        }
        this.yourAnswerContainer.setVisibility(4);
        this.yourAnswerBottomText.setVisibility(4);
        this.listenAgainIcon.setVisibility(View.INVISIBLE);
        this.playSoundButton1.setVisibility(View.INVISIBLE);
        this.playSoundButton2.setVisibility(View.INVISIBLE);
        this.listenAgainButton.setVisibility(View.GONE);
        this.nextButton.setVisibility(View.GONE);

        if (isFinalStage) {
            this.nextButton.setVisibility(View.VISIBLE);
            this.nextButton.setText(R.string.next_stage6);
            startActivity(new Intent(this, Harry.class));
        } else if (!isFinalStage) {
            this.nextButton.setText(R.string.next);
            // The bonus hint fades in only when the score is exactly 26 and the line index is 4.
            if (this.earnedScore == 26 && currentIndex == 4) {
                this.checkBonusText.setVisibility(View.VISIBLE);
                Animation loadAnimation6 = AnimationUtils.loadAnimation(this, R.anim.fadeout);
                this.checkBonusText.startAnimation(loadAnimation6);
            }
            // The upload hint appears at line index 2 of the third round (cateState 2), but only
            // while the score is under 30.
            if (cateState == 2 && currentIndex == 2 && this.earnedScore < 30) {
                this.uploadText.setVisibility(0);
                this.closeButton.setVisibility(0);
            }
            if (currentIndex < this.currentDialogLines.length - 1) {
                // At index 0, the replay buttons and the next button are hidden as well.
                if (currentIndex == 0) {
                    this.playSoundButton1.setVisibility(4);
                    this.playSoundButton2.setVisibility(4);
                    this.nextButton.setVisibility(4);
                }
                isFinalStage = Boolean.FALSE;
                isRoundDone = Boolean.FALSE;
                releaseMediaPlayer();
                // releaseMediaPlayer has just stopped the old clip, so only the new line's clip
                // plays.
                this.clipPlayer = MediaPlayer.create(this, this.slowSpeed ? this.slowClipIds[currentIndex] : this.normalClipIds[currentIndex]);
                this.partnerContainer.setVisibility(0);
                // Underscores in the stored lines become spaces before they are displayed.
                String replace = this.currentDialogLines[currentIndex].replaceAll("[_]", " ");
                String replace2 = this.subtitleLines[currentIndex].replaceAll("[_]", " ");
                this.partnerText.setText(replace);
                this.partnerText2.setText(replace2);
                this.clipPlayer.setOnCompletionListener(new SpeechCompletionListener(this, 1));
                this.clipPlayer.start();
            } else if (currentIndex == this.currentDialogLines.length - 1) {
                this.nextButton.setVisibility(0);
                this.partnerText.setText(this.currentDialogLines[currentIndex].replaceAll("[_]", " "));
                this.partnerText2.setText(this.subtitleLines[currentIndex].replaceAll("[_]", " "));
                releaseMediaPlayer();
                this.clipPlayer = MediaPlayer.create(this, this.slowSpeed ? this.slowClipIds[currentIndex] : this.normalClipIds[currentIndex]);
                this.clipPlayer.setOnCompletionListener(new SpeechCompletionListener(this, 2));
                this.clipPlayer.start();
            } else if (currentIndex > this.currentDialogLines.length - 1) {
                isRoundDone = Boolean.TRUE;
                currentIndex = 0;
                startActivity(new Intent(this, PopUpRolePlay.class));
                this.repeatButton.setVisibility(View.GONE);
                this.nextButton.setVisibility(View.VISIBLE);
                this.nextButton.setText(R.string.repeat1);
                cateState++;
                this.listenAgainIcon.setVisibility(View.INVISIBLE);
                this.playSoundButton1.setVisibility(View.INVISIBLE);
                this.playSoundButton2.setVisibility(View.INVISIBLE);
                this.listenAgainButton.setVisibility(View.GONE);
                this.nextButton.setVisibility(View.INVISIBLE);
                addScore();
                // These writes use databaseRef and userDataRef from onStart, which are set only if
                // a user was signed in when the activity started.
                if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                    HashMap<String, Object> stateMap = new HashMap<>();
                    stateMap.put("cateState", cateState);
                    databaseRef.updateChildren(stateMap);
                    HashMap<String, Object> scoreMap = new HashMap<>();
                    scoreMap.put("earnedScore", earnedScore);
                    userDataRef.updateChildren(scoreMap);
                }
                updateLoopIcons(cateState);
            }
            // Five rounds done: cateState is clamped to 5 and the final stage begins. If the round
            // that reaches 5 ends in this same click, addScore runs twice, so outside bonus mode
            // moving from round 4 to round 5 gives 2 points.
            if (cateState == 5 || cateState > 5) {
                isFinalStage = Boolean.TRUE;
                cateState = 5;
                this.nextButton.setText(R.string.next_stage6);
                this.repeatButton.setVisibility(View.VISIBLE);
                this.nextButton.setVisibility(View.VISIBLE);
                this.yourAnswerContainer.setVisibility(View.INVISIBLE);
                this.yourAnswerBottomText.setVisibility(View.INVISIBLE);
                this.listenAgainIcon.setVisibility(View.INVISIBLE);
                this.playSoundButton1.setVisibility(View.INVISIBLE);
                this.playSoundButton2.setVisibility(View.INVISIBLE);
                this.listenAgainButton.setVisibility(View.GONE);
                addScore();
                if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                    HashMap<String, Object> stateMap = new HashMap<>();
                    stateMap.put("cateState", cateState);
                    databaseRef.updateChildren(stateMap);
                    HashMap<String, Object> scoreMap = new HashMap<>();
                    scoreMap.put("earnedScore", earnedScore);
                    userDataRef.updateChildren(scoreMap);
                }
                updateLoopIcons(cateState);
            }
        }
        // The return tooltip on the stage3 button shows only while the flag is empty;
        // showReturnTooltip stores it, so this happens on the first such click.
        if (prefs.getString("tipButtonDone2", "").equals("")) {
            showReturnTooltip(stage3Button);
        }
    }

    /**
     * Hides the upload hint and its close button without touching the saved portrait.
     */
    public void closeHint(View view) {
        this.uploadText.setVisibility(View.GONE);
        this.closeButton.setVisibility(View.GONE);
    }

    /**
     * Sets up one more round after the final stage. cateState goes back to 4, so the next
     * completed round raises it to 5 and reaches the final stage again. All loop icons are redrawn
     * with the highlight drawable, and the new cateState is written to the dialog node when a user
     * is signed in.
     */
    public void createOnceMore(View view) {
        this.nextButton.setVisibility(View.VISIBLE);
        this.nextButton.setEnabled(true);
        this.nextButton.setText(R.string.start);
        this.repeatButton.setVisibility(View.GONE);
        this.yourAnswerContainer.setVisibility(View.INVISIBLE);
        this.yourAnswerBottomText.setVisibility(View.INVISIBLE);
        this.listenAgainIcon.setVisibility(View.INVISIBLE);
        this.playSoundButton1.setVisibility(View.INVISIBLE);
        this.playSoundButton2.setVisibility(View.INVISIBLE);
        this.listenAgainButton.setVisibility(View.GONE);
        // Checked before cateState is reset, so it sees the state from before this call.
        if (this.earnedScore == 26 && currentIndex == 1 && cateState == 4) {
            this.checkBonusText.setVisibility(View.VISIBLE);
            Animation loadAnimation3 = AnimationUtils.loadAnimation(this, R.anim.fadeout);
            this.checkBonusText.startAnimation(loadAnimation3);
        }
        isFinalStage = Boolean.FALSE;
        isRoundDone = Boolean.FALSE;
        cateState = 4;
        this.loopIcon0.setImageResource(R.drawable.round_but_edges);
        this.loopIcon1.setImageResource(R.drawable.round_but_edges);
        this.loopIcon2.setImageResource(R.drawable.round_but_edges);
        this.loopIcon3.setImageResource(R.drawable.round_but_edges);
        this.loopIcon4.setImageResource(R.drawable.round_but_edges);
        this.nextButton.setVisibility(View.VISIBLE);
        this.nextButton.setText(R.string.next);
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            HashMap<String, Object> stateMap = new HashMap<>();
            stateMap.put("cateState", cateState);
            databaseRef.updateChildren(stateMap);
        }
    }

    /**
     * Opens the word list screen without changing any round state.
     */
    public void onWordListClick(View view) {
        startActivity(new Intent(this, FlashCardLeftSwipe.class));
    }

    public void openBonus(View view) {
        startActivity(new Intent(this, ScoreBoard.class));
    }

    /**
     * Stops and releases bubblePlayer, then nulls it. Callers can call this before creating a new
     * bubble player, and repeated calls do nothing.
     */
    public final void stopBubbleSound() {
        if (this.bubblePlayer != null) {
            this.bubblePlayer.stop();
            this.bubblePlayer.release();
            this.bubblePlayer = null;
        }
    }

    /**
     * Opens the system document picker for any image type with request code 1, which
     * onActivityResult matches. The result is stored under imagePreferenceKey, whichever portrait
     * onCreate chose.
     */
    public void openImageChooserFemale(View view) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.OPEN_DOCUMENT");
        startActivityForResult(intent, 1);
    }
}
