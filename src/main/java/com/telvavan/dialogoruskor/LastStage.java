/*
 * Shows one practice dialogue as a scrolling list. It picks that dialogue's original lines,
 * translations, transcripts and audio clips by the shared SpeakitDialogs.dialogId and hands them
 * to DialogAdapter. onCreate builds the views, the optional tip overlay, an explanatory alert for
 * dialogs 20 to 23 and the six stage buttons. onStart maps the id to a database key, attaches two
 * LastStageStateListener watchers for a signed-in user and records lastStage and dialogId.
 * finishDialog plays a sound, stores progress and opens RateMePopUp, while onStop detaches the
 * watchers and onDestroy cancels the timer and releases the player; the listener objects are built
 * with this activity, whose fields are public.
 */
package com.telvavan.dialogoruskor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;


import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

import helpers.DatabaseHelper;

import app.dialogue.DialogAdapter;
import app.dialogue.LastStageStateListener;
import app.dialogue.DialogButtonListener;
import app.dialogue.LastStageClickListener;

import com.jakewharton.threetenabp.AndroidThreeTen;

import org.threeten.bp.LocalDateTime;

public class LastStage extends AppCompatActivity {

    public RecyclerView recyclerview;
    public Resources resources;
    public SharedPreferences prefs;
    public ConstraintLayout popUpTips;
    public ImageView tipImage;
    /**
     * Used as the SharedPreferences file name in onCreate, so the tip flag is stored in a private
     * preferences file named after the package.
     */
    public final String pkgName = "com.telvavan.dialogoruskor";
    public String userId;
    /**
     * Both are assigned in onStart only when a user is signed in, so for a signed-out session they
     * stay null.
     */
    public DatabaseReference userRef,dialogRef;
    /**
     * These are the handles returned by addValueEventListener in onStart, and onStop passes them
     * back to removeEventListener. A non-null userListener also means dialogListener was set,
     * since both are assigned under the same sign-in check.
     */
    public ValueEventListener userListener,dialogListener;
    public FirebaseAnalytics firebaseAnalytics;
    public String[] myOrg;
    public String[] myTranslation;
    public String[] myTranscript;
    /**
     * finishDialog replaces this player with a fresh one on every call, and onDestroy releases
     * whatever player is left.
     */
    public MediaPlayer mp;
    /**
     * The timer is created in onCreate and cancelled in onDestroy.
     */
    public Timer timer;
    public LocalDateTime timerStart;
    public int cateState;
    public int harryState;
    /**
     * Position u of this array pairs with dialogKeys[u]. onStart finds the u whose value equals
     * dialogId and takes that key, so dialogId 5 sits at u = 9 and yields "newDia5". The length of
     * 24 also bounds the selection loop in onCreate, which indexes the content tables by the id
     * itself rather than by position here.
     */
    public final int[] dialoguesId = new int[]{20,21,22,23,0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19};
    public int[] dialogs3Audios;
    /**
     * Each of these arrays holds the raw clip ids for one dialogue in the order they go to
     * DialogAdapter. Which array a dialogId reaches is fixed by the audios table in onCreate, not
     * by the order of the fields here.
     */
    public final int[] L00_D0_AUDIOS = new int[]{R.raw.pplev00d0_0,R.raw.pplev00d0_1,R.raw.pplev00d0_2,R.raw.pplev00d0_3,R.raw.pplev00d0_4,R.raw.pplev00d0_5,R.raw.pplev00d0_6,R.raw.pplev00d0_7};
    public final int[] L00_D1_AUDIOS = new int[]{R.raw.pplev00d1_0,R.raw.pplev00d1_1,R.raw.pplev00d1_2,R.raw.pplev00d1_3,R.raw.pplev00d1_4,R.raw.pplev00d1_5,R.raw.pplev00d1_6,R.raw.pplev00d1_7,R.raw.pplev00d1_8,R.raw.pplev00d1_9,R.raw.pplev00d1_10,R.raw.pplev00d1_11,R.raw.pplev00d1_12,R.raw.pplev00d1_13,R.raw.pplev00d1_14,R.raw.pplev00d1_15,R.raw.pplev00d1_16};
    public final int[] L00_D2_AUDIOS = new int[]{R.raw.pplev00d2_0,R.raw.pplev00d2_1,R.raw.pplev00d2_2,R.raw.pplev00d2_3,R.raw.pplev00d2_4,R.raw.pplev00d2_5,R.raw.pplev00d2_6,R.raw.pplev00d2_7,R.raw.pplev00d2_8,R.raw.pplev00d2_9,R.raw.pplev00d2_10,R.raw.pplev00d2_11,R.raw.pplev00d2_12};
    public final int[] L00_D3_AUDIOS = new int[]{R.raw.pplev00d3_0,R.raw.pplev00d3_1,R.raw.pplev00d3_2,R.raw.pplev00d3_3,R.raw.pplev00d3_4,R.raw.pplev00d3_5,R.raw.pplev00d3_6,R.raw.pplev00d3_7,R.raw.pplev00d3_8,R.raw.pplev00d3_9,R.raw.pplev00d3_10,R.raw.pplev00d3_11,R.raw.pplev00d3_12};
    public final int[] L0_D0_AUDIOS = new int[]{R.raw.pplev0d0_0,R.raw.pplev0d0_1,R.raw.pplev0d0_2,R.raw.pplev0d0_3,R.raw.pplev0d0_4,R.raw.pplev0d0_5,R.raw.pplev0d0_6,R.raw.pplev0d0_7,R.raw.pplev0d0_8,R.raw.pplev0d0_9,R.raw.pplev0d0_10,R.raw.pplev0d0_11,R.raw.pplev0d0_12,R.raw.pplev0d0_13};
    public final int[] L0_D1_AUDIOS = new int[]{R.raw.pplev0d1_0,R.raw.pplev0d1_1,R.raw.pplev0d1_2,R.raw.pplev0d1_3,R.raw.pplev0d1_4,R.raw.pplev0d1_5,R.raw.pplev0d1_6,R.raw.pplev0d1_7,R.raw.pplev0d1_8,R.raw.pplev0d1_9,R.raw.pplev0d1_10,R.raw.pplev0d1_11,R.raw.pplev0d1_12,R.raw.pplev0d1_13,R.raw.pplev0d1_14};
    public final int[] L0_D2_AUDIOS = new int[]{R.raw.pplev0d2_0,R.raw.pplev0d2_1,R.raw.pplev0d2_2,R.raw.pplev0d2_3,R.raw.pplev0d2_4,R.raw.pplev0d2_5,R.raw.pplev0d2_6,R.raw.pplev0d2_7,R.raw.pplev0d2_8,R.raw.pplev0d2_9,R.raw.pplev0d2_10,R.raw.pplev0d2_11,R.raw.pplev0d2_12,R.raw.pplev0d2_13,R.raw.pplev0d2_14,R.raw.pplev0d2_15};
    public final int[] L0_D3_AUDIOS = new int[]{R.raw.pplev0d3_0,R.raw.pplev0d3_1,R.raw.pplev0d3_2,R.raw.pplev0d3_3,R.raw.pplev0d3_4,R.raw.pplev0d3_5,R.raw.pplev0d3_6,R.raw.pplev0d3_7,R.raw.pplev0d3_8,R.raw.pplev0d3_9,R.raw.pplev0d3_10,R.raw.pplev0d3_11,R.raw.pplev0d3_12,R.raw.pplev0d3_13,R.raw.pplev0d3_14};
    public final int[] L1_D0_AUDIOS = new int[]{R.raw.pplev1d0_0,R.raw.pplev1d0_1,R.raw.pplev1d0_2,R.raw.pplev1d0_3,R.raw.pplev1d0_4,R.raw.pplev1d0_5,R.raw.pplev1d0_6,R.raw.pplev1d0_7,R.raw.pplev1d0_8,R.raw.pplev1d0_9,R.raw.pplev1d0_10,R.raw.pplev1d0_11,R.raw.pplev1d0_12,R.raw.pplev1d0_13,R.raw.pplev1d0_14,R.raw.pplev1d0_15,R.raw.pplev1d0_16,R.raw.pplev1d0_17,R.raw.pplev1d0_18,R.raw.pplev1d0_19,R.raw.pplev1d0_20,R.raw.pplev1d0_21,R.raw.pplev1d0_22,R.raw.pplev1d0_23};
    /**
     * Positions count from zero whatever the resource suffix, so L1_D1_AUDIOS[0] is pplev1d1_8.
     * The same holds for L3_D2_AUDIOS, whose first entry is pplev3d2_11.
     */
    public final int[] L1_D1_AUDIOS = new int[]{R.raw.pplev1d1_8,R.raw.pplev1d1_9,R.raw.pplev1d1_10,R.raw.pplev1d1_11,R.raw.pplev1d1_12,R.raw.pplev1d1_13,R.raw.pplev1d1_14,R.raw.pplev1d1_15,R.raw.pplev1d1_16,R.raw.pplev1d1_17,R.raw.pplev1d1_18,R.raw.pplev1d1_19,R.raw.pplev1d1_20,R.raw.pplev1d1_21,R.raw.pplev1d1_22,R.raw.pplev1d1_23,R.raw.pplev1d1_24,R.raw.pplev1d1_25};
    public final int[] L1_D2_AUDIOS = new int[]{R.raw.pplev1d2_0,R.raw.pplev1d2_1,R.raw.pplev1d2_2,R.raw.pplev1d2_3,R.raw.pplev1d2_4,R.raw.pplev1d2_5,R.raw.pplev1d2_6,R.raw.pplev1d2_7,R.raw.pplev1d2_8,R.raw.pplev1d2_9,R.raw.pplev1d2_10,R.raw.pplev1d2_11,R.raw.pplev1d2_12,R.raw.pplev1d2_13,R.raw.pplev1d2_14};
    public final int[] L1_D3_AUDIOS = new int[]{R.raw.pplev1d3_0,R.raw.pplev1d3_1,R.raw.pplev1d3_2,R.raw.pplev1d3_3,R.raw.pplev1d3_4,R.raw.pplev1d3_5,R.raw.pplev1d3_6,R.raw.pplev1d3_7,R.raw.pplev1d3_8,R.raw.pplev1d3_9,R.raw.pplev1d3_10,R.raw.pplev1d3_11,R.raw.pplev1d3_12,R.raw.pplev1d3_13};
    public final int[] L2_D0_AUDIOS = new int[]{R.raw.pplev2d0_0,R.raw.pplev2d0_1,R.raw.pplev2d0_2,R.raw.pplev2d0_3,R.raw.pplev2d0_4,R.raw.pplev2d0_5,R.raw.pplev2d0_6,R.raw.pplev2d0_7,R.raw.pplev2d0_8,R.raw.pplev2d0_9,R.raw.pplev2d0_10,R.raw.pplev2d0_11};
    public final int[] L2_D1_AUDIOS = new int[]{R.raw.pplev2d1_0,R.raw.pplev2d1_1,R.raw.pplev2d1_2,R.raw.pplev2d1_3,R.raw.pplev2d1_4,R.raw.pplev2d1_5,R.raw.pplev2d1_6,R.raw.pplev2d1_7,R.raw.pplev2d1_8,R.raw.pplev2d1_9,R.raw.pplev2d1_10,R.raw.pplev2d1_11,R.raw.pplev2d1_12};
    public final int[] L2_D2_AUDIOS = new int[]{R.raw.pplev2d2_0,R.raw.pplev2d2_1,R.raw.pplev2d2_2,R.raw.pplev2d2_3,R.raw.pplev2d2_4,R.raw.pplev2d2_5,R.raw.pplev2d2_6,R.raw.pplev2d2_7,R.raw.pplev2d2_8,R.raw.pplev2d2_9};
    public final int[] L2_D3_AUDIOS = new int[]{R.raw.pplev2d3_0,R.raw.pplev2d3_1,R.raw.pplev2d3_2,R.raw.pplev2d3_3,R.raw.pplev2d3_4,R.raw.pplev2d3_5,R.raw.pplev2d3_6,R.raw.pplev2d3_7,R.raw.pplev2d3_8,R.raw.pplev2d3_9,R.raw.pplev2d3_10,R.raw.pplev2d3_11,R.raw.pplev2d3_12,R.raw.pplev2d3_13,R.raw.pplev2d3_14};
    public final int[] L3_D0_AUDIOS = new int[]{R.raw.pplev3d0_0,R.raw.pplev3d0_1,R.raw.pplev3d0_2,R.raw.pplev3d0_3,R.raw.pplev3d0_4,R.raw.pplev3d0_5,R.raw.pplev3d0_6,R.raw.pplev3d0_7,R.raw.pplev3d0_8,R.raw.pplev3d0_9,R.raw.pplev3d0_10,R.raw.pplev3d0_11,R.raw.pplev3d0_12};
    public final int[] L3_D1_AUDIOS = new int[]{R.raw.pplev3d1_0,R.raw.pplev3d1_1,R.raw.pplev3d1_2,R.raw.pplev3d1_3,R.raw.pplev3d1_4,R.raw.pplev3d1_5,R.raw.pplev3d1_6,R.raw.pplev3d1_7,R.raw.pplev3d1_8,R.raw.pplev3d1_9,R.raw.pplev3d1_10,R.raw.pplev3d1_11,R.raw.pplev3d1_12,R.raw.pplev3d1_13,R.raw.pplev3d1_14,R.raw.pplev3d1_15};
    public final int[] L3_D2_AUDIOS = new int[]{R.raw.pplev3d2_11,R.raw.pplev3d2_12,R.raw.pplev3d2_13,R.raw.pplev3d2_14,R.raw.pplev3d2_15,R.raw.pplev3d2_16,R.raw.pplev3d2_17,R.raw.pplev3d2_18,R.raw.pplev3d2_19,R.raw.pplev3d2_20,R.raw.pplev3d2_21,R.raw.pplev3d2_22,R.raw.pplev3d2_23,R.raw.pplev3d2_24,R.raw.pplev3d2_25,R.raw.pplev3d2_26};
    public final int[] L3_D3_AUDIOS = new int[]{R.raw.pplev3d3_0,R.raw.pplev3d3_1,R.raw.pplev3d3_2,R.raw.pplev3d3_3,R.raw.pplev3d3_4,R.raw.pplev3d3_5,R.raw.pplev3d3_6,R.raw.pplev3d3_7,R.raw.pplev3d3_8,R.raw.pplev3d3_9};
    public final int[] L4_D0_AUDIOS = new int[]{R.raw.pplev4d0_0,R.raw.pplev4d0_1,R.raw.pplev4d0_2,R.raw.pplev4d0_3,R.raw.pplev4d0_4,R.raw.pplev4d0_5,R.raw.pplev4d0_6,R.raw.pplev4d0_7};
    public final int[] L4_D1_AUDIOS = new int[]{R.raw.pplev4d1_0,R.raw.pplev4d1_1,R.raw.pplev4d1_2,R.raw.pplev4d1_3,R.raw.pplev4d1_4,R.raw.pplev4d1_5,R.raw.pplev4d1_6,R.raw.pplev4d1_7,R.raw.pplev4d1_8,R.raw.pplev4d1_9,R.raw.pplev4d1_10,R.raw.pplev4d1_11,R.raw.pplev4d1_12,R.raw.pplev4d1_13};
    public final int[] L4_D2_AUDIOS = new int[]{R.raw.pplev4d2_0,R.raw.pplev4d2_1,R.raw.pplev4d2_2,R.raw.pplev4d2_3,R.raw.pplev4d2_4,R.raw.pplev4d2_5};
    public final int[] L4_D3_AUDIOS = new int[]{R.raw.pplev4d3_0,R.raw.pplev4d3_1,R.raw.pplev4d3_2,R.raw.pplev4d3_3,R.raw.pplev4d3_4,R.raw.pplev4d3_5,R.raw.pplev4d3_6,R.raw.pplev4d3_7,R.raw.pplev4d3_8,R.raw.pplev4d3_9,R.raw.pplev4d3_10,R.raw.pplev4d3_11,R.raw.pplev4d3_12,R.raw.pplev4d3_13};
    public final ArrayList<Integer> finishedDialogs = new ArrayList<>();
    public final String[] dialogKeys = new String[]{"newDia20","newDia21","newDia22","newDia23","newDia0","newDia1","newDia2","newDia3","newDia4","newDia5","newDia6","newDia7","newDia8","newDia9","newDia10","newDia11","newDia12","newDia13","newDia14","newDia15","newDia16","newDia17","newDia18","newDia19"};
    public String dialogKey;
    /**
     * This class never adds entries to the map; finishDialog writes whatever it holds at that
     * moment to the dialog node.
     */
    public final HashMap<String,Object> repeatState = new HashMap<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ThreeTenABP must load its time-zone data before any org.threeten.bp type, such as the
        // LocalDateTime field, is used, so it runs first.
        AndroidThreeTen.init(this);
        setContentView(R.layout.activity_last_stage);
        resources = this.getResources();
        recyclerview = findViewById(R.id.recyclerView1);
        popUpTips = findViewById(R.id.polyglot);
        tipImage = findViewById(R.id.polyglotQuote);
        // mp starts as a player with no data source; finishDialog replaces it before anything is
        // played.
        mp = new MediaPlayer();
        prefs =this.getSharedPreferences(pkgName, Context.MODE_PRIVATE);
        timer = new Timer();
        // The tip overlay appears unless the stored "neverTest" value is exactly "neverTest". A
        // missing entry defaults to "" and so shows the tip. Both closeMe and closeMeAlways store
        // that value, so either close action hides the tip on every later launch.
        String neverTestValue = prefs.getString("neverTest", "");
        if (neverTestValue.equals("neverTest")) {popUpTips.setVisibility(View.GONE);}
        else {
            popUpTips.setVisibility(View.VISIBLE);
            tipImage.setImageResource(R.drawable.tip_p5stage);
            // The overlay slides in from the right each time onCreate shows it.
            Animation toLeft = AnimationUtils.loadAnimation(this, R.anim.fui_slide_in_right);
            popUpTips.startAnimation(toLeft);
        }
        String[] L00D0org = resources.getStringArray(R.array.l00d0org);
        String[] L00D0trans = resources.getStringArray(R.array.l00d0trans);
        String[] L00D0transcrt = resources.getStringArray(R.array.l00d0transcrt);
        String[] L00D1org = resources.getStringArray(R.array.l00d1org);
        String[] L00D1trans = resources.getStringArray(R.array.l00d1trans);
        String[] L00D1transcrt = resources.getStringArray(R.array.l00d1transcrt);
        String[] L00D2org = resources.getStringArray(R.array.l00d2org);
        String[] L00D2trans = resources.getStringArray(R.array.l00d2trans);
        String[] L00D2transcrt = resources.getStringArray(R.array.l00d2transcrt);
        String[] L00D3org = resources.getStringArray(R.array.l00d3org);
        String[] L00D3trans = resources.getStringArray(R.array.l00d3trans);
        String[] L00D3transcrt = resources.getStringArray(R.array.l00d3transcrt);
        String[] L0D0org = resources.getStringArray(R.array.l0d0org);
        String[] L0D0trans = resources.getStringArray(R.array.l0d0trans);
        String[] L0D1org = resources.getStringArray(R.array.l0d1org);
        String[] L0D1trans = resources.getStringArray(R.array.l0d1trans);
        String[] L0D2org = resources.getStringArray(R.array.l0d2org);
        String[] L0D2trans = resources.getStringArray(R.array.l0d2trans);
        String[] L0D3org = resources.getStringArray(R.array.l0d3org);
        String[] L0D3trans = resources.getStringArray(R.array.l0d3trans);
        String[] L1D0org = resources.getStringArray(R.array.l1d0org);
        String[] L1D0trans = resources.getStringArray(R.array.l1d0trans);
        String[] L1D1org = resources.getStringArray(R.array.l1d1org);
        String[] L1D1trans = resources.getStringArray(R.array.l1d1trans);
        String[] L1D2org = resources.getStringArray(R.array.l1d2org);
        String[] L1D2trans = resources.getStringArray(R.array.l1d2trans);
        String[] L1D3org = resources.getStringArray(R.array.l1d3org);
        String[] L1D3trans = resources.getStringArray(R.array.l1d3trans);
        String[] L2D0org = resources.getStringArray(R.array.l2d0org);
        String[] L2D0trans = resources.getStringArray(R.array.l2d0trans);
        String[] L2D1org = resources.getStringArray(R.array.l2d1org);
        String[] L2D1trans = resources.getStringArray(R.array.l2d1trans);
        String[] L2D2org = resources.getStringArray(R.array.l2d2org);
        String[] L2D2trans = resources.getStringArray(R.array.l2d2trans);
        String[] L2D3org = resources.getStringArray(R.array.l2d3org);
        String[] L2D3trans = resources.getStringArray(R.array.l2d3trans);
        String[] L3D0org = resources.getStringArray(R.array.l3d0org);
        String[] L3D0trans = resources.getStringArray(R.array.l3d0trans);
        String[] L3D1org = resources.getStringArray(R.array.l3d1org);
        String[] L3D1trans = resources.getStringArray(R.array.l3d1trans);
        String[] L3D2org = resources.getStringArray(R.array.l3d2org);
        String[] L3D2trans = resources.getStringArray(R.array.l3d2trans);
        String[] L3D3org = resources.getStringArray(R.array.l3d3org);
        String[] L3D3trans = resources.getStringArray(R.array.l3d3trans);
        String[] L4D0org = resources.getStringArray(R.array.l4d0org);
        String[] L4D0trans = resources.getStringArray(R.array.l4d0trans);
        String[] L4D1org = resources.getStringArray(R.array.l4d1org);
        String[] L4D1trans = resources.getStringArray(R.array.l4d1trans);
        String[] L4D2org = resources.getStringArray(R.array.l4d2org);
        String[] L4D2trans = resources.getStringArray(R.array.l4d2trans);
        String[] L4D3org = resources.getStringArray(R.array.l4d3org);
        String[] L4D3trans = resources.getStringArray(R.array.l4d3trans);

        // orgs, trans and audios list the dialogues in the same order. The L0 to L4 groups of four
        // fill positions 0 to 19 and the L00 group fills 20 to 23. The position equals dialogId,
        // so dialogId 20 selects L00D0 and dialogId 5 selects L1D1.
        String[][] orgs = new String[][] {L0D0org,L0D1org,L0D2org,L0D3org,L1D0org,L1D1org,L1D2org,L1D3org,L2D0org,L2D1org,L2D2org,L2D3org,L3D0org,L3D1org,L3D2org,L3D3org,L4D0org
                ,L4D1org,L4D2org,L4D3org,L00D0org,L00D1org,L00D2org,L00D3org};
        String[][] trans = new String[][] {L0D0trans,L0D1trans,L0D2trans,L0D3trans,L1D0trans,L1D1trans,L1D2trans,L1D3trans,L2D0trans,L2D1trans,L2D2trans,L2D3trans,L3D0trans,L3D1trans,L3D2trans,L3D3trans,L4D0trans
                ,L4D1trans,L4D2trans,L4D3trans,L00D0trans,L00D1trans,L00D2trans,L00D3trans};
        // Only L00 transcript arrays are loaded, and the four of them repeat six times, so
        // position i gets L00D(i mod 4)transcrt. For example, dialogId 5 receives L00D1transcrt
        // and dialogId 20 receives L00D0transcrt.
        String[][] transcrt = new String[][] {L00D0transcrt,L00D1transcrt,L00D2transcrt,L00D3transcrt,L00D0transcrt,L00D1transcrt,L00D2transcrt,L00D3transcrt,L00D0transcrt,L00D1transcrt,L00D2transcrt,L00D3transcrt
                ,L00D0transcrt,L00D1transcrt,L00D2transcrt,L00D3transcrt,L00D0transcrt,L00D1transcrt,L00D2transcrt,L00D3transcrt,L00D0transcrt,L00D1transcrt,L00D2transcrt,L00D3transcrt};
        int[][] audios= new int[][] {L0_D0_AUDIOS,L0_D1_AUDIOS,L0_D2_AUDIOS,L0_D3_AUDIOS,L1_D0_AUDIOS,L1_D1_AUDIOS,L1_D2_AUDIOS,L1_D3_AUDIOS,L2_D0_AUDIOS,L2_D1_AUDIOS,L2_D2_AUDIOS,L2_D3_AUDIOS,L3_D0_AUDIOS,L3_D1_AUDIOS
                ,L3_D2_AUDIOS,L3_D3_AUDIOS,L4_D0_AUDIOS,L4_D1_AUDIOS,L4_D2_AUDIOS,L4_D3_AUDIOS,L00_D0_AUDIOS,L00_D1_AUDIOS,L00_D2_AUDIOS,L00_D3_AUDIOS};

        // Dialogs 20 to 23 open with an explanatory alert. Ids 20 and 21–22 share the same title
        // and message but pass different DialogButtonListener codes, 0 and 1, while 23 uses its
        // own text with code 2. Any other id shows no alert.
        if (SpeakitDialogs.dialogId == 20){
            AlertDialog alertDialog = new AlertDialog.Builder(
                    new ContextThemeWrapper(LastStage.this,R.style.AlertDialogCustom)).create();
            alertDialog.setTitle(getString(R.string.explain31_0));
            alertDialog.setMessage(Html.fromHtml(getResources().getString(R.string.explain31)));
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.alertDiaThanks),
                    new DialogButtonListener(0));
            alertDialog.show();
            // Each of the three branches shows the dialog first and then puts the feedback4
            // drawable on its window as the background.
            Window window = alertDialog.getWindow();
            window.setBackgroundDrawableResource(R.drawable.feedback4);
        }
        if (SpeakitDialogs.dialogId == 21 || SpeakitDialogs.dialogId == 22){
            AlertDialog alertDialog = new AlertDialog.Builder(
                    new ContextThemeWrapper(LastStage.this,R.style.AlertDialogCustom)).create();
            alertDialog.setTitle(getString(R.string.explain31_0));
            alertDialog.setMessage(Html.fromHtml(getResources().getString(R.string.explain31)));
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.alertDiaThanks),
                    new DialogButtonListener(1));
            alertDialog.show();
            Window window = alertDialog.getWindow();
            window.setBackgroundDrawableResource(R.drawable.feedback4);
        }
        if (SpeakitDialogs.dialogId == 23){
            AlertDialog alertDialog = new AlertDialog.Builder(
                    new ContextThemeWrapper(LastStage.this,R.style.AlertDialogCustom)).create();
            alertDialog.setTitle(getString(R.string.explain45_1));
            alertDialog.setMessage(Html.fromHtml(getResources().getString(R.string.explain45)));
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.alertDiaThanks),
                    new DialogButtonListener(2));
            alertDialog.show();
            Window window = alertDialog.getWindow();
            window.setBackgroundDrawableResource(R.drawable.feedback4);
        }
        // The six stage buttons get LastStageClickListener codes 0 to 5. The codes follow stage3
        // through stage7 and then stage0, so stage0 receives 5, not 0.
        ImageButton stage3 = findViewById(R.id.stage3);
        stage3.setOnClickListener(new LastStageClickListener(this, 0));
        ImageButton stage4 = findViewById(R.id.stage4);
        stage4.setOnClickListener(new LastStageClickListener(this, 1));
        ImageButton stage5 = findViewById(R.id.stage5);
        stage5.setOnClickListener(new LastStageClickListener(this, 2));
        ImageButton stage6 = findViewById(R.id.stage6);
        stage6.setOnClickListener(new LastStageClickListener(this, 3));
        ImageButton stage7 = findViewById(R.id.stage7);
        stage7.setOnClickListener(new LastStageClickListener(this, 4));
        ImageButton stage0 = findViewById(R.id.stage0);
        stage0.setOnClickListener(new LastStageClickListener(this, 5));

        // The loop compares dialogId with the position i rather than with dialoguesId[i], so it
        // matches at most once, at i == dialogId. For an id outside 0 to 23 nothing matches, and
        // the four fields keep their earlier values, null on a fresh activity, when they go to
        // DialogAdapter.
        for (int i = 0; i<dialoguesId.length;i++){
            if (SpeakitDialogs.dialogId== i) {
                myOrg= orgs[i];
                myTranslation= trans[i];
                myTranscript = transcrt[i];
                dialogs3Audios = audios[i];}
        }

        // The adapter gets the four arrays of the chosen dialogue, and LinearLayoutManager's
        // default vertical orientation stacks its rows in one column.
        DialogAdapter adapter = new DialogAdapter(this,myOrg,myTranslation,myTranscript,dialogs3Audios);
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }
    @Override
    public final void onStart(){
        super.onStart();
        // The key comes from the position of dialogId within dialoguesId, not from the id
        // directly. If no position matches, dialogKey keeps its earlier value, which is null at
        // first. The key must be set here because the database paths below are built from it.
        for (int u = 0; u<dialoguesId.length;u++){
            if (dialoguesId[u]== SpeakitDialogs.dialogId) {dialogKey = dialogKeys[u];}}

        // If client is logged in, watch this dialog's progress node
        if (FirebaseAuth.getInstance().getCurrentUser() != null){
            userId = FirebaseAuth.getInstance().getCurrentUser().getUid();
            // The dialog node path starts from the user's child of databaseInfo. That child is
            // passed with dialogKey to DatabaseHelper.resolve, and the returned node is then
            // descended by userId and dialogKey. Listener code 0 watches that node.
            DatabaseReference userNode = DatabaseHelper.reference("databaseInfo").child(userId);
            DatabaseReference infoNode = DatabaseHelper.resolve(userNode,dialogKey,"databaseInfo");
            dialogRef = infoNode.child(userId).child(dialogKey);
            dialogListener = dialogRef.addValueEventListener(new LastStageStateListener(this, 0));
        }
        // The user node is resolved from databaseInfo itself, unlike the dialog node above, which
        // starts from the user's child. Listener code 1 watches it.
        DatabaseReference infoRef = DatabaseHelper.reference("databaseInfo");
        if (FirebaseAuth.getInstance().getCurrentUser() != null){
            DatabaseReference infoNode = DatabaseHelper.resolve(infoRef,userId,"databaseInfo");
            userRef = infoNode.child(userId);
            userListener = userRef.addValueEventListener(new LastStageStateListener(this, 1));
            // Both nodes get lastStage = 6 and the current dialogId through updateChildren, which
            // merges these two keys and leaves other children untouched. dialogRef comes from the
            // first signed-in block, and both blocks test the same condition in order.
            HashMap<String,Object> m = new HashMap<>();
            m.put("lastStage",6);
            m.put("dialogId",SpeakitDialogs.dialogId);
            userRef.updateChildren(m);
            dialogRef.updateChildren(m);
        }
        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The event name and its single parameter are both "open_last_stage", and the parameter's
        // value is 1.
        Bundle bundle1 = new Bundle();
        bundle1.putInt("open_last_stage", 1);
        firebaseAnalytics.logEvent("open_last_stage", bundle1);
    }

    /**
     * Called with the clicked View. It plays the bubble sound, then for a signed-in user stores
     * progress and opens RateMePopUp, and it logs the analytics events whether or not anyone is
     * signed in. It uses the firebaseAnalytics instance set in onStart, which has run by the time
     * the view can be clicked.
     */
    public void finishDialog(View view){
        // The old player is stopped and released before a new one is created, so repeated taps do
        // not leave several players alive. MediaPlayer.create returns an already prepared player,
        // so start can follow at once.
        if (mp != null) {mp.stop(); mp.release(); mp = null;}
        mp = MediaPlayer.create(LastStage.this, R.raw.sound_text_bubble);
        mp.start();
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            userId = FirebaseAuth.getInstance().getCurrentUser().getUid();
            DatabaseReference databaseReference = DatabaseHelper.reference("databaseInfo");
            // highestDialog is written under databaseInfo/userId directly, not through
            // DatabaseHelper.resolve as in onStart, and it takes the current dialogId as is.
            userRef = databaseReference.child(userId);
            HashMap<String,Object> m = new HashMap<>();
            m.put("highestDialog",SpeakitDialogs.dialogId);
            userRef.updateChildren(m);
            // Whatever repeatState holds is merged into the dialog node that onStart chose.
            dialogRef.updateChildren(repeatState);
            Intent intent = new Intent(LastStage.this, RateMePopUp.class);
            startActivity(intent);
        }
        // Two events are logged: click_finish_last_stage, and one named after the dialogue, such
        // as finished_dia_5 for dialogId 5. Both carry click_finish_last_stage = 1.
        Bundle bundle6 = new Bundle();
        bundle6.putInt("click_finish_last_stage", 1);
        firebaseAnalytics.logEvent("click_finish_last_stage", bundle6);
        Bundle bundle7 = new Bundle();
        bundle7.putInt("click_finish_last_stage", 1);
        firebaseAnalytics.logEvent("finished_dia_"+SpeakitDialogs.dialogId, bundle7);
    }

    @Override
    public final void onStop(){
        super.onStop();
        // Every onStart attaches both listeners again, so removing them here keeps a single pair
        // attached at a time. userListener is non-null only after a signed-in onStart, and that
        // same branch set dialogRef and dialogListener.
        if (userListener != null) {userRef.removeEventListener(userListener); dialogRef.removeEventListener(dialogListener);}
    }

    @Override
    public final void onDestroy(){
        super.onDestroy();
        // Cancelling the timer ends its background thread. The player is released and set to null
        // so that no later call reaches a released player.
        timer.cancel();
        if (mp != null) {mp.release(); mp = null;}
    }

    /**
     * Hides the tip with a slide-out-left animation and stores "neverTest", so onCreate keeps the
     * tip hidden on later launches. It does nothing if the tip is already hidden.
     */
    public void closeMeAlways(View view) {
        if (popUpTips.getVisibility() == View.VISIBLE) {
            Animation toLeft = AnimationUtils.loadAnimation(this, R.anim.fui_slide_out_left);
            popUpTips.startAnimation(toLeft);
            // apply saves the preference in the background, so the tip is hidden at once without
            // waiting for the disk write.
            prefs.edit().putString("neverTest", "neverTest").apply();
            popUpTips.setVisibility(View.GONE);
        }
    }

    /**
     * Works like closeMeAlways except that it plays the slide-in-right animation while hiding. It
     * also stores "neverTest", so the tip stays hidden on later launches as well.
     */
    public void closeMe(View view) {
        if (popUpTips.getVisibility() == View.VISIBLE) {
            Animation toLeft = AnimationUtils.loadAnimation(this, R.anim.fui_slide_in_right);
            popUpTips.startAnimation(toLeft);
            prefs.edit().putString("neverTest", "neverTest").apply();
            popUpTips.setVisibility(View.GONE);
        }
    }
}
