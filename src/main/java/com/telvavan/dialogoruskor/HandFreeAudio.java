/*
 * Plays one dialogue's recorded clips one after another, at a slow or a fast speed, on a screen
 * that stays on while it runs. On creation the activity copies the row for SpeakitDialogs.dialogId
 * from the slow and fast tables into static arrays. It plays a short bubble sound through a
 * SoundPool and gives each of its four buttons a PlaybackSpeedListener with its own code. playClip
 * loads the clip at clipIndex into the shared mediaPlayer, starts it and advances the index, going
 * back to the first clip after the last. onCompletion calls playClip again at the speed set by
 * slowMode, so the clips chain. onStop releases the player and rewinds the index, and onDestroy
 * releases the SoundPool.
 */
package com.telvavan.dialogoruskor;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import app.dialogue.PlaybackSpeedListener;

public class HandFreeAudio extends AppCompatActivity implements MediaPlayer.OnCompletionListener {
	
	/**
	 * Chooses which list onCompletion continues from: true gives "slow" and false gives "fast".
	 * The constructor sets it to true.
	 */
	public Boolean slowMode;
	
	/**
	 * The two play buttons are disabled while playClip runs a sequence, and enabled again in
	 * onCreate and onStop.
	 */
	public ImageView playSlowButton;
	public ImageView playFastButton;
	public ImageView stopSlowButton;
	public ImageView stopFastButton;
	
	/**
	 * Used only for the bubble sound that plays as the screen opens; bubbleSoundId is the sample
	 * id that load returns.
	 */
	public SoundPool soundPool;
	public int bubbleSoundId;
	
	/**
	 * These are static, so the chosen rows outlive this instance. If dialogId matches no row in
	 * onCreate, the arrays keep the rows from an earlier instance, or stay null if no instance has
	 * set them yet.
	 */
	public static int[] slowClipIds;
	public static int[] fastClipIds;
	/**
	 * Starts null and is set back to null in onStop. playClip calls reset on it directly, so a
	 * player must be assigned before playClip is called.
	 */
	public MediaPlayer mediaPlayer = null;
	/**
	 * This class reads only the length of this array, 24, as the loop bound in onCreate. That
	 * equals the number of rows in each clip table.
	 */
	public final int[] clipOrder = {20, 21, 22, 23, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19};
	/**
	 * Points at whichever of slowClipIds or fastClipIds playClip chose last.
	 */
	public static int[] currentClipIds;
	
	/**
	 * Position of the next clip to play in currentClipIds. playClip leaves it one past the clip it
	 * started, e.g. 1 after starting clip 0.
	 */
	public int clipIndex;

	// Clip lists per dialogue, indexed by SpeakitDialogs.dialogId
	public final int[][] slowClipTable;
	/**
	 * Row for row, this table has the same lengths as the slow table, so clipIndex means the same
	 * position whichever speed the next call uses.
	 */
	public final int[][] fastClipTable;

	public HandFreeAudio() {
		// There are 24 rows, indexed 0 to 23. Rows 0 to 19 end with the bubble sound, so it plays
		// as the last clip of each sequence; rows 20 to 23 have no such ending.
		slowClipTable = new int[][] {
			{R.raw.lev0diaslow0_0, R.raw.lev0diaslow0_1, R.raw.lev0diaslow0_2, R.raw.lev0diaslow0_3,
					R.raw.lev0diaslow0_4, R.raw.lev0diaslow0_5, R.raw.lev0diaslow0_6, R.raw.sound_text_bubble},
			{R.raw.lev0diaslow0_7, R.raw.lev0diaslow0_8, R.raw.lev0diaslow0_9,
					R.raw.lev0diaslow0_10, R.raw.lev0diaslow0_11, R.raw.sound_text_bubble},
			{R.raw.lev0diaslow1_0, R.raw.lev0diaslow1_1, R.raw.lev0diaslow1_2, R.raw.lev0diaslow1_3,
					R.raw.lev0diaslow1_4, R.raw.lev0diaslow1_5, R.raw.sound_text_bubble},
			{R.raw.lev0diaslow1_6, R.raw.lev0diaslow1_7, R.raw.lev0diaslow1_8,
					R.raw.lev0diaslow1_9, R.raw.lev0diaslow1_10, R.raw.lev0diaslow1_11, R.raw.sound_text_bubble},
			{R.raw.lev0diaslow2_0, R.raw.lev0diaslow2_1, R.raw.lev0diaslow2_2, R.raw.lev0diaslow2_3,
					R.raw.lev0diaslow2_4, R.raw.lev0diaslow2_5, R.raw.lev0diaslow2_6, R.raw.sound_text_bubble},
			{R.raw.lev0diaslow2_4, R.raw.lev0diaslow2_7, R.raw.lev0diaslow2_8,
					R.raw.lev0diaslow2_9, R.raw.lev0diaslow2_10, R.raw.lev0diaslow2_11, R.raw.sound_text_bubble},
			{R.raw.lev0diaslow3_0, R.raw.lev0diaslow3_1, R.raw.lev0diaslow3_2, R.raw.lev0diaslow3_3,
					R.raw.lev0diaslow3_4, R.raw.lev0diaslow3_9, R.raw.lev0diaslow3_10, R.raw.sound_text_bubble},
			{R.raw.lev0diaslow3_5, R.raw.lev0diaslow3_6, R.raw.lev0diaslow3_7,
					R.raw.lev0diaslow3_8, R.raw.lev0diaslow3_11, R.raw.lev0diaslow3_12, R.raw.sound_text_bubble},
			{R.raw.lev1diaslow0_0, R.raw.lev1diaslow0_1, R.raw.lev1diaslow0_2, R.raw.lev1diaslow0_3,
					R.raw.lev1diaslow0_4, R.raw.lev1diaslow0_5, R.raw.lev1diaslow0_6, R.raw.lev1diaslow0_7,
					R.raw.lev1diaslow0_8, R.raw.lev1diaslow0_9, R.raw.lev1diaslow0_10, R.raw.lev1diaslow0_11,
					R.raw.sound_text_bubble},
			{R.raw.lev1diaslow1_0, R.raw.lev1diaslow1_1, R.raw.lev1diaslow1_2, R.raw.lev1diaslow1_3,
					R.raw.lev1diaslow1_4, R.raw.lev1diaslow1_5, R.raw.lev1diaslow1_6, R.raw.lev1diaslow1_7,
					R.raw.lev1diaslow1_8, R.raw.lev1diaslow1_9, R.raw.lev1diaslow1_10, R.raw.lev1diaslow1_11,
					R.raw.sound_text_bubble},
			{R.raw.lev1diaslow2_0, R.raw.lev1diaslow2_1, R.raw.lev1diaslow2_2, R.raw.lev1diaslow2_3,
					R.raw.lev1diaslow2_4, R.raw.lev1diaslow2_5, R.raw.lev1diaslow2_6, R.raw.lev1diaslow2_7,
					R.raw.lev1diaslow2_8, R.raw.lev1diaslow2_9, R.raw.lev1diaslow2_10, R.raw.lev1diaslow2_11,
					R.raw.sound_text_bubble},
			{R.raw.lev1diaslow3_0, R.raw.lev1diaslow3_1, R.raw.lev1diaslow3_2, R.raw.lev1diaslow3_3,
					R.raw.lev1diaslow3_4, R.raw.lev1diaslow3_5, R.raw.lev1diaslow3_6, R.raw.lev1diaslow3_7,
					R.raw.lev1diaslow3_8, R.raw.lev1diaslow3_9, R.raw.lev1diaslow3_10, R.raw.lev1diaslow3_11,
					R.raw.lev1diaslow3_12, R.raw.lev1diaslow3_13,
					R.raw.sound_text_bubble},
			{R.raw.lev2diaslow0_0, R.raw.lev2diaslow0_1, R.raw.lev2diaslow0_2, R.raw.lev2diaslow0_3,
					R.raw.lev2diaslow0_4, R.raw.lev2diaslow0_5, R.raw.lev2diaslow0_6, R.raw.lev2diaslow0_7,
					R.raw.lev2diaslow0_8, R.raw.lev2diaslow0_9, R.raw.lev2diaslow0_10, R.raw.lev2diaslow0_11,
					R.raw.sound_text_bubble},
			{R.raw.lev2diaslow1_0, R.raw.lev2diaslow1_1, R.raw.lev2diaslow1_2, R.raw.lev2diaslow1_3,
					R.raw.lev2diaslow1_4, R.raw.lev2diaslow1_5, R.raw.lev2diaslow1_6, R.raw.lev2diaslow1_7,
					R.raw.lev2diaslow1_8, R.raw.lev2diaslow1_9, R.raw.lev2diaslow1_10,
					R.raw.sound_text_bubble},
			{R.raw.lev2diaslow2_0, R.raw.lev2diaslow2_1, R.raw.lev2diaslow2_2, R.raw.lev2diaslow2_3,
					R.raw.lev2diaslow2_4, R.raw.lev2diaslow2_5, R.raw.lev2diaslow2_6, R.raw.lev2diaslow2_7,
					R.raw.lev2diaslow2_8, R.raw.lev2diaslow2_9, R.raw.lev2diaslow2_10, R.raw.lev2diaslow2_11,
					R.raw.sound_text_bubble},
			{R.raw.lev2diaslow3_0, R.raw.lev2diaslow3_1, R.raw.lev2diaslow3_2, R.raw.lev2diaslow3_3,
					R.raw.lev2diaslow3_4, R.raw.lev2diaslow3_5, R.raw.lev2diaslow3_6, R.raw.lev2diaslow3_7,
					R.raw.lev2diaslow3_8,
					R.raw.sound_text_bubble},
			{R.raw.lev3diaslow0_0, R.raw.lev3diaslow0_1, R.raw.lev3diaslow0_2, R.raw.lev3diaslow0_3,
					R.raw.lev3diaslow0_4, R.raw.lev3diaslow0_5, R.raw.lev3diaslow0_6, R.raw.lev3diaslow0_7,
					R.raw.lev3diaslow0_8, R.raw.lev3diaslow0_9, R.raw.lev3diaslow0_10, R.raw.lev3diaslow0_11,
					R.raw.lev3diaslow0_12,
					R.raw.sound_text_bubble},
			{R.raw.lev3diaslow1_0, R.raw.lev3diaslow1_1, R.raw.lev3diaslow1_2, R.raw.lev3diaslow1_3,
					R.raw.lev3diaslow1_4, R.raw.lev3diaslow1_5, R.raw.lev3diaslow1_6, R.raw.lev3diaslow1_7,
					R.raw.lev3diaslow1_8, R.raw.lev3diaslow1_9,
					R.raw.sound_text_bubble},
			{R.raw.lev3diaslow2_0, R.raw.lev3diaslow2_1, R.raw.lev3diaslow2_2, R.raw.lev3diaslow2_3,
					R.raw.lev3diaslow2_4, R.raw.lev3diaslow2_5, R.raw.lev3diaslow2_6, R.raw.lev3diaslow2_7,
					R.raw.lev3diaslow2_8, R.raw.lev3diaslow2_9, R.raw.lev3diaslow2_10,
					R.raw.sound_text_bubble},
			{R.raw.lev3diaslow3_0, R.raw.lev3diaslow3_1, R.raw.lev3diaslow3_2, R.raw.lev3diaslow3_3,
					R.raw.lev3diaslow3_4, R.raw.lev3diaslow3_5, R.raw.lev3diaslow3_6, R.raw.lev3diaslow3_7,
					R.raw.lev3diaslow3_8, R.raw.lev3diaslow3_9, R.raw.lev3diaslow3_10, R.raw.lev3diaslow3_11,
					R.raw.sound_text_bubble},
			{R.raw.lev00_slowdia0_0, R.raw.lev00_slowdia0_1, R.raw.lev00_slowdia0_4, R.raw.lev00_slowdia0_5,
					R.raw.lev00_slowdia0_6, R.raw.lev00_slowdia0_7, R.raw.lev00_slowdia0_8, R.raw.lev00_slowdia0_9},
			{R.raw.lev00_slowdia1_0, R.raw.lev00_slowdia1_1, R.raw.lev00_slowdia1_2, R.raw.lev00_slowdia1_5,
					R.raw.lev00_slowdia1_8, R.raw.lev00_slowdia1_9, R.raw.lev00_slowdia1_10},
			{R.raw.lev00_slowdia3_0, R.raw.lev00_slowdia3_1, R.raw.lev00_slowdia3_2, R.raw.lev00_slowdia3_3,
					R.raw.lev00_slowdia3_4, R.raw.lev00_slowdia3_5, R.raw.lev00_slowdia3_6},
			{R.raw.lev00_slowdia3_7, R.raw.lev00_slowdia3_8, R.raw.lev00_slowdia3_9,
					R.raw.lev00_slowdia3_10, R.raw.lev00_slowdia3_11}
		};
		
		fastClipTable = new int[][] {
			{R.raw.lev0dia0_0, R.raw.lev0dia0_1, R.raw.lev0dia0_2, R.raw.lev0dia0_3,
					R.raw.lev0dia0_4, R.raw.lev0dia0_5, R.raw.lev0dia0_6, R.raw.sound_text_bubble},
			{R.raw.lev0dia0_7, R.raw.lev0dia0_8, R.raw.lev0dia0_9,
					R.raw.lev0dia0_10, R.raw.lev0dia0_11, R.raw.sound_text_bubble},
			{R.raw.lev0dia1_0, R.raw.lev0dia1_1, R.raw.lev0dia1_2, R.raw.lev0dia1_3,
					R.raw.lev0dia1_4, R.raw.lev0dia1_5, R.raw.sound_text_bubble},
			{R.raw.lev0dia1_6, R.raw.lev0dia1_7, R.raw.lev0dia1_8,
					R.raw.lev0dia1_9, R.raw.lev0dia1_10, R.raw.lev0dia1_11, R.raw.sound_text_bubble},
			{R.raw.lev0dia2_0, R.raw.lev0dia2_1, R.raw.lev0dia2_2, R.raw.lev0dia2_3,
					R.raw.lev0dia2_4, R.raw.lev0dia2_5, R.raw.lev0dia2_6, R.raw.sound_text_bubble},
			{R.raw.lev0dia2_4, R.raw.lev0dia2_7, R.raw.lev0dia2_8,
					R.raw.lev0dia2_9, R.raw.lev0dia2_10, R.raw.lev0dia2_11, R.raw.sound_text_bubble},
			{R.raw.lev0dia3_0, R.raw.lev0dia3_1, R.raw.lev0dia3_2, R.raw.lev0dia3_3,
					R.raw.lev0dia3_4, R.raw.lev0dia3_9, R.raw.lev0dia3_10, R.raw.sound_text_bubble},
			{R.raw.lev0dia3_5, R.raw.lev0dia3_6, R.raw.lev0dia3_7,
					R.raw.lev0dia3_8, R.raw.lev0dia3_11, R.raw.lev0dia3_12, R.raw.sound_text_bubble},
			{R.raw.lev1dia0_0, R.raw.lev1dia0_1, R.raw.lev1dia0_2, R.raw.lev1dia0_3,
					R.raw.lev1dia0_4, R.raw.lev1dia0_5, R.raw.lev1dia0_6, R.raw.lev1dia0_7,
					R.raw.lev1dia0_8, R.raw.lev1dia0_9, R.raw.lev1dia0_10, R.raw.lev1dia0_11,
					R.raw.sound_text_bubble},
			{R.raw.lev1dia1_0, R.raw.lev1dia1_1, R.raw.lev1dia1_2, R.raw.lev1dia1_3,
					R.raw.lev1dia1_4, R.raw.lev1dia1_5, R.raw.lev1dia1_6, R.raw.lev1dia1_7,
					R.raw.lev1dia1_8, R.raw.lev1dia1_9, R.raw.lev1dia1_10, R.raw.lev1dia1_11,
					R.raw.sound_text_bubble},
			{R.raw.lev1dia2_0, R.raw.lev1dia2_1, R.raw.lev1dia2_2, R.raw.lev1dia2_3,
					R.raw.lev1dia2_4, R.raw.lev1dia2_5, R.raw.lev1dia2_6, R.raw.lev1dia2_7,
					R.raw.lev1dia2_8, R.raw.lev1dia2_9, R.raw.lev1dia2_10, R.raw.lev1dia2_11,
					R.raw.sound_text_bubble},
			{R.raw.lev1dia3_0, R.raw.lev1dia3_1, R.raw.lev1dia3_2, R.raw.lev1dia3_3,
					R.raw.lev1dia3_4, R.raw.lev1dia3_5, R.raw.lev1dia3_6, R.raw.lev1dia3_7,
					R.raw.lev1dia3_8, R.raw.lev1dia3_9, R.raw.lev1dia3_10, R.raw.lev1dia3_11,
					R.raw.lev1dia3_12, R.raw.lev1dia3_13,
					R.raw.sound_text_bubble},
			{R.raw.lev2dia0_0, R.raw.lev2dia0_1, R.raw.lev2dia0_2, R.raw.lev2dia0_3,
					R.raw.lev2dia0_4, R.raw.lev2dia0_5, R.raw.lev2dia0_6, R.raw.lev2dia0_7,
					R.raw.lev2dia0_8, R.raw.lev2dia0_9, R.raw.lev2dia0_10, R.raw.lev2dia0_11,
					R.raw.sound_text_bubble},
			{R.raw.lev2dia1_0, R.raw.lev2dia1_1, R.raw.lev2dia1_2, R.raw.lev2dia1_3,
					R.raw.lev2dia1_4, R.raw.lev2dia1_5, R.raw.lev2dia1_6, R.raw.lev2dia1_7,
					R.raw.lev2dia1_8, R.raw.lev2dia1_9, R.raw.lev2dia1_10,
					R.raw.sound_text_bubble},
			{R.raw.lev2dia2_0, R.raw.lev2dia2_1, R.raw.lev2dia2_2, R.raw.lev2dia2_3,
					R.raw.lev2dia2_4, R.raw.lev2dia2_5, R.raw.lev2dia2_6, R.raw.lev2dia2_7,
					R.raw.lev2dia2_8, R.raw.lev2dia2_9, R.raw.lev2dia2_10, R.raw.lev2dia2_11,
					R.raw.sound_text_bubble},
			{R.raw.lev2dia3_0, R.raw.lev2dia3_1, R.raw.lev2dia3_2, R.raw.lev2dia3_3,
					R.raw.lev2dia3_4, R.raw.lev2dia3_5, R.raw.lev2dia3_6, R.raw.lev2dia3_7,
					R.raw.lev2dia3_8,
					R.raw.sound_text_bubble},
			{R.raw.lev3dia0_0, R.raw.lev3dia0_1, R.raw.lev3dia0_2, R.raw.lev3dia0_3,
					R.raw.lev3dia0_4, R.raw.lev3dia0_5, R.raw.lev3dia0_6, R.raw.lev3dia0_7,
					R.raw.lev3dia0_8, R.raw.lev3dia0_9, R.raw.lev3dia0_10, R.raw.lev3dia0_11,
					R.raw.lev3dia0_12,
					R.raw.sound_text_bubble},
			{R.raw.lev3dia1_0, R.raw.lev3dia1_1, R.raw.lev3dia1_2, R.raw.lev3dia1_3,
					R.raw.lev3dia1_4, R.raw.lev3dia1_5, R.raw.lev3dia1_6, R.raw.lev3dia1_7,
					R.raw.lev3dia1_8, R.raw.lev3dia1_9,
					R.raw.sound_text_bubble},
			{R.raw.lev3dia2_0, R.raw.lev3dia2_1, R.raw.lev3dia2_2, R.raw.lev3dia2_3,
					R.raw.lev3dia2_4, R.raw.lev3dia2_5, R.raw.lev3dia2_6, R.raw.lev3dia2_7,
					R.raw.lev3dia2_8, R.raw.lev3dia2_9, R.raw.lev3dia2_10,
					R.raw.sound_text_bubble},
			{R.raw.lev3dia3_0, R.raw.lev3dia3_1, R.raw.lev3dia3_2, R.raw.lev3dia3_3,
					R.raw.lev3dia3_4, R.raw.lev3dia3_5, R.raw.lev3dia3_6, R.raw.lev3dia3_7,
					R.raw.lev3dia3_8, R.raw.lev3dia3_9, R.raw.lev3dia3_10, R.raw.lev3dia3_11,
					R.raw.sound_text_bubble},
			{R.raw.lev00_dia0_0, R.raw.lev00_dia0_1, R.raw.lev00_dia0_4, R.raw.lev00_dia0_5,
					R.raw.lev00_dia0_6, R.raw.lev00_dia0_7, R.raw.lev00_dia0_8, R.raw.lev00_dia0_9},
			{R.raw.lev00_dia1_0, R.raw.lev00_dia1_1, R.raw.lev00_dia1_2, R.raw.lev00_dia1_5,
					R.raw.lev00_dia1_8, R.raw.lev00_dia1_9, R.raw.lev00_dia1_10},
			{R.raw.lev00_dia3_0, R.raw.lev00_dia3_1, R.raw.lev00_dia3_2, R.raw.lev00_dia3_3,
					R.raw.lev00_dia3_4, R.raw.lev00_dia3_5, R.raw.lev00_dia3_6},
			{R.raw.lev00_dia3_7, R.raw.lev00_dia3_8, R.raw.lev00_dia3_9,
					R.raw.lev00_dia3_10, R.raw.lev00_dia3_11}
		};
		
		// Each new instance starts from the first clip, in slow mode.
		clipIndex = 0;
		slowMode = Boolean.TRUE;
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		
		PowerManager power = (PowerManager) getSystemService(Context.POWER_SERVICE);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_hand_free_audio);
		
		// Sonification attributes suit a short interface sound. The pool allows up to 6 streams at
		// once.
		AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
		soundPool = new SoundPool.Builder().setMaxStreams(6).setAudioAttributes(attributes).build();
		bubbleSoundId = soundPool.load(this, R.raw.sound_text_bubble, 1);
		// The listener plays each sample once its load finishes: full left and right volume,
		// priority 0, no loop (0) and normal rate 1.0. So the bubble sound plays once as the
		// screen opens. SoundPool loads asynchronously, which is why playback waits for this
		// callback instead of following load directly.
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool pool, int id, int status) {
				pool.play(id, 1.0f, 1.0f, 0, 0, 1.0f);
			}
		});
		
		// Picks the row whose index equals SpeakitDialogs.dialogId; for dialogId 9, both arrays
		// get row 9 of their tables. A dialogId below 0 or above 23 matches nothing and leaves the
		// static arrays as they were.
		int totalModules = clipOrder.length;
		for (int i = 0; i<totalModules;i++){
			if (SpeakitDialogs.dialogId == i){
				slowClipIds = slowClipTable[i];
				fastClipIds = fastClipTable[i];
			}
		}
		
		playSlowButton = findViewById(R.id.playSlowBut);
		playFastButton = findViewById(R.id.playFastBut);
		stopSlowButton = findViewById(R.id.stopSlowBut);
		stopFastButton = findViewById(R.id.stopFastBut);
		
		// Reads the screen size in pixels from the default display. The window is then set to full
		// width and to that height plus 100 pixels, e.g. 1080 by 2280 becomes 1080 by 2380.
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		// Keeps the display on while this window is showing, since playback runs without any
		// touches.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		int width = dm.widthPixels;
		int height = dm.heightPixels+100;
		this.getWindow().setLayout(width, height);
				
		// Replaces the window background with a transparent drawable.
		this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		playSlowButton.setEnabled(true);
		playFastButton.setEnabled(true);
		// Each button gets its own listener with a distinct code: stopFast 0, stopSlow 1, playFast
		// 2, playSlow 3.
		stopFastButton.setOnClickListener(new PlaybackSpeedListener(this, 0));
		stopSlowButton.setOnClickListener(new PlaybackSpeedListener(this, 1));
		playFastButton.setOnClickListener(new PlaybackSpeedListener(this, 2));
		playSlowButton.setOnClickListener(new PlaybackSpeedListener(this, 3));
	}
	
	/**
	 * Finishes the activity. The View parameter matches the signature used by click handlers
	 * declared in a layout.
	 */
	public void closeAnimated(View view) {
		finish();
	}
	
	@Override
	public final void onStop() {
		super.onStop();
		// Frees the player once the screen is no longer visible. clipIndex goes back to 0 only in
		// this branch, so with no player the index is kept. After this, mediaPlayer stays null
		// until something assigns a new one.
		if (mediaPlayer!=null){
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
			clipIndex = 0;
		}
		// Re-enabled so playback can be started again when the activity returns.
		playSlowButton.setEnabled(true);
		playFastButton.setEnabled(true);
		
	}

	/**
	 * Disables both play buttons, then starts one clip and returns while it plays. The next clip
	 * comes from a later call, normally from onCompletion.
	 */
	public final void playClip(String speed){
    
    	playSlowButton.setEnabled(false);
    	playFastButton.setEnabled(false);
		
    	// This compares with ==, so only a reference equal to the "fast" literal selects the fast
    	// list; any other value selects slow. The literal passed from onCompletion is that same
    	// interned string.
    	if (speed=="fast"){
    		currentClipIds = fastClipIds;
    	}
    	else{
    		currentClipIds = slowClipIds;
    	}
    	
    	// In-range case: in an 8-clip row with clipIndex 3, clip 3 is loaded and started and
    	// clipIndex becomes 4.
    	if (clipIndex<currentClipIds.length) {
    		// Opens the raw resource as a descriptor with a start offset and declared length,
    		// because a raw resource can sit inside the package file rather than as a separate
    		// file. The player reads only that slice.
    		AssetFileDescriptor afd = getResources().openRawResourceFd(currentClipIds[clipIndex]);
    		try {
				// reset returns the player to idle so a new data source can be set. prepare loads
				// the clip synchronously, so start follows only once loading is done.
				mediaPlayer.reset();
				mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
				mediaPlayer.prepare();
				afd.close();
			} catch (IllegalArgumentException | IllegalStateException | IOException e) { }
    		mediaPlayer.start();
    		clipIndex++;
    	}
    	else{
    		// Wrap-around: after the last clip, e.g. clipIndex 8 in an 8-clip row, the index
    		// returns to 0, clip 0 plays again and clipIndex becomes 1. The sequence therefore
    		// repeats until it is stopped.
    		clipIndex = 0;
    		AssetFileDescriptor afd = getResources().openRawResourceFd(currentClipIds[clipIndex]);
    		try {
				mediaPlayer.reset();
				mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
				mediaPlayer.prepare();
				afd.close();
			} catch (IllegalArgumentException | IllegalStateException | IOException e) { }
    		mediaPlayer.start();
    		clipIndex++;
    	}
    }

	@Override
	public final void onCompletion(MediaPlayer mp) {
		String speed;
		if(slowMode) {
			speed = "slow";}
		else
			speed = "fast";
		playClip(speed);
	}
	
	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onDestroy() {
		// Releases the SoundPool and drops the reference; onCreate builds a new pool for each new
		// instance.
		super.onDestroy();
		soundPool.release();
		soundPool=null;
	}

	
}
