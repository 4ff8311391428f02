/*
 * Runs the listen-and-repeat screen for the dialog whose number is in SpeakitDialogs.dialogId.
 * onCreate picks that dialog's parallel text tables and per-line audio ids, and onStart binds the
 * Firebase progress nodes. Each tap on the next button goes through nextLineLoad, which shows one
 * line as separate word views, plays its audio and moves stageIndex on; after the last line it
 * counts a finished loop in listenState, awards a point, and after five loops switches to repeat
 * mode. repeatOnce either steps back one line or replays a whole loop, wordClick2 explains and
 * speaks a tapped word, and a flash-card panel lists words dragged onto it. The loop counters are
 * static fields, and onStop and onDestroy release the listeners, players and speech engine.
 */
package com.telvavan.dialogoruskor;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.database.DatabaseReference;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;

import app.dialogue.ListenRepeatTipListener;
import app.dialogue.DragStartListener;
import app.dialogue.DragStateListener;
import app.dialogue.RepeatDialogClickListener;
import app.dialogue.ListenRepeatClickListener;
import app.dialogue.TtsInitListener;

import callbacks.ListenRepeatValueListener;

import helpers.DatabaseHelper;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.jakewharton.threetenabp.AndroidThreeTen;

import com.tomergoldst.tooltips.ToolTip;
import com.tomergoldst.tooltips.ToolTipsManager;

/**
 * The activity registers itself as the tooltip manager's TipListener, so onTipDismissed below is
 * called whenever a tooltip closes; the empty body means dismissing a tooltip changes no state.
 */
public class ListenRepeat extends AppCompatActivity implements ToolTipsManager.TipListener {
    /**
     * Points earned, kept static so the value outlives this instance; onCreate resets it to 0,
     * awardPoints raises it, and nextLineLoad and repeatOnce write it to the "earnedScore" child
     * of scoreRef.
     */
    public static int earnedScore;
    /**
     * Number of finished passes through all lines of the dialog, from 0 up to 5; nextLineLoad and
     * repeatOnce pull any value above 5 back down to 5, and updateLoopIcons draws it as "n / 5".
     */
    public static int listenState;
    /**
     * Set true when a pass through the lines ends; showLoopDialog only picks a per-loop message
     * while this is true and repeat mode is off.
     */
    public static Boolean loopDone = false;
    /**
     * True once five loops are done; in that mode nextLineLoad opens Cate instead of loading a
     * line, and repeatOnce leaves the screen alone.
     */
    public static Boolean repeatMode = false;
    /**
     * Full path of the voice-recording file, built in onCreate from the app's external cache
     * directory plus "/audiorecordtest.3gp".
     */
    public static String audioFilePath;
    /**
     * Reminder text for the next alarm, filled by pickRandomPhrase just before each alarm intent
     * is built in scheduleReminders.
     */
    public static String alarmMessage;

    public Vibrator vibrator;
    public ImageView closeButton;
    public ConstraintLayout flashLayout, flashCloseLayout;
    public TextView flashCard;
    public TextView flashCardLoaded;
    public ImageView flashClose;
    public TextView checkBonus;
    public String flashTitle;
    public ImageView earnings;
    public TextView earningsAmount;
    public ConstraintLayout polyglot;
    public ImageView polyglotQuote;
    public WebView diaHintWeb;
    public TextView loopText;
    /**
     * Both references are assigned only in onStart when a user is signed in, and the other writes
     * to them sit behind the same sign-in check.
     */
    public DatabaseReference scoreRef, listenRef;
    /**
     * Kept so onStop can remove exactly the listeners that onStart added; both are set together,
     * so a non-null listenListener means scoreListener is set too.
     */
    public ValueEventListener scoreListener, listenListener;
    public String userId;
    public String dialogKey;
    public TextView dialogLineView;
    public TextView vocabLineView, vocabLineView2, grammarDetail, transcript;
    public TextView literaryTranslationView;
    public TextToSpeech tts;
    public ScrollView flashScroll;
    public int stageIndex;
    /**
     * Text of each line of the chosen dialog; its length sets the number of lines in a loop, and
     * every parallel array below must have at least as many entries.
     */
    public String[] stageLines;
    /**
     * Parallel per-line arrays, all indexed by the same line number as stageLines, chosen together
     * in onCreate from the tables of the selected dialog.
     */
    public String[] lineMeanings, lineReadings, lineNotes, lineTranslations, lineLiterals;
    public boolean flashOpen;
    /**
     * Comma-separated word and grammar lists for the flash card; refreshFlashText turns each comma
     * into a line break to produce the matching display text fields.
     */
    public String flashWordsRaw = "", flashGrammarRaw = "", flashWordsText, flashGrammarText;
    public FirebaseAnalytics analytics;
    /**
     * Token arrays of the current line: sentenceTokens from stageLines, transcriptTokens from
     * lineTranslations, grammarTokens from lineNotes, each split on whitespace, and grammarParts
     * from lineLiterals split on "---"; wordClick2 reads all four by the same word index.
     */
    public String[] sentenceTokens, transcriptTokens, grammarTokens, grammarParts;
    public String transcriptLine, lineTranslation, lineTranscript, selectedTranscript, selectedWord, selectedGrammar, wordExplainText, literalLine;

    /**
     * Tokens of the current line after each "a" or "the" has been merged into the following word;
     * wordClick2 indexes it by the tapped view's position.
     */
    public ArrayList wordTokens;
    public ToolTipsManager tooltipHelper;
    public Button nextLineBut, repeatBut, playSoundBut, startBut, onceMoreBut, fullGramBut, playSoundBut1, listenAgainBut;
    public ConstraintLayout topLayout;
    public ConstraintLayout diaBackLayout;
    public RelativeLayout grammarBack;
    public TextView diaTitle;
    public ConstraintLayout listenLayout;
    public ViewGroup dialogGrid;
    public ImageView stage5;
    /**
     * True when the line on screen is not the first one, so repeatOnce may step back; it also
     * decides which of repeatOnce's two branches runs.
     */
    public Boolean hasPrev;

    public ImageView playBackAudio, recordIcon;
    /**
     * slowSpeed is unboxed in the audio choice, so it must be set before any line plays; onCreate
     * makes sure of this by calling saveSpeed.
     */
    public Boolean recording, slowSpeed;
    public boolean grammarShown, firstRun, micEnabled;
    public int droppedIndex;
    public SharedPreferences prefs;
    public TextView tooltipTarget;
    /**
     * Data of the word last dropped on the flash card; onCreate sets each to a single space so
     * flashTranslate never joins null into its text.
     */
    public String droppedWord, droppedTranslation, droppedReading, learnedWord, learnedGrammar;
    public String[] webLinks;
    public Resources resources;
    /**
     * Reminder intervals in milliseconds, set in scheduleReminders to 3, 6 and 9 days.
     */
    public long shortReminderMs, mediumReminderMs, longReminderMs;
    /**
     * Raw audio resource ids for the current dialog, one per line, indexed by line number;
     * slowSpeed decides which of the two arrays is played.
     */
    public int[] slowAudioIds;
    public int[] normalAudioIds;

    /**
     * Dialog numbers in the order used by dialogKeys and by the webLinks string array; the
     * position of the current dialog number here picks its Firebase key and its hint page, so
     * dialog 20 maps to position 0 and dialog 0 to position 4.
     */
    public final int[] dialogIds = {20, 21, 22, 23, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19};
    /**
     * Firebase child key for each entry of dialogIds at the same position; the two arrays must
     * stay the same length and order.
     */
    public final String[] dialogKeys = {"newDia20", "newDia21", "newDia22", "newDia23", "newDia0", "newDia1", "newDia2",
            "newDia3", "newDia4", "newDia5", "newDia6", "newDia7", "newDia8", "newDia9", "newDia10", "newDia11",
            "newDia12", "newDia13", "newDia14", "newDia15", "newDia16", "newDia17", "newDia18", "newDia19"};
    public final String appPackage = "com.telvavan.dialogoruskor";
    /**
     * Starts as a bare player so the first playBubbleSound has something to stop and release;
     * every call then replaces it with a fresh player.
     */
    public MediaPlayer bubblePlayer = new MediaPlayer();
    /**
     * Player for the current line's audio; releaseLinePlayer releases it and sets it to null
     * before each new line is created.
     */
    public MediaPlayer linePlayer = new MediaPlayer();

    /**
     * Per-line audio ids, one array per dialog and speed; the "Tail" arrays are separate entries
     * of the slow and normal tables built in onCreate, so they take table positions of their own.
     */
    public final int[] lev0Slow0Audio = {R.raw.lev0diaslow0_0, R.raw.lev0diaslow0_1, R.raw.lev0diaslow0_2, R.raw.lev0diaslow0_3, R.raw.lev0diaslow0_4, R.raw.lev0diaslow0_5, R.raw.lev0diaslow0_6};
    public final int[] lev0Slow0AudioTail = {R.raw.lev0diaslow0_7, R.raw.lev0diaslow0_8, R.raw.lev0diaslow0_9, R.raw.lev0diaslow0_10, R.raw.lev0diaslow0_11};
    public final int[] lev0Slow1Audio = {R.raw.lev0diaslow1_0, R.raw.lev0diaslow1_1, R.raw.lev0diaslow1_2, R.raw.lev0diaslow1_3, R.raw.lev0diaslow1_4, R.raw.lev0diaslow1_5};
    public final int[] lev0Slow1AudioTail = {R.raw.lev0diaslow1_6, R.raw.lev0diaslow1_7, R.raw.lev0diaslow1_8, R.raw.lev0diaslow1_9, R.raw.lev0diaslow1_10, R.raw.lev0diaslow1_11};
    public final int[] lev0Slow2Audio = {R.raw.lev0diaslow2_0, R.raw.lev0diaslow2_1, R.raw.lev0diaslow2_2, R.raw.lev0diaslow2_3, R.raw.lev0diaslow2_4, R.raw.lev0diaslow2_5, R.raw.lev0diaslow2_6};
    public final int[] lev0Slow2AudioTail = {R.raw.lev0diaslow2_4, R.raw.lev0diaslow2_7, R.raw.lev0diaslow2_8, R.raw.lev0diaslow2_9, R.raw.lev0diaslow2_10, R.raw.lev0diaslow2_11};
    public final int[] lev0Slow3Audio = {R.raw.lev0diaslow3_0, R.raw.lev0diaslow3_1, R.raw.lev0diaslow3_2, R.raw.lev0diaslow3_3, R.raw.lev0diaslow3_4, R.raw.lev0diaslow3_9, R.raw.lev0diaslow3_10};
    public final int[] lev0Slow3AudioTail = {R.raw.lev0diaslow3_5, R.raw.lev0diaslow3_6, R.raw.lev0diaslow3_7, R.raw.lev0diaslow3_8, R.raw.lev0diaslow3_11, R.raw.lev0diaslow3_12};
    public final int[] lev1Slow0Audio = {R.raw.lev1diaslow0_0, R.raw.lev1diaslow0_1, R.raw.lev1diaslow0_2, R.raw.lev1diaslow0_3, R.raw.lev1diaslow0_4, R.raw.lev1diaslow0_5, R.raw.lev1diaslow0_6, R.raw.lev1diaslow0_7, R.raw.lev1diaslow0_8, R.raw.lev1diaslow0_9, R.raw.lev1diaslow0_10, R.raw.lev1diaslow0_11};
    public final int[] lev1Slow1Audio = {R.raw.lev1diaslow1_0, R.raw.lev1diaslow1_1, R.raw.lev1diaslow1_2, R.raw.lev1diaslow1_3, R.raw.lev1diaslow1_4, R.raw.lev1diaslow1_5, R.raw.lev1diaslow1_6, R.raw.lev1diaslow1_7, R.raw.lev1diaslow1_8, R.raw.lev1diaslow1_9, R.raw.lev1diaslow1_10, R.raw.lev1diaslow1_11};
    public final int[] lev1Slow2Audio = {R.raw.lev1diaslow2_0, R.raw.lev1diaslow2_1, R.raw.lev1diaslow2_2, R.raw.lev1diaslow2_3, R.raw.lev1diaslow2_4, R.raw.lev1diaslow2_5, R.raw.lev1diaslow2_6, R.raw.lev1diaslow2_7, R.raw.lev1diaslow2_8, R.raw.lev1diaslow2_9, R.raw.lev1diaslow2_10, R.raw.lev1diaslow2_11};
    public final int[] lev1Slow3Audio = {R.raw.lev1diaslow3_0, R.raw.lev1diaslow3_1, R.raw.lev1diaslow3_2, R.raw.lev1diaslow3_3, R.raw.lev1diaslow3_4, R.raw.lev1diaslow3_5, R.raw.lev1diaslow3_6, R.raw.lev1diaslow3_7, R.raw.lev1diaslow3_8, R.raw.lev1diaslow3_9, R.raw.lev1diaslow3_10, R.raw.lev1diaslow3_11, R.raw.lev1diaslow3_12, R.raw.lev1diaslow3_13};
    public final int[] lev2Slow0Audio = {R.raw.lev2diaslow0_0, R.raw.lev2diaslow0_1, R.raw.lev2diaslow0_2, R.raw.lev2diaslow0_3, R.raw.lev2diaslow0_4, R.raw.lev2diaslow0_5, R.raw.lev2diaslow0_6, R.raw.lev2diaslow0_7, R.raw.lev2diaslow0_8, R.raw.lev2diaslow0_9, R.raw.lev2diaslow0_10, R.raw.lev2diaslow0_11};
    public final int[] lev2Slow1Audio = {R.raw.lev2diaslow1_0, R.raw.lev2diaslow1_1, R.raw.lev2diaslow1_2, R.raw.lev2diaslow1_3, R.raw.lev2diaslow1_4, R.raw.lev2diaslow1_5, R.raw.lev2diaslow1_6, R.raw.lev2diaslow1_7, R.raw.lev2diaslow1_8, R.raw.lev2diaslow1_9, R.raw.lev2diaslow1_10};
    public final int[] lev2Slow2Audio = {R.raw.lev2diaslow2_0, R.raw.lev2diaslow2_1, R.raw.lev2diaslow2_2, R.raw.lev2diaslow2_3, R.raw.lev2diaslow2_4, R.raw.lev2diaslow2_5, R.raw.lev2diaslow2_6, R.raw.lev2diaslow2_7, R.raw.lev2diaslow2_8, R.raw.lev2diaslow2_9, R.raw.lev2diaslow2_10, R.raw.lev2diaslow2_11};
    public final int[] lev2Slow3Audio = {R.raw.lev2diaslow3_0, R.raw.lev2diaslow3_1, R.raw.lev2diaslow3_2, R.raw.lev2diaslow3_3, R.raw.lev2diaslow3_4, R.raw.lev2diaslow3_5, R.raw.lev2diaslow3_6, R.raw.lev2diaslow3_7, R.raw.lev2diaslow3_8};
    public final int[] lev3Slow0Audio = {R.raw.lev3diaslow0_0, R.raw.lev3diaslow0_1, R.raw.lev3diaslow0_2, R.raw.lev3diaslow0_3, R.raw.lev3diaslow0_4, R.raw.lev3diaslow0_5, R.raw.lev3diaslow0_6, R.raw.lev3diaslow0_7, R.raw.lev3diaslow0_8, R.raw.lev3diaslow0_9, R.raw.lev3diaslow0_10, R.raw.lev3diaslow0_11, R.raw.lev3diaslow0_12};
    public final int[] lev3Slow1Audio = {R.raw.lev3diaslow1_0, R.raw.lev3diaslow1_1, R.raw.lev3diaslow1_2, R.raw.lev3diaslow1_3, R.raw.lev3diaslow1_4, R.raw.lev3diaslow1_5, R.raw.lev3diaslow1_6, R.raw.lev3diaslow1_7, R.raw.lev3diaslow1_8, R.raw.lev3diaslow1_9};
    public final int[] lev3Slow2Audio = {R.raw.lev3diaslow2_0, R.raw.lev3diaslow2_1, R.raw.lev3diaslow2_2, R.raw.lev3diaslow2_3, R.raw.lev3diaslow2_4, R.raw.lev3diaslow2_5, R.raw.lev3diaslow2_6, R.raw.lev3diaslow2_7, R.raw.lev3diaslow2_8, R.raw.lev3diaslow2_9, R.raw.lev3diaslow2_10};
    public final int[] lev3Slow3Audio = {R.raw.lev3diaslow3_0, R.raw.lev3diaslow3_1, R.raw.lev3diaslow3_2, R.raw.lev3diaslow3_3, R.raw.lev3diaslow3_4, R.raw.lev3diaslow3_5, R.raw.lev3diaslow3_6, R.raw.lev3diaslow3_7, R.raw.lev3diaslow3_8, R.raw.lev3diaslow3_9, R.raw.lev3diaslow3_10, R.raw.lev3diaslow3_11};
    public final int[] lev0000Slow0Audio = {R.raw.lev0000_slowdia0_0, R.raw.lev0000_slowdia0_1, R.raw.lev0000_slowdia0_2, R.raw.lev0000_slowdia0_3, R.raw.lev0000_slowdia0_4, R.raw.lev0000_slowdia0_5};
    public final int[] lev0000Slow1Audio = {R.raw.lev0000_slowdia1_0, R.raw.lev0000_slowdia1_1, R.raw.lev0000_slowdia1_2, R.raw.lev0000_slowdia1_3, R.raw.lev0000_slowdia1_4, R.raw.lev0000_slowdia1_5, R.raw.lev0000_slowdia1_6};
    public final int[] lev0000Slow2Audio = {R.raw.lev0000_slowdia2_0, R.raw.lev0000_slowdia2_1, R.raw.lev0000_slowdia2_2, R.raw.lev0000_slowdia2_3, R.raw.lev0000_slowdia2_4, R.raw.lev0000_slowdia2_5, R.raw.lev0000_slowdia2_6};
    public final int[] lev0000Slow3Audio = {R.raw.lev0000_slowdia3_0, R.raw.lev0000_slowdia3_1, R.raw.lev0000_slowdia3_2, R.raw.lev0000_slowdia3_3, R.raw.lev0000_slowdia3_4};
    public final int[] lev0000Dia0Audio = {R.raw.lev0000_dia0_0, R.raw.lev0000_dia0_1, R.raw.lev0000_dia0_2, R.raw.lev0000_dia0_3, R.raw.lev0000_dia0_4, R.raw.lev0000_dia0_5};
    public final int[] lev0000Dia1Audio = {R.raw.lev0000_dia1_0, R.raw.lev0000_dia1_1, R.raw.lev0000_dia1_2, R.raw.lev0000_dia1_3, R.raw.lev0000_dia1_4, R.raw.lev0000_dia1_5, R.raw.lev0000_dia1_6};
    public final int[] lev0000Dia2Audio = {R.raw.lev0000_dia2_0, R.raw.lev0000_dia2_1, R.raw.lev0000_dia2_2, R.raw.lev0000_dia2_3, R.raw.lev0000_dia2_4, R.raw.lev0000_dia2_5, R.raw.lev0000_dia2_6};
    public final int[] lev0000Dia3Audio = {R.raw.lev0000_dia3_0, R.raw.lev0000_dia3_1, R.raw.lev0000_dia3_2, R.raw.lev0000_dia3_3, R.raw.lev0000_dia3_4};

    /**
     * Normal-speed counterparts of the slow tables above, laid out the same way so one table index
     * picks matching audio at either speed.
     */
    public final int[] lev0Dia0Audio = {R.raw.lev0dia0_0, R.raw.lev0dia0_1, R.raw.lev0dia0_2, R.raw.lev0dia0_3, R.raw.lev0dia0_4, R.raw.lev0dia0_5, R.raw.lev0dia0_6};
    public final int[] lev0Dia0AudioTail = {R.raw.lev0dia0_7, R.raw.lev0dia0_8, R.raw.lev0dia0_9, R.raw.lev0dia0_10, R.raw.lev0dia0_11};
    public final int[] lev0Dia1Audio = {R.raw.lev0dia1_0, R.raw.lev0dia1_1, R.raw.lev0dia1_2, R.raw.lev0dia1_3, R.raw.lev0dia1_4, R.raw.lev0dia1_5};
    public final int[] lev0Dia1AudioTail = {R.raw.lev0dia1_6, R.raw.lev0dia1_7, R.raw.lev0dia1_8, R.raw.lev0dia1_9, R.raw.lev0dia1_10, R.raw.lev0dia1_11};
    public final int[] lev0Dia2Audio = {R.raw.lev0dia2_0, R.raw.lev0dia2_1, R.raw.lev0dia2_2, R.raw.lev0dia2_3, R.raw.lev0dia2_4, R.raw.lev0dia2_5, R.raw.lev0dia2_6};
    public final int[] lev0Dia2AudioTail = {R.raw.lev0dia2_4, R.raw.lev0dia2_7, R.raw.lev0dia2_8, R.raw.lev0dia2_9, R.raw.lev0dia2_10, R.raw.lev0dia2_11};
    public final int[] lev0Dia3Audio = {R.raw.lev0dia3_0, R.raw.lev0dia3_1, R.raw.lev0dia3_2, R.raw.lev0dia3_3, R.raw.lev0dia3_4, R.raw.lev0dia3_9, R.raw.lev0dia3_10};
    public final int[] lev0Dia3AudioTail = {R.raw.lev0dia3_5, R.raw.lev0dia3_6, R.raw.lev0dia3_7, R.raw.lev0dia3_8, R.raw.lev0dia3_11, R.raw.lev0dia3_12};
    public final int[] lev1Dia0Audio = {R.raw.lev1dia0_0, R.raw.lev1dia0_1, R.raw.lev1dia0_2, R.raw.lev1dia0_3, R.raw.lev1dia0_4, R.raw.lev1dia0_5, R.raw.lev1dia0_6, R.raw.lev1dia0_7, R.raw.lev1dia0_8, R.raw.lev1dia0_9, R.raw.lev1dia0_10, R.raw.lev1dia0_11};
    public final int[] lev1Dia1Audio = {R.raw.lev1dia1_0, R.raw.lev1dia1_1, R.raw.lev1dia1_2, R.raw.lev1dia1_3, R.raw.lev1dia1_4, R.raw.lev1dia1_5, R.raw.lev1dia1_6, R.raw.lev1dia1_7, R.raw.lev1dia1_8, R.raw.lev1dia1_9, R.raw.lev1dia1_10, R.raw.lev1dia1_11};
    public final int[] lev1Dia2Audio = {R.raw.lev1dia2_0, R.raw.lev1dia2_1, R.raw.lev1dia2_2, R.raw.lev1dia2_3, R.raw.lev1dia2_4, R.raw.lev1dia2_5, R.raw.lev1dia2_6, R.raw.lev1dia2_7, R.raw.lev1dia2_8, R.raw.lev1dia2_9, R.raw.lev1dia2_10, R.raw.lev1dia2_11};
    public final int[] lev1Dia3Audio = {R.raw.lev1dia3_0, R.raw.lev1dia3_1, R.raw.lev1dia3_2, R.raw.lev1dia3_3, R.raw.lev1dia3_4, R.raw.lev1dia3_5, R.raw.lev1dia3_6, R.raw.lev1dia3_7, R.raw.lev1dia3_8, R.raw.lev1dia3_9, R.raw.lev1dia3_10, R.raw.lev1dia3_11, R.raw.lev1dia3_12, R.raw.lev1dia3_13};
    public final int[] lev2Dia0Audio = {R.raw.lev2dia0_0, R.raw.lev2dia0_1, R.raw.lev2dia0_2, R.raw.lev2dia0_3, R.raw.lev2dia0_4, R.raw.lev2dia0_5, R.raw.lev2dia0_6, R.raw.lev2dia0_7, R.raw.lev2dia0_8, R.raw.lev2dia0_9, R.raw.lev2dia0_10, R.raw.lev2dia0_11};
    public final int[] lev2Dia1Audio = {R.raw.lev2dia1_0, R.raw.lev2dia1_1, R.raw.lev2dia1_2, R.raw.lev2dia1_3, R.raw.lev2dia1_4, R.raw.lev2dia1_5, R.raw.lev2dia1_6, R.raw.lev2dia1_7, R.raw.lev2dia1_8, R.raw.lev2dia1_9, R.raw.lev2dia1_10};
    public final int[] lev2Dia2Audio = {R.raw.lev2dia2_0, R.raw.lev2dia2_1, R.raw.lev2dia2_2, R.raw.lev2dia2_3, R.raw.lev2dia2_4, R.raw.lev2dia2_5, R.raw.lev2dia2_6, R.raw.lev2dia2_7, R.raw.lev2dia2_8, R.raw.lev2dia2_9, R.raw.lev2dia2_10, R.raw.lev2dia2_11};
    public final int[] lev2Dia3Audio = {R.raw.lev2dia3_0, R.raw.lev2dia3_1, R.raw.lev2dia3_2, R.raw.lev2dia3_3, R.raw.lev2dia3_4, R.raw.lev2dia3_5, R.raw.lev2dia3_6, R.raw.lev2dia3_7, R.raw.lev2dia3_8};
    public final int[] lev3Dia0Audio = {R.raw.lev3dia0_0, R.raw.lev3dia0_1, R.raw.lev3dia0_2, R.raw.lev3dia0_3, R.raw.lev3dia0_4, R.raw.lev3dia0_5, R.raw.lev3dia0_6, R.raw.lev3dia0_7, R.raw.lev3dia0_8, R.raw.lev3dia0_9, R.raw.lev3dia0_10, R.raw.lev3dia0_11, R.raw.lev3dia0_12};
    public final int[] lev3Dia1Audio = {R.raw.lev3dia1_0, R.raw.lev3dia1_1, R.raw.lev3dia1_2, R.raw.lev3dia1_3, R.raw.lev3dia1_4, R.raw.lev3dia1_5, R.raw.lev3dia1_6, R.raw.lev3dia1_7, R.raw.lev3dia1_8, R.raw.lev3dia1_9};
    public final int[] lev3Dia2Audio = {R.raw.lev3dia2_0, R.raw.lev3dia2_1, R.raw.lev3dia2_2, R.raw.lev3dia2_3, R.raw.lev3dia2_4, R.raw.lev3dia2_5, R.raw.lev3dia2_6, R.raw.lev3dia2_7, R.raw.lev3dia2_8, R.raw.lev3dia2_9, R.raw.lev3dia2_10};
    public final int[] lev3Dia3Audio = {R.raw.lev3dia3_0, R.raw.lev3dia3_1, R.raw.lev3dia3_2, R.raw.lev3dia3_3, R.raw.lev3dia3_4, R.raw.lev3dia3_5, R.raw.lev3dia3_6, R.raw.lev3dia3_7, R.raw.lev3dia3_8, R.raw.lev3dia3_9, R.raw.lev3dia3_10, R.raw.lev3dia3_11};

    /**
     * Recording objects created elsewhere; onStop releases and clears whichever of them exists.
     */
    public MediaRecorder recorder = null;
    public MediaPlayer recordPlayer = null;
    public boolean permissionGranted = false;
    /**
     * Permission list for a runtime request; the answer arrives in onRequestPermissionsResult
     * under request code 200.
     */
    public final String[] audioPermissions = {Manifest.permission.RECORD_AUDIO};
    /**
     * Word lists of the current line: nextLineLoad and repeatOnce empty shownWords and
     * currentWords and then refill currentWords, while sessionWords is only appended to here.
     */
    public final ArrayList shownWords = new ArrayList(),
            currentWords = new ArrayList(),
            sessionWords = new ArrayList();
    /**
     * Fixed-size view of wordTokens made with Arrays.asList; its size sets how many test2 word
     * views are shown or hidden.
     */
    public List lineWords = new ArrayList();
    public final HashMap cache = new HashMap();
    /**
     * One long-click listener and one drag listener, both holding this activity; onCreate attaches
     * the first to every word view in the grid and the second to the flash panel.
     */
    public final DragStartListener longClickListener = new DragStartListener(this);
    public final DragStateListener dragListener = new DragStateListener(this);

    public static void startScaleAnimation() {
        Animation anim = new ScaleAnimation(
                0.5f, 1.0f, // Начальный и конечный X
                0.5f, 1.0f, // Начальный и конечный Y
                Animation.RELATIVE_TO_SELF, 0.5f, // Центр X
                Animation.RELATIVE_TO_SELF, 0.5f  // Центр Y
        );
        anim.setDuration(200); // Длительность анимации
    }

    /**
     * Builds the full-screen pop-up shown when a loop ends; both callers run it before
     * incrementing listenState, so the value read here is the number of loops finished before this
     * one.
     */
    public final void showLoopDialog() {
        ArrayList<String> loopStages = new ArrayList<>(), loopStages2 = new ArrayList<>();
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.loop_popup);
        TextView loopPopUpContent1 = dialog.findViewById(R.id.loopPopUpContent1);
        loopStages.add(getString(R.string.explain10));
        loopStages.add(getString(R.string.explain11));
        loopStages.add(getString(R.string.explain12));
        loopStages.add(getString(R.string.explain13));
        loopStages.add(getString(R.string.explain14));

        loopStages2.add(getString(R.string.explain14_0));
        // In repeat mode only listenState 5 sets a text, and outside repeat mode only a finished
        // loop with listenState 0 to 4 does; any other case keeps the layout's own text. For
        // example, the end of the first loop gives listenState 0 and the explain10 text.
        if (repeatMode) {
            if (listenState == 5) {
                loopPopUpContent1.setText(loopStages2.get(0));
            }
        } else if (!repeatMode) {
            if (loopDone) {
                if (listenState == 0) {
                    loopPopUpContent1.setText(loopStages.get(0));
                }
                if (listenState == 1) {
                    loopPopUpContent1.setText(loopStages.get(1));
                }
                if (listenState == 2) {
                    loopPopUpContent1.setText(loopStages.get(2));
                }
                if (listenState == 3) {
                    loopPopUpContent1.setText(loopStages.get(3));
                }
                if (listenState == 4) {
                    loopPopUpContent1.setText(loopStages.get(4));
                }
            }
        }

        // The start and once-more buttons are hidden while the pop-up is up; nextLineLoad shows
        // them again when the count reaches five.
        startBut.setVisibility(View.INVISIBLE);
        onceMoreBut.setVisibility(View.INVISIBLE);
        Button iFinished = dialog.findViewById(R.id.repeatAgainBut);
        Button nextStage = dialog.findViewById(R.id.goNextBut);
        // Both buttons get the same listener class with this activity, the dialog and a different
        // integer, so that class tells the two buttons apart.
        iFinished.setOnClickListener(new RepeatDialogClickListener(this, dialog, 0));
        nextStage.setOnClickListener(new RepeatDialogClickListener(this, dialog, 1));
        dialog.show();
        // Transparent window background and MATCH_PARENT size make the loop_popup layout fill the
        // screen with its own background.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Picks one line of lineMeanings at random and stores it, with underscores turned into spaces,
     * in alarmMessage; an empty lineMeanings would make nextInt throw.
     */
    public final void pickRandomPhrase() {
        Random r = new Random();
        // nextInt returns 0 to length - 1, so the loop below matches exactly one index.
        int index = r.nextInt(lineMeanings.length);
        for (int i = 0; i < lineMeanings.length; i++)
            if (index == i) alarmMessage = lineMeanings[i].replaceAll("["
                    + "_" + "]", " ");
    }

    /**
     * An empty string or "slow" means slow audio and anything else means normal speed; the raw
     * argument is saved under the "speed" preference.
     */
    public final void saveSpeed(String textFast) {
        if (!textFast.equals("") && !textFast.equals("slow")) {
            slowSpeed = false;
        } else {
            slowSpeed = true;
        }
        // onCreate always passes "fast" or "slow", so after the first start the saved value is one
        // of those two words.
        prefs.edit().putString("speed", textFast).apply();
    }

    /**
     * Stops and releases any earlier bubble player before creating a new one, so quick repeated
     * calls restart the sound instead of stacking players.
     */
    public final void playBubbleSound() {
        if (bubblePlayer != null) {
            bubblePlayer.stop();
            bubblePlayer.release();
            bubblePlayer = null;
        }
        bubblePlayer = MediaPlayer.create(this, R.raw.sound_text_bubble);
        bubblePlayer.start();
    }

    /**
     * reset then release frees the native player, and setting the field to null makes a second
     * call do nothing, as happens when onDestroy follows a normal session.
     */
    public final void releaseLinePlayer() {
        if (linePlayer != null) {
            linePlayer.reset();
            linePlayer.release();
            linePlayer = null;
        }
    }

    /**
     * Hides the polyglot panel with a slide-out, saves the "never3" preference, and then opens the
     * learned-words summary; nothing happens if the panel is not visible.
     */
    public void closeMe(View view) {
        if (polyglot.getVisibility() == View.VISIBLE) {
            Animation slide = AnimationUtils.loadAnimation(this, R.anim.fui_slide_out_left);
            polyglot.startAnimation(slide);
            // Marks the panel as closed for good; the same key is written by closeMeAlways.
            prefs.edit().putString("never3", "never3").apply();
            polyglot.setVisibility(View.GONE);
            showLearnedSummary();
        }
    }

    /**
     * Same as closeMe but without the summary dialog afterwards.
     */
    public void closeMeAlways(View view) {
        if (polyglot.getVisibility() == View.VISIBLE) {
            Animation slide = AnimationUtils.loadAnimation(this, R.anim.fui_slide_out_left);
            polyglot.startAnimation(slide);
            prefs.edit().putString("never3", "never3").apply();
            polyglot.setVisibility(View.GONE);
        }
    }

    /**
     * Required by ToolTipsManager.TipListener; dismissing a tooltip needs no reaction.
     */
    @Override
    public final void onTipDismissed(View view, int anchorViewId, boolean byUser) {
    }

    /**
     * Toggles the flash card between the dropped word with its reading and its translation, and
     * the loaded list between grammar text and word text, by comparing each view's current text
     * with one of the two values.
     */
    public void flashTranslate(View view) {
        flashTitle = getResources().getString(R.string.wordList);
        if (flashCard.getText().equals((flashTitle + "\n\n" + droppedWord + " - " + droppedReading)))
            flashCard.setText(flashTitle + "\n\n" + droppedTranslation);
        else
            flashCard.setText(flashTitle + "\n\n" + droppedWord + " - " + droppedReading);
        // If neither text matches, as when the grammar list is empty and the view shows words, the
        // list switches to grammar text.
        if (flashCardLoaded.getText().equals(flashGrammarText))
            flashCardLoaded.setText(flashWordsText);
        else
            flashCardLoaded.setText(flashGrammarText);
    }

    /**
     * Main handler for the next button: shows the line at stageIndex, splits it into word views
     * and plays its audio, or ends the loop when all lines are done, then saves the progress
     * counters to Firebase.
     */
    public void nextLineLoad(View view) {
        // Rebuilds the flash-card text from the raw comma lists first, so words dropped since the
        // last line appear.
        refreshFlashText();
        if (flashLayout.getVisibility() == View.INVISIBLE) flashLayout.setVisibility(View.VISIBLE);
        tooltipHelper.dismissAll();

        // The tapped view itself is hidden, which is how the start button disappears when it
        // triggers this method.
        view.setVisibility(View.GONE);
        onceMoreBut.setVisibility(View.GONE);
        topLayout.setVisibility(View.GONE);
        nextLineBut.setVisibility(View.VISIBLE);
        if (polyglot.getVisibility() == View.VISIBLE) polyglot.setVisibility(View.INVISIBLE);
        // In repeat mode (five loops done) a tap moves on to the Cate activity and no line is
        // loaded.
        if (repeatMode) {
            Intent intent = new Intent(this, Cate.class);
            startActivity(intent);
        } else if (!repeatMode) {
            // On the first line of a loop the line area and the control buttons are shown with the
            // scale animation.
            if (stageIndex == 0) {
                Animation animScale = AnimationUtils.loadAnimation(this, R.anim.scale);
                vocabLineView.startAnimation(animScale);
                recordIcon.setVisibility(View.VISIBLE);
                listenAgainBut.setVisibility(View.VISIBLE);
                fullGramBut.setVisibility(View.VISIBLE);
                playSoundBut1.setVisibility(View.VISIBLE);
                playSoundBut.setVisibility(View.VISIBLE);
                playSoundBut1.startAnimation(animScale);
                playSoundBut.startAnimation(animScale);
                recordIcon.startAnimation(animScale);
                listenAgainBut.startAnimation(animScale);
                fullGramBut.startAnimation(animScale);
            }
            // The play buttons are hidden while the line is being replaced and shown again after
            // its audio starts.
            playSoundBut.setVisibility(View.INVISIBLE);
            playSoundBut1.setVisibility(View.INVISIBLE);
            dialogLineView.setVisibility(View.INVISIBLE);
            vocabLineView.setVisibility(View.VISIBLE);
            vocabLineView2.setVisibility(View.VISIBLE);
            transcript.setVisibility(View.VISIBLE);
            grammarDetail.setVisibility(View.VISIBLE);
            diaHintWeb.setVisibility(View.VISIBLE);
            // Makes the previous line's word views visible before they are cleared and hidden
            // further down.
            for (int i = 0; i < lineWords.size(); i++)
                ((TextView) findViewById(getResources().getIdentifier("test2" + i, "id", getPackageName()))).setVisibility(View.VISIBLE);
            dialogLineView.setText("");
            vocabLineView.setText("");
            vocabLineView2.setText("");
            grammarDetail.setText("");
            transcript.setText("");
            nextLineBut.setEnabled(true);
            nextLineBut.setVisibility(View.VISIBLE);
            nextLineBut.setText(R.string.next);
            // Shows the bonus notice when the score is exactly 26 on the tap that shows the second
            // line, stageIndex being 1 before the increment.
            if (earnedScore == 26 && stageIndex == 1) {
                checkBonus.setVisibility(View.VISIBLE);
                Animation aniFade0 = AnimationUtils.loadAnimation(this, R.anim.fadeout);
                checkBonus.startAnimation(aniFade0);
            }
            // stageIndex within the line array means one more line to show; otherwise the loop is
            // over.
            if (stageIndex <= stageLines.length - 1) {
                if (stageIndex >= 1 && stageIndex != stageLines.length) {
                    repeatBut.setVisibility(View.VISIBLE);
                    repeatBut.setText(R.string.prev);
                    hasPrev = true;
                } else {
                    repeatBut.setVisibility(View.GONE);
                    hasPrev = false;
                }

                // Fills the text views from the parallel arrays for this line; the notes line is
                // shown in square brackets.
                vocabLineView.setText(lineMeanings[stageIndex]);
                vocabLineView2.setText(lineReadings[stageIndex]);
                grammarDetail.setText(lineLiterals[stageIndex]);
                transcript.setText("[" + lineNotes[stageIndex] + "]");
                String lineToSplit = stageLines[stageIndex];
                transcriptLine = lineReadings[stageIndex];
                lineTranscript = lineNotes[stageIndex];
                lineTranslation = lineTranslations[stageIndex];
                literalLine = lineLiterals[stageIndex];
                // The token arrays are built once per line here and read later by wordClick2 when
                // a word is tapped.
                sentenceTokens = lineToSplit.split("\\s+");
                transcriptLine.split("\\s+");
                transcriptTokens = lineTranslation.split("\\s+");
                grammarTokens = lineTranscript.split("\\s+");
                // grammarParts holds one explanation per word, with "---" between them in the
                // literal line, matched to words by position.
                grammarParts = literalLine.split("---");
                wordTokens = new ArrayList();
                for (int i = 0; i < sentenceTokens.length; i++) {
                    wordTokens.add(sentenceTokens[i]);
                }
                // articles are joined with the word that follows them
                for (int t = 0; t < wordTokens.size(); t++) {
                    // Trace for the tokens I, see, a, cat: at t=2 "a" is removed and the token now
                    // at position 2 becomes " a cat", giving I, see, " a cat". The other per-word
                    // arrays are not merged, so their text has to match this merged count.
                    if (wordTokens.get(t).equals("a")) {
                        wordTokens.remove(t);
                        wordTokens.set(t, (" a " + wordTokens.get(t)));
                    }
                    if (wordTokens.get(t).equals("the")) {
                        wordTokens.remove(t);
                        wordTokens.set(t, (" the " + wordTokens.get(t)));
                    }
                }
                // Copy of the merged tokens; its size sets how many test2 views are filled.
                lineWords = Arrays.asList((String[]) wordTokens.toArray(new String[wordTokens.size()]));
                // Clears and hides the word views test20 to test213, so a line may use at most
                // these 14 views.
                for (int i = 0; i < 14; i++) {
                    TextView txt = (TextView) findViewById(getResources().getIdentifier("test2" + i, "id", getPackageName()));
                    txt.setVisibility(View.GONE);
                    txt.setText("");
                    shownWords.clear();
                    currentWords.clear();
                }
                // Each token goes into the view named test2 plus its index, with underscores and
                // hyphens shown as spaces, and into currentWords and sessionWords.
                for (int g = 0; g < lineWords.size(); g++) {
                    TextView myTextView = (TextView) findViewById(getResources().getIdentifier("test2" + g, "id", getPackageName()));
                    myTextView.setVisibility(View.VISIBLE);
                    myTextView.setText(((String) lineWords.get(g)).replaceAll("["
                            + "_" + "-" + "]", " "));
                    currentWords.add((String) lineWords.get(g));
                    sessionWords.add((String) lineWords.get(g));
                    // Only on the first line of the first loop: a tooltip anchored on the first
                    // word view invites a tap, and "tipDone" is saved; it is shown again for each
                    // word of the line, each time after dismissing the previous one.
                    if (stageIndex == 0 && listenState == 0) {
                        tooltipHelper.findAndDismiss(tooltipTarget);
                        ToolTip.Builder tipBuilder = new ToolTip.Builder(this, tooltipTarget, listenLayout, "Нажми для деталей", 4);
                        tipBuilder.setAlign(0);
                        tipBuilder.setOffsetX(0);
                        tipBuilder.setMaxWidth(300);
                        tipBuilder.setTextAppearance(R.style.TooltipTextAppearance);
                        tipBuilder.setBackgroundColor(getResources().getColor(R.color.lightBack));
                        tooltipHelper.show(new ToolTip(tipBuilder));
                        prefs.edit().putString("tipDone", "tipDone").apply();
                    }
                }
                // The previous line's player is released before the next is created, so only one
                // line plays at a time.
                releaseLinePlayer();
                // Audio is chosen by the same index as the text, so each audio array must have an
                // entry for every line.
                linePlayer = MediaPlayer.create(this, slowSpeed ? slowAudioIds[stageIndex] : normalAudioIds[stageIndex]);
                linePlayer.start();
                playSoundBut.setVisibility(View.VISIBLE);
                playSoundBut1.setVisibility(View.VISIBLE);
                recordIcon.setVisibility(View.VISIBLE);
                listenAgainBut.setVisibility(View.VISIBLE);
                fullGramBut.setVisibility(View.VISIBLE);
                // Moves to the next line only after this one is fully set up; the line on screen
                // is now stageIndex - 1, which replayCurrentLine relies on.
                stageIndex += 1;
            } else if (stageIndex > stageLines.length - 1) {
                stageIndex = 0;
                repeatBut.setVisibility(View.GONE);
                hasPrev = false;
                loopDone = true;
                // The pop-up is built before listenState is incremented, so its text matches the
                // loop just finished.
                showLoopDialog();
                playBubbleSound();
                playSoundBut.setVisibility(View.VISIBLE);
                playSoundBut1.setVisibility(View.VISIBLE);
                recordIcon.setVisibility(View.VISIBLE);
                listenAgainBut.setVisibility(View.VISIBLE);
                fullGramBut.setVisibility(View.VISIBLE);
                for (int i = 0; i < lineWords.size(); i++)
                    ((TextView) findViewById(getResources().getIdentifier("test2" + i, "id", getPackageName()))).setVisibility(View.INVISIBLE);
                // Counts the finished loop; awardPoints runs after this increment, so its
                // listenState checks see the new count, for example 1 after the first loop.
                listenState += 1;
                awardPoints();
                updateLoopIcons();
            }
            // Fifth loop done: switch to repeat mode and offer the next-stage and once-more
            // buttons instead of the next button.
            if (listenState == 5) {
                repeatMode = true;
                nextLineBut.setVisibility(View.INVISIBLE);
                nextLineBut.setText(R.string.next_stage4);
                startBut.setVisibility(View.VISIBLE);
                startBut.setText(R.string.next_stage4);
                onceMoreBut.setVisibility(View.VISIBLE);
                onceMoreBut.setText(R.string.repeat1);
                topLayout.setVisibility(View.VISIBLE);
                repeatBut.setVisibility(View.INVISIBLE);
                repeatBut.setText(R.string.repeat1);
                startScaleAnimation();
                playSoundBut.setVisibility(View.INVISIBLE);
                playSoundBut1.setVisibility(View.INVISIBLE);
                recordIcon.setVisibility(View.INVISIBLE);
                listenAgainBut.setVisibility(View.INVISIBLE);
                fullGramBut.setVisibility(View.INVISIBLE);
                for (int i = 0; i < lineWords.size(); i++)
                    ((TextView) findViewById(getResources().getIdentifier("test2" + i, "id", getPackageName()))).setVisibility(View.INVISIBLE);
            } else if (listenState > 5) {
                // A count above five is pulled back to 5 and the same end screen is shown, with
                // the listen-again button also disabled.
                repeatMode = true;
                listenState = 5;
                nextLineBut.setVisibility(View.INVISIBLE);
                nextLineBut.setText(R.string.next_stage4);
                startBut.setVisibility(View.VISIBLE);
                startBut.setText(R.string.next_stage4);
                topLayout.setVisibility(View.VISIBLE);
                onceMoreBut.setVisibility(View.VISIBLE);
                onceMoreBut.setText(R.string.repeat1);
                repeatBut.setVisibility(View.INVISIBLE);
                repeatBut.setText(R.string.repeat1);
                startScaleAnimation();
                listenAgainBut.setEnabled(false);
                listenAgainBut.setVisibility(View.INVISIBLE);
                playSoundBut.setVisibility(View.INVISIBLE);
                playSoundBut1.setVisibility(View.INVISIBLE);
                recordIcon.setVisibility(View.INVISIBLE);
                listenAgainBut.setVisibility(View.INVISIBLE);
                fullGramBut.setVisibility(View.INVISIBLE);
                for (int i = 0; i < lineWords.size(); i++)
                    ((TextView) findViewById(getResources().getIdentifier("test2" + i, "id", getPackageName()))).setVisibility(View.INVISIBLE);
            }
        }
        // Progress is saved only for a signed-in user, which is also the only case in which
        // onStart has set listenRef and scoreRef.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            HashMap childUpdates = new HashMap();
            childUpdates.put("listenState", listenState);
            listenRef.updateChildren(childUpdates);
            HashMap childUpdates2 = new HashMap();
            childUpdates2.put("earnedScore", earnedScore);
            scoreRef.updateChildren(childUpdates2);
        }
        // Clears any highlight that wordClick2 left on a word by giving every grid child the
        // default border again.
        ViewGroup dialogGrid = findViewById(R.id.dialogGrid);
        for (int ii = 0; ii < dialogGrid.getChildCount(); ii++) {
            View child = dialogGrid.getChildAt(ii);
            child.setBackgroundResource(R.drawable.blue_but_border);
        }
        // When stageIndex is 3, that is after the third line of a loop, a one-time tooltip on
        // stage5 is shown until "tipButtonDone000" is saved.
        if (stageIndex == 3) {
            String ts = prefs.getString("tipButtonDone000", "");
            if (ts.equals("")) {
                tooltipHelper.findAndDismiss(stage5);
                ToolTip.Builder tipBuilder = new ToolTip.Builder(this, stage5, listenLayout, "Нажимайте, чтобы ознакомиться со следующими стадиями", 4);
                tipBuilder.setAlign(1);
                tipBuilder.setOffsetX(0);
                tipBuilder.setMaxWidth(680);
                tipBuilder.setTextAppearance(R.style.TooltipTextAppearance2);
                tipBuilder.setBackgroundColor(getResources().getColor(R.color.soft));
                tooltipHelper.show(new ToolTip(tipBuilder));
                prefs.edit().putString("tipButtonDone000", "tipButtonDone000").apply();
            }
        }
    }

    /**
     * Builds the screen for the dialog chosen in SpeakitDialogs.dialogId: finds views, loads the
     * per-dialog tables, resets the loop counters, shows an intro or summary dialog, and sets up
     * speech, the hint page, reminders and drag-and-drop.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ThreeTen time-zone data must be loaded before LocalDateTime.now is called in
        // scheduleReminders further down.
        AndroidThreeTen.init(this);
        setContentView(R.layout.activity_listen_repeat);
        // The dropped-word fields and flash texts start as non-null strings, since flashTranslate
        // and closeFlash read them before any word has been dropped.
        droppedWord = " ";
        droppedTranslation = " ";
        droppedReading = " ";
        flashWordsText = "";
        flashGrammarText = "";
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        flashLayout = (ConstraintLayout) findViewById(R.id.flashLayout);
        flashCloseLayout = (ConstraintLayout) findViewById(R.id.flashCloseLayout);
        flashLayout.setVisibility(View.INVISIBLE);
        flashCard = (TextView) findViewById(R.id.flashCard);
        flashCardLoaded = (TextView) findViewById(R.id.flashCardLoaded);
        // The dragWords title is the starting state that closeFlash checks when it decides which
        // title to show next.
        flashTitle = getResources().getString(R.string.dragWords);
        flashCard.setText(flashTitle);
        flashCardLoaded.setText("");
        flashCardLoaded.setVisibility(View.GONE);
        flashClose = findViewById(R.id.flashClose);
        flashClose.setImageResource(R.drawable.flash_open);
        flashScroll = findViewById(R.id.flashScroll);
        nextLineBut = findViewById(R.id.nextLineBut);
        repeatBut = findViewById(R.id.repeatBut);
        flashClose.setVisibility(View.GONE);
        listenAgainBut = findViewById(R.id.listenAgainBut);
        listenLayout = findViewById(R.id.listenLayout);
        // The first word view is the anchor of the first-line tooltip in nextLineLoad.
        tooltipTarget = (TextView) findViewById(R.id.test20);
        TextView closeTarget = (TextView) findViewById(R.id.test21);
        tooltipHelper = new ToolTipsManager(this);
        Intent intent = getIntent();
        // If this activity was only brought back to the front, the new instance finishes at once;
        // finishing inside onCreate goes straight to onDestroy, whose null check on tts covers
        // this early return.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        resources = getResources();
        String[] diaNames = resources.getStringArray(R.array.diaNames);

        closeButton = (ImageView) findViewById(R.id.closeButton);
        closeButton.setVisibility(View.INVISIBLE);
        loopText = (TextView) findViewById(R.id.loopText);
        checkBonus = (TextView) findViewById(R.id.checkBonus);
        checkBonus.setVisibility(View.INVISIBLE);
        polyglot = (ConstraintLayout) findViewById(R.id.polyglot);
        polyglotQuote = (ImageView) findViewById(R.id.polyglotQuote);
        polyglot.setVisibility(View.INVISIBLE);
        diaHintWeb = findViewById(R.id.diaHintWeb);
        ImageView hintCloud = (ImageView) findViewById(R.id.hintCloud);
        diaHintWeb.setVisibility(View.INVISIBLE);
        repeatMode = false;
        earnings = (ImageView) findViewById(R.id.earnings);
        earningsAmount = findViewById(R.id.earningsAmount);
        TextView flyingScore = findViewById(R.id.flyingScore);
        flyingScore.setVisibility(View.INVISIBLE);
        playSoundBut = findViewById(R.id.playSound1But);
        playSoundBut1 = findViewById(R.id.playSound1But1);
        recordIcon = (ImageView) findViewById(R.id.recordAudio);
        playBackAudio = (ImageView) findViewById(R.id.playBackAudio);
        playBackAudio.setImageResource(R.drawable.play_audio_rec_back);
        playBackAudio.setVisibility(View.GONE);
        recordIcon.setImageResource(R.drawable.record_audio);
        transcript = findViewById(R.id.transcript);
        // The recording file lives in the external cache directory under a fixed name, so each new
        // recording overwrites the last.
        audioFilePath = getExternalCacheDir().getAbsolutePath();
        audioFilePath += "/audiorecordtest.3gp";
        Log.i("audioRec", audioFilePath);
        diaTitle = findViewById(R.id.diaTitle);
        diaBackLayout = findViewById(R.id.diaBack1);
        diaBackLayout.setVisibility(View.INVISIBLE);
        grammarBack = findViewById(R.id.diaBack);
        grammarBack.setVisibility(View.INVISIBLE);
        // The static score starts at 0 for each screen; awardPoints counts up from here.
        earnedScore = 0;
        literaryTranslationView = findViewById(R.id.literaryTranslation);
        dialogLineView = findViewById(R.id.dialogLineView);
        vocabLineView = findViewById(R.id.vocabLineView);
        vocabLineView2 = findViewById(R.id.vocabLineView2);
        grammarDetail = findViewById(R.id.grammarDetail);
        nextLineBut = findViewById(R.id.nextLineBut);
        repeatBut = findViewById(R.id.repeatBut);
        startBut = findViewById(R.id.startBut0);
        onceMoreBut = findViewById(R.id.onceMoreBut0);
        startBut.setVisibility(View.VISIBLE);
        onceMoreBut.setVisibility(View.GONE);
        topLayout = findViewById(R.id.topLayout);
        topLayout.setVisibility(View.VISIBLE);
        literaryTranslationView.setVisibility(View.GONE);
        vocabLineView.setVisibility(View.INVISIBLE);
        vocabLineView2.setVisibility(View.INVISIBLE);
        grammarDetail.setVisibility(View.INVISIBLE);
        transcript.setVisibility(View.INVISIBLE);
        repeatBut.setVisibility(View.GONE);
        hasPrev = false;
        dialogLineView.setVisibility(View.INVISIBLE);
        resources = getResources();
        String[] lev00dia0Rus, lev00dia1Rus, lev00dia2Rus, lev00dia3Rus, lev0dia0Rus, lev0dia1Rus, lev0dia2Rus, lev0dia3Rus, lev1dia0Rus, lev1dia1Rus, lev1dia2Rus, lev1dia3Rus, lev2dia0Rus, lev2dia1Rus, lev2dia2Rus, lev2dia3Rus, lev3dia0Rus, lev3dia1Rus, lev3dia2Rus, lev3dia3Rus, lev4dia0Rus, lev4dia1Rus, lev4dia2Rus, lev4dia3Rus;
        String[] lev00dia0Rus2, lev00dia1Rus2, lev00dia2Rus2, lev00dia3Rus2, lev0dia0Rus2, lev0dia1Rus2, lev0dia2Rus2, lev0dia3Rus2, lev1dia0Rus2, lev1dia1Rus2, lev1dia2Rus2, lev1dia3Rus2, lev2dia0Rus2, lev2dia1Rus2, lev2dia2Rus2, lev2dia3Rus2, lev3dia0Rus2, lev3dia1Rus2, lev3dia2Rus2, lev3dia3Rus2, lev4dia0Rus2, lev4dia1Rus2, lev4dia2Rus2, lev4dia3Rus2;
        Button fullDiaBut = findViewById(R.id.hintGramBut);

        fullGramBut = findViewById(R.id.fullGramBut);
        fullGramBut.setVisibility(View.VISIBLE);
        ImageView hintButOld = findViewById(R.id.hintButOld);
        hintButOld.setVisibility(View.INVISIBLE);
        // Every dialog's arrays are loaded, and the selection loop below keeps only those of the
        // current dialog.
        String[] lev00dia0 = resources.getStringArray(R.array.lev00dia0),
                lev00dia1 = resources.getStringArray(R.array.lev00dia1),
                lev00dia2 = resources.getStringArray(R.array.lev00dia2),
                lev00dia3 = resources.getStringArray(R.array.lev00dia3),
                lev0dia0 = resources.getStringArray(R.array.lev0dia0),
                lev0dia1 = resources.getStringArray(R.array.lev0dia1),
                lev0dia2 = resources.getStringArray(R.array.lev0dia2),
                lev0dia3 = resources.getStringArray(R.array.lev0dia3),
                lev1dia0 = resources.getStringArray(R.array.lev1dia0),
                lev1dia1 = resources.getStringArray(R.array.lev1dia1),
                lev1dia2 = resources.getStringArray(R.array.lev1dia2),
                lev1dia3 = resources.getStringArray(R.array.lev1dia3),
                lev2dia0 = resources.getStringArray(R.array.lev2dia0),
                lev2dia1 = resources.getStringArray(R.array.lev2dia1),
                lev2dia2 = resources.getStringArray(R.array.lev2dia2),
                lev2dia3 = resources.getStringArray(R.array.lev2dia3),
                lev3dia0 = resources.getStringArray(R.array.lev3dia0),
                lev3dia1 = resources.getStringArray(R.array.lev3dia1),
                lev3dia2 = resources.getStringArray(R.array.lev3dia2),
                lev3dia3 = resources.getStringArray(R.array.lev3dia3),
                lev4dia0 = resources.getStringArray(R.array.lev4dia0),
                lev4dia1 = resources.getStringArray(R.array.lev4dia1),
                lev4dia2 = resources.getStringArray(R.array.lev4dia2),
                lev4dia3 = resources.getStringArray(R.array.lev4dia3);
        lev00dia0Rus = resources.getStringArray(R.array.lev00dia0Rus);
        lev00dia1Rus = resources.getStringArray(R.array.lev00dia1Rus);
        lev00dia2Rus = resources.getStringArray(R.array.lev00dia2Rus);
        lev00dia3Rus = resources.getStringArray(R.array.lev00dia3Rus);
        lev0dia0Rus = resources.getStringArray(R.array.lev0dia0Rus);
        lev0dia1Rus = resources.getStringArray(R.array.lev0dia1Rus);
        lev0dia2Rus = resources.getStringArray(R.array.lev0dia2Rus);
        lev0dia3Rus = resources.getStringArray(R.array.lev0dia3Rus);
        lev1dia0Rus = resources.getStringArray(R.array.lev1dia0Rus);
        lev1dia1Rus = resources.getStringArray(R.array.lev1dia1Rus);
        lev1dia2Rus = resources.getStringArray(R.array.lev1dia2Rus);
        lev1dia3Rus = resources.getStringArray(R.array.lev1dia3Rus);
        lev2dia0Rus = resources.getStringArray(R.array.lev2dia0Rus);
        lev2dia1Rus = resources.getStringArray(R.array.lev2dia1Rus);
        lev2dia2Rus = resources.getStringArray(R.array.lev2dia2Rus);
        lev2dia3Rus = resources.getStringArray(R.array.lev2dia3Rus);
        lev3dia0Rus = resources.getStringArray(R.array.lev3dia0Rus);
        lev3dia1Rus = resources.getStringArray(R.array.lev3dia1Rus);
        lev3dia2Rus = resources.getStringArray(R.array.lev3dia2Rus);
        lev3dia3Rus = resources.getStringArray(R.array.lev3dia3Rus);
        lev4dia0Rus = resources.getStringArray(R.array.lev4dia0Rus);
        lev4dia1Rus = resources.getStringArray(R.array.lev4dia1Rus);
        lev4dia2Rus = resources.getStringArray(R.array.lev4dia2Rus);
        lev4dia3Rus = resources.getStringArray(R.array.lev4dia3Rus);
        lev00dia0Rus2 = resources.getStringArray(R.array.lev00dia0Rus2);
        lev00dia1Rus2 = resources.getStringArray(R.array.lev00dia1Rus2);
        lev00dia2Rus2 = resources.getStringArray(R.array.lev00dia2Rus2);
        lev00dia3Rus2 = resources.getStringArray(R.array.lev00dia3Rus2);
        lev0dia0Rus2 = resources.getStringArray(R.array.lev0dia0Rus2);
        lev0dia1Rus2 = resources.getStringArray(R.array.lev0dia1Rus2);
        lev0dia2Rus2 = resources.getStringArray(R.array.lev0dia2Rus2);
        lev0dia3Rus2 = resources.getStringArray(R.array.lev0dia3Rus2);
        lev1dia0Rus2 = resources.getStringArray(R.array.lev1dia0Rus2);
        lev1dia1Rus2 = resources.getStringArray(R.array.lev1dia1Rus2);
        lev1dia2Rus2 = resources.getStringArray(R.array.lev1dia2Rus2);
        lev1dia3Rus2 = resources.getStringArray(R.array.lev1dia3Rus2);
        lev2dia0Rus2 = resources.getStringArray(R.array.lev2dia0Rus2);
        lev2dia1Rus2 = resources.getStringArray(R.array.lev2dia1Rus2);
        lev2dia2Rus2 = resources.getStringArray(R.array.lev2dia2Rus2);
        lev2dia3Rus2 = resources.getStringArray(R.array.lev2dia3Rus2);
        lev3dia0Rus2 = resources.getStringArray(R.array.lev3dia0Rus2);
        lev3dia1Rus2 = resources.getStringArray(R.array.lev3dia1Rus2);
        lev3dia2Rus2 = resources.getStringArray(R.array.lev3dia2Rus2);
        lev3dia3Rus2 = resources.getStringArray(R.array.lev3dia3Rus2);
        lev4dia0Rus2 = resources.getStringArray(R.array.lev4dia0Rus2);
        lev4dia1Rus2 = resources.getStringArray(R.array.lev4dia1Rus2);
        lev4dia2Rus2 = resources.getStringArray(R.array.lev4dia2Rus2);
        lev4dia3Rus2 = resources.getStringArray(R.array.lev4dia3Rus2);
        String[] lev00dia0Transcript, lev00dia1Transcript, lev00dia2Transcript, lev00dia3Transcript, lev0dia0Transcript, lev0dia1Transcript, lev0dia2Transcript, lev0dia3Transcript, lev1dia0Transcript, lev1dia1Transcript, lev1dia2Transcript, lev1dia3Transcript, lev2dia0Transcript, lev2dia1Transcript, lev2dia2Transcript, lev2dia3Transcript, lev3dia0Transcript, lev3dia1Transcript, lev3dia2Transcript, lev3dia3Transcript, lev4dia0Transcript, lev4dia1Transcript, lev4dia2Transcript, lev4dia3Transcript;
        lev00dia0Transcript = resources.getStringArray(R.array.lev00dia0Transcript);
        lev00dia1Transcript = resources.getStringArray(R.array.lev00dia1Transcript);
        lev00dia2Transcript = resources.getStringArray(R.array.lev00dia2Transcript);
        lev00dia3Transcript = resources.getStringArray(R.array.lev00dia3Transcript);
        lev0dia0Transcript = resources.getStringArray(R.array.lev0dia0Transcript);
        lev0dia1Transcript = resources.getStringArray(R.array.lev0dia1Transcript);
        lev0dia2Transcript = resources.getStringArray(R.array.lev0dia2Transcript);
        lev0dia3Transcript = resources.getStringArray(R.array.lev0dia3Transcript);
        lev1dia0Transcript = resources.getStringArray(R.array.lev1dia0Transcript);
        lev1dia1Transcript = resources.getStringArray(R.array.lev1dia1Transcript);
        lev1dia2Transcript = resources.getStringArray(R.array.lev1dia2Transcript);
        lev1dia3Transcript = resources.getStringArray(R.array.lev1dia3Transcript);
        lev2dia0Transcript = resources.getStringArray(R.array.lev2dia0Transcript);
        lev2dia1Transcript = resources.getStringArray(R.array.lev2dia1Transcript);
        lev2dia2Transcript = resources.getStringArray(R.array.lev2dia2Transcript);
        lev2dia3Transcript = resources.getStringArray(R.array.lev2dia3Transcript);
        lev3dia0Transcript = resources.getStringArray(R.array.lev3dia0Transcript);
        lev3dia1Transcript = resources.getStringArray(R.array.lev3dia1Transcript);
        lev3dia2Transcript = resources.getStringArray(R.array.lev3dia2Transcript);
        lev3dia3Transcript = resources.getStringArray(R.array.lev3dia3Transcript);
        lev4dia0Transcript = resources.getStringArray(R.array.lev4dia0Transcript);
        lev4dia1Transcript = resources.getStringArray(R.array.lev4dia1Transcript);
        lev4dia2Transcript = resources.getStringArray(R.array.lev4dia2Transcript);
        lev4dia3Transcript = resources.getStringArray(R.array.lev4dia3Transcript);
        String[] lev00dia0gram, lev00dia1gram, lev00dia2gram, lev00dia3gram, lev0dia0gram, lev0dia1gram, lev0dia2gram, lev0dia3gram, lev1dia0gram, lev1dia1gram, lev1dia2gram, lev1dia3gram, lev2dia0gram, lev2dia1gram, lev2dia2gram, lev2dia3gram, lev3dia0gram, lev3dia1gram, lev3dia2gram, lev3dia3gram, lev4dia0gram, lev4dia1gram, lev4dia2gram, lev4dia3gram;
        lev00dia0gram = resources.getStringArray(R.array.lev00dia0gram);
        lev00dia1gram = resources.getStringArray(R.array.lev00dia1gram);
        lev00dia2gram = resources.getStringArray(R.array.lev00dia2gram);
        lev00dia3gram = resources.getStringArray(R.array.lev00dia3gram);
        lev0dia0gram = resources.getStringArray(R.array.lev0dia0gram);
        lev0dia1gram = resources.getStringArray(R.array.lev0dia1gram);
        lev0dia2gram = resources.getStringArray(R.array.lev0dia2gram);
        lev0dia3gram = resources.getStringArray(R.array.lev0dia3gram);
        lev1dia0gram = resources.getStringArray(R.array.lev1dia0gram);
        lev1dia1gram = resources.getStringArray(R.array.lev1dia1gram);
        lev1dia2gram = resources.getStringArray(R.array.lev1dia2gram);
        lev1dia3gram = resources.getStringArray(R.array.lev1dia3gram);
        lev2dia0gram = resources.getStringArray(R.array.lev2dia0gram);
        lev2dia1gram = resources.getStringArray(R.array.lev2dia1gram);
        lev2dia2gram = resources.getStringArray(R.array.lev2dia2gram);
        lev2dia3gram = resources.getStringArray(R.array.lev2dia3gram);
        lev3dia0gram = resources.getStringArray(R.array.lev3dia0gram);
        lev3dia1gram = resources.getStringArray(R.array.lev3dia1gram);
        lev3dia2gram = resources.getStringArray(R.array.lev3dia2gram);
        lev3dia3gram = resources.getStringArray(R.array.lev3dia3gram);
        lev4dia0gram = resources.getStringArray(R.array.lev4dia0gram);
        lev4dia1gram = resources.getStringArray(R.array.lev4dia1gram);
        lev4dia2gram = resources.getStringArray(R.array.lev4dia2gram);
        lev4dia3gram = resources.getStringArray(R.array.lev4dia3gram);
        String[] lev00dia0W, lev00dia1W, lev00dia2W, lev00dia3W, lev0dia0W, lev0dia1W, lev0dia2W, lev0dia3W, lev1dia0W, lev1dia1W, lev1dia2W, lev1dia3W, lev2dia0W, lev2dia1W, lev2dia2W, lev2dia3W, lev3dia0W, lev3dia1W, lev3dia2W, lev3dia3W, lev4dia0W, lev4dia1W, lev4dia2W, lev4dia3W;
        lev00dia0W = resources.getStringArray(R.array.lev00dia0W);
        lev00dia1W = resources.getStringArray(R.array.lev00dia1W);
        lev00dia2W = resources.getStringArray(R.array.lev00dia2W);
        lev00dia3W = resources.getStringArray(R.array.lev00dia3W);
        lev0dia0W = resources.getStringArray(R.array.lev0dia0W);
        lev0dia1W = resources.getStringArray(R.array.lev0dia1W);
        lev0dia2W = resources.getStringArray(R.array.lev0dia2W);
        lev0dia3W = resources.getStringArray(R.array.lev0dia3W);
        lev1dia0W = resources.getStringArray(R.array.lev1dia0W);
        lev1dia1W = resources.getStringArray(R.array.lev1dia1W);
        lev1dia2W = resources.getStringArray(R.array.lev1dia2W);
        lev1dia3W = resources.getStringArray(R.array.lev1dia3W);
        lev2dia0W = resources.getStringArray(R.array.lev2dia0W);
        lev2dia1W = resources.getStringArray(R.array.lev2dia1W);
        lev2dia2W = resources.getStringArray(R.array.lev2dia2W);
        lev2dia3W = resources.getStringArray(R.array.lev2dia3W);
        lev3dia0W = resources.getStringArray(R.array.lev3dia0W);
        lev3dia1W = resources.getStringArray(R.array.lev3dia1W);
        lev3dia2W = resources.getStringArray(R.array.lev3dia2W);
        lev3dia3W = resources.getStringArray(R.array.lev3dia3W);
        lev4dia0W = resources.getStringArray(R.array.lev4dia0W);
        lev4dia1W = resources.getStringArray(R.array.lev4dia1W);
        lev4dia2W = resources.getStringArray(R.array.lev4dia2W);
        lev4dia3W = resources.getStringArray(R.array.lev4dia3W);
        // Table position is the dialog number: positions 0 to 19 are levels 0 to 4 with four
        // dialogs each, and 20 to 23 are the lev00 dialogs. The other text tables follow the same
        // order.
        String[][] dialogWords = new String[][]{
                lev0dia0W,
                lev0dia1W,
                lev0dia2W,
                lev0dia3W,
                lev1dia0W,
                lev1dia1W,
                lev1dia2W,
                lev1dia3W,
                lev2dia0W,
                lev2dia1W,
                lev2dia2W,
                lev2dia3W,
                lev3dia0W,
                lev3dia1W,
                lev3dia2W,
                lev3dia3W,
                lev4dia0W,
                lev4dia1W,
                lev4dia2W,
                lev4dia3W,
                lev00dia0W,
                lev00dia1W,
                lev00dia2W,
                lev00dia3W
        };
        String[][] dialogMeanings = new String[][]{
                lev0dia0,
                lev0dia1,
                lev0dia2,
                lev0dia3,
                lev1dia0,
                lev1dia1,
                lev1dia2,
                lev1dia3,
                lev2dia0,
                lev2dia1,
                lev2dia2,
                lev2dia3,
                lev3dia0,
                lev3dia1,
                lev3dia2,
                lev3dia3,
                lev4dia0,
                lev4dia1,
                lev4dia2,
                lev4dia3,
                lev00dia0,
                lev00dia1,
                lev00dia2,
                lev00dia3
        };
        String[][] dialogReadings = new String[][]{
                lev0dia0Rus,
                lev0dia1Rus,
                lev0dia2Rus,
                lev0dia3Rus,
                lev1dia0Rus,
                lev1dia1Rus,
                lev1dia2Rus,
                lev1dia3Rus,
                lev2dia0Rus,
                lev2dia1Rus,
                lev2dia2Rus,
                lev2dia3Rus,
                lev3dia0Rus,
                lev3dia1Rus,
                lev3dia2Rus,
                lev3dia3Rus,
                lev4dia0Rus,
                lev4dia1Rus,
                lev4dia2Rus,
                lev4dia3Rus,
                lev00dia0Rus,
                lev00dia1Rus,
                lev00dia2Rus,
                lev00dia3Rus
        };
        String[][] dialogReadings2 = new String[][]{
                lev0dia0Rus2,
                lev0dia1Rus2,
                lev0dia2Rus2,
                lev0dia3Rus2,
                lev1dia0Rus2,
                lev1dia1Rus2,
                lev1dia2Rus2,
                lev1dia3Rus2,
                lev2dia0Rus2,
                lev2dia1Rus2,
                lev2dia2Rus2,
                lev2dia3Rus2,
                lev3dia0Rus2,
                lev3dia1Rus2,
                lev3dia2Rus2,
                lev3dia3Rus2,
                lev4dia0Rus2,
                lev4dia1Rus2,
                lev4dia2Rus2,
                lev4dia3Rus2,
                lev00dia0Rus2,
                lev00dia1Rus2,
                lev00dia2Rus2,
                lev00dia3Rus2
        };
        String[][] dialogNotes = new String[][]{
                lev0dia0Transcript,
                lev0dia1Transcript,
                lev0dia2Transcript,
                lev0dia3Transcript,
                lev1dia0Transcript,
                lev1dia1Transcript,
                lev1dia2Transcript,
                lev1dia3Transcript,
                lev2dia0Transcript,
                lev2dia1Transcript,
                lev2dia2Transcript,
                lev2dia3Transcript,
                lev3dia0Transcript,
                lev3dia1Transcript,
                lev3dia2Transcript,
                lev3dia3Transcript,
                lev4dia0Transcript,
                lev4dia1Transcript,
                lev4dia2Transcript,
                lev4dia3Transcript,
                lev00dia0Transcript,
                lev00dia1Transcript,
                lev00dia2Transcript,
                lev00dia3Transcript
        };
        String[][] dialogLiterals = new String[][]{
                lev0dia0gram,
                lev0dia1gram,
                lev0dia2gram,
                lev0dia3gram,
                lev1dia0gram,
                lev1dia1gram,
                lev1dia2gram,
                lev1dia3gram,
                lev2dia0gram,
                lev2dia1gram,
                lev2dia2gram,
                lev2dia3gram,
                lev3dia0gram,
                lev3dia1gram,
                lev3dia2gram,
                lev3dia3gram,
                lev4dia0gram,
                lev4dia1gram,
                lev4dia2gram,
                lev4dia3gram,
                lev00dia0gram,
                lev00dia1gram,
                lev00dia2gram,
                lev00dia3gram
        };
        // The audio tables use their own order, with each Tail array taking a position of its own,
        // and are read with the same dialog number as the text tables.
        int[][] slowDialogAudios = new int[][]{
                lev0Slow0Audio,
                lev0Slow0AudioTail,
                lev0Slow1Audio,
                lev0Slow1AudioTail,
                lev0Slow2Audio,
                lev0Slow2AudioTail,
                lev0Slow3Audio,
                lev0Slow3AudioTail,
                lev1Slow0Audio,
                lev1Slow1Audio,
                lev1Slow2Audio,
                lev1Slow3Audio,
                lev2Slow0Audio,
                lev2Slow1Audio,
                lev2Slow2Audio,
                lev2Slow3Audio,
                lev3Slow0Audio,
                lev3Slow1Audio,
                lev3Slow2Audio,
                lev3Slow3Audio,
                lev0000Slow0Audio,
                lev0000Slow1Audio,
                lev0000Slow2Audio,
                lev0000Slow3Audio
        };
        int[][] normalDialogAudios = new int[][]{
                lev0Dia0Audio,
                lev0Dia0AudioTail,
                lev0Dia1Audio,
                lev0Dia1AudioTail,
                lev0Dia2Audio,
                lev0Dia2AudioTail,
                lev0Dia3Audio,
                lev0Dia3AudioTail,
                lev1Dia0Audio,
                lev1Dia1Audio,
                lev1Dia2Audio,
                lev1Dia3Audio,
                lev2Dia0Audio,
                lev2Dia1Audio,
                lev2Dia2Audio,
                lev2Dia3Audio,
                lev3Dia0Audio,
                lev3Dia1Audio,
                lev3Dia2Audio,
                lev3Dia3Audio,
                lev0000Dia0Audio,
                lev0000Dia1Audio,
                lev0000Dia2Audio,
                lev0000Dia3Audio
        };
        new Timer();
        // The static loop state is reset, since it would otherwise keep values left by an earlier
        // screen.
        loopDone = false;
        repeatMode = false;
        listenState = 0;
        ConstraintLayout stageBar = (ConstraintLayout) findViewById(R.id.stageBar);
        ImageView loopIcon0 = (ImageView) findViewById(R.id.loopIcon0);
        ImageView loopIcon1 = (ImageView) findViewById(R.id.loopIcon1);
        ImageView loopIcon2 = (ImageView) findViewById(R.id.loopIcon2);
        ImageView loopIcon3 = (ImageView) findViewById(R.id.loopIcon3);
        ImageView loopIcon4 = (ImageView) findViewById(R.id.loopIcon4);

        // Every new screen starts at the first line of the first loop.
        stageIndex = 0;
        // Private preferences under the app package name hold the speed setting and the one-time
        // tooltip and panel flags.
        prefs = getSharedPreferences(appPackage, MODE_PRIVATE);
        recordIcon.setVisibility(View.INVISIBLE);
        listenAgainBut.setVisibility(View.INVISIBLE);
        fullGramBut.setVisibility(View.INVISIBLE);
        dialogLineView = findViewById(R.id.dialogLineView);
        dialogLineView.setVisibility(View.INVISIBLE);
        // Picks the i-th entry of every table when i equals the dialog number, so dialog 20 gets
        // lev00dia0 text; a number outside 0 to 23 selects nothing and leaves these fields null.
        for (int i = 0; i < dialogIds.length; i++) {
            if (SpeakitDialogs.dialogId == i) {
                diaTitle.setText(diaNames[i]);
                stageLines = dialogMeanings[i];
                lineMeanings = dialogReadings[i];
                lineReadings = dialogReadings2[i];
                lineTranslations = dialogWords[i];
                lineLiterals = dialogLiterals[i];
                lineNotes = dialogNotes[i];
                slowAudioIds = slowDialogAudios[i];
                normalAudioIds = normalDialogAudios[i];
            }
            AnimationUtils.loadAnimation(this, R.anim.sample_anim_rot);
        }

        ImageView stage0 = (ImageView) findViewById(R.id.stage0);
        ImageView stage1 = (ImageView) findViewById(R.id.stage1);
        ImageView stage2 = (ImageView) findViewById(R.id.stage2);
        ImageView stage3 = (ImageView) findViewById(R.id.stage3);
        ImageView stage4 = (ImageView) findViewById(R.id.stage4);
        stage5 = (ImageView) findViewById(R.id.stage5);
        ImageView stage6 = (ImageView) findViewById(R.id.stage6);
        ImageView stage7 = (ImageView) findViewById(R.id.stage7);
        // Each stage icon gets the same listener class with this activity and a different integer,
        // which that class uses to tell the icons apart.
        stage1.setOnClickListener(new ListenRepeatClickListener(this, 4));
        stage3.setOnClickListener(new ListenRepeatClickListener(this, 5));
        stage4.setOnClickListener(new ListenRepeatClickListener(this, 6));
        stage5.setOnClickListener(new ListenRepeatClickListener(this, 7));
        stage6.setOnClickListener(new ListenRepeatClickListener(this, 8));
        stage7.setOnClickListener(new ListenRepeatClickListener(this, 9));
        stage0.setOnClickListener(new ListenRepeatClickListener(this, 10));
        stage2.setOnClickListener(new ListenRepeatClickListener(this, 11));
        stage1.setImageResource(R.drawable.ic_stage1);
        stage2.setImageResource(R.drawable.ic_stage2);
        stage3.setImageResource(R.drawable.ic_stage3);
        stage4.setImageResource(R.drawable.ic_stage4);
        stage5.setImageResource(R.drawable.ic_stage5);
        stage6.setImageResource(R.drawable.ic_stage6);
        stage7.setImageResource(R.drawable.ic_stage7);

        // stage3 gets the orange background, marking it in the stage bar.
        stage3.setBackgroundResource(R.drawable.round_edg_orange);
        playBubbleSound();
        firstRun = true;
        micEnabled = false;
        recordIcon.setOnClickListener(new ListenRepeatClickListener(this, 12));
        playBackAudio.setOnClickListener(new ListenRepeatClickListener(this, 0));
        // The stored speed becomes "fast" for any value other than empty or "slow", and "slow"
        // otherwise, and saveSpeed then sets slowSpeed and saves the word back; a first start has
        // no value, so it begins slow.
        String speed = prefs.getString("speed", "");
        saveSpeed(!speed.equals("") && !speed.equals("slow") ? "fast" : "slow");
        playSoundBut.setVisibility(View.INVISIBLE);
        playSoundBut1.setVisibility(View.INVISIBLE);
        listenAgainBut.setVisibility(View.INVISIBLE);
        fullGramBut.setVisibility(View.INVISIBLE);
        playSoundBut.setOnClickListener(new ListenRepeatClickListener(this, 1));
        playSoundBut1.setOnClickListener(new ListenRepeatClickListener(this, 2));
        listenAgainBut.setOnClickListener(new ListenRepeatClickListener(this, 3));
        grammarShown = false;
        // Dialogs 20 to 22 and 23 each get an intro dialog whose button listener carries its own
        // integer, and any other dialog gets the learned-words summary instead.
        if (SpeakitDialogs.dialogId == 20) {
            AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom)).create();
            alertDialog.setTitle(getString(R.string.explain9_0));
            alertDialog.setMessage(Html.fromHtml(getString(R.string.explain9)));
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                    getString(R.string.alertDiaThanks), new ListenRepeatTipListener(this, 0));
            alertDialog.show();
            alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.feedback2);
        } else if (SpeakitDialogs.dialogId == 21) {
            AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom)).create();
            alertDialog.setTitle(getString(R.string.explain9_0));
            alertDialog.setMessage(Html.fromHtml(getString(R.string.explain9)));
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                    getString(R.string.alertDiaThanks), new ListenRepeatTipListener(this, 1));
            alertDialog.show();
            alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.feedback2);
        } else if (SpeakitDialogs.dialogId == 22) {
            AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom)).create();
            alertDialog.setTitle(getString(R.string.explain9_0));
            alertDialog.setMessage((earnedScore > 20 ? getString(R.string.explain50) : Html.fromHtml(getString(R.string.explain9))));
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                    getString(R.string.alertDiaThanks), new ListenRepeatTipListener(this, 2));
            alertDialog.show();
            alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.feedback2);
        } else if (SpeakitDialogs.dialogId != 23) {
            // Dialogs other than 20 to 23 open with the summary of how many words and rules the
            // dialog covers.
            showLearnedSummary();
        } else {
            AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom)).create();
            alertDialog.setTitle(getString(R.string.explain9_0));
            alertDialog.setMessage(getString(R.string.explain50));
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                    getString(R.string.alertDiaThanks), new ListenRepeatTipListener(this, 3));
            alertDialog.show();
            alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.feedback2);
        }
        // The speech engine is created on the application context and reports readiness to
        // TtsInitListener; wordClick2 uses it to speak tapped words.
        tts = new TextToSpeech(getApplicationContext(), new TtsInitListener(this, 1));
        webLinks = resources.getStringArray(R.array.webLinks);
        diaHintWeb.clearCache(true);
        // The hint page runs with JavaScript on, and a plain WebViewClient keeps its links inside
        // this WebView.
        diaHintWeb.getSettings().setJavaScriptEnabled(true);
        diaHintWeb.setWebViewClient(new WebViewClient());
        // The hint URL is taken from webLinks at the position of the dialog number in dialogIds,
        // so dialog 0 loads webLinks[4].
        for (int linkIndex = 0; linkIndex < dialogIds.length; linkIndex++) {
            if (SpeakitDialogs.dialogId == dialogIds[linkIndex]) {
                diaHintWeb.loadUrl(webLinks[linkIndex]);
            }
        }

        // Reminders are rescheduled every time this screen is created, counting from now.
        scheduleReminders(LocalDateTime.now());

        // Находим ViewGroup, в который вы хотите добавить Drag and Drop
        dialogGrid = findViewById(R.id.dialogGrid);

        // Устанавливаем OnLongClickListener на каждый дочерний вид ViewGroup
        for (int ii = 0; ii < dialogGrid.getChildCount(); ii++) {
            // A long press on any word view in the grid starts a drag, and the flash panel below
            // is the drop target.
            View child = dialogGrid.getChildAt(ii);
            child.setOnLongClickListener(longClickListener);
        }
        // Устанавливаем OnDragListener на ViewGroup
        flashLayout.setOnDragListener(dragListener);

        // The flash panel starts collapsed, with the loaded-word list 40 pixels tall until
        // closeFlash resizes it.
        flashOpen = false;
        flashCardLoaded.setHeight(40);
    }

    /**
     * Binds this user's progress and score nodes in Firebase, marks this dialog as the last one
     * opened, and logs an analytics event.
     */
    @Override
    public final void onStart() {
        super.onStart();
        // The Firebase key for this dialog is found through its position in dialogIds; dialog 20
        // gives "newDia20".
        for (int a = 0; a < dialogIds.length; a++) {
            if (dialogIds[a] == SpeakitDialogs.dialogId)
                this.dialogKey = dialogKeys[a];
        }

        // Without a signed-in user no reference or listener is created, and the progress writes
        // elsewhere are skipped by the same check.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            userId = FirebaseAuth.getInstance().getCurrentUser().getUid();
            DatabaseReference userRef = DatabaseHelper.reference("databaseInfo").child(userId);
            DatabaseReference profileRef = DatabaseHelper.resolve(userRef, dialogKey, "databaseInfo");

            listenRef = profileRef.child(userId).child(dialogKey);
            // Value listeners are added on each start and removed in onStop, so stopping and
            // restarting the activity does not stack them.
            listenListener = listenRef.addValueEventListener(new listeners.LoopStateListener(this, 6));
            DatabaseReference rootRef = FirebaseDatabase.getInstance().getReference();
            DatabaseReference scoreCard = rootRef.child("databaseInfo");
            scoreRef = DatabaseHelper.resolve(scoreCard, userId, "databaseInfo").child(userId);
            scoreListener = scoreRef.addValueEventListener(new ListenRepeatValueListener(this, 29));
            // The same fields are written to both the score node and this dialog's node, with
            // "lastStage" fixed at 2.
            HashMap childUpdates = new HashMap();
            childUpdates.put("lastDia", SpeakitDialogs.dialogId);
            childUpdates.put("dialogId", SpeakitDialogs.dialogId);
            childUpdates.put("lastStage", 2);
            scoreRef.updateChildren(childUpdates);
            listenRef.updateChildren(childUpdates);
        }
        // Before anything has been shown, the start button replaces the next button.
        if (stageIndex == 0 && listenState == 0) {
            nextLineBut.setText(R.string.start);
            nextLineBut.setVisibility(View.INVISIBLE);
            startBut.setVisibility(View.VISIBLE);
            startBut.setText(R.string.start);
        }
        // Each start of the screen logs one "open_listening" event with the value 1.
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putInt("open_listening", 1);
        analytics.logEvent("open_listening", params);
    }

    /**
     * Handler for both the previous button and the once-more button: with hasPrev it steps back
     * one line, otherwise it replays a whole loop from stageIndex with listenState set to 4.
     */
    public void repeatOnce(View view) {
        nextLineBut.setVisibility(View.VISIBLE);
        onceMoreBut.setVisibility(View.GONE);
        topLayout.setVisibility(View.GONE);
        startBut.setVisibility(View.GONE);
        topLayout.setVisibility(View.GONE);
        if (hasPrev) {
            stageIndex -= 1;
            if (!repeatMode) {
                if (!repeatMode) {

                    dialogLineView.setText("");
                    vocabLineView.setText("");
                    vocabLineView2.setText("");
                    grammarDetail.setText("");
                    transcript.setText("");
                    dialogLineView.setText("");
                    nextLineBut.setEnabled(true);
                    for (int i = 0; i < lineWords.size(); i++)
                        ((TextView) findViewById(getResources().getIdentifier("test2" + i, "id", getPackageName()))).setVisibility(View.INVISIBLE);
                    nextLineBut.setVisibility(View.VISIBLE);
                    nextLineBut.setText(R.string.next);
                    tooltipHelper.dismissAll();
                    ViewGroup dialogGrid = findViewById(R.id.dialogGrid);
                    for (int ii = 0; ii < dialogGrid.getChildCount(); ii++) {
                        View child = dialogGrid.getChildAt(ii);
                        child.setBackgroundResource(R.drawable.blue_but_border);
                    }
                    // Inside repeat mode nothing is redrawn, and when the decrement lands on 0
                    // only the previous button is hidden.
                    if (stageIndex <= stageLines.length - 1) {
                        if (stageIndex >= 1) {
                            repeatBut.setVisibility(View.VISIBLE);
                            repeatBut.setText(R.string.prev);
                            hasPrev = true;
                            // Here the reading is shown in braces, which nextLineLoad does not
                            // add.
                            vocabLineView2.setText("{" + lineReadings[(stageIndex - 1)] + "}");
                            transcript.setText("[" + lineNotes[(stageIndex - 1)] + "]");
                            vocabLineView.setText(lineMeanings[(stageIndex - 1)]);
                            grammarDetail.setText(lineLiterals[(stageIndex - 1)]);
                            String lineToSplit = stageLines[(stageIndex - 1)];
                            transcriptLine = lineReadings[(stageIndex - 1)];
                            lineTranscript = lineNotes[(stageIndex - 1)];
                            lineTranslation = lineTranslations[(stageIndex - 1)];
                            literalLine = lineLiterals[(stageIndex - 1)];
                            sentenceTokens = lineToSplit.split("\\s+");
                            transcriptLine.split("\\s+");
                            grammarTokens = lineTranscript.split("\\s+");
                            transcriptTokens = lineTranslation.split("\\s+");
                            grammarParts = literalLine.split("---");
                            wordTokens = new ArrayList();
                            for (int yy = 0; yy < sentenceTokens.length; yy++) {
                                wordTokens.add(sentenceTokens[yy]);
                            }
                            for (int t = 0; t < wordTokens.size(); t++) {
                                if (wordTokens.get(t).equals("a")) {
                                    wordTokens.remove(t);
                                    wordTokens.set(t, (" a " + wordTokens.get(t)));
                                }
                                if (wordTokens.get(t).equals("the")) {
                                    wordTokens.remove(t);
                                    wordTokens.set(t, (" the " + wordTokens.get(t)));
                                }
                            }
                            lineWords = Arrays.asList((String[]) wordTokens.toArray(new String[wordTokens.size()]));
                            for (int iCheck = 0; iCheck < 14; iCheck++) {
                                TextView txtView = (TextView) findViewById(getResources().getIdentifier("test2" + iCheck, "id", getPackageName()));
                                txtView.setVisibility(View.GONE);
                                txtView.setText("");
                                shownWords.clear();
                                currentWords.clear();
                            }
                            for (int gCheck = 0; gCheck < lineWords.size(); gCheck++) {
                                TextView checkView = (TextView) findViewById(getResources().getIdentifier("test2" + gCheck, "id", getPackageName()));
                                checkView.setVisibility(View.VISIBLE);
                                checkView.setText(((String) lineWords.get(gCheck)).replaceAll("["
                                        + "_" + "-" + "]", " "));
                                currentWords.add((String) lineWords.get(gCheck));
                                sessionWords.add((String) lineWords.get(gCheck));
                            }
                            releaseLinePlayer();
                            // The line redrawn is stageIndex - 1, so its audio comes from the same
                            // index.
                            linePlayer = MediaPlayer.create(this, slowSpeed ? slowAudioIds[stageIndex - 1] : normalAudioIds[stageIndex - 1]);
                            linePlayer.start();
                            recordIcon.setVisibility(View.VISIBLE);
                            listenAgainBut.setVisibility(View.VISIBLE);
                            fullGramBut.setVisibility(View.VISIBLE);
                            playSoundBut.setVisibility(View.VISIBLE);
                            playSoundBut1.setVisibility(View.VISIBLE);
                        } else {
                            // Reached when the decrement gives 0: the line on screen stays and the
                            // button goes away.
                            repeatBut.setVisibility(View.GONE);
                            hasPrev = false;
                        }
                    }

                    // At five loops done the previous button is not offered.
                    if (listenState == 5 || listenState > 5) {
                        repeatBut.setVisibility(View.GONE);
                        hasPrev = false;
                    }
                }
            } else {
                // In repeat mode going back one line is blocked.
                repeatBut.setVisibility(View.GONE);
                hasPrev = false;
            }
        } else {
            // Once-more path, reached when there is no previous line, as at the end of a loop: the
            // line controls come back and a new loop starts at stageIndex.
            nextLineBut.setEnabled(true);
            playSoundBut.setVisibility(View.VISIBLE);
            playSoundBut1.setVisibility(View.VISIBLE);
            recordIcon.setVisibility(View.VISIBLE);
            listenAgainBut.setVisibility(View.VISIBLE);
            fullGramBut.setVisibility(View.VISIBLE);
            repeatBut.setVisibility(View.GONE);
            vocabLineView.setVisibility(View.VISIBLE);
            vocabLineView2.setVisibility(View.VISIBLE);
            dialogLineView.setVisibility(View.INVISIBLE);
            transcript.setVisibility(View.VISIBLE);
            grammarDetail.setVisibility(View.VISIBLE);
            diaHintWeb.setVisibility(View.VISIBLE);
            for (int ii33 = 0; ii33 < lineWords.size(); ii33++)
                ((TextView) findViewById(getResources().getIdentifier("test2" + ii33, "id", getPackageName()))).setVisibility(View.VISIBLE);

            // listenState is set to 4 so that finishing this replayed loop brings the count to 5
            // again instead of past it.
            repeatMode = false;
            loopDone = false;
            listenState = 4;
            dialogLineView.setText("");
            vocabLineView.setText("");
            vocabLineView2.setText("");
            grammarDetail.setText("");
            transcript.setText("");
            nextLineBut.setVisibility(View.VISIBLE);
            nextLineBut.setText(R.string.next);
            for (int ii44 = 0; ii44 < lineWords.size(); ii44++)
                ((TextView) findViewById(getResources().getIdentifier("test2" + ii44, "id", getPackageName()))).setVisibility(View.INVISIBLE);
            // Same single-line display as nextLineLoad, including merging articles, filling the
            // word views and playing the line before advancing stageIndex.
            if (stageIndex <= stageLines.length - 1) {
                vocabLineView.setText(lineMeanings[stageIndex]);
                vocabLineView2.setText("{" + lineReadings[stageIndex] + "}");
                grammarDetail.setText(lineLiterals[stageIndex]);
                transcript.setText("[" + lineNotes[stageIndex] + "]");
                String lineToSplit = stageLines[stageIndex];
                transcriptLine = lineReadings[stageIndex];
                lineTranscript = lineNotes[stageIndex];
                lineTranslation = lineTranslations[stageIndex];
                literalLine = lineLiterals[stageIndex];
                sentenceTokens = lineToSplit.split("\\s+");
                transcriptLine.split("\\s+");
                grammarTokens = lineTranscript.split("\\s+");
                transcriptTokens = lineTranslation.split("\\s+");
                grammarParts = literalLine.split("---");
                wordTokens = new ArrayList();
                for (int ii55 = 0; ii55 < sentenceTokens.length; ii55++) {
                    wordTokens.add(sentenceTokens[ii55]);
                }
                for (int t = 0; t < wordTokens.size(); t++) {
                    if (wordTokens.get(t).equals("a")) {
                        wordTokens.remove(t);
                        wordTokens.set(t, (" a " + wordTokens.get(t)));
                    }
                    if (wordTokens.get(t).equals("the")) {
                        wordTokens.remove(t);
                        wordTokens.set(t, (" the " + wordTokens.get(t)));
                    }
                }
                lineWords = Arrays.asList((String[]) wordTokens.toArray(new String[wordTokens.size()]));
                for (int ii66 = 0; ii66 < 14; ii66++) {
                    TextView text = (TextView) findViewById(getResources().getIdentifier("test2" + ii66, "id", getPackageName()));
                    text.setVisibility(View.GONE);
                    text.setText("");
                    shownWords.clear();
                    currentWords.clear();
                }
                for (int ii77 = 0; ii77 < lineWords.size(); ii77++) {
                    TextView wordView = (TextView) findViewById(getResources().getIdentifier("test2" + ii77, "id", getPackageName()));
                    wordView.setVisibility(View.VISIBLE);
                    wordView.setText(((String) lineWords.get(ii77)).replaceAll("["
                            + "_" + "-" + "]", " "));
                    currentWords.add((String) lineWords.get(ii77));
                    sessionWords.add((String) lineWords.get(ii77));
                }
                releaseLinePlayer();
                // The line at stageIndex plays, and the increment afterwards keeps stageIndex
                // pointing at the next line.
                linePlayer = MediaPlayer.create(this, slowSpeed ? slowAudioIds[stageIndex] : normalAudioIds[stageIndex]);
                linePlayer.start();
                stageIndex += 1;
            } else if (stageIndex > stageLines.length - 1) {
                // End of the replayed loop: unlike nextLineLoad, awardPoints runs before
                // listenState is incremented, so its listenState checks see 4.
                stageIndex = 0;
                loopDone = true;
                showLoopDialog();
                playBubbleSound();
                awardPoints();
                for (int ii88 = 0; ii88 < lineWords.size(); ii88++)
                    ((TextView) findViewById(getResources().getIdentifier("test2" + ii88, "id", getPackageName()))).setVisibility(View.INVISIBLE);
                listenState += 1;
                // Back at five loops the same repeat-mode end screen as in nextLineLoad is set up.
                if (listenState == 5) {
                    repeatMode = true;
                    loopDone = true;
                    nextLineBut.setVisibility(View.INVISIBLE);
                    startBut.setVisibility(View.VISIBLE);
                    startBut.setText(R.string.next_stage4);
                    nextLineBut.setText(R.string.next_stage4);
                    topLayout.setVisibility(View.VISIBLE);
                    onceMoreBut.setVisibility(View.VISIBLE);
                    onceMoreBut.setText(R.string.repeat1);
                    repeatBut.setVisibility(View.INVISIBLE);
                    repeatBut.setText(R.string.repeat1);
                    startScaleAnimation();
                    playSoundBut.setVisibility(View.INVISIBLE);
                    playSoundBut1.setVisibility(View.INVISIBLE);
                    recordIcon.setVisibility(View.INVISIBLE);
                    listenAgainBut.setVisibility(View.INVISIBLE);
                    fullGramBut.setVisibility(View.INVISIBLE);
                } else if (listenState > 5) {
                    repeatMode = true;
                    loopDone = true;
                    listenState = 5;
                    nextLineBut.setVisibility(View.INVISIBLE);
                    startBut.setVisibility(View.VISIBLE);
                    startBut.setText(R.string.next_stage4);
                    nextLineBut.setText(R.string.next_stage4);
                    topLayout.setVisibility(View.VISIBLE);
                    repeatBut.setVisibility(View.INVISIBLE);
                    onceMoreBut.setVisibility(View.VISIBLE);
                    onceMoreBut.setText(R.string.repeat1);
                    repeatBut.setText(R.string.repeat1);
                    playSoundBut.setVisibility(View.INVISIBLE);
                    playSoundBut1.setVisibility(View.INVISIBLE);
                    recordIcon.setVisibility(View.INVISIBLE);
                    listenAgainBut.setVisibility(View.INVISIBLE);
                    fullGramBut.setVisibility(View.INVISIBLE);
                }
                // The new counters are saved only after a loop ends on this path, and only for a
                // signed-in user.
                if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                    HashMap childUpdates = new HashMap();
                    childUpdates.put("listenState", listenState);
                    listenRef.updateChildren(childUpdates);
                    HashMap childUpdates2 = new HashMap();
                    childUpdates2.put("earnedScore", earnedScore);
                    scoreRef.updateChildren(childUpdates2);
                }
            }
        }
        // Any word tooltip left from the previous line is closed.
        tooltipHelper.dismissAll();
    }

    /**
     * Adds one point with the bubble sound and coin animations, adds a first-loop bonus in two
     * dialogs, updates the counter, and offers a dialog at certain totals.
     */
    public final void awardPoints() {
        playBubbleSound();
        earnedScore++;
        Animation aniFade = AnimationUtils.loadAnimation(this, R.anim.sample_anim_rot),
                aniZoomFade = AnimationUtils.loadAnimation(this, R.anim.sample_anim);
        earnings.startAnimation(aniFade);
        earningsAmount.startAnimation(aniZoomFade);
        // The bonus applies only when the new score is below 2, in practice the first point: in
        // dialog 2 a score of 1 becomes 26, and in dialog 1 it becomes 11.
        if (SpeakitDialogs.dialogId == 2 && listenState == 1) {
            if (earnedScore < 2) earnedScore += 25;
        }
        if (SpeakitDialogs.dialogId == 1 && listenState == 1) {
            if (earnedScore < 2) earnedScore += 10;
        }
        earningsAmount.setText(Integer.toString(earnedScore));

        // Only these exact totals open the reward dialog, so a total that jumps past one of them,
        // such as 1 to 26, skips it.
        if (earnedScore == 25 || earnedScore == 45 || earnedScore == 55 || earnedScore == 65) {
            AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom)).create();
            alertDialog.setTitle(getString(R.string.explain88));
            alertDialog.setIcon(R.drawable.coin);
            alertDialog.setMessage(getString(R.string.explain86));
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                    getString(R.string.explain87), new ListenRepeatTipListener(this, 4));
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                    getString(R.string.navigation_drawer_close), new ListenRepeatTipListener(this, 5));
            alertDialog.show();
            alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.gback_1);
        }
    }

    /**
     * Shows how many words and rules this dialog teaches, taking both numbers from comma-separated
     * string resources at the dialog number.
     */
    public final void showLearnedSummary() {
        String learnedWordsText = getString(R.string.learnedWords), learnedGrammarText = getString(R.string.learnedGrammar);
        // Each resource must have one comma-separated entry per dialog number, in dialog order.
        String[] learnedWords = learnedWordsText.split(","), grammarCounts = learnedGrammarText.split(",");
        // When the dialog number is 24 or more nothing matches, and the last assigned values, null
        // at first, go into the message.
        for (int z = 0; z < dialogIds.length; z++) {
            if (SpeakitDialogs.dialogId == z) {
                learnedWord = learnedWords[z];
                learnedGrammar = grammarCounts[z];
            }
        }
        AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom)).create();
        alertDialog.setTitle(getResources().getString(R.string.alertGoalTitle));
        // The two counts go into a bold HTML sentence that Html.fromHtml renders.
        alertDialog.setMessage(Html.fromHtml("С этим диалогом мы освоим <b>" + learnedWord + " слов и " + " " + learnedGrammar + " правил/правила.</b></span>"));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                getString(R.string.alertDiaThanks), new ListenRepeatTipListener(this, 6));
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.feedback4);
    }

    /**
     * Turns the comma lists into one entry per line, and shows the loaded list only when at least
     * one word has been collected.
     */
    public final void refreshFlashText() {
        flashWordsText = flashWordsRaw.replace(",", "\n");
        flashGrammarText = flashGrammarRaw.replace(",", "\n");
        if (flashWordsText.length() > 0) {
            flashCardLoaded.setVisibility(View.VISIBLE);
            flashCardLoaded.setText(flashWordsText);
        }
    }

    /**
     * Word tap handler: highlights the tapped word view, reads that word's token, note,
     * translation and explanation at its index, and shows them in a tooltip while the speech
     * engine says the word.
     */
    public void wordClick2(View v) {
        ViewGroup dialogGrid = findViewById(R.id.dialogGrid);
        // The tapped child gets the border and all other children turn white, so only one word
        // looks selected.
        for (int ii = 0; ii < dialogGrid.getChildCount(); ii++) {
            View child = dialogGrid.getChildAt(ii);
            if (child.getId() == v.getId()) child.setBackgroundResource(R.drawable.blue_but_border);
            else child.setBackgroundColor(Color.WHITE);
        }
        // View test20 to test213 maps to index 0 to 13, and that index is read from wordTokens,
        // grammarTokens, transcriptTokens and grammarParts, so every array needs an entry at the
        // tapped position.
        switch (v.getId()) {
            case R.id.test20:
                selectedWord = (String) wordTokens.get(0);
                selectedGrammar = grammarTokens[0];
                selectedTranscript = transcriptTokens[0];
                wordExplainText = grammarParts[0];
                break;
            case R.id.test21:
                selectedWord = (String) wordTokens.get(1);
                selectedGrammar = grammarTokens[1];
                selectedTranscript = transcriptTokens[1];
                wordExplainText = grammarParts[1];
                break;
            case R.id.test210:
                selectedWord = (String) wordTokens.get(10);
                selectedGrammar = grammarTokens[10];
                selectedTranscript = transcriptTokens[10];
                wordExplainText = grammarParts[10];
                break;
            case R.id.test211:
                selectedWord = (String) wordTokens.get(11);
                selectedGrammar = grammarTokens[11];
                selectedTranscript = transcriptTokens[11];
                wordExplainText = grammarParts[11];
                break;
            case R.id.test212:
                selectedWord = (String) wordTokens.get(12);
                selectedGrammar = grammarTokens[12];
                selectedTranscript = transcriptTokens[12];
                wordExplainText = grammarParts[12];
                break;
            case R.id.test213:
                selectedWord = (String) wordTokens.get(13);
                selectedGrammar = grammarTokens[13];
                selectedTranscript = transcriptTokens[13];
                wordExplainText = grammarParts[13];
                break;
            case R.id.test22:
                selectedWord = (String) wordTokens.get(2);
                selectedGrammar = grammarTokens[2];
                selectedTranscript = transcriptTokens[2];
                wordExplainText = grammarParts[2];
                break;
            case R.id.test23:
                selectedWord = (String) wordTokens.get(3);
                selectedGrammar = grammarTokens[3];
                selectedTranscript = transcriptTokens[3];
                wordExplainText = grammarParts[3];
                break;
            case R.id.test24:
                selectedWord = (String) wordTokens.get(4);
                selectedGrammar = grammarTokens[4];
                selectedTranscript = transcriptTokens[4];
                wordExplainText = grammarParts[4];
                break;
            case R.id.test25:
                selectedWord = (String) wordTokens.get(5);
                selectedGrammar = grammarTokens[5];
                selectedTranscript = transcriptTokens[5];
                wordExplainText = grammarParts[5];
                break;
            case R.id.test26:
                selectedWord = (String) wordTokens.get(6);
                selectedGrammar = grammarTokens[6];
                selectedTranscript = transcriptTokens[6];
                wordExplainText = grammarParts[6];
                break;
            case R.id.test27:
                selectedWord = (String) wordTokens.get(7);
                selectedGrammar = grammarTokens[7];
                selectedTranscript = transcriptTokens[7];
                wordExplainText = grammarParts[7];
                break;
            case R.id.test28:
                selectedWord = (String) wordTokens.get(8);
                selectedGrammar = grammarTokens[8];
                selectedTranscript = transcriptTokens[8];
                wordExplainText = grammarParts[8];
                break;
            case R.id.test29:
                selectedWord = (String) wordTokens.get(9);
                selectedGrammar = grammarTokens[9];
                selectedTranscript = transcriptTokens[9];
                wordExplainText = grammarParts[9];
                break;
            // An id not listed leaves the previous selection in place, so the tooltip repeats the
            // last word.
            default:
                break;
        }
        // The translation token has underscores and the marks , . ! ? turned into spaces, while
        // the word and the bracketed note only lose the punctuation; for example "good_day!"
        // becomes "good day ".
        String translation = selectedTranscript.replaceAll("["
                + "_" + "," + "." + "!" + "?" + "]", " ");
        String reading = selectedGrammar.replaceAll("["
                + "," + "." + "!" + "?" + "]", "");
        String word = selectedWord.replaceAll("["
                + "," + "." + "!" + "?" + "]", "");
        String explanation = wordExplainText;
        tooltipHelper.dismissAll();
        // Layout: the word, the note in brackets, a dashed rule, the translation, and a second
        // rule with the explanation only when one exists.
        String tooltipString = word + "\n[" + reading + "]\n---------\n" + translation;
        if (!explanation.isEmpty()) tooltipString = tooltipString + "\n---------\n" + explanation;
        tooltipHelper.findAndDismiss(v);
        if (!tooltipString.isEmpty()) {
            ToolTip.Builder tipBuilder = new ToolTip.Builder(this, v, listenLayout, tooltipString, 0);
            tipBuilder.setAlign(0);
            tipBuilder.setOffsetX(0);
            tipBuilder.setMaxWidth(530);
            tipBuilder.setTextAppearance(R.style.TooltipTextAppearance);
            tipBuilder.setBackgroundColor(getResources().getColor(R.color.lightBack));
            tooltipHelper.show(new ToolTip(tipBuilder));
            // The raw token, punctuation included, is spoken, and QUEUE_FLUSH cuts off anything
            // still being spoken so quick taps do not queue up.
            tts.speak(selectedWord, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    /**
     * Colours the five loop icons from listenState and sets the "n / 5" label: with listenState 2,
     * icons 0 and 1 show as done, icon 2 fades in as current, and 3 and 4 stay grey.
     */
    public final void updateLoopIcons() {
        loopText.setText(listenState + " / 5 ");
        // Icons are found by the name "loopIcon" plus p, so p runs over exactly loopIcon0 to
        // loopIcon4; at listenState 5 all five show as done and none as current.
        for (int p = 0; p <= 4; p++) {
            if (p < listenState) {
                ImageView ivlLoop = (ImageView) findViewById(getResources().getIdentifier("loopIcon" + p, "id", getPackageName()));
                ivlLoop.setImageResource(R.color.stage3);
                ivlLoop.setAlpha((float) 1.0);
            } else if (p == listenState) {
                ImageView ivlLoop = (ImageView) findViewById(getResources().getIdentifier("loopIcon" + p, "id", getPackageName()));
                ivlLoop.setImageResource(R.color.stage5);
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.fadein);
                ivlLoop.setAlpha((float) 1.0);
                ivlLoop.startAnimation(anim);
            } else if (p > listenState) {
                ImageView ivlLoop = (ImageView) findViewById(getResources().getIdentifier("loopIcon" + p, "id", getPackageName()));
                ivlLoop.setImageResource(R.color.backgroundGrey);
                ivlLoop.setAlpha((float) 1.0);
            }
        }
    }

    /**
     * Plays the line last shown again at the current speed without changing stageIndex.
     */
    public final void replayCurrentLine() {
        releaseLinePlayer();
        // Since stageIndex already points past the shown line, one step back with wrap-around
        // finds it: with 7 lines and stageIndex 3 the index is (3 + 6) % 7 = 2, and stageIndex 0
        // after a loop gives 6, the last line.
        linePlayer = MediaPlayer.create(this, slowSpeed ? slowAudioIds[(stageIndex + stageLines.length - 1) % stageLines.length] : normalAudioIds[(stageIndex + stageLines.length - 1) % stageLines.length]);
        linePlayer.start();
    }

    /**
     * Schedules three repeating reminder broadcasts to AlertReceiver, each with its own random
     * line as the message and its own channel and request code.
     */
    public final void scheduleReminders(LocalDateTime startTime) {
        // These products stay within int range, 9 days being 777,600,000 ms, but an interval above
        // about 24.8 days would overflow both these expressions and the int casts below.
        shortReminderMs = 3 * 24 * 60 * 60 * 1000;
        mediumReminderMs = 6 * 24 * 60 * 60 * 1000;
        longReminderMs = 9 * 24 * 60 * 60 * 1000;
        Calendar alarmStartTime = Calendar.getInstance();
        LocalDate date = startTime.toLocalDate();
        // The calendar is set from the given date and time, with seconds set to zero, as the base
        // for the first trigger.
        alarmStartTime.set(Calendar.YEAR, date.getYear());
        alarmStartTime.set(Calendar.DAY_OF_YEAR, date.getDayOfYear());
        LocalTime time = startTime.toLocalTime();
        alarmStartTime.set(Calendar.HOUR_OF_DAY, time.getHour());
        alarmStartTime.set(Calendar.MINUTE, time.getMinute());
        alarmStartTime.set(Calendar.SECOND, 0);
        int repeatTime = (int) shortReminderMs;
        // A new random phrase is chosen before each alarm intent is built, so each reminder can
        // carry a different line.
        pickRandomPhrase();
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(this, AlertReceiver.class);
        alarmIntent.putExtra("toastMessage", alarmMessage);
        alarmIntent.putExtra("channel", "1");
        // Request codes 1, 2 and 3 keep the three PendingIntents apart, and FLAG_UPDATE_CURRENT
        // gives an existing one the new message when the screen opens again.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, alarmIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // The first trigger is one interval after the start time and then repeats every interval;
        // setting an alarm for the same PendingIntent replaces the earlier one instead of adding a
        // second.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmStartTime.getTimeInMillis() + repeatTime, repeatTime, pendingIntent);
        repeatTime = (int) mediumReminderMs;
        pickRandomPhrase();
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmIntent = new Intent(this, AlertReceiver.class);
        alarmIntent.putExtra("toastMessage", alarmMessage);
        alarmIntent.putExtra("channel", "2");
        pendingIntent = PendingIntent.getBroadcast(this, 2, alarmIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmStartTime.getTimeInMillis() + repeatTime, repeatTime, pendingIntent);
        repeatTime = (int) longReminderMs;
        pickRandomPhrase();
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmIntent = new Intent(this, AlertReceiver.class);
        alarmIntent.putExtra("toastMessage", alarmMessage);
        alarmIntent.putExtra("channel", "3");
        pendingIntent = PendingIntent.getBroadcast(this, 3, alarmIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmStartTime.getTimeInMillis() + repeatTime, repeatTime, pendingIntent);
    }

    /**
     * Opens or closes the flash panel depending on flashOpen, resizing the list and scroll area,
     * switching the title text and playing the open or close icon animation.
     */
    public void closeFlash(View view) {
        flashCard.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // Opening: with no words collected, the title switches to the word-explanation text and
        // the list is hidden.
        if (!flashOpen) {
            if (flashWordsText.length() == 0) {
                flashClose.setVisibility(View.VISIBLE);
                flashTitle = getResources().getString(R.string.wordExplain);
                flashCard.setText(flashTitle);
                flashCard.setVisibility(View.VISIBLE);
                flashCardLoaded.setVisibility(View.GONE);
                flashCloseLayout.setVisibility(View.VISIBLE);
            }
            flashClose.setVisibility(View.VISIBLE);
            flashCloseLayout.setVisibility(View.INVISIBLE);
            // When open, the list gets 5500 px of height inside a scroll view 700 px tall (-1
            // being MATCH_PARENT width), and the scroll is moved back to the top.
            flashCardLoaded.setHeight(5500);
            flashCard.setPadding(5, 15, 5, 5);
            flashScroll.fullScroll(ScrollView.FOCUS_UP);
            flashScroll.setLayoutParams(new ConstraintLayout.LayoutParams(-1, 700));
            flashCard.setVisibility(View.VISIBLE);
            flashClose.setImageResource(R.drawable.flash_open);
            Drawable d = flashClose.getDrawable();
            // The icon may be either the support-library or the platform animated vector, so both
            // types are checked before starting it.
            if (d instanceof AnimatedVectorDrawableCompat) {
                AnimatedVectorDrawableCompat v = (AnimatedVectorDrawableCompat) d;
                v.start();
            } else {
                if (d instanceof AnimatedVectorDrawable) {
                    AnimatedVectorDrawable v = (AnimatedVectorDrawable) d;
                    v.start();
                }
            }
            flashOpen = true;
        } else {
            // Closing: the explanation title gives way to the word list, and the first "drag
            // words" title gives way to the explanation title.
            if (flashCard.getText().equals(getResources().getString(R.string.wordExplain))) {
                flashTitle = getResources().getString(R.string.wordList);
                flashCard.setText(flashTitle);
                flashCardLoaded.setText(flashWordsText);
                flashCardLoaded.setVisibility(View.VISIBLE);
                flashClose.setVisibility(View.VISIBLE);
            } else
            if (flashCard.getText().equals(getResources().getString(R.string.dragWords))) {
                flashClose.setVisibility(View.VISIBLE);
                flashCard.setText(getResources().getString(R.string.wordExplain));
                flashCard.setPadding(5, 20, 5, 5);
                flashCardLoaded.setVisibility(View.GONE);

            }
            // When closed, the list and the scroll area shrink to 150 px.
            flashCloseLayout.setVisibility(View.VISIBLE);
            flashCardLoaded.setHeight(150);
            flashCard.setPadding(5, 18, 5, 5);
            flashScroll.fullScroll(ScrollView.FOCUS_UP);
            flashScroll.setLayoutParams(new ConstraintLayout.LayoutParams(-1, 150));
            flashClose.setImageResource(R.drawable.flash_close);
            Drawable d = flashClose.getDrawable();
            if (d instanceof AnimatedVectorDrawableCompat) {
                AnimatedVectorDrawableCompat v = (AnimatedVectorDrawableCompat) d;
                v.start();
            } else {
                if (d instanceof AnimatedVectorDrawable) {
                    AnimatedVectorDrawable v = (AnimatedVectorDrawable) d;
                    v.start();
                }
            }
            flashOpen = false;
        }
    }

    /**
     * Hides the grammar detail text together with its background panel and close button, undoing
     * openGrammarDetail.
     */
    public void closeHint(View view) {
        grammarDetail.setVisibility(View.GONE);
        diaBackLayout.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
    }

    /**
     * Hides only the background panel and leaves the detail text as it is.
     */
    public void closeSmallHint(View view) {
        diaBackLayout.setVisibility(View.GONE);
    }

    /**
     * The speech engine, the bubble player and the line player are released before the activity is
     * destroyed; the null checks cover the early finish in onCreate.
     */
    @Override
    public final void onDestroy() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        if (bubblePlayer != null) {
            bubblePlayer.release();
            bubblePlayer = null;
        }
        releaseLinePlayer();
        super.onDestroy();
    }

    /**
     * Records whether the first requested permission was granted, only for request code 200; an
     * empty result, as when the request is cancelled, counts as not granted.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 200:
                permissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                break;
        }
    }

    /**
     * Removes the Firebase listeners added in onStart and releases any recorder or playback
     * player, so nothing keeps recording or playing while the screen is stopped.
     */
    @Override
    public final void onStop() {
        super.onStop();
        // Both listeners are set together in onStart, so checking one is enough before removing
        // both.
        if (listenListener != null) {
            listenRef.removeEventListener(listenListener);
            scoreRef.removeEventListener(scoreListener);
        }

        if (recorder != null) {
            recorder.release();
            recorder = null;
        }

        if (recordPlayer != null) {
            recordPlayer.release();
            recordPlayer = null;
        }
    }

    /**
     * Opens the ScoreBoard activity and leaves this one on the back stack.
     */
    public void openBonus(View view) {
        Intent intent = new Intent(this, ScoreBoard.class);
        startActivity(intent);
    }

    /**
     * Toggles the hint WebView and its background together with a 200 ms scale animation, tracking
     * the state in grammarShown.
     */
    public void openGrammar(View view) {
        if (grammarShown) {
            // The pivot is the view's top-right corner (x = 1, y = 0 relative to itself), so the
            // panel grows from and shrinks into that corner.
            Animation scaleDown = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
            scaleDown.setDuration(200);
            grammarBack.startAnimation(scaleDown);
            diaHintWeb.startAnimation(scaleDown);
            diaHintWeb.setVisibility(View.INVISIBLE);
            grammarBack.setVisibility(View.INVISIBLE);
            grammarShown = false;
        } else {
            Animation anim = new ScaleAnimation(0f, 1f, 0, 1f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
            anim.setDuration(200);
            diaHintWeb.startAnimation(anim);
            diaHintWeb.setVisibility(View.VISIBLE);
            grammarBack.setVisibility(View.VISIBLE);
            grammarBack.startAnimation(anim);
            grammarShown = true;
        }
    }

    /**
     * Shows the grammar detail text and its background panel with the same top-right scale
     * animation; closeHint or closeSmallHint hides them.
     */
    public void openGrammarDetail(View view) {
        Animation anim = new ScaleAnimation(0f, 1f, 0, 1f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        anim.setDuration(200);
        grammarDetail.startAnimation(anim);
        grammarDetail.setVisibility(View.VISIBLE);
        diaBackLayout.setVisibility(View.VISIBLE);
        diaBackLayout.startAnimation(anim);
    }

    /**
     * Start button handler: reveals the line controls with the scale animation and shows the next
     * button; at five loops it puts back the next-stage and once-more choices instead.
     */
    public void startButAction(View view) {
        startBut.setVisibility(View.GONE);
        Animation animScale = AnimationUtils.loadAnimation(this, R.anim.scale);
        vocabLineView.startAnimation(animScale);
        recordIcon.setVisibility(View.VISIBLE);
        listenAgainBut.setVisibility(View.VISIBLE);
        fullGramBut.setVisibility(View.VISIBLE);
        playSoundBut1.setVisibility(View.VISIBLE);
        playSoundBut.setVisibility(View.VISIBLE);
        playSoundBut1.startAnimation(animScale);
        playSoundBut.startAnimation(animScale);
        recordIcon.startAnimation(animScale);
        listenAgainBut.startAnimation(animScale);
        fullGramBut.startAnimation(animScale);
        nextLineBut.setVisibility(View.VISIBLE);
        nextLineBut.setText(R.string.next);
        // With five loops already done, the next button is hidden again and the two end-screen
        // buttons stay visible.
        if (listenState == 5) {
            repeatMode = true;
            startBut.setVisibility(View.VISIBLE);
            onceMoreBut.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.VISIBLE);
            startBut.setText(R.string.next_stage4);
            onceMoreBut.setText(R.string.repeat1);
            nextLineBut.setVisibility(View.INVISIBLE);
            nextLineBut.setText(R.string.next_stage4);
            repeatBut.setVisibility(View.INVISIBLE);
            repeatBut.startAnimation(animScale);
            repeatBut.setText(R.string.repeat1);
        }
    }
}
