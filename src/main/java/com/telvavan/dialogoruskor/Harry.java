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
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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
import listeners.LoopStateListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import app.dialogue.HarryClickListener;
import app.dialogue.HarryCompletionListener;
import app.dialogue.HarryDialogListener;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import helpers.DatabaseHelper;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import callbacks.SnapshotCallback;

import org.threeten.bp.LocalDateTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

public class Harry extends AppCompatActivity {
   /**
    * When true, advanceRound adds 2 to the score per finished loop instead of 1. onStart resets it
    * to false on every start, which also gives the boxed value a non-null state before
    * advanceRound unboxes it.
    */
   public static Boolean doubleScore;
   /**
    * Index into sentences of the learner's current line; the partner's reply is always read at
    * sentenceIndex + 1. It starts at 0 and playNextSentence moves it by 2, so it stays even. Being
    * static, it outlives this instance.
    */
   public static int sentenceIndex;
   /**
    * Count of completed passes, shown against the five loop markers. onCreate sets it to 0,
    * advanceRound adds 1 and createOnceMore sets 4, and each new value is written to the database
    * as harryState.
    */
   public static int loopCount;
   /**
    * While true, the next button opens LastStage instead of stepping the dialog. It is cleared in
    * onCreate, createOnceMore and the ordinary branch of harryNextClick.
    */
   public static Boolean lastStage;
   /**
    * Set by advanceRound after a full pass; cleared at start-up and on every ordinary next tap.
    */
   public static Boolean stageDone;

   /**
    * Parallel with diaKeys: position i holds the dialog id whose database key is diaKeys[i], so
    * onCreate finds the id's position and takes the key from the same slot. Example: dialog id 0
    * sits at position 4, which gives key newDia0.
    */
   public final int[] diaOrder = {20, 21, 22, 23, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19};
   /**
    * Each key is newDia followed by the id at the same position of diaOrder, so for ids 0 to 23
    * the lookup always yields newDia plus the dialog id.
    */
   public final String[] diaKeys = {"newDia20", "newDia21", "newDia22", "newDia23", "newDia0", "newDia1", "newDia2",
           "newDia3", "newDia4", "newDia5", "newDia6", "newDia7", "newDia8", "newDia9", "newDia10", "newDia11",
           "newDia12", "newDia13", "newDia14", "newDia15", "newDia16", "newDia17", "newDia18", "newDia19"};
   /**
    * Number of leading characters of the say_in_eng prompt that showSentence tints. The prompt
    * must be at least this long, or setSpan throws an IndexOutOfBoundsException.
    */
   public final int prefixLength = 20;
   /**
    * Audio resource ids, one per dialog line in line order. The Slow tables hold the slow
    * recordings and the rest the normal-speed ones. In the same position of slowSounds and
    * fastSounds, the two tables have equal length, so setSpeed can switch speed mid-dialog without
    * changing which index is valid.
    */
   public final int[] lev0SlowDia0Part0;
   public final int[] lev0SlowDia0Part1;
   public final int[] lev0SlowDia1Part0;
   public final int[] lev0SlowDia1Part1;
   public final int[] lev0SlowDia2Part0;
   public final int[] lev0SlowDia2Part1;
   public final int[] lev0SlowDia3Part0;
   public final int[] lev0SlowDia3Part1;
   public final int[] lev1SlowDia0Part0;
   public final int[] lev1SlowDia1Part0;
   public final int[] lev1SlowDia2Part0;
   public final int[] lev1SlowDia3Part0;
   public final int[] lev2SlowDia0Part0;
   public final int[] lev2SlowDia1Part0;
   public final int[] lev2SlowDia2Part0;
   public final int[] lev2SlowDia3Part0;
   public final int[] lev3SlowDia0Part0;
   public final int[] lev3SlowDia1Part0;
   public final int[] lev3SlowDia2Part0;
   public final int[] lev3SlowDia3Part0;
   public final int[] lev0000SlowDia0;
   public final int[] lev0000SlowDia1;
   public final int[] lev0000SlowDia2;
   public final int[] lev0000SlowDia3;
   public final int[] lev0000Dia0;
   public final int[] lev0000Dia1;
   public final int[] lev0000Dia2;
   public final int[] lev0000Dia3;
   public final int[] lev0Dia0Part0;
   public final int[] lev0Dia0Part1;
   public final int[] lev0Dia1Part0;
   public final int[] lev0Dia1Part1;
   public final int[] lev0Dia2Part0;
   public final int[] lev0Dia2Part1;
   public final int[] lev0Dia3Part0;
   public final int[] lev0Dia3Part1;
   public final int[] lev1Dia0;
   public final int[] lev1Dia1;
   public final int[] lev1Dia2;
   public final int[] lev1Dia3;
   public final int[] lev2Dia0;
   public final int[] lev2Dia1;
   public final int[] lev2Dia2;
   public final int[] lev2Dia3;
   public final int[] lev3Dia0;
   public final int[] lev3Dia1;
   public final int[] lev3Dia2;
   public final int[] lev3Dia3;

   /**
    * Lines of the selected dialog. translations, slowSoundIds and fastSoundIds are read with the
    * same index, so the four tables must cover every index that sentenceIndex + 1 can reach.
    */
   public String[] sentences;
   public Resources resources;
   public String[] translations;
   public ConstraintLayout partnerContainer;
   public ConstraintLayout yourAnswerContainer;
   public TextView partnerText;
   public TextView partnerTextTwo;
   public TextView yourAnswerText;
   public TextView yourAnswerTextTwo;
   public TextView yourAnswerBottom;
   public ImageView listenAgainIcon;
   public ImageView loopIcon0;
   public ImageView loopIcon1;
   public ImageView loopIcon2;
   public ImageView loopIcon3;
   public ImageView loopIcon4;
   public ImageView openImageButton;
   public TextView loopText;
   public TextView diaTitle;
   public TextView bonusText;
   public ImageView earningsIcon;
   public TextView earningsAmount;
   public ImageView polyglotQuoteImage;
   public ConstraintLayout polyglotContainer;
   /**
    * Image document picked through openImageChooserMale. onActivityResult takes a persistable read
    * permission on it so the stored URI string can be loaded again later.
    */
   public Uri imageUri;
   public SharedPreferences preferences;
   public MediaPlayer bubblePlayer;
   public String currentSentence;
   public String currentTranslation;
   public ImageView startImage;
   /**
    * Preference key, imagePreference or imagePreference2, under which a picked picture is saved.
    * onCreate chooses it from the selected dialog and leaves it null when the dialog is in neither
    * of its lists.
    */
   public String imagePreferenceKey;
   /**
    * Child key for this dialog's progress under the user's database node. Set in onCreate and read
    * in onStart, so onCreate must have run first.
    */
   public String diaKey;
   public FirebaseAnalytics analytics;
   public int score;
   /**
    * Node for this dialog's progress (harryState, lastStage, dialogId). scoreRef below is the
    * user's node that holds earnedScore. Both are assigned only in onStart while a user is signed
    * in.
    */
   public DatabaseReference progressRef;
   public DatabaseReference scoreRef;
   /**
    * Kept so that onStop removes exactly the listener objects that onStart attached.
    */
   public ValueEventListener progressListener;
   public ValueEventListener scoreListener;
   /**
    * Cancelled and replaced on every next tap, because a java.util.Timer that has been cancelled
    * cannot schedule any further task.
    */
   public Timer timer;
   public Button listenAgainButton;
   public Button playSoundButton;
   public Button playSoundButtonTwo;
   public Button repeatButton;
   public Button nextButton;
   /**
    * Set whenever showSentence puts up a new line; it also starts out true from the constructor.
    */
   public boolean textShown;
   public int sessionCount;
   public int pendingIndex;
   public String pendingText;
   public LocalDateTime extraHolder;
   public boolean firstSentence;
   public String userId;

   /**
    * Reused maps for updateChildren. put replaces the single key each time, so every update sends
    * only the latest earnedScore or harryState value.
    */
   public final HashMap scorePayload;
   public final HashMap statePayload;
   /**
    * Name of the SharedPreferences file that onCreate opens in private mode (mode 0).
    */
   public final String prefsName;

   /**
    * Plays dialog lines. Each play path calls releasePlayer before creating the next instance, so
    * at most one line player is held at a time.
    */
   public MediaPlayer player;
   /**
    * Audio tables of the selected dialog, indexed like sentences; slowSpeed decides which of the
    * two is read.
    */
   public int[] slowSoundIds;
   public int[] fastSoundIds;
   /**
    * Chooses slowSoundIds over fastSoundIds. It is boxed and set only by setSpeed, which onCreate
    * calls before any playback can start.
    */
   public Boolean slowSpeed;

   /**
    * Runs before onCreate, so it sets only fields that need no Context: the audio id tables, the
    * payload maps, the preferences name and two fresh MediaPlayer objects that the release helpers
    * can later dispose of.
    */
   public Harry() {
      this.scorePayload = new HashMap();
      this.statePayload = new HashMap();
      this.prefsName = "com.telvavan.dialogoruskor";
      this.player = new MediaPlayer();
      new ArrayList();
      // Each table lists one entry's recordings in the order of its text lines. Part0 and Part1
      // tables are separate entries in slowSounds and fastSounds, each chosen on its own by dialog
      // id.
      this.lev0SlowDia0Part0 = new int[]{R.raw.lev0diaslow0_0, R.raw.lev0diaslow0_1, R.raw.lev0diaslow0_2, R.raw.lev0diaslow0_3, R.raw.lev0diaslow0_4, R.raw.lev0diaslow0_5, R.raw.lev0diaslow0_6};
      this.lev0SlowDia0Part1 = new int[]{R.raw.lev0diaslow0_7, R.raw.lev0diaslow0_8, R.raw.lev0diaslow0_9, R.raw.lev0diaslow0_10, R.raw.lev0diaslow0_11};
      this.lev0SlowDia1Part0 = new int[]{R.raw.lev0diaslow1_0, R.raw.lev0diaslow1_1, R.raw.lev0diaslow1_2, R.raw.lev0diaslow1_3, R.raw.lev0diaslow1_4, R.raw.lev0diaslow1_5};
      this.lev0SlowDia1Part1 = new int[]{R.raw.lev0diaslow1_6, R.raw.lev0diaslow1_7, R.raw.lev0diaslow1_8, R.raw.lev0diaslow1_9, R.raw.lev0diaslow1_10, R.raw.lev0diaslow1_11};
      this.lev0SlowDia2Part0 = new int[]{R.raw.lev0diaslow2_0, R.raw.lev0diaslow2_1, R.raw.lev0diaslow2_2, R.raw.lev0diaslow2_3, R.raw.lev0diaslow2_4, R.raw.lev0diaslow2_5, R.raw.lev0diaslow2_6};
      this.lev0SlowDia2Part1 = new int[]{R.raw.lev0diaslow2_4, R.raw.lev0diaslow2_7, R.raw.lev0diaslow2_8, R.raw.lev0diaslow2_9, R.raw.lev0diaslow2_10, R.raw.lev0diaslow2_11};
      this.lev0SlowDia3Part0 = new int[]{R.raw.lev0diaslow3_0, R.raw.lev0diaslow3_1, R.raw.lev0diaslow3_2, R.raw.lev0diaslow3_3, R.raw.lev0diaslow3_4, R.raw.lev0diaslow3_9, R.raw.lev0diaslow3_10};
      this.lev0SlowDia3Part1 = new int[]{R.raw.lev0diaslow3_5, R.raw.lev0diaslow3_6, R.raw.lev0diaslow3_7, R.raw.lev0diaslow3_8, R.raw.lev0diaslow3_11, R.raw.lev0diaslow3_12};
      this.lev1SlowDia0Part0 = new int[]{R.raw.lev1diaslow0_0, R.raw.lev1diaslow0_1, R.raw.lev1diaslow0_2, R.raw.lev1diaslow0_3, R.raw.lev1diaslow0_4, R.raw.lev1diaslow0_5, R.raw.lev1diaslow0_6, R.raw.lev1diaslow0_7, R.raw.lev1diaslow0_8, R.raw.lev1diaslow0_9, R.raw.lev1diaslow0_10, R.raw.lev1diaslow0_11};
      this.lev1SlowDia1Part0 = new int[]{R.raw.lev1diaslow1_0, R.raw.lev1diaslow1_1, R.raw.lev1diaslow1_2, R.raw.lev1diaslow1_3, R.raw.lev1diaslow1_4, R.raw.lev1diaslow1_5, R.raw.lev1diaslow1_6, R.raw.lev1diaslow1_7, R.raw.lev1diaslow1_8, R.raw.lev1diaslow1_9, R.raw.lev1diaslow1_10, R.raw.lev1diaslow1_11};
      this.lev1SlowDia2Part0 = new int[]{R.raw.lev1diaslow2_0, R.raw.lev1diaslow2_1, R.raw.lev1diaslow2_2, R.raw.lev1diaslow2_3, R.raw.lev1diaslow2_4, R.raw.lev1diaslow2_5, R.raw.lev1diaslow2_6, R.raw.lev1diaslow2_7, R.raw.lev1diaslow2_8, R.raw.lev1diaslow2_9, R.raw.lev1diaslow2_10, R.raw.lev1diaslow2_11};
      this.lev1SlowDia3Part0 = new int[]{R.raw.lev1diaslow3_0, R.raw.lev1diaslow3_1, R.raw.lev1diaslow3_2, R.raw.lev1diaslow3_3, R.raw.lev1diaslow3_4, R.raw.lev1diaslow3_5, R.raw.lev1diaslow3_6, R.raw.lev1diaslow3_7, R.raw.lev1diaslow3_8, R.raw.lev1diaslow3_9, R.raw.lev1diaslow3_10, R.raw.lev1diaslow3_11, R.raw.lev1diaslow3_12, R.raw.lev1diaslow3_13};
      this.lev2SlowDia0Part0 = new int[]{R.raw.lev2diaslow0_0, R.raw.lev2diaslow0_1, R.raw.lev2diaslow0_2, R.raw.lev2diaslow0_3, R.raw.lev2diaslow0_4, R.raw.lev2diaslow0_5, R.raw.lev2diaslow0_6, R.raw.lev2diaslow0_7, R.raw.lev2diaslow0_8, R.raw.lev2diaslow0_9, R.raw.lev2diaslow0_10, R.raw.lev2diaslow0_11};
      this.lev2SlowDia1Part0 = new int[]{R.raw.lev2diaslow1_0, R.raw.lev2diaslow1_1, R.raw.lev2diaslow1_2, R.raw.lev2diaslow1_3, R.raw.lev2diaslow1_4, R.raw.lev2diaslow1_5, R.raw.lev2diaslow1_6, R.raw.lev2diaslow1_7, R.raw.lev2diaslow1_8, R.raw.lev2diaslow1_9, R.raw.lev2diaslow1_10};
      this.lev2SlowDia2Part0 = new int[]{R.raw.lev2diaslow2_0, R.raw.lev2diaslow2_1, R.raw.lev2diaslow2_2, R.raw.lev2diaslow2_3, R.raw.lev2diaslow2_4, R.raw.lev2diaslow2_5, R.raw.lev2diaslow2_6, R.raw.lev2diaslow2_7, R.raw.lev2diaslow2_8, R.raw.lev2diaslow2_9, R.raw.lev2diaslow2_10, R.raw.lev2diaslow2_11};
      this.lev2SlowDia3Part0 = new int[]{R.raw.lev2diaslow3_0, R.raw.lev2diaslow3_1, R.raw.lev2diaslow3_2, R.raw.lev2diaslow3_3, R.raw.lev2diaslow3_4, R.raw.lev2diaslow3_5, R.raw.lev2diaslow3_6, R.raw.lev2diaslow3_7, R.raw.lev2diaslow3_8};
      this.lev3SlowDia0Part0 = new int[]{R.raw.lev3diaslow0_0, R.raw.lev3diaslow0_1, R.raw.lev3diaslow0_2, R.raw.lev3diaslow0_3, R.raw.lev3diaslow0_4, R.raw.lev3diaslow0_5, R.raw.lev3diaslow0_6, R.raw.lev3diaslow0_7, R.raw.lev3diaslow0_8, R.raw.lev3diaslow0_9, R.raw.lev3diaslow0_10, R.raw.lev3diaslow0_11, R.raw.lev3diaslow0_12};
      this.lev3SlowDia1Part0 = new int[]{R.raw.lev3diaslow1_0, R.raw.lev3diaslow1_1, R.raw.lev3diaslow1_2, R.raw.lev3diaslow1_3, R.raw.lev3diaslow1_4, R.raw.lev3diaslow1_5, R.raw.lev3diaslow1_6, R.raw.lev3diaslow1_7, R.raw.lev3diaslow1_8, R.raw.lev3diaslow1_9};
      this.lev3SlowDia2Part0 = new int[]{R.raw.lev3diaslow2_0, R.raw.lev3diaslow2_1, R.raw.lev3diaslow2_2, R.raw.lev3diaslow2_3, R.raw.lev3diaslow2_4, R.raw.lev3diaslow2_5, R.raw.lev3diaslow2_6, R.raw.lev3diaslow2_7, R.raw.lev3diaslow2_8, R.raw.lev3diaslow2_9, R.raw.lev3diaslow2_10};
      this.lev3SlowDia3Part0 = new int[]{R.raw.lev3diaslow3_0, R.raw.lev3diaslow3_1, R.raw.lev3diaslow3_2, R.raw.lev3diaslow3_3, R.raw.lev3diaslow3_4, R.raw.lev3diaslow3_5, R.raw.lev3diaslow3_6, R.raw.lev3diaslow3_7, R.raw.lev3diaslow3_8, R.raw.lev3diaslow3_9, R.raw.lev3diaslow3_10, R.raw.lev3diaslow3_11};
      this.lev0000SlowDia0 = new int[]{R.raw.lev0000_slowdia0_0, R.raw.lev0000_slowdia0_1, R.raw.lev0000_slowdia0_2, R.raw.lev0000_slowdia0_3, R.raw.lev0000_slowdia0_4, R.raw.lev0000_slowdia0_5};
      this.lev0000SlowDia1 = new int[]{R.raw.lev0000_slowdia1_0, R.raw.lev0000_slowdia1_1, R.raw.lev0000_slowdia1_2, R.raw.lev0000_slowdia1_3, R.raw.lev0000_slowdia1_4, R.raw.lev0000_slowdia1_5, R.raw.lev0000_slowdia1_6};
      this.lev0000SlowDia2 = new int[]{R.raw.lev0000_slowdia2_0, R.raw.lev0000_slowdia2_1, R.raw.lev0000_slowdia2_2, R.raw.lev0000_slowdia2_3, R.raw.lev0000_slowdia2_4, R.raw.lev0000_slowdia2_5, R.raw.lev0000_slowdia2_6};
      this.lev0000SlowDia3 = new int[]{R.raw.lev0000_slowdia3_0, R.raw.lev0000_slowdia3_1, R.raw.lev0000_slowdia3_2, R.raw.lev0000_slowdia3_3, R.raw.lev0000_slowdia3_4};
      this.lev0000Dia0 = new int[]{R.raw.lev0000_dia0_0, R.raw.lev0000_dia0_1, R.raw.lev0000_dia0_2, R.raw.lev0000_dia0_3, R.raw.lev0000_dia0_4, R.raw.lev0000_dia0_5};
      this.lev0000Dia1 = new int[]{R.raw.lev0000_dia1_0, R.raw.lev0000_dia1_1, R.raw.lev0000_dia1_2, R.raw.lev0000_dia1_3, R.raw.lev0000_dia1_4, R.raw.lev0000_dia1_5, R.raw.lev0000_dia1_6};
      this.lev0000Dia2 = new int[]{R.raw.lev0000_dia2_0, R.raw.lev0000_dia2_1, R.raw.lev0000_dia2_2, R.raw.lev0000_dia2_3, R.raw.lev0000_dia2_4, R.raw.lev0000_dia2_5, R.raw.lev0000_dia2_6};
      this.lev0000Dia3 = new int[]{R.raw.lev0000_dia3_0, R.raw.lev0000_dia3_1, R.raw.lev0000_dia3_2, R.raw.lev0000_dia3_3, R.raw.lev0000_dia3_4};
      this.lev0Dia0Part0 = new int[]{R.raw.lev0dia0_0, R.raw.lev0dia0_1, R.raw.lev0dia0_2, R.raw.lev0dia0_3, R.raw.lev0dia0_4, R.raw.lev0dia0_5, R.raw.lev0dia0_6};
      this.lev0Dia0Part1 = new int[]{R.raw.lev0dia0_7, R.raw.lev0dia0_8, R.raw.lev0dia0_9, R.raw.lev0dia0_10, R.raw.lev0dia0_11};
      this.lev0Dia1Part0 = new int[]{R.raw.lev0dia1_0, R.raw.lev0dia1_1, R.raw.lev0dia1_2, R.raw.lev0dia1_3, R.raw.lev0dia1_4, R.raw.lev0dia1_5};
      this.lev0Dia1Part1 = new int[]{R.raw.lev0dia1_6, R.raw.lev0dia1_7, R.raw.lev0dia1_8, R.raw.lev0dia1_9, R.raw.lev0dia1_10, R.raw.lev0dia1_11};
      this.lev0Dia2Part0 = new int[]{R.raw.lev0dia2_0, R.raw.lev0dia2_1, R.raw.lev0dia2_2, R.raw.lev0dia2_3, R.raw.lev0dia2_4, R.raw.lev0dia2_5, R.raw.lev0dia2_6};
      this.lev0Dia2Part1 = new int[]{R.raw.lev0dia2_4, R.raw.lev0dia2_7, R.raw.lev0dia2_8, R.raw.lev0dia2_9, R.raw.lev0dia2_10, R.raw.lev0dia2_11};
      this.lev0Dia3Part0 = new int[]{R.raw.lev0dia3_0, R.raw.lev0dia3_1, R.raw.lev0dia3_2, R.raw.lev0dia3_3, R.raw.lev0dia3_4, R.raw.lev0dia3_9, R.raw.lev0dia3_10};
      this.lev0Dia3Part1 = new int[]{R.raw.lev0dia3_5, R.raw.lev0dia3_6, R.raw.lev0dia3_7, R.raw.lev0dia3_8, R.raw.lev0dia3_11, R.raw.lev0dia3_12};
      this.lev1Dia0 = new int[]{R.raw.lev1dia0_0, R.raw.lev1dia0_1, R.raw.lev1dia0_2, R.raw.lev1dia0_3, R.raw.lev1dia0_4, R.raw.lev1dia0_5, R.raw.lev1dia0_6, R.raw.lev1dia0_7, R.raw.lev1dia0_8, R.raw.lev1dia0_9, R.raw.lev1dia0_10, R.raw.lev1dia0_11};
      this.lev1Dia1 = new int[]{R.raw.lev1dia1_0, R.raw.lev1dia1_1, R.raw.lev1dia1_2, R.raw.lev1dia1_3, R.raw.lev1dia1_4, R.raw.lev1dia1_5, R.raw.lev1dia1_6, R.raw.lev1dia1_7, R.raw.lev1dia1_8, R.raw.lev1dia1_9, R.raw.lev1dia1_10, R.raw.lev1dia1_11};
      this.lev1Dia2 = new int[]{R.raw.lev1dia2_0, R.raw.lev1dia2_1, R.raw.lev1dia2_2, R.raw.lev1dia2_3, R.raw.lev1dia2_4, R.raw.lev1dia2_5, R.raw.lev1dia2_6, R.raw.lev1dia2_7, R.raw.lev1dia2_8, R.raw.lev1dia2_9, R.raw.lev1dia2_10, R.raw.lev1dia2_11};
      this.lev1Dia3 = new int[]{R.raw.lev1dia3_0, R.raw.lev1dia3_1, R.raw.lev1dia3_2, R.raw.lev1dia3_3, R.raw.lev1dia3_4, R.raw.lev1dia3_5, R.raw.lev1dia3_6, R.raw.lev1dia3_7, R.raw.lev1dia3_8, R.raw.lev1dia3_9, R.raw.lev1dia3_10, R.raw.lev1dia3_11, R.raw.lev1dia3_12, R.raw.lev1dia3_13};
      this.lev2Dia0 = new int[]{R.raw.lev2dia0_0, R.raw.lev2dia0_1, R.raw.lev2dia0_2, R.raw.lev2dia0_3, R.raw.lev2dia0_4, R.raw.lev2dia0_5, R.raw.lev2dia0_6, R.raw.lev2dia0_7, R.raw.lev2dia0_8, R.raw.lev2dia0_9, R.raw.lev2dia0_10, R.raw.lev2dia0_11};
      this.lev2Dia1 = new int[]{R.raw.lev2dia1_0, R.raw.lev2dia1_1, R.raw.lev2dia1_2, R.raw.lev2dia1_3, R.raw.lev2dia1_4, R.raw.lev2dia1_5, R.raw.lev2dia1_6, R.raw.lev2dia1_7, R.raw.lev2dia1_8, R.raw.lev2dia1_9, R.raw.lev2dia1_10};
      this.lev2Dia2 = new int[]{R.raw.lev2dia2_0, R.raw.lev2dia2_1, R.raw.lev2dia2_2, R.raw.lev2dia2_3, R.raw.lev2dia2_4, R.raw.lev2dia2_5, R.raw.lev2dia2_6, R.raw.lev2dia2_7, R.raw.lev2dia2_8, R.raw.lev2dia2_9, R.raw.lev2dia2_10, R.raw.lev2dia2_11};
      this.lev2Dia3 = new int[]{R.raw.lev2dia3_0, R.raw.lev2dia3_1, R.raw.lev2dia3_2, R.raw.lev2dia3_3, R.raw.lev2dia3_4, R.raw.lev2dia3_5, R.raw.lev2dia3_6, R.raw.lev2dia3_7, R.raw.lev2dia3_8};
      this.lev3Dia0 = new int[]{R.raw.lev3dia0_0, R.raw.lev3dia0_1, R.raw.lev3dia0_2, R.raw.lev3dia0_3, R.raw.lev3dia0_4, R.raw.lev3dia0_5, R.raw.lev3dia0_6, R.raw.lev3dia0_7, R.raw.lev3dia0_8, R.raw.lev3dia0_9, R.raw.lev3dia0_10, R.raw.lev3dia0_11, R.raw.lev3dia0_12};
      this.lev3Dia1 = new int[]{R.raw.lev3dia1_0, R.raw.lev3dia1_1, R.raw.lev3dia1_2, R.raw.lev3dia1_3, R.raw.lev3dia1_4, R.raw.lev3dia1_5, R.raw.lev3dia1_6, R.raw.lev3dia1_7, R.raw.lev3dia1_8, R.raw.lev3dia1_9};
      this.lev3Dia2 = new int[]{R.raw.lev3dia2_0, R.raw.lev3dia2_1, R.raw.lev3dia2_2, R.raw.lev3dia2_3, R.raw.lev3dia2_4, R.raw.lev3dia2_5, R.raw.lev3dia2_6, R.raw.lev3dia2_7, R.raw.lev3dia2_8, R.raw.lev3dia2_9, R.raw.lev3dia2_10};
      this.lev3Dia3 = new int[]{R.raw.lev3dia3_0, R.raw.lev3dia3_1, R.raw.lev3dia3_2, R.raw.lev3dia3_3, R.raw.lev3dia3_4, R.raw.lev3dia3_5, R.raw.lev3dia3_6, R.raw.lev3dia3_7, R.raw.lev3dia3_8, R.raw.lev3dia3_9, R.raw.lev3dia3_10, R.raw.lev3dia3_11};
      // Replaced in onCreate, where stopBubble first releases this instance.
      this.bubblePlayer = new MediaPlayer();
      this.textShown = true;
   }

   /**
    * Shows sentences[index] below the say_in_eng prompt, with a space and a blank line between
    * them, and tints the prompt's first prefixLength characters. It records the line and its
    * translation in currentSentence and currentTranslation. Example: index 2 shows the third line
    * and stores translations[2].
    */
   public final void showSentence(int index) {
      this.currentSentence = this.sentences[index];
      String prompt = this.getResources().getString(R.string.say_in_eng);
      SpannableStringBuilder builder = new SpannableStringBuilder(prompt);
      // The span covers characters 0 to prefixLength, which lie wholly inside the prompt because
      // nothing has been appended yet.
      builder.setSpan(new ForegroundColorSpan(-7829368), 0, this.prefixLength, 33);
      builder.append(" ");
      builder.append('\n');
      builder.append('\n');
      builder.append(this.currentSentence);
      this.currentTranslation = this.translations[index];
      this.textShown = true;
      this.yourAnswerText.setText(builder);
      // Puts the showTrans label back in the second answer view for the new line.
      this.yourAnswerTextTwo.setText(this.resources.getString(R.string.showTrans));
   }

   /**
    * Swaps between the learner's answer bubble and the partner's bubble. Hidden views use
    * INVISIBLE (4) rather than GONE (8), so each bubble keeps its layout space and the screen does
    * not shift. Only showing the answer runs the scale animation.
    */
   public final void setAnswerVisible(boolean visible) {
      if (visible) {
         this.yourAnswerContainer.setVisibility(0);
         this.partnerContainer.setVisibility(4);
         this.listenAgainIcon.setVisibility(0);
         Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale);
         this.yourAnswerContainer.startAnimation(animation);
      } else {
         this.yourAnswerContainer.setVisibility(4);
         this.listenAgainIcon.setVisibility(4);
         this.partnerContainer.setVisibility(0);
      }
   }

   /**
    * Stops and frees the bubble sound player, then nulls the field, so a second call does nothing.
    * Callers run it before creating a new bubble player, so the previous native player is not left
    * allocated.
    */
   public final void stopBubble() {
      if (this.bubblePlayer != null) {
         this.bubblePlayer.stop();
         this.bubblePlayer.release();
         this.bubblePlayer = null;
      }
   }

   /**
    * Resets and frees the line player, then nulls the field so repeated calls do nothing. Every
    * playback method calls it first so an earlier line cannot keep playing alongside the new one.
    */
   public final void releasePlayer() {
      if (this.player != null) {
         this.player.reset();
         this.player.release();
         this.player = null;
      }
   }

   public final void advanceRound() {
      stageDone = true;
      sentenceIndex = 0;
      Intent intent = new Intent(this, PopUpRoleHarry.class);
      this.startActivity(intent);
      this.nextButton.setVisibility(0);
      this.setAnswerVisible(false);
      this.showSentence(sentenceIndex);
      this.firstSentence = true;
      this.setPlaybackButtons(false);
      // Incremented after the screen is reset; the new value is what updateLoopIcons and the
      // harryState write at the end of this method receive.
      ++loopCount;
      this.stopBubble();
      // Bubble sound for the finished pass, with completion code 6; the earlier player is released
      // just above.
      this.bubblePlayer = MediaPlayer.create(this, R.raw.sound_text_bubble);
      this.bubblePlayer.setOnCompletionListener(new HarryCompletionListener(this, 6));
      this.bubblePlayer.start();
      int newScore;
      if (doubleScore) {
         newScore = this.score + 2;
      } else {
         newScore = this.score + 1;
      }

      this.score = newScore;
      // One-time bonus for dialog id 1 on its first completed loop while the score is below 23.
      // Example: score 5 becomes 6 from the loop, then 16 from the bonus. Score 22 becomes 23 and
      // gets no bonus, since 23 is not below 23.
      if (SpeakitDialogs.dialogId == 1 && loopCount == 1 && this.score < 23) {
         this.score += 10;
      }

      Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.sample_anim_rot);
      Animation amountAnimation = AnimationUtils.loadAnimation(this, R.anim.sample_anim);
      this.earningsAmount.setText(Integer.toString(this.score));
      this.earningsIcon.startAnimation(rotateAnimation);
      this.earningsAmount.startAnimation(amountAnimation);
      newScore = this.score;
      // The coin dialog appears only when the score lands exactly on one of these values. A +2 or
      // +10 step can pass over one: 24 with doubleScore becomes 26 and shows nothing.
      if (newScore == 25 || newScore == 45 || newScore == 55 || newScore == 65 || newScore == 80 || newScore == 120) {
         AlertDialog dialog = (new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom))).create();
         dialog.setTitle(this.getString(R.string.explain88));
         dialog.setIcon(R.drawable.ic_coinmenu);
         dialog.setMessage(this.getString(R.string.explain86));
         // -1 and -2 are AlertDialog's positive and negative button slots; each gets its own
         // HarryDialogListener code.
         dialog.setButton(-1, this.getString(R.string.explain87), new HarryDialogListener(this, 4));
         dialog.setButton(-2, this.getString(R.string.navigation_drawer_close), new HarryDialogListener(this, 5));
         dialog.show();
         dialog.getWindow().setBackgroundDrawableResource(R.drawable.feedback4);
      }

      // Writes need a signed-in user, matching onStart, which assigns progressRef and scoreRef
      // only in that case.
      if (FirebaseAuth.getInstance().getCurrentUser() != null) {
         this.statePayload.put("harryState", loopCount);
         this.progressRef.updateChildren(this.statePayload);
         Log.d("sssssssssssss", "update harry" + SpeakitDialogs.dialogId);
         this.scorePayload.put("earnedScore", this.score);
         this.scoreRef.updateChildren(this.scorePayload);
      }
      this.updateLoopIcons(loopCount);
   }

   /**
    * Redraws the five loop markers for a count of finished loops. Markers below completed are
    * drawn as done, the marker at completed fades in as the current one, and the rest turn grey.
    * Example: completed 2 gives loopIcon0 and loopIcon1 done, loopIcon2 current, and loopIcon3 and
    * loopIcon4 grey. Completed 5 marks all five done and highlights none.
    */
   public final void updateLoopIcons(int completed) {
      this.loopText.setText(completed + " / 5 ");

      for(int index = 0; index <= 4; ++index) {
         if (index < completed) {
            // The view is found by the id name loopIcon plus the index, so the layout must keep
            // ids loopIcon0 to loopIcon4. Otherwise getIdentifier returns 0, findViewById returns
            // null and the next call throws.
            ImageView doneIcon = (ImageView)this.findViewById(this.getResources().getIdentifier("loopIcon" + index, "id", this.getPackageName()));
            doneIcon.setImageResource(R.drawable.round_edg_free_course);
         } else if (index == completed) {
            ImageView currentIcon = (ImageView)this.findViewById(this.getResources().getIdentifier("loopIcon" + index, "id", this.getPackageName()));
            currentIcon.setImageResource(R.drawable.round_but_edges);
            Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
            // Restores full opacity before the fade-in starts, so the animation begins from a
            // visible marker.
            currentIcon.setAlpha(1.0F);
            currentIcon.startAnimation(fadeIn);
         } else if (index > completed) {
            ImageView pendingIcon = (ImageView)this.findViewById(this.getResources().getIdentifier("loopIcon" + index, "id", this.getPackageName()));
            pendingIcon.setImageResource(R.drawable.grey_round);
         }
      }

   }

   /**
    * Replays the learner's current line, sentences[sentenceIndex], at the chosen speed, after
    * releasing any player still holding an earlier line. The completion listener carries code 3.
    */
   public final void playCurrentSound() {
      this.releasePlayer();
      MediaPlayer newPlayer = MediaPlayer.create(this, this.slowSpeed ? this.slowSoundIds[sentenceIndex] : this.fastSoundIds[sentenceIndex]);
      this.player = newPlayer;
      newPlayer.setOnCompletionListener(new HarryCompletionListener(this, 3));
      MediaPlayer current = this.player;
      current.start();
   }

   public final void playNextSentence() {
      this.releasePlayer();
      // Loaded before the branch, so both paths set the partner texts for the same index.
      // harryNextClick calls this only while sentenceIndex + 1 is still inside sentences.
      MediaPlayer newPlayer = MediaPlayer.create(this, this.slowSpeed ? this.slowSoundIds[sentenceIndex + 1] : this.fastSoundIds[sentenceIndex + 1]);
      this.player = newPlayer;
      this.partnerContainer.setVisibility(0);
      this.partnerText.setText(this.sentences[sentenceIndex + 1]);
      this.partnerTextTwo.setText(this.translations[sentenceIndex + 1]);
      if (this.firstSentence) {
         this.showSentence(sentenceIndex);
         // Showing the answer also hides the partner bubble, so the partner text set above stays
         // out of sight on this tap.
         this.setAnswerVisible(true);
         this.setPlaybackButtons(false);
         this.nextButton.setVisibility(0);
         this.nextButton.setText(R.string.next);
         this.firstSentence = false;
      } else {
         // Completion code 2 marks the end of a regular partner line; the next button stays hidden
         // while it plays.
         this.player.setOnCompletionListener(new HarryCompletionListener(this, 2));
         this.nextButton.setVisibility(4);
         newPlayer = this.player;
         newPlayer.start();
         this.setPlaybackButtons(false);
         this.setAnswerVisible(false);
         // Advanced only after a partner line has started. The first-sentence branch leaves the
         // index on the learner's line.
         sentenceIndex = sentenceIndex + 2;
      }

   }

   /**
    * Shows both play buttons and the speed button together, or hides them together. When hidden,
    * the speed button becomes GONE (8) rather than INVISIBLE (4), so it gives up its layout space.
    */
   public final void setPlaybackButtons(boolean visible) {
      byte shownVisibility = 0;
      if (visible) {
         this.playSoundButton.setVisibility(0);
         this.playSoundButtonTwo.setVisibility(0);
         this.listenAgainButton.setVisibility(shownVisibility);
      } else {
         this.playSoundButton.setVisibility(4);
         this.playSoundButtonTwo.setVisibility(4);
         this.listenAgainButton.setVisibility(8);
      }

   }

   /**
    * Treats an empty string like slow, so with no saved speed the slow recordings play; any other
    * value selects fast. Examples: "" and "slow" give slow, "fast" gives fast. The string is
    * stored exactly as passed, and apply writes it to disk in the background.
    */
   public final void setSpeed(String speed) {
      if (speed.equals("") || speed.equals("slow")) {
         this.slowSpeed = true;
         this.listenAgainButton.setBackgroundResource(R.drawable.slow_but_on);
      } else {
         this.slowSpeed = false;
         this.listenAgainButton.setBackgroundResource(R.drawable.fast_but_on);
      }

      this.preferences.edit().putString("speed", speed).apply();
   }

   /**
    * Loads the animated replace icon and starts it. The drawable may come back as the AndroidX
    * compat class or as the platform AnimatedVectorDrawable, so both are checked, and any other
    * type is shown without animation.
    */
   public void animateReplace(View view) {
      this.openImageButton.setImageResource(R.drawable.replace_icon_anim);
      Drawable drawable = this.openImageButton.getDrawable();
      if (drawable instanceof AnimatedVectorDrawableCompat) {
         ((AnimatedVectorDrawableCompat)drawable).start();
      } else if (drawable instanceof AnimatedVectorDrawable) {
         ((AnimatedVectorDrawable)drawable).start();
      }

   }

   /**
    * Runs only while the polyglot panel is VISIBLE (0). It starts the slide-out, stores the
    * neverHarry preference, and then sets the panel to GONE.
    */
   public void closeMe(View view) {
      if (this.polyglotContainer.getVisibility() == 0) {
         Animation slideOut = AnimationUtils.loadAnimation(this, R.anim.fui_slide_out_left);
         this.polyglotContainer.startAnimation(slideOut);
         this.preferences.edit().putString("neverHarry", "neverHarry").apply();
         this.polyglotContainer.setVisibility(8);
      }

   }

   /**
    * Same steps as closeMe: slide-out, neverHarry stored, panel set to GONE, and nothing done when
    * the panel is not VISIBLE.
    */
   public void closeMeAlways(View view) {
      if (this.polyglotContainer.getVisibility() == 0) {
         Animation slideOut = AnimationUtils.loadAnimation(this, R.anim.fui_slide_out_left);
         this.polyglotContainer.startAnimation(slideOut);
         this.preferences.edit().putString("neverHarry", "neverHarry").apply();
         this.polyglotContainer.setVisibility(8);
      }

   }

   /**
    * Puts the loop counter at 4, so the next completed pass through advanceRound brings loopCount
    * to 5. The next button is relabelled start and re-enabled, and all five markers take the
    * current-marker drawable. For a signed-in user, harryState 4 is written to the progress node.
    */
   public void createOnceMore(View view) {
      this.nextButton.setEnabled(true);
      this.nextButton.setVisibility(0);
      this.nextButton.setText(R.string.start);
      this.repeatButton.setVisibility(8);
      stageDone = lastStage = false;
      loopCount = 4;
      this.loopIcon0.setImageResource(R.drawable.round_but_edges);
      this.loopIcon1.setImageResource(R.drawable.round_but_edges);
      this.loopIcon2.setImageResource(R.drawable.round_but_edges);
      this.loopIcon3.setImageResource(R.drawable.round_but_edges);
      this.loopIcon4.setImageResource(R.drawable.round_but_edges);
      if (FirebaseAuth.getInstance().getCurrentUser() != null) {
         this.statePayload.put("harryState", loopCount);
         this.progressRef.updateChildren(this.statePayload);
      }
   }

   public void harryNextClick(View view) {
      // Any task still pending on the old timer is dropped with it before the replacement is
      // created.
      this.timer.cancel();
      this.timer = new Timer();
      this.nextButton.setText(R.string.next);
      this.startImage.setVisibility(0);
      if (this.polyglotContainer.getVisibility() == 0) {
         this.polyglotContainer.setVisibility(4);
      }

      // No return follows, but the !lastStage test below skips the dialog step. This branch
      // therefore only relabels the button and opens LastStage.
      if (lastStage) {
         this.nextButton.setVisibility(0);
         this.nextButton.setText(R.string.next_stage7);
         this.startActivity(new Intent(this, LastStage.class));
      }

      if (!lastStage) {
         this.nextButton.setText(R.string.next);
         stageDone = lastStage = false;
         if (this.score == 26 && sentenceIndex == 3) {
            this.bonusText.setVisibility(0);
            Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.fadeout);
            this.bonusText.startAnimation(fadeOut);
         }

         // Breaking out of checkEnd means more pairs remain and falls through to playNextSentence;
         // every other path returns before that call.
         String[] lines = this.sentences;
         checkEnd: {
            if (lines.length % 2 == 0) {
               int nextIndex = sentenceIndex;
               if (nextIndex + 2 != lines.length) {
                  nextIndex += 2;
                  if (nextIndex <= lines.length) {
                     break checkEnd;
                  }
               }

               // Last partner line of an even-length dialog
               this.releasePlayer();
               // Plays only the closing partner line. sentenceIndex is not advanced here, and
               // completion code 1 is attached for the end of this line.
               this.player = MediaPlayer.create(this, this.slowSpeed ? this.slowSoundIds[sentenceIndex + 1] : this.fastSoundIds[sentenceIndex + 1]);
               this.partnerContainer.setVisibility(0);
               this.partnerText.setText(this.sentences[sentenceIndex + 1]);
               this.partnerTextTwo.setText(this.translations[sentenceIndex + 1]);
               this.nextButton.setVisibility(4);
               this.player.setOnCompletionListener(new HarryCompletionListener(this, 1));
               this.player.start();
               return;
            }

            // Odd-length dialogs end on a learner line. Once sentenceIndex + 1 reaches the length,
            // no partner reply remains and the pass is complete.
            int currentIndex = sentenceIndex;
            if (currentIndex + 1 == lines.length || currentIndex + 1 > lines.length) {
               this.advanceRound();
               return;
            }
         }

         this.playNextSentence();
      }
   }

   /**
    * Receives the picture chosen in openImageChooserMale, which uses request code 1. The
    * persistable read permission lets onCreate load the stored URI through Glide in later
    * sessions. The URI string is saved under whichever key imagePreferenceKey names, and commit
    * writes it synchronously before returning.
    */
   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
         this.imageUri = data.getData();
         this.getContentResolver().takePersistableUriPermission(this.imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
         Glide.with(this).load(this.imageUri).into(this.startImage);
         String uriText = this.imageUri.toString();
         Log.i("previouslyEncodedImage3", uriText);
         SharedPreferences.Editor editor = this.preferences.edit();
         String preferenceKey = this.imagePreferenceKey;
         String targetKey = "imagePreference";
         // If imagePreferenceKey is neither of the two keys, no value is put and commit saves an
         // unchanged editor.
         if (!preferenceKey.equals("imagePreference")) {
            String otherKey = this.imagePreferenceKey;
            targetKey = "imagePreference2";
            if (otherKey.equals("imagePreference2")) {
               editor.putString(targetKey, uriText);
            }
         } else {
            editor.putString(targetKey, uriText);
         }

         editor.commit();
      }

   }

   /**
    * Binds the views, plays the bubble sound, selects the dialog tables for
    * SpeakitDialogs.dialogId, and sets up a first pass that has not yet started, with the next
    * button labelled start. It must complete before onStart, which reads diaKey.
    */
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_harry);
      Intent intent = this.getIntent();
      // Close when the activity was only brought back to the front
      if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
         this.finish();
      } else {
         this.resources = this.getResources();
         this.loopText = (TextView)this.findViewById(R.id.loopText);
         this.firstSentence = true;
         String[] diaNames = this.resources.getStringArray(R.array.diaNames);
         this.diaTitle = (TextView)this.findViewById(R.id.diaTitle);
         this.bonusText = (TextView)this.findViewById(R.id.checkBonus);
         this.bonusText.setVisibility(4);
         this.polyglotContainer = (ConstraintLayout)this.findViewById(R.id.polyglot);
         this.polyglotQuoteImage = (ImageView)this.findViewById(R.id.polyglotQuote);
         this.polyglotContainer.setVisibility(4);
         this.earningsIcon = (ImageView)this.findViewById(R.id.earnings);
         this.earningsAmount = (TextView)this.findViewById(R.id.earningsAmount);
         TextView flyingScore = (TextView)this.findViewById(R.id.flyingScore);
         this.playSoundButton = (Button)this.findViewById(R.id.playSound1But);
         this.playSoundButtonTwo = (Button)this.findViewById(R.id.playSound1But1);
         this.listenAgainButton = (Button)this.findViewById(R.id.listenAgainBut);
         // loopCount is static, so it is reset here; otherwise a count left by an earlier instance
         // would carry into this dialog.
         loopCount = 0;
         this.getApplicationContext();
         this.listenAgainButton = (Button)this.findViewById(R.id.listenAgainBut);
         this.listenAgainIcon = (ImageView)this.findViewById(R.id.listenAgainBut1);
         this.playSoundButton.setVisibility(4);
         this.playSoundButtonTwo.setVisibility(4);
         this.listenAgainButton.setVisibility(8);
         this.listenAgainIcon.setVisibility(4);
         this.partnerContainer = (ConstraintLayout)this.findViewById(R.id.partnerContainer);
         this.partnerText = (TextView)this.findViewById(R.id.partnerText);
         this.partnerTextTwo = (TextView)this.findViewById(R.id.partnerText2);
         this.partnerContainer.setVisibility(4);
         // Releases the constructor's placeholder before creating the real bubble sound, which
         // plays at once with completion code 0.
         this.stopBubble();
         this.bubblePlayer = MediaPlayer.create(this, R.raw.sound_text_bubble);
         this.bubblePlayer.setOnCompletionListener(new HarryCompletionListener(this, 0));
         this.bubblePlayer.start();
         this.timer = new Timer();
         lastStage = false;
         stageDone = false;
         this.startImage = (ImageView)this.findViewById(R.id.startImage);
         this.startImage.setImageResource(R.drawable.default_guy_icon_old);
         this.startImage.setVisibility(0);
         this.yourAnswerContainer = (ConstraintLayout)this.findViewById(R.id.yourAnswerContainer);
         this.yourAnswerText = (TextView)this.findViewById(R.id.yourAnswerText1);
         this.yourAnswerTextTwo = (TextView)this.findViewById(R.id.yourAnswerText2);
         this.yourAnswerTextTwo.setText(this.getResources().getString(R.string.showTrans));
         this.yourAnswerContainer.setVisibility(4);
         this.yourAnswerBottom = (TextView)this.findViewById(R.id.yourAnswerContainerBottom);
         // Mode 0 opens the preferences file privately to this app.
         this.preferences = this.getSharedPreferences(this.prefsName, 0);
         this.openImageButton = (ImageView)this.findViewById(R.id.openImageBut);
         this.currentTranslation = "";
         Resources res = this.getResources();
         String[] lev00Dia0 = res.getStringArray(R.array.lev00dia0);
         String[] lev00Dia1 = res.getStringArray(R.array.lev00dia1);
         String[] lev00Dia2 = res.getStringArray(R.array.lev00dia2);
         String[] lev00Dia3 = res.getStringArray(R.array.lev00dia3);
         // koreanDialogs, russianDialogs, slowSounds and fastSounds each hold 24 entries and are
         // indexed by the same dialog id below. In the two text tables, positions 0 to 19 hold the
         // lev0 to lev4 arrays and positions 20 to 23 the lev00 arrays.
         String[][] koreanDialogs = new String[][]{res.getStringArray(R.array.lev0dia0), res.getStringArray(R.array.lev0dia1), res.getStringArray(R.array.lev0dia2), res.getStringArray(R.array.lev0dia3), res.getStringArray(R.array.lev1dia0), res.getStringArray(R.array.lev1dia1), res.getStringArray(R.array.lev1dia2), res.getStringArray(R.array.lev1dia3), res.getStringArray(R.array.lev2dia0), res.getStringArray(R.array.lev2dia1), res.getStringArray(R.array.lev2dia2), res.getStringArray(R.array.lev2dia3), res.getStringArray(R.array.lev3dia0), res.getStringArray(R.array.lev3dia1), res.getStringArray(R.array.lev3dia2), res.getStringArray(R.array.lev3dia3), res.getStringArray(R.array.lev4dia0), res.getStringArray(R.array.lev4dia1), res.getStringArray(R.array.lev4dia2), res.getStringArray(R.array.lev4dia3), lev00Dia0, lev00Dia1, lev00Dia2, lev00Dia3};
         String[] lev00Dia0Rus = res.getStringArray(R.array.lev00dia0Rus);
         String[] lev00Dia1Rus = res.getStringArray(R.array.lev00dia1Rus);
         String[] lev00Dia2Rus = res.getStringArray(R.array.lev00dia2Rus);
         String[] lev00Dia3Rus = res.getStringArray(R.array.lev00dia3Rus);
         String[] lev0Dia0Rus = res.getStringArray(R.array.lev0dia0Rus);
         String[] lev0Dia1Rus = res.getStringArray(R.array.lev0dia1Rus);
         String[] lev0Dia2Rus = res.getStringArray(R.array.lev0dia2Rus);
         String[] lev0Dia3Rus = res.getStringArray(R.array.lev0dia3Rus);
         String[] lev1Dia0Rus = res.getStringArray(R.array.lev1dia0Rus);
         String[] lev1Dia1Rus = res.getStringArray(R.array.lev1dia1Rus);
         String[] lev1Dia2Rus = res.getStringArray(R.array.lev1dia2Rus);
         String[] lev1Dia3Rus = res.getStringArray(R.array.lev1dia3Rus);
         String[] lev2Dia0Rus = res.getStringArray(R.array.lev2dia0Rus);
         String[] lev2Dia1Rus = res.getStringArray(R.array.lev2dia1Rus);
         String[] lev2Dia2Rus = res.getStringArray(R.array.lev2dia2Rus);
         String[] lev2Dia3Rus = res.getStringArray(R.array.lev2dia3Rus);
         String[] lev3Dia0Rus = res.getStringArray(R.array.lev3dia0Rus);
         String[] lev3Dia1Rus = res.getStringArray(R.array.lev3dia1Rus);
         String[] lev3Dia2Rus = res.getStringArray(R.array.lev3dia2Rus);
         String[] lev3Dia3Rus = res.getStringArray(R.array.lev3dia3Rus);
         String[] lev4Dia0Rus = res.getStringArray(R.array.lev4dia0Rus);
         String[] lev4Dia1Rus = res.getStringArray(R.array.lev4dia1Rus);
         String[] lev4Dia2Rus = res.getStringArray(R.array.lev4dia2Rus);
         String[] lev4Dia3Rus = res.getStringArray(R.array.lev4dia3Rus);
         String[][] russianDialogs = new String[][]{lev0Dia0Rus, lev0Dia1Rus, lev0Dia2Rus, lev0Dia3Rus, lev1Dia0Rus, lev1Dia1Rus, lev1Dia2Rus, lev1Dia3Rus, lev2Dia0Rus, lev2Dia1Rus, lev2Dia2Rus, lev2Dia3Rus, lev3Dia0Rus, lev3Dia1Rus, lev3Dia2Rus, lev3Dia3Rus, lev4Dia0Rus, lev4Dia1Rus, lev4Dia2Rus, lev4Dia3Rus, lev00Dia0Rus, lev00Dia1Rus, lev00Dia2Rus, lev00Dia3Rus};
         int[][] slowSounds = new int[][]{this.lev0SlowDia0Part0, this.lev0SlowDia0Part1, this.lev0SlowDia1Part0, this.lev0SlowDia1Part1, this.lev0SlowDia2Part0, this.lev0SlowDia2Part1, this.lev0SlowDia3Part0, this.lev0SlowDia3Part1, this.lev1SlowDia0Part0, this.lev1SlowDia1Part0, this.lev1SlowDia2Part0, this.lev1SlowDia3Part0, this.lev2SlowDia0Part0, this.lev2SlowDia1Part0, this.lev2SlowDia2Part0, this.lev2SlowDia3Part0, this.lev3SlowDia0Part0, this.lev3SlowDia1Part0, this.lev3SlowDia2Part0, this.lev3SlowDia3Part0, this.lev0000SlowDia0, this.lev0000SlowDia1, this.lev0000SlowDia2, this.lev0000SlowDia3};
         int[][] fastSounds = new int[][]{this.lev0Dia0Part0, this.lev0Dia0Part1, this.lev0Dia1Part0, this.lev0Dia1Part1, this.lev0Dia2Part0, this.lev0Dia2Part1, this.lev0Dia3Part0, this.lev0Dia3Part1, this.lev1Dia0, this.lev1Dia1, this.lev1Dia2, this.lev1Dia3, this.lev2Dia0, this.lev2Dia1, this.lev2Dia2, this.lev2Dia3, this.lev3Dia0, this.lev3Dia1, this.lev3Dia2, this.lev3Dia3, this.lev0000Dia0, this.lev0000Dia1, this.lev0000Dia2, this.lev0000Dia3};
         int index = 0;

         // While index is inside diaOrder, each pass only looks for the position of the dialog id
         // to set diaKey. When index reaches diaOrder.length, the block runs the rest of setup and
         // ends with return, so the loop body runs diaOrder.length + 1 times.
         while(true) {
            int[] order = this.diaOrder;
            if (index >= order.length) {
               for(index = 0; index < this.diaOrder.length; ++index) {
                  // For a dialog id outside 0 to 23 nothing matches, and sentences, translations
                  // and both sound tables stay null.
                  if (SpeakitDialogs.dialogId == index) {
                     this.sentences = russianDialogs[index];
                     this.translations = koreanDialogs[index];
                     this.slowSoundIds = slowSounds[index];
                     this.fastSoundIds = fastSounds[index];
                     this.diaTitle.setText(diaNames[index]);
                  }
               }

               // The tests compare array references, not contents. They work because the arrays
               // compared are the same objects placed into russianDialogs. A dialog in neither
               // list keeps the default picture set earlier and leaves imagePreferenceKey null.
               String[] selected = this.sentences;
               String savedImage;
               // Dialogs with a male partner use the second picture preference
               if (selected != lev00Dia3Rus && selected != lev0Dia1Rus && selected != lev1Dia0Rus && selected != lev1Dia1Rus && selected != lev1Dia3Rus && selected != lev2Dia2Rus && selected != lev2Dia0Rus && selected != lev3Dia1Rus && selected != lev3Dia0Rus && selected != lev4Dia0Rus) {
                  if (selected == lev00Dia0Rus || selected == lev00Dia1Rus || selected == lev00Dia2Rus || selected == lev0Dia0Rus || selected == lev0Dia2Rus || selected == lev0Dia3Rus || selected == lev1Dia2Rus || selected == lev2Dia1Rus || selected == lev2Dia3Rus || selected == lev3Dia2Rus || selected == lev3Dia3Rus || selected == lev4Dia1Rus || selected == lev4Dia2Rus || selected == lev4Dia3Rus) {
                     this.startImage.setImageResource(R.drawable.default_girl_icon_old);
                     this.imagePreferenceKey = "imagePreference";
                     savedImage = this.preferences.getString("imagePreference", "");
                     // An empty saved value means no picture has been picked, so the built-in
                     // picture stays.
                     if (savedImage.equalsIgnoreCase("")) {
                        this.startImage.setImageResource(R.drawable.default_girl_icon_old);
                     } else {
                        Glide.with(this).load(savedImage).into(this.startImage);
                     }
                  }
               } else {
                  this.startImage.setImageResource(R.drawable.default_guy_icon_old);
                  this.imagePreferenceKey = "imagePreference2";
                  savedImage = this.preferences.getString("imagePreference2", "");
                  if (savedImage.equalsIgnoreCase("")) {
                     this.startImage.setImageResource(R.drawable.default_guy_icon_old);
                  } else {
                     Glide.with(this).load(savedImage).into(this.startImage);
                  }
               }

               sentenceIndex = 0;
               this.repeatButton = (Button)this.findViewById(R.id.repeatBut);
               this.nextButton = (Button)this.findViewById(R.id.nextHarry);
               this.nextButton.setText(R.string.start);
               this.repeatButton.setVisibility(8);
               this.nextButton.setVisibility(0);
               ConstraintLayout stageBar = (ConstraintLayout)this.findViewById(R.id.stageBar);
               this.loopIcon0 = (ImageView)this.findViewById(R.id.loopIcon0);
               this.loopIcon1 = (ImageView)this.findViewById(R.id.loopIcon1);
               this.loopIcon2 = (ImageView)this.findViewById(R.id.loopIcon2);
               this.loopIcon3 = (ImageView)this.findViewById(R.id.loopIcon3);
               this.loopIcon4 = (ImageView)this.findViewById(R.id.loopIcon4);
               this.loopIcon0.setImageResource(R.drawable.grey_round);
               this.loopIcon1.setImageResource(R.drawable.grey_round);
               this.loopIcon2.setImageResource(R.drawable.grey_round);
               this.loopIcon3.setImageResource(R.drawable.grey_round);
               this.loopIcon4.setImageResource(R.drawable.grey_round);
               // Called with 5, so all five markers end up drawn as done with none highlighted,
               // replacing the grey set just above.
               this.updateLoopIcons(5);
               // Each HarryClickListener receives this activity and a code; across the views below
               // the codes 0 to 12 are each used once.
               this.yourAnswerContainer.setOnClickListener(new HarryClickListener(this, 5));
               ImageButton stage1 = (ImageButton)this.findViewById(R.id.stage1);
               stage1.setOnClickListener(new HarryClickListener(this, 6));
               ImageButton stage3 = (ImageButton)this.findViewById(R.id.stage3);
               stage3.setOnClickListener(new HarryClickListener(this, 7));
               ImageButton stage4 = (ImageButton)this.findViewById(R.id.stage4);
               stage4.setOnClickListener(new HarryClickListener(this, 8));
               ImageButton stage5 = (ImageButton)this.findViewById(R.id.stage5);
               stage5.setOnClickListener(new HarryClickListener(this, 9));
               ImageButton stage6 = (ImageButton)this.findViewById(R.id.stage6);
               stage6.setOnClickListener(new HarryClickListener(this, 10));
               ImageButton stage7 = (ImageButton)this.findViewById(R.id.stage7);
               stage7.setOnClickListener(new HarryClickListener(this, 11));
               ((ImageButton)this.findViewById(R.id.stage0)).setOnClickListener(new HarryClickListener(this, 12));
               ImageButton stage2 = (ImageButton)this.findViewById(R.id.stage2);
               stage2.setOnClickListener(new HarryClickListener(this, 0));
               this.listenAgainIcon.setOnClickListener(new HarryClickListener(this, 1));
               this.yourAnswerBottom.setOnClickListener(new HarryClickListener(this, 2));
               stage1.setImageResource(R.drawable.ic_stage1);
               stage2.setImageResource(R.drawable.ic_stage2);
               stage3.setImageResource(R.drawable.ic_stage3);
               stage4.setImageResource(R.drawable.ic_stage4);
               stage5.setImageResource(R.drawable.ic_stage5);
               stage6.setImageResource(R.drawable.ic_stage6);
               stage7.setImageResource(R.drawable.ic_stage7);
               // Only stage6 gets the orange background; the other stage buttons keep their
               // default backgrounds.
               stage6.setBackgroundResource(R.drawable.round_edg_orange);
               // A saved value other than empty or slow becomes fast, so setSpeed below receives
               // only slow or fast here.
               savedImage = this.preferences.getString("speed", "");
               String speed;
               if (!savedImage.equals("") && !savedImage.equals("slow")) {
                  speed = "fast";
               } else {
                  speed = "slow";
               }

               this.setSpeed(speed);
               this.playSoundButton.setVisibility(4);
               this.playSoundButtonTwo.setVisibility(4);
               this.playSoundButton.setOnClickListener(new HarryClickListener(this, 3));
               this.playSoundButtonTwo.setOnClickListener(new HarryClickListener(this, 4));
               // Runs the icon animation once at start-up; the View argument is not used by
               // animateReplace.
               this.animateReplace(this.openImageButton);
               // Dialog ids 20 to 23 open an explanatory alert at start. Ids 21 and 22 use
               // explain25 and ids 20 and 23 use explain68, rendered through Html.fromHtml. Each
               // alert gets a HarryDialogListener with its own code from 0 to 3.
               if (SpeakitDialogs.dialogId == 22) {
                  AlertDialog.Builder builder22 = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
                  AlertDialog dialog22 = builder22.create();
                  dialog22.setTitle(this.getString(R.string.explain25_0));
                  dialog22.setMessage(Html.fromHtml(this.getResources().getString(R.string.explain25)));
                  dialog22.setButton(-1, this.getString(R.string.alertDiaThanks), new HarryDialogListener(this, 0));
                  dialog22.show();
                  dialog22.getWindow().setBackgroundDrawableResource(R.drawable.feedback4);
               }

               if (SpeakitDialogs.dialogId == 21) {
                  AlertDialog.Builder builder21 = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
                  AlertDialog dialog21 = builder21.create();
                  dialog21.setTitle(this.getString(R.string.explain25_0));
                  dialog21.setMessage(Html.fromHtml(this.getResources().getString(R.string.explain25)));
                  dialog21.setButton(-1, this.getString(R.string.alertDiaThanks), new HarryDialogListener(this, 1));
                  dialog21.show();
                  dialog21.getWindow().setBackgroundDrawableResource(R.drawable.feedback4);
               }

               if (SpeakitDialogs.dialogId == 23) {
                  AlertDialog.Builder builder23 = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
                  AlertDialog dialog23 = builder23.create();
                  dialog23.setTitle(this.getString(R.string.explain25_0));
                  dialog23.setMessage(Html.fromHtml(this.getResources().getString(R.string.explain68)));
                  dialog23.setButton(-1, this.getString(R.string.alertDiaThanks), new HarryDialogListener(this, 2));
                  dialog23.show();
                  dialog23.getWindow().setBackgroundDrawableResource(R.drawable.feedback4);
               }

               if (SpeakitDialogs.dialogId == 20) {
                  AlertDialog.Builder builder20 = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
                  AlertDialog dialog20 = builder20.create();
                  dialog20.setTitle(this.getString(R.string.explain25_0));
                  dialog20.setMessage(Html.fromHtml(this.getResources().getString(R.string.explain68)));
                  dialog20.setButton(-1, this.getString(R.string.alertDiaThanks), new HarryDialogListener(this, 3));
                  dialog20.show();
                  dialog20.getWindow().setBackgroundDrawableResource(R.drawable.feedback4);
               }

               // Ends onCreate; the lines below run only while index is still inside diaOrder.
               return;
            }

            if (this.diaOrder[index] == SpeakitDialogs.dialogId) {
               this.diaKey = this.diaKeys[index];
            }

            ++index;
         }
      }
   }

   /**
    * Clears doubleScore. Then, for a signed-in user, it builds the progress and score references,
    * attaches value listeners that are kept for onStop, and writes lastStage 5 with the current
    * dialog id to both nodes. When onCreate calls finish early, Android goes straight to onDestroy
    * and this method does not run.
    */
   @Override
   public final void onStart() {
      super.onStart();
      doubleScore = false;
      if (FirebaseAuth.getInstance().getCurrentUser() != null) {
         this.userId = FirebaseAuth.getInstance().getCurrentUser().getUid();
         this.progressRef = DatabaseHelper.resolve(DatabaseHelper.reference("databaseInfo").child(this.userId), this.diaKey, "databaseInfo").child(this.userId).child(this.diaKey);
         this.progressListener = this.progressRef.addValueEventListener(new LoopStateListener(this, 5));
         this.scoreRef = DatabaseHelper.resolve(FirebaseDatabase.getInstance().getReference().child("databaseInfo"), this.userId, "databaseInfo").child(this.userId);
         // The two listener objects are assigned together here, which is why onStop checks only
         // one of them.
         this.scoreListener = this.scoreRef.addValueEventListener(new SnapshotCallback(this, 27));
         HashMap stageInfo = new HashMap();
         stageInfo.put("lastStage", 5);
         stageInfo.put("dialogId", SpeakitDialogs.dialogId);
         // updateChildren merges just these keys into each node and leaves the node's other
         // children in place.
         this.scoreRef.updateChildren(stageInfo);
         this.progressRef.updateChildren(stageInfo);
      }

      this.yourAnswerContainer.setVisibility(4);
      this.partnerContainer.setVisibility(4);
      // An open_harry analytics event is logged on every start, whether or not a user is signed
      // in.
      this.analytics = FirebaseAnalytics.getInstance(this);
      Bundle eventParams = new Bundle();
      eventParams.putInt("open_harry", 1);
      FirebaseAnalytics firebaseAnalytics = this.analytics;
      firebaseAnalytics.logEvent("open_harry", eventParams);
   }

   /**
    * Detaches both database listeners. They are assigned together in onStart, so the
    * progressListener check covers scoreListener too. With no signed-in user, both stay null and
    * nothing is removed.
    */
   @Override
   public final void onStop() {
      super.onStop();
      if (this.progressListener != null) {
         this.progressRef.removeEventListener(this.progressListener);
         this.scoreRef.removeEventListener(this.scoreListener);
      }
   }

   /**
    * Frees the timer and both players. The timer check matters when onCreate finished early,
    * because the timer is created later in onCreate. The release helpers null their fields, so
    * calling them again does nothing.
    */
   @Override
   public final void onDestroy() {
      super.onDestroy();
      if (this.timer != null) {
         this.timer.cancel();
      }
      this.releasePlayer();
      this.stopBubble();
   }

   public void onWordListClick(View view) {
      Intent intent = new Intent(this, FlashCardLeftSwipe.class);
      this.startActivity(intent);
   }

   public void openBonus(View view) {
      Intent intent = new Intent(this, ScoreBoard.class);
      this.startActivity(intent);
   }

   /**
    * Asks the system document picker for any image. OPEN_DOCUMENT lets onActivityResult take a
    * persistable permission on the result, and request code 1 is the code onActivityResult checks.
    */
   public void openImageChooserMale(View view) {
      Intent intent = new Intent();
      intent.setType("image/*");
      intent.setAction("android.intent.action.OPEN_DOCUMENT");
      this.startActivityForResult(intent, 1);
   }
}
