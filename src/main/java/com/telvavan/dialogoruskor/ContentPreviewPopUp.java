/*
 * Shows a popup preview of one dialog's Russian lines, together with the counts of learned words
 * and grammar for that dialog, and plays a short sound when it opens. onCreate reads the static
 * Levels.selectedLevel and SpeakitDialogs.clickedButton and maps that pair to one of 24 dialog
 * indices. It uses the index to pick the line array and the matching entries from two
 * comma-separated strings. The lines are joined into one bulleted text, and the window is sized to
 * the screen and made transparent. A SoundPool loads a sound that plays as soon as loading
 * completes, and onDestroy releases that pool.
 */
package com.telvavan.dialogoruskor;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ContentPreviewPopUp extends AppCompatActivity implements View.OnClickListener {

    public TextView originalPreviewText;
    public Resources resources;
    /**
     * Always set in onCreate, since dialogIndex is 0 to 23 and the selection loop covers every
     * index.
     */
    public String[] previewLines;
    /**
     * Starts as null, so the first concatenation yields text beginning with "null- " that the loop
     * strips.
     */
    public String previewText;
    public SoundPool soundPool;

    public void closeAnimated(View view) {
        finish();
    }

    @Override
    public final void finish() {
        super.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_preview_pop_up);

        ImageView button00 = (ImageView) findViewById(R.id.button00);
        ImageView button11 = (ImageView) findViewById(R.id.button11);
        ImageView button22 = (ImageView) findViewById(R.id.button22);
        ImageView button33 = (ImageView) findViewById(R.id.button33);
        originalPreviewText = (TextView) findViewById(R.id.originalPreview);

        resources = getResources();
        String learnedWords = getString(R.string.learnedWords);
        String learnedGrammar = getString(R.string.learnedGrammar);
        TextView outcomesNum = (TextView) findViewById(R.id.outcomesNum);
        TextView outcomes2Num = (TextView) findViewById(R.id.outcomes2Num);

        String[] lev00dia0Rus = resources.getStringArray(R.array.lev00dia0Rus);
        String[] lev00dia1Rus = resources.getStringArray(R.array.lev00dia1Rus);
        String[] lev00dia2Rus = resources.getStringArray(R.array.lev00dia2Rus);
        String[] lev00dia3Rus = resources.getStringArray(R.array.lev00dia3Rus);

        String[] lev0dia0Rus = resources.getStringArray(R.array.lev0dia0Rus);
        String[] lev0dia1Rus = resources.getStringArray(R.array.lev0dia1Rus);
        String[] lev0dia2Rus = resources.getStringArray(R.array.lev0dia2Rus);
        String[] lev0dia3Rus = resources.getStringArray(R.array.lev0dia3Rus);

        String[] lev1dia0Rus = resources.getStringArray(R.array.lev1dia0Rus);
        String[] lev1dia1Rus = resources.getStringArray(R.array.lev1dia1Rus);
        String[] lev1dia2Rus = resources.getStringArray(R.array.lev1dia2Rus);
        String[] lev1dia3Rus = resources.getStringArray(R.array.lev1dia3Rus);

        String[] lev2dia0Rus = resources.getStringArray(R.array.lev2dia0Rus);
        String[] lev2dia1Rus = resources.getStringArray(R.array.lev2dia1Rus);
        String[] lev2dia2Rus = resources.getStringArray(R.array.lev2dia2Rus);
        String[] lev2dia3Rus = resources.getStringArray(R.array.lev2dia3Rus);

        String[] lev3dia0Rus = resources.getStringArray(R.array.lev3dia0Rus);
        String[] lev3dia1Rus = resources.getStringArray(R.array.lev3dia1Rus);
        String[] lev3dia2Rus = resources.getStringArray(R.array.lev3dia2Rus);
        String[] lev3dia3Rus = resources.getStringArray(R.array.lev3dia3Rus);

        String[] lev4dia0Rus = resources.getStringArray(R.array.lev4dia0Rus);
        String[] lev4dia1Rus = resources.getStringArray(R.array.lev4dia1Rus);
        String[] lev4dia2Rus = resources.getStringArray(R.array.lev4dia2Rus);
        String[] lev4dia3Rus = resources.getStringArray(R.array.lev4dia3Rus);

        // Entry i of each split list belongs to dialog index i, so each string must have an entry
        // at the chosen index, or reading it throws ArrayIndexOutOfBoundsException.
        final String[] learnedWordsArray = learnedWords.split(",");
        final String[] learnedGrammarArray = learnedGrammar.split(",");

        // Position i must be the dialog whose index is i in levelsHolderNumbers, so levels 0 to 4
        // come first and the lev00 set fills positions 20 to 23.
        final String[][] levelsHolder = new String[][]{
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
                lev00dia3Rus,
        };
        // Each row is {level, button, index}; level 5 selects the lev00 arrays.
        final int[][] levelsHolderNumbers = new int[][]{
                {0,0,0}, {0,1,1}, {0,2,2},{0,3,3},
                {1,0,4},{1,1,5},{1,2,6},{1,3,7},
                {2,0,8}, {2,1,9},{2,2,10},{2,3,11},
                {3,0,12},{3,1,13},{3,2,14},{3,3,15},
                {4,0,16}, {4,1,17},{4,2,18},{4,3,19},
                {5,0,20},{5,1,21},{5,2,22},{5,3,23}
        };

        // Stays 0, the first dialog of level 0, when no row matches the pair.
        int dialogIndex = 0;
        // For level 2 and button 1 the row {2,1,9} matches, giving index 9, the lines of
        // lev2dia1Rus and the tenth entry of each split list.
        for (int i = 0; i < levelsHolderNumbers.length; i++) {
            if (Levels.selectedLevel == levelsHolderNumbers[i][0] &&
                    levelsHolderNumbers[i][1] == SpeakitDialogs.clickedButton){
                dialogIndex = levelsHolderNumbers[i][2];
            }
        }
        for (int i = 0; i < levelsHolderNumbers.length; i++) {
            // Matches exactly once because dialogIndex is always a valid row number, so this gives
            // the same result as indexing directly.
            if (dialogIndex == i){
                String outcomeNum = learnedWordsArray[i];
                String outcomeNum2 = learnedGrammarArray[i];
                outcomesNum.setText(outcomeNum);
                outcomes2Num.setText(outcomeNum2);
                previewLines = levelsHolder[i];
            }
        }
        // retrieving phrases from array
        for (String i : previewLines) {
            // Each line becomes "- " plus the phrase plus the platform line separator.
            previewText += "- " + i + System.getProperty("line.separator");
            if(previewText.contains("null")){
                // Removes the "null" prefix left by the starting value, and also any "null" that
                // appears inside a phrase.
                previewText = previewText.replaceAll("null","");
            }
            // Runs on each pass, so the view ends up with the full text; an empty array leaves the
            // view unchanged.
            originalPreviewText.setText(previewText);
        }

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        // 100 pixels taller than the reported screen height.
        int height = dm.heightPixels + 100;

        getWindow().setLayout(width, height);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        soundPool = new SoundPool.Builder()
                .setMaxStreams(2)
                .setAudioAttributes(audioAttributes)
                .build();

        // The pool used for playback is the one created next, with up to six streams on the music
        // stream.
        soundPool.release();
        // ******** LOADING SOUND ********
        soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
        // Captured by the listener below, so they must stay effectively final.
        float leftVolume = 1;
        float rightVolume = 1;

        // The sample loads asynchronously: play it once it is ready
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                // Priority 0, loop 0 plays once and rate 1 is normal speed; the sample plays as
                // soon as its load finishes, whatever the status.
                pool.play(sampleId, leftVolume,rightVolume,0,0,1);
            }
        });
        soundPool.load(this, R.raw.sound_text_bubble, 1);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Setting the field to null after release means a later call finds no pool and does not
        // release it a second time.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }
}
