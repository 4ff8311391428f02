/*
 * Runs a word-ordering exercise for one dialog. Each line of the chosen dialog is split into word
 * tiles and shuffled into a bank, and the learner taps tiles into an answer row until their order
 * matches the line. nextLineLoad drives progress: it builds each line, and when the lines run out
 * it raises the static recreateState, adds a point and, for a signed-in user, writes state and
 * score to Firebase. After stageCount passes the next tap leaves for Cate. onCreate picks the
 * dialog's lines, hints and per-line audio by SpeakitDialogs.dialogId, onStart attaches the
 * database listeners and onStop removes them, while wordClick, wordClick2 and onDoneCreate share
 * four word lists and the text views test0… and test20… that show them.
 */
package com.telvavan.dialogoruskor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import listeners.LoopStateListener;

import com.google.android.flexbox.FlexboxLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import helpers.DatabaseHelper;

import app.dialogue.RecreateClickListener;
import app.dialogue.RecreateCompletionListener;
import app.dialogue.RecreateDialogListener;
import app.dialogue.RecreateVisibilityTask;

/**
 * Several progress flags are static, so their values outlive a single instance of this activity;
 * onCreate resets allStagesDone, lineFinished and answerCorrect but leaves recreateState as it
 * was, and updateLoopIcons draws from that carried-over value.
 */
public class Recreate extends AppCompatActivity
{
    public Button listenAgainBut;
    public Button nextLineBut;
    /**
     * Lines of the chosen dialog, taken from lineSets in onCreate; the field stays null when
     * SpeakitDialogs.dialogId falls outside 0 to 23, because that loop is the only place it is
     * assigned.
     */
    public String[] dialogLines;
    /**
     * Position of the line being rebuilt. onDoneCreate advances it after a correct answer, and
     * nextLineLoad resets it to 0 once it passes the last line. The same index also selects from
     * slowSounds, fastSounds, literalHints and russianHints, so all of those must be at least as
     * long as dialogLines.
     */
    public int lineIndex;
    /**
     * Count of finished passes through the dialog, normally 0 up to stageCount. nextLineLoad
     * raises it by one per pass and clamps anything above stageCount, repeatOnce2 drops it to
     * stageCount - 1, and both write it to the database under "recreateState". It also chooses the
     * hint: hidden at 0 and 3, literal hint at 1, Russian hint at 2.
     */
    public static int recreateState;
    public static int dialogIndex;
    /**
     * Number of positions where the answer row differs from the expected line, recounted from zero
     * on each check.
     */
    public int wrongCount;
    /**
     * Set only in setSpeed, which onCreate calls before any audio plays; true picks slowSounds and
     * false picks fastSounds.
     */
    public Boolean slowSpeed;
    /**
     * Tiles of the current line in shuffled order, rebuilt by nextLineLoad for every line.
     */
    public final ArrayList shuffledWordList = new ArrayList();
    /**
     * Tiles the learner has tapped into the answer row, in tap order; shown in test20, test21 and
     * so on, and compared position by position in onDoneCreate.
     */
    public final ArrayList answerWordList = new ArrayList();
    /**
     * Tiles still waiting in the bank, shown in test0, test1 and so on; wordClick takes from it
     * and wordClick2 puts tiles back at its end.
     */
    public final ArrayList bankWordList = new ArrayList();
    /**
     * Holds the full shuffled set for the line; only its size is read, to bound the slot-clearing
     * loops in wordClick and wordClick2.
     */
    public final ArrayList slotWordList = new ArrayList();
    public Button doneCreateBut;
    /**
     * Outcome of the last check, set in onDoneCreate just before PopUpRecreate is started.
     */
    public static Boolean answerCorrect;
    public Button repeatBut;
    public TextView checkBonus;
    /**
     * True right after nextLineLoad ends a pass; it stops the stageCount branch in the same call
     * from starting a second pop-up and adding a second point.
     */
    public static Boolean lineFinished;
    /**
     * Once true, the next nextLineLoad opens Cate instead of building a line.
     */
    public static Boolean allStagesDone;
    public ImageView polyglotQuote;
    public ConstraintLayout polyglotLayout;
    public ImageView loopIconView0;
    public ImageView loopIconView1;
    public ImageView loopIconView2;
    public ImageView loopIconView3;
    public ImageView loopIconView4;
    public MediaPlayer bubbleSound = new MediaPlayer();
    public TextView diaTitle;
    public TextView hintPhrase;
    public TextView loopText;
    /**
     * Passes needed to finish the dialog; the counter text reads, for example, "2 / 3".
     */
    public final int stageCount = 3;
    /**
     * Highest loop icon index that updateLoopIcons recolours, so it covers loopIcon0 to loopIcon2
     * (three icons, one per pass).
     */
    public final int loopCount = 2;
    public ConstraintLayout listenTipLayout;

    /**
     * Slides the panel out, stores the "never4" marker in prefs and removes the panel from layout;
     * it does nothing when the panel is not visible.
     */
    public void closeMe(View view)
    {
        if(polyglotLayout.getVisibility() == View.VISIBLE)
        {
            Animation slideOut = AnimationUtils.loadAnimation(this, R.anim.fui_slide_out_left);
            polyglotLayout.startAnimation(slideOut);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("never4", "never4");
            editor.apply();

            polyglotLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Performs exactly the same steps as closeMe, including writing the same "never4" value.
     */
    public void closeMeAlways(View view)
    {
        if(polyglotLayout.getVisibility() == View.VISIBLE)
        {
            Animation slideOut = AnimationUtils.loadAnimation(this, R.anim.fui_slide_out_left);
            polyglotLayout.startAnimation(slideOut);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("never4", "never4");
            editor.apply();

            polyglotLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Advances the exercise by one step: it either builds the next line's tiles, closes a finished
     * pass, or leaves the screen once every pass is done. It shares lineIndex with onDoneCreate,
     * which must raise it before the next line can be built.
     */
    public void nextLineLoad(View view)
    {
        // Here the panel only becomes INVISIBLE and no preference is written, unlike the close
        // handlers.
        if(polyglotLayout.getVisibility() == View.VISIBLE)
        {
            polyglotLayout.setVisibility(View.INVISIBLE);
        }

        //refresh button
        Animation swing = AnimationUtils.loadAnimation(this,R.anim.rotate3);
        listenAgainBut.startAnimation(swing);

        // Runs once per activity instance: after 5000 ms loopIcon3 appears and visibility task 0
        // runs, after 8000 ms loopIcon4 appears and task 1 runs. Both handlers use the main
        // looper, so the posted work touches views on the UI thread.
        if(firstRun != false)
        {
            Handler handler0 = new Handler(Looper.getMainLooper());

            handler0.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loopIconView3.setVisibility(View.VISIBLE);
                }

            }, 5000);
            handler0.postDelayed(new RecreateVisibilityTask(this, 0), 5000);

            Handler handler1 = new Handler(Looper.getMainLooper());

            handler1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loopIconView4.setVisibility(View.VISIBLE);
                }

            }, 8000);
            handler1.postDelayed(new RecreateVisibilityTask(this, 1), 8000);
            // Cleared so later taps do not schedule the timed reveals again.
            firstRun = false;

        }

        FlexboxLayout displayGrid = (FlexboxLayout) findViewById(R.id.flexGrid);
        // allStagesDone is a Boolean compared with ==, so it is unboxed; onCreate sets it to
        // false, which keeps it from being null here.
        if(allStagesDone == true)
        {
            // All passes are done, so this tap opens Cate and leaves only the next button showing
            // on this screen.
            Intent i0 = new Intent(Recreate.this, Cate.class);
            startActivity(i0);
            nextLineBut.setVisibility(View.VISIBLE);
            nextLineBut.setText(R.string.next_stage5);
            doneCreateBut.setVisibility(View.INVISIBLE);
            listenAgainBut.setEnabled(false);
            listenAgainBut.setVisibility(View.INVISIBLE);
            playSound1But.setVisibility(View.INVISIBLE);
            playSound1But1.setVisibility(View.INVISIBLE);
            hintPhrase.setVisibility(View.INVISIBLE);
        }
        else if(allStagesDone == false)
        {
            // Still inside the dialog: restores the controls that the end-of-pass branch hid.
            nextLineBut.setText(R.string.next);
            nextLineBut.setEnabled(true);
            listenAgainBut.setVisibility(View.VISIBLE);
            playSound1But.setVisibility(View.VISIBLE);
            playSound1But1.setVisibility(View.VISIBLE);
            hintPhrase.setVisibility(View.VISIBLE);
            listenAgainBut.setEnabled(true);

            // A line is still left to build, since lineIndex is a valid index into dialogLines.
            if (lineIndex <= dialogLines.length - 1)
            {
                lineFinished = false;

                // A second bonus trigger besides advanceScore: the badge flashes when the score is
                // exactly 26 while the second line (index 1) is being built.
                if (earnedScore == 26 && lineIndex == 1)
                {
                    checkBonus.setVisibility(View.VISIBLE);
                    Animation bonusPopup = AnimationUtils.loadAnimation(this, R.anim.fadeout);
                    checkBonus.startAnimation(bonusPopup);
                }
                listenAgainBut.setEnabled(true);
                listenAgainBut.setVisibility(View.VISIBLE);
                playSound1But.setVisibility(View.VISIBLE);
                playSound1But1.setVisibility(View.VISIBLE);
                hintPhrase.setVisibility(View.VISIBLE);
                nextLineBut.setVisibility(View.GONE);
                doneCreateBut.setVisibility(View.VISIBLE);
                doneCreateBut.setEnabled(false);

                // Splits on runs of whitespace, so punctuation stays attached to its word; "Hello,
                // Anna." gives the tiles "Hello," and "Anna.".
                splitLine = dialogLines[lineIndex].split("\\s+");

                List<String> list = new ArrayList<String>();

                for (int i = 0; i < splitLine.length; i++)
                {
                    list.add(splitLine[i]);
                }

                // articles are joined to the word that follows them
                for(int i = 0; i < list.size(); i++)
                {
                    if(list.get(i).equals("a"))
                    {
                        list.remove(i);
                        list.set(i, " a " + (String) list.get(i));
                    }
                    // Checked at the same index after a possible "a" merge; a merged entry starts
                    // with a space and never equals "the", so no word is prefixed twice.
                    if(list.get(i).equals("the"))
                    {
                        list.remove(i);
                        list.set(i, " the " + (String) list.get(i));
                    }
                }

                // Expected order of tiles for this line, compared against answerWordList in
                // onDoneCreate.
                answerWords = list.toArray(new String[list.size()]);

                // Resets bank slots test0 to test13 (MAX_WORDS of them). The four lists are
                // cleared inside the loop, and repeating the clear gives the same result as doing
                // it once.
                for (int i = 0; i < MAX_WORDS; i++)
                {
                    TextView text = (TextView) findViewById(getResources().getIdentifier("test" + i, "id", getPackageName()));
                    text.setVisibility(View.INVISIBLE);
                    text.setText("");
                    answerWordList.clear();
                    bankWordList.clear();
                    slotWordList.clear();
                    shuffledWordList.clear();
                }

                // Answer row ids are "test2" plus the index, so test20, test21 … test213; only
                // slots that currently hold text are reset.
                for (int i = 0; i < MAX_WORDS; i++)
                {
                    TextView newText = (TextView) findViewById(getResources().getIdentifier("test2" + i, "id", getPackageName()));
                    if (newText.getText().toString().length() > 0)
                    {
                        newText.setVisibility(View.INVISIBLE);
                        newText.setText("");
                    }
                }

                for (int i = 0; i < answerWords.length; i++)
                {
                    shuffledWordList.add(answerWords[i]);
                }

                // Random order, which can occasionally match the line itself.
                Collections.shuffle(shuffledWordList);

                // Bank and slot lists start with the same shuffled contents, and the answer row
                // starts empty.
                for (int i = 0; i < answerWords.length; i++)
                {
                    TextView text = (TextView) findViewById(getResources().getIdentifier("test" + i, "id", getPackageName()));
                    text.setVisibility(View.VISIBLE);
                    text.setText((String) shuffledWordList.get(i));
                    bankWordList.add((String) shuffledWordList.get(i));
                    slotWordList.add((String) shuffledWordList.get(i));
                }
                answerWordList.clear();

                // Audio plays on its own only during the first pass (state 0); in later passes the
                // learner uses the listen buttons.
                if(recreateState < 1 )
                {
                    if(lineIndex < dialogLines.length)
                    {
                        playDialogLine();
                    }
                }

            }
            else if (lineIndex > dialogLines.length - 1)
            {
                // Pass complete. With a six-line dialog, the sixth correct check leaves lineIndex
                // at 6, so this branch runs: state goes from 0 to 1, the icons recolour, the
                // pop-up opens and one point is added.
                recreateState++;
                updateLoopIcons();
                lineFinished = true;
                nextLineBut.setVisibility(View.VISIBLE);
                nextLineBut.setText(R.string.repeat1);
                doneCreateBut.setVisibility(View.INVISIBLE);
                doneCreateBut.setEnabled(false);
                listenAgainBut.setEnabled(false);
                listenAgainBut.setVisibility(View.INVISIBLE);
                playSound1But.setVisibility(View.INVISIBLE);
                playSound1But1.setVisibility(View.INVISIBLE);
                hintPhrase.setVisibility(View.INVISIBLE);

                Intent popUp = new Intent(com.telvavan.dialogoruskor.Recreate.this, PopUpRecreate.class);
                startActivity(popUp);
                advanceScore();

                // Only for a signed-in user, matching the condition under which onStart created
                // lastStageRef and scoreRef.
                if(FirebaseAuth.getInstance().getCurrentUser() != null)
                {
                    Map map = new HashMap();
                    map.put("recreateState", recreateState);
                    lastStageRef.updateChildren(map);

                    Map scoreMap = new HashMap();
                    scoreMap.put("earnedScore", earnedScore);
                    scoreRef.updateChildren(scoreMap);
                }

                // Reset here so the hint lookup just below and the next pass both start from the
                // first line.
                lineIndex = 0;
            }

            if(recreateState == 1)
            {
                hintPhrase.setVisibility(View.VISIBLE);
                hintPhrase.setText(getString(R.string.createTip0) + " " + literalHints[lineIndex]);

                if(lineIndex == 2)
                {
                    listenTipLayout.setVisibility(View.VISIBLE);
                    Animation slideIn1 = AnimationUtils.loadAnimation(this, R.anim.fui_slide_in_right);
                    listenTipLayout.startAnimation(slideIn1);
                }
            }
            else if(recreateState == 2)
            {
                hintPhrase.setVisibility(View.VISIBLE);
                // Same layout as the pass-1 hint but with createTip1 and the Russian hint array.
                hintPhrase.setText(getString(R.string.createTip1) + " " + russianHints[lineIndex]);
                if(lineIndex == 1)
                {
                    listenTipLayout.setVisibility(View.VISIBLE);
                    Animation slideIn2 = AnimationUtils.loadAnimation(this, R.anim.fui_slide_in_right);
                    listenTipLayout.startAnimation(slideIn2);
                }
            }
            else
            {
                hintPhrase.setText("");
                hintPhrase.setVisibility(View.GONE);
            }

            // Final pass reached. Trace: with state 2 at the end of the last line, the branch
            // above raises it to 3 and sets lineFinished, so this block only shows the final
            // controls; the next tap then goes to Cate.
            if(recreateState == stageCount)
            {
                allStagesDone = true;
                nextLineBut.setVisibility(View.VISIBLE);
                doneCreateBut.setVisibility(View.INVISIBLE);
                listenAgainBut.setEnabled(false);
                listenAgainBut.setVisibility(View.INVISIBLE);
                playSound1But.setVisibility(View.INVISIBLE);
                playSound1But1.setVisibility(View.INVISIBLE);
                hintPhrase.setVisibility(View.INVISIBLE);
                nextLineBut.setText(R.string.next_stage5);
                repeatBut.setVisibility(View.VISIBLE);
                listenAgainBut.setEnabled(false);

                Intent popUp = new Intent(com.telvavan.dialogoruskor.Recreate.this, PopUpRecreate.class);
                // lineFinished is false only when recreateState already equalled stageCount on
                // entry and a line was built; only then are the pop-up and the point added here,
                // so a pass never scores twice.
                if (!lineFinished) { startActivity(popUp); advanceScore(); }
            }
            else if(recreateState > stageCount)
            {
                // Clamps an overshoot back to stageCount and shows the pop-up without adding a
                // point.
                allStagesDone = true;
                recreateState = stageCount;
                nextLineBut.setText(R.string.next_stage5);
                repeatBut.setVisibility(View.VISIBLE);
                listenAgainBut.setEnabled(false);
                listenAgainBut.setVisibility(View.INVISIBLE);
                playSound1But.setVisibility(View.INVISIBLE);
                playSound1But1.setVisibility(View.INVISIBLE);
                hintPhrase.setVisibility(View.INVISIBLE);

                Intent popUp = new Intent(com.telvavan.dialogoruskor.Recreate.this, PopUpRecreate.class);
                startActivity(popUp);

            }

        }
    }

    public String userUid;
    /**
     * Parallel to dialogKeys: index i pairs a dialog id with its database key, with ids 20 to 23
     * listed first. Example: id 0 sits at index 4, which gives "newDia0".
     */
    public final int[] diaIds = {20, 21, 22, 23, 0, 1, 2, 3,4, 5, 6, 7, 8, 9, 10, 11,
            12, 13, 14, 15, 16, 17, 18, 19};

    /**
     * Both references are created in onStart and only for a signed-in user, so they stay null
     * otherwise.
     */
    public DatabaseReference scoreRef;
    public DatabaseReference lastStageRef;
    /**
     * Kept so onStop can detach exactly the listeners that onStart attached.
     */
    public ValueEventListener scoreListener;
    public ValueEventListener lastStageListener;

    public final String[] dialogKeys = new String[]{"newDia20", "newDia21", "newDia22", "newDia23", "newDia0", "newDia1", "newDia2",
            "newDia3","newDia4", "newDia5", "newDia6", "newDia7", "newDia8", "newDia9", "newDia10", "newDia11", "newDia12",
            "newDia13", "newDia14", "newDia15", "newDia16", "newDia17", "newDia18", "newDia19"};

    public String dialogName;
    public FirebaseAnalytics mAnalytics;

    /**
     * Resolves this dialog's database key, attaches the progress and score listeners, records the
     * dialog as the last one opened and logs an analytics event, every time the screen becomes
     * visible.
     */
    @Override
    public final void onStart()
    {
        super.onStart();

        // Linear lookup of the dialog key; when no id matches, dialogName keeps its previous
        // value, which is null on the first start.
        for(int i = 0; i < diaIds.length; i++)
        {
            if(diaIds[i] == SpeakitDialogs.dialogId)
            {
                dialogName = dialogKeys[i];
            }

        }

        if(FirebaseAuth.getInstance().getCurrentUser() != null)
        {
            userUid = FirebaseAuth.getInstance().getCurrentUser().getUid();

            // Per-dialog node for this user, used for "recreateState"; scoreRef below is the
            // user's own node, used for "earnedScore".
            lastStageRef = DatabaseHelper.resolve(DatabaseHelper.reference("databaseInfo").child(userUid), dialogName, "databaseInfo").child(userUid).child(dialogName);

            // addValueEventListener returns the listener it was given, so storing it lets onStop
            // remove it.
            lastStageListener = lastStageRef.addValueEventListener(new LoopStateListener(Recreate.this, 7));

            scoreRef = DatabaseHelper.resolve(FirebaseDatabase.getInstance().getReference().child("databaseInfo"), userUid, "databaseInfo").child(userUid);
            scoreListener = scoreRef.addValueEventListener(new listeners.UserDataListener(Recreate.this, 3));

            // The same map, lastStage 3 and the current dialog id, is written to both nodes on
            // every start.
            Map scoreMap = new HashMap();
            scoreMap.put("lastStage", 3);
            scoreMap.put("dialogId", SpeakitDialogs.dialogId);

            scoreRef.updateChildren(scoreMap);
            lastStageRef.updateChildren(scoreMap);

        }
        // Logged on every start, whether or not a user is signed in.
        mAnalytics = FirebaseAnalytics.getInstance(Recreate.this);
        Bundle params = new Bundle();
        params.putInt("open_constructor", 1);
        mAnalytics.logEvent("open_constructor", params);
    }

    /**
     * Detaches the database listeners so no updates arrive while the screen is stopped.
     */
    @Override
    public final void onStop()
    {
        super.onStop();

        // One check covers both listeners because onStart always attaches them together.
        if(lastStageListener != null)
        {
            lastStageRef.removeEventListener(lastStageListener);
            scoreRef.removeEventListener(scoreListener);
        }
    }

    /**
     * Number of bank slots (test0 to test13) reset for each new line.
     */
    private int MAX_WORDS = 14;
    public String[] splitLine;
    public String[] answerWords;
    public Resources resources;
    /**
     * True until nextLineLoad schedules the timed icon reveals.
     */
    public boolean firstRun = true;
    public final String packageName = "com.telvavan.dialogoruskor";
    /**
     * App-private preferences holding "speed" and the "never4" marker.
     */
    public SharedPreferences prefs;
    public TextView soundHintText;
    public Button playSound1But;
    public Button playSound1But1;
    public MediaPlayer dialogSound = new MediaPlayer();
    /**
     * Per-line audio for the chosen dialog, indexed by lineIndex; each needs at least as many
     * entries as dialogLines has lines.
     */
    public int[] slowSounds;
    public int[] fastSounds;
    public RelativeLayout diaBack;
    public WebView diaHintWeb;

    public TextView earningsAmount;
    public ImageView earningsIcon;
    /**
     * Points earned; advanceScore raises it by one and it is written to the database as
     * "earnedScore".
     */
    public int earnedScore;

    /**
     * Literal hints shown in pass 1, indexed like dialogLines.
     */
    public String[] literalHints;
    /**
     * Russian hints shown in pass 2, indexed like dialogLines.
     */
    public String[] russianHints;

    /**
     * Binds the views, picks the dialog's lines, hints and audio from tables indexed by
     * SpeakitDialogs.dialogId, wires the click handlers, applies the stored speed and shows an
     * intro alert for dialogs 20 to 23.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recreate);

        // When the launch merely brought an existing instance forward, this one closes at once;
        // calling finish in onCreate skips onStart and goes straight to onDestroy.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0)
        {
            finish();
            return;
        }

        resources = getResources();
        loopText = findViewById(R.id.loopText);

        listenTipLayout = findViewById(R.id.listenTip);
        listenTipLayout.setVisibility(View.GONE);

        // Dialog titles, indexed by the same dialog id as the tables below.
        String[] diaNames = resources.getStringArray(R.array.diaNames);
        diaTitle = findViewById(R.id.diaTitle);
        hintPhrase = findViewById(R.id.hintPhrase);
        hintPhrase.setVisibility(View.GONE);

        checkBonus = findViewById(R.id.checkBonus);
        checkBonus.setVisibility(View.INVISIBLE);

        polyglotLayout = findViewById(R.id.polyglot);
        polyglotLayout.setVisibility(View.INVISIBLE);
        polyglotQuote = findViewById(R.id.polyglotQuote);

        earningsIcon = findViewById(R.id.earnings);
        earningsAmount = findViewById(R.id.earningsAmount);

        TextView flyingScore = findViewById(R.id.flyingScore);

        prefs = getSharedPreferences(packageName, MODE_PRIVATE);

        soundHintText = findViewById(R.id.soundHintText);
        soundHintText.setVisibility(View.INVISIBLE);

        listenAgainBut = findViewById(R.id.listenAgainBut);

        resources = getResources();
        // lev0 through lev4 arrays serve dialog ids 0 to 19, four per level, and the lev00 arrays
        // serve ids 20 to 23.
        String[] lev00dia0 = resources.getStringArray(R.array.lev00dia0);
        String[] lev00dia1 = resources.getStringArray(R.array.lev00dia1);
        String[] lev00dia2 = resources.getStringArray(R.array.lev00dia2);
        String[] lev00dia3 = resources.getStringArray(R.array.lev00dia3);

        String[] lev0dia0 = resources.getStringArray(R.array.lev0dia0);
        String[] lev0dia1 = resources.getStringArray(R.array.lev0dia1);
        String[] lev0dia2 = resources.getStringArray(R.array.lev0dia2);
        String[] lev0dia3 = resources.getStringArray(R.array.lev0dia3);

        String[] lev1dia0 = resources.getStringArray(R.array.lev1dia0);
        String[] lev1dia1 = resources.getStringArray(R.array.lev1dia1);
        String[] lev1dia2 = resources.getStringArray(R.array.lev1dia2);
        String[] lev1dia3 = resources.getStringArray(R.array.lev1dia3);

        String[] lev2dia0 = resources.getStringArray(R.array.lev2dia0);
        String[] lev2dia1 = resources.getStringArray(R.array.lev2dia1);
        String[] lev2dia2 = resources.getStringArray(R.array.lev2dia2);
        String[] lev2dia3 = resources.getStringArray(R.array.lev2dia3);

        String[] lev3dia0 = resources.getStringArray(R.array.lev3dia0);
        String[] lev3dia1 = resources.getStringArray(R.array.lev3dia1);
        String[] lev3dia2 = resources.getStringArray(R.array.lev3dia2);
        String[] lev3dia3 = resources.getStringArray(R.array.lev3dia3);

        String[] lev4dia0 = resources.getStringArray(R.array.lev4dia0);
        String[] lev4dia1 = resources.getStringArray(R.array.lev4dia1);
        String[] lev4dia2 = resources.getStringArray(R.array.lev4dia2);
        String[] lev4dia3 = resources.getStringArray(R.array.lev4dia3);

        // The Rus2 arrays become literalHints.
        String[] lev00dia0Rus2 = resources.getStringArray(R.array.lev00dia0Rus2);
        String[] lev00dia1Rus2 = resources.getStringArray(R.array.lev00dia1Rus2);
        String[] lev00dia2Rus2 = resources.getStringArray(R.array.lev00dia2Rus2);
        String[] lev00dia3Rus2 = resources.getStringArray(R.array.lev00dia3Rus2);

        String[] lev0dia0Rus2 = resources.getStringArray(R.array.lev0dia0Rus2);
        String[] lev0dia1Rus2 = resources.getStringArray(R.array.lev0dia1Rus2);
        String[] lev0dia2Rus2 = resources.getStringArray(R.array.lev0dia2Rus2);
        String[] lev0dia3Rus2 = resources.getStringArray(R.array.lev0dia3Rus2);

        String[] lev1dia0Rus2 = resources.getStringArray(R.array.lev1dia0Rus2);
        String[] lev1dia1Rus2 = resources.getStringArray(R.array.lev1dia1Rus2);
        String[] lev1dia2Rus2 = resources.getStringArray(R.array.lev1dia2Rus2);
        String[] lev1dia3Rus2 = resources.getStringArray(R.array.lev1dia3Rus2);

        String[] lev2dia0Rus2 = resources.getStringArray(R.array.lev2dia0Rus2);
        String[] lev2dia1Rus2 = resources.getStringArray(R.array.lev2dia1Rus2);
        String[] lev2dia2Rus2 = resources.getStringArray(R.array.lev2dia2Rus2);
        String[] lev2dia3Rus2 = resources.getStringArray(R.array.lev2dia3Rus2);

        String[] lev3dia0Rus2 = resources.getStringArray(R.array.lev3dia0Rus2);
        String[] lev3dia1Rus2 = resources.getStringArray(R.array.lev3dia1Rus2);
        String[] lev3dia2Rus2 = resources.getStringArray(R.array.lev3dia2Rus2);
        String[] lev3dia3Rus2 = resources.getStringArray(R.array.lev3dia3Rus2);

        String[] lev4dia0Rus2 = resources.getStringArray(R.array.lev4dia0Rus2);
        String[] lev4dia1Rus2 = resources.getStringArray(R.array.lev4dia1Rus2);
        String[] lev4dia2Rus2 = resources.getStringArray(R.array.lev4dia2Rus2);
        String[] lev4dia3Rus2 = resources.getStringArray(R.array.lev4dia3Rus2);
        //Rus.
        String[] lev00dia0Rus = resources.getStringArray(R.array.lev00dia0Rus);
        // These arrays become russianHints.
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

        // per-dialog tables, indexed by dialog id
        int[][] slowSoundSets = {slowSet0A, slowSet0B, slowSet1A, slowSet1B, slowSet2A, slowSet2B, slowSet3A, slowSet3B,
                slowLevel1Set0, slowLevel1Set1, slowLevel1Set2, slowLevel1Set3, slowLevel2Set0, slowLevel2Set1,
                slowLevel2Set2, slowLevel2Set3, slowLevel3Set0, slowLevel3Set1, slowLevel3Set2, slowLevel3Set3,
                slowStage0Set0, slowStage0Set1, slowStage0Set2, slowStage0Set3};
        // Same positions as the slow table: index 20 to 23 uses the stage0 sets.
        int[][] fastSoundSets = {fastLevel0Set0, fastLevel0Set1, fastLevel1Set0, fastLevel1Set1, fastLevel2Set0,
                fastLevel2Set1, fastLevel3Set0, fastLevel3Set1, fastLevel4Set0, fastLevel4Set1, fastLevel5Set0,
                fastLevel5Set1, fastLevel6Set0, fastLevel6Set1, fastLevel7Set0, fastLevel7Set1, fastLevel8Set0,
                fastLevel8Set1, fastLevel9Set0, fastLevel9Set1, stage0Set0, stage0Set1, stage0Set2, stage0Set3};
        // Positions 0 to 19 hold lev0 to lev4 and positions 20 to 23 hold lev00, so one index
        // selects matching lines, hints and audio across all five tables.
        String[][] lineSets = {lev0dia0, lev0dia1, lev0dia2, lev0dia3, lev1dia0, lev1dia1, lev1dia2, lev1dia3,
                lev2dia0, lev2dia1, lev2dia2, lev2dia3, lev3dia0, lev3dia1, lev3dia2, lev3dia3, lev4dia0, lev4dia1,
                lev4dia2, lev4dia3, lev00dia0, lev00dia1, lev00dia2, lev00dia3};
        String[][] literalHintSets = {lev0dia0Rus2, lev0dia1Rus2, lev0dia2Rus2, lev0dia3Rus2, lev1dia0Rus2,
                lev1dia1Rus2, lev1dia2Rus2, lev1dia3Rus2, lev2dia0Rus2, lev2dia1Rus2, lev2dia2Rus2, lev2dia3Rus2,
                lev3dia0Rus2, lev3dia1Rus2, lev3dia2Rus2, lev3dia3Rus2, lev4dia0Rus2, lev4dia1Rus2, lev4dia2Rus2,
                lev4dia3Rus2, lev00dia0Rus2, lev00dia1Rus2, lev00dia2Rus2, lev00dia3Rus2};
        String[][] russianHintSets = {lev0dia0Rus, lev0dia1Rus, lev0dia2Rus, lev0dia3Rus, lev1dia0Rus, lev1dia1Rus,
                lev1dia2Rus, lev1dia3Rus, lev2dia0Rus, lev2dia1Rus, lev2dia2Rus, lev2dia3Rus, lev3dia0Rus, lev3dia1Rus,
                lev3dia2Rus, lev3dia3Rus, lev4dia0Rus, lev4dia1Rus, lev4dia2Rus, lev4dia3Rus, lev00dia0Rus,
                lev00dia1Rus, lev00dia2Rus, lev00dia3Rus};

        new Dialog(this);

        doneCreateBut = findViewById(R.id.doneCreateBut);
        doneCreateBut.setVisibility(View.INVISIBLE);

        // These static flags may still hold values from an earlier instance, so they are reset
        // here.
        allStagesDone = false;
        lineFinished = false;
        answerCorrect = false;

        ConstraintLayout loopBar = findViewById(R.id.stageBar);
        loopIconView0 = findViewById(R.id.loopIcon0);
        loopIconView1 = findViewById(R.id.loopIcon1);
        loopIconView2 = findViewById(R.id.loopIcon2);

        loopIconView3 = findViewById(R.id.loopIcon3);
        loopIconView4 = findViewById(R.id.loopIcon4);

        loopIconView0.setImageResource(R.drawable.grey_round);
        loopIconView1.setImageResource(R.drawable.grey_round);
        loopIconView2.setImageResource(R.drawable.grey_round);

        loopIconView3.setImageResource(R.drawable.grey_round);
        loopIconView4.setImageResource(R.drawable.grey_round);
        // Icons 3 and 4 stay hidden until the timers started in the first nextLineLoad reveal
        // them.
        loopIconView3.setVisibility(View.GONE);
        loopIconView4.setVisibility(View.GONE);

        nextLineBut = findViewById(R.id.nextLineBut);
        nextLineBut.setVisibility(View.VISIBLE);

        repeatBut = findViewById(R.id.repeatBut);
        repeatBut.setVisibility(View.GONE);

        // Draws the pass icons from recreateState, which may carry over from an earlier instance.
        updateLoopIcons();

        // Copies row i of each table for the chosen dialog; any id outside 0 to 23 matches nothing
        // and leaves every field unset.
        for (int i = 0; i < diaIds.length; i++)
        {
            if (SpeakitDialogs.dialogId == i)
            {
                dialogLines = lineSets[i];
                slowSounds = slowSoundSets[i];
                fastSounds = fastSoundSets[i];
                literalHints = literalHintSets[i];
                russianHints = russianHintSets[i];
                diaTitle.setText(diaNames[i]);
            }
        }

        ImageButton stage1 = findViewById(R.id.stage1);
        // Each navigation button gets a RecreateClickListener with its own code; the codes are not
        // in button order (stage0 uses 8, stage2 uses 9).
        stage1.setOnClickListener(new RecreateClickListener(this, 2));


        ImageButton stage3 = findViewById(R.id.stage3);
        stage3.setOnClickListener(new RecreateClickListener(this, 3));

        ImageButton stage4 = findViewById(R.id.stage4);
        stage4.setOnClickListener(new RecreateClickListener(this, 4));

        ImageButton stage5 = findViewById(R.id.stage5);
        stage5.setOnClickListener(new RecreateClickListener(this, 5));

        ImageButton stage6 = findViewById(R.id.stage6);
        stage6.setOnClickListener(new RecreateClickListener(this, 6));

        ImageButton stage7 = findViewById(R.id.stage7);
        stage7.setOnClickListener(new RecreateClickListener(this, 7));

        ImageButton stage0 = findViewById(R.id.stage0);
        stage0.setOnClickListener(new RecreateClickListener(this, 8));

        ImageButton stage2 = (ImageButton) findViewById(R.id.stage2);
        stage2.setOnClickListener(new RecreateClickListener(this, 9));

        diaBack = findViewById(R.id.diaBack);
        diaHintWeb = findViewById(R.id.diaHintWeb);
        diaBack.setVisibility(View.INVISIBLE);
        diaHintWeb.setVisibility(View.INVISIBLE);

        // Code 10 is the listen-again button; codes 0 and 1 go to the two play buttons below.
        listenAgainBut.setOnClickListener(new RecreateClickListener(this, 10));

        bubbleSound.reset();
        playBubbleSound();

        stage1.setImageResource(R.drawable.ic_stage1);
        stage2.setImageResource(R.drawable.ic_stage2);
        stage3.setImageResource(R.drawable.ic_stage3);
        stage4.setImageResource(R.drawable.ic_stage4);
        stage5.setImageResource(R.drawable.ic_stage5);
        stage6.setImageResource(R.drawable.ic_stage6);
        stage7.setImageResource(R.drawable.ic_stage7);

        // Highlights this screen's button in the stage bar.
        stage4.setBackgroundResource(R.drawable.round_edg_orange);

        playSound1But = findViewById(R.id.playSound1But);
        playSound1But1 = findViewById(R.id.playSound1But1);

        // Fetches the same view again; setSpeed below gives it the slow or fast background.
        listenAgainBut = findViewById(R.id.listenAgainBut);

        String speed = prefs.getString("speed", "");
        // An unset preference counts as slow, and setSpeed then stores "slow", so later starts
        // read it back explicitly.
        if(speed.equals("") || speed.equals("slow"))
        {
            setSpeed("slow");
        }
        else
        {
            setSpeed("fast");
        }

        playSound1But.setVisibility(View.INVISIBLE);
        playSound1But1.setVisibility(View.INVISIBLE);
        hintPhrase.setVisibility(View.INVISIBLE);

        playSound1But.setOnClickListener(new RecreateClickListener(this, 0));

        playSound1But1.setOnClickListener(new RecreateClickListener(this, 1));

        // Intro alerts for dialogs 20 to 23; each button listener gets its own code, and 22 and 23
        // share one text and code 2.
        if (SpeakitDialogs.dialogId == 20)
        {
            AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom)).create();
            alertDialog.setTitle(getString(R.string.explain15_0));
            alertDialog.setMessage(getString(R.string.explain15));

            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.alertDiaThanks), new RecreateDialogListener(this, 0));
            alertDialog.show();
            // The window exists only after show(), so the background is set afterwards.
            alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.gback_1);
        }

        if (SpeakitDialogs.dialogId == 21)
        {
            AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom)).create();
            alertDialog.setTitle(getString(R.string.explain60_1));
            alertDialog.setMessage(getString(R.string.explain39));

            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.alertDiaThanks), new RecreateDialogListener(this, 1));
            alertDialog.show();
            alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.gback_1);
        }

        if(SpeakitDialogs.dialogId == 22 || SpeakitDialogs.dialogId == 23)
        {
            AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom)).create();
            alertDialog.setTitle(getString(R.string.explain60_1));
            alertDialog.setMessage(getString(R.string.explain65));

            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.alertDiaThanks), new RecreateDialogListener(this, 2));
            alertDialog.show();
            alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.gback_1);
        }

    }

    /**
     * Each sound set holds one raw resource per line of its dialog, in line order; the A and B
     * sets split one recording series between two dialogs.
     */
    public final int[] slowSet0A = new int[]{R.raw.lev0diaslow0_0, R.raw.lev0diaslow0_1,R.raw.lev0diaslow0_2, R.raw.lev0diaslow0_3,
            R.raw.lev0diaslow0_4, R.raw.lev0diaslow0_5, R.raw.lev0diaslow0_6};

    public final int[] slowSet0B = new int[]{R.raw.lev0diaslow0_7, R.raw.lev0diaslow0_8, R.raw.lev0diaslow0_9,
            R.raw.lev0diaslow0_10, R.raw.lev0diaslow0_11};

    public final int[] slowSet1A = new int[]{R.raw.lev0diaslow1_0, R.raw.lev0diaslow1_1,R.raw.lev0diaslow1_2, R.raw.lev0diaslow1_3,
            R.raw.lev0diaslow1_4, R.raw.lev0diaslow1_5};

    public final int[] slowSet1B = new int[]{R.raw.lev0diaslow1_6, R.raw.lev0diaslow1_7,R.raw.lev0diaslow1_8, R.raw.lev0diaslow1_9,
            R.raw.lev0diaslow1_10, R.raw.lev0diaslow1_11};

    public final int[] slowSet2A = new int[]{R.raw.lev0diaslow2_0, R.raw.lev0diaslow2_1,R.raw.lev0diaslow2_2, R.raw.lev0diaslow2_3,
            R.raw.lev0diaslow2_4, R.raw.lev0diaslow2_5, R.raw.lev0diaslow2_6};

    public final int[] slowSet2B = new int[]{R.raw.lev0diaslow2_4, R.raw.lev0diaslow2_7,R.raw.lev0diaslow2_8, R.raw.lev0diaslow2_9,
            R.raw.lev0diaslow2_10, R.raw.lev0diaslow2_11};

    public final int[] slowSet3A = new int[]{R.raw.lev0diaslow3_0, R.raw.lev0diaslow3_1,R.raw.lev0diaslow3_2, R.raw.lev0diaslow3_3,
            R.raw.lev0diaslow3_4, R.raw.lev0diaslow3_9, R.raw.lev0diaslow3_10};

    public final int[] slowSet3B = new int[]{R.raw.lev0diaslow3_5, R.raw.lev0diaslow3_6,R.raw.lev0diaslow3_7, R.raw.lev0diaslow3_8,
            R.raw.lev0diaslow3_11, R.raw.lev0diaslow3_12};

    public final int[] slowLevel1Set0 = new int[]{R.raw.lev1diaslow0_0, R.raw.lev1diaslow0_1,R.raw.lev1diaslow0_2, R.raw.lev1diaslow0_3,
            R.raw.lev1diaslow0_4, R.raw.lev1diaslow0_5, R.raw.lev1diaslow0_6, R.raw.lev1diaslow0_7, R.raw.lev1diaslow0_8,
            R.raw.lev1diaslow0_9, R.raw.lev1diaslow0_10, R.raw.lev1diaslow0_11};

    public final int[] slowLevel1Set1 = new int[]{R.raw.lev1diaslow1_0, R.raw.lev1diaslow1_1,R.raw.lev1diaslow1_2, R.raw.lev1diaslow1_3,
            R.raw.lev1diaslow1_4, R.raw.lev1diaslow1_5, R.raw.lev1diaslow1_6, R.raw.lev1diaslow1_7, R.raw.lev1diaslow1_8,
            R.raw.lev1diaslow1_9, R.raw.lev1diaslow1_10, R.raw.lev1diaslow1_11};

    public final int[] slowLevel1Set2 = new int[]{R.raw.lev1diaslow2_0, R.raw.lev1diaslow2_1,R.raw.lev1diaslow2_2, R.raw.lev1diaslow2_3,
            R.raw.lev1diaslow2_4, R.raw.lev1diaslow2_5, R.raw.lev1diaslow2_6, R.raw.lev1diaslow2_7, R.raw.lev1diaslow2_8,
            R.raw.lev1diaslow2_9, R.raw.lev1diaslow2_10, R.raw.lev1diaslow2_11};

    public final int[] slowLevel1Set3 = new int[]{R.raw.lev1diaslow3_0, R.raw.lev1diaslow3_1,R.raw.lev1diaslow3_2, R.raw.lev1diaslow3_3,
            R.raw.lev1diaslow3_4, R.raw.lev1diaslow3_5, R.raw.lev1diaslow3_6, R.raw.lev1diaslow3_7, R.raw.lev1diaslow3_8,
            R.raw.lev1diaslow3_9, R.raw.lev1diaslow3_10, R.raw.lev1diaslow3_11, R.raw.lev1diaslow3_12, R.raw.lev1diaslow3_13};

    public final int[] slowLevel2Set0 = new int[]{R.raw.lev2diaslow0_0, R.raw.lev2diaslow0_1,R.raw.lev2diaslow0_2, R.raw.lev2diaslow0_3,
            R.raw.lev2diaslow0_4, R.raw.lev2diaslow0_5, R.raw.lev2diaslow0_6, R.raw.lev2diaslow0_7, R.raw.lev2diaslow0_8,
            R.raw.lev2diaslow0_9, R.raw.lev2diaslow0_10, R.raw.lev2diaslow0_11};

    public final int[] slowLevel2Set1 = new int[]{R.raw.lev2diaslow1_0, R.raw.lev2diaslow1_1,R.raw.lev2diaslow1_2, R.raw.lev2diaslow1_3,
            R.raw.lev2diaslow1_4, R.raw.lev2diaslow1_5, R.raw.lev2diaslow1_6, R.raw.lev2diaslow1_7, R.raw.lev2diaslow1_8,
            R.raw.lev2diaslow1_9, R.raw.lev2diaslow1_10};

    public final int[] slowLevel2Set2 = new int[]{R.raw.lev2diaslow2_0, R.raw.lev2diaslow2_1,R.raw.lev2diaslow2_2, R.raw.lev2diaslow2_3,
            R.raw.lev2diaslow2_4, R.raw.lev2diaslow2_5, R.raw.lev2diaslow2_6, R.raw.lev2diaslow2_7, R.raw.lev2diaslow2_8,
            R.raw.lev2diaslow2_9, R.raw.lev2diaslow2_10, R.raw.lev2diaslow2_11};

    public final int[] slowLevel2Set3 = new int[]{R.raw.lev2diaslow3_0, R.raw.lev2diaslow3_1,R.raw.lev2diaslow3_2, R.raw.lev2diaslow3_3,
            R.raw.lev2diaslow3_4, R.raw.lev2diaslow3_5, R.raw.lev2diaslow3_6, R.raw.lev2diaslow3_7, R.raw.lev2diaslow3_8};

    public final int[] slowLevel3Set0 = new int[]{R.raw.lev3diaslow0_0, R.raw.lev3diaslow0_1,R.raw.lev3diaslow0_2, R.raw.lev3diaslow0_3,
            R.raw.lev3diaslow0_4, R.raw.lev3diaslow0_5, R.raw.lev3diaslow0_6, R.raw.lev3diaslow0_7, R.raw.lev3diaslow0_8,
            R.raw.lev3diaslow0_9, R.raw.lev3diaslow0_10, R.raw.lev3diaslow0_11, R.raw.lev3diaslow0_12};

    public final int[] slowLevel3Set1 = new int[]{R.raw.lev3diaslow1_0, R.raw.lev3diaslow1_1,R.raw.lev3diaslow1_2, R.raw.lev3diaslow1_3,
            R.raw.lev3diaslow1_4, R.raw.lev3diaslow1_5, R.raw.lev3diaslow1_6, R.raw.lev3diaslow1_7, R.raw.lev3diaslow1_8,
            R.raw.lev3diaslow1_9};

    public final int[] slowLevel3Set2 = new int[]{R.raw.lev3diaslow2_0, R.raw.lev3diaslow2_1,R.raw.lev3diaslow2_2, R.raw.lev3diaslow2_3,
            R.raw.lev3diaslow2_4, R.raw.lev3diaslow2_5, R.raw.lev3diaslow2_6, R.raw.lev3diaslow2_7, R.raw.lev3diaslow2_8,
            R.raw.lev3diaslow2_9, R.raw.lev3diaslow2_10};

    public final int[] slowLevel3Set3 = new int[]{R.raw.lev3diaslow3_0, R.raw.lev3diaslow3_1,R.raw.lev3diaslow3_2, R.raw.lev3diaslow3_3,
            R.raw.lev3diaslow3_4, R.raw.lev3diaslow3_5, R.raw.lev3diaslow3_6, R.raw.lev3diaslow3_7, R.raw.lev3diaslow3_8,
            R.raw.lev3diaslow3_9, R.raw.lev3diaslow3_10, R.raw.lev3diaslow3_11};

    /**
     * Slow audio for dialogs 20 to 23.
     */
    public final int[] slowStage0Set0 = new int[]{R.raw.lev0000_slowdia0_0, R.raw.lev0000_slowdia0_1,R.raw.lev0000_slowdia0_2,
            R.raw.lev0000_slowdia0_3,
            R.raw.lev0000_slowdia0_4, R.raw.lev0000_slowdia0_5};

    public final int[] slowStage0Set1 = new int[]{R.raw.lev0000_slowdia1_0, R.raw.lev0000_slowdia1_1,R.raw.lev0000_slowdia1_2,
            R.raw.lev0000_slowdia1_3,
            R.raw.lev0000_slowdia1_4, R.raw.lev0000_slowdia1_5, R.raw.lev0000_slowdia1_6};

    public final int[] slowStage0Set2 = new int[]{R.raw.lev0000_slowdia2_0, R.raw.lev0000_slowdia2_1,R.raw.lev0000_slowdia2_2,
            R.raw.lev0000_slowdia2_3,
            R.raw.lev0000_slowdia2_4, R.raw.lev0000_slowdia2_5, R.raw.lev0000_slowdia2_6};

    public final int[] slowStage0Set3 = new int[]{R.raw.lev0000_slowdia3_0, R.raw.lev0000_slowdia3_1,R.raw.lev0000_slowdia3_2,
            R.raw.lev0000_slowdia3_3,
            R.raw.lev0000_slowdia3_4};

    /**
     * Normal-speed audio for dialogs 20 to 23.
     */
    public final int[] stage0Set0 = new int[]{R.raw.lev0000_dia0_0, R.raw.lev0000_dia0_1,R.raw.lev0000_dia0_2, R.raw.lev0000_dia0_3,
            R.raw.lev0000_dia0_4, R.raw.lev0000_dia0_5};

    public final int[] stage0Set1 = new int[]{R.raw.lev0000_dia1_0, R.raw.lev0000_dia1_1,R.raw.lev0000_dia1_2, R.raw.lev0000_dia1_3,
            R.raw.lev0000_dia1_4, R.raw.lev0000_dia1_5, R.raw.lev0000_dia1_6};

    public final int[] stage0Set2 = new int[]{R.raw.lev0000_dia2_0, R.raw.lev0000_dia2_1,R.raw.lev0000_dia2_2, R.raw.lev0000_dia2_3,
            R.raw.lev0000_dia2_4, R.raw.lev0000_dia2_5, R.raw.lev0000_dia2_6};

    public final int[] stage0Set3 = new int[]{R.raw.lev0000_dia3_0, R.raw.lev0000_dia3_1,R.raw.lev0000_dia3_2, R.raw.lev0000_dia3_3,
            R.raw.lev0000_dia3_4};

    /**
     * Normal-speed counterparts of the slow sets, in the same table positions.
     */
    public final int[] fastLevel0Set0 = new int[]{R.raw.lev0dia0_0, R.raw.lev0dia0_1,R.raw.lev0dia0_2, R.raw.lev0dia0_3,
            R.raw.lev0dia0_4, R.raw.lev0dia0_5, R.raw.lev0dia0_6};
    public final int[] fastLevel0Set1 = new int[]{R.raw.lev0dia0_7, R.raw.lev0dia0_8,R.raw.lev0dia0_9, R.raw.lev0dia0_10,
            R.raw.lev0dia0_11};
    public final int[] fastLevel1Set0 = new int[]{R.raw.lev0dia1_0, R.raw.lev0dia1_1,R.raw.lev0dia1_2, R.raw.lev0dia1_3,
            R.raw.lev0dia1_4, R.raw.lev0dia1_5};
    public final int[] fastLevel1Set1 = new int[]{R.raw.lev0dia1_6, R.raw.lev0dia1_7,R.raw.lev0dia1_8, R.raw.lev0dia1_9,
            R.raw.lev0dia1_10,  R.raw.lev0dia1_11};
    public final int[] fastLevel2Set0 = new int[]{R.raw.lev0dia2_0, R.raw.lev0dia2_1,R.raw.lev0dia2_2, R.raw.lev0dia2_3,
            R.raw.lev0dia2_4, R.raw.lev0dia2_5, R.raw.lev0dia2_6};
    public final int[] fastLevel2Set1 = new int[]{R.raw.lev0dia2_4, R.raw.lev0dia2_7,R.raw.lev0dia2_8, R.raw.lev0dia2_9,
            R.raw.lev0dia2_10,  R.raw.lev0dia2_11};
    public final int[] fastLevel3Set0 = new int[]{R.raw.lev0dia3_0, R.raw.lev0dia3_1,R.raw.lev0dia3_2, R.raw.lev0dia3_3,
            R.raw.lev0dia3_4, R.raw.lev0dia3_9, R.raw.lev0dia3_10};
    public final int[] fastLevel3Set1 = new int[]{R.raw.lev0dia3_5, R.raw.lev0dia3_6,R.raw.lev0dia3_7, R.raw.lev0dia3_8,
            R.raw.lev0dia3_11,  R.raw.lev0dia3_12};
    public final int[] fastLevel4Set0 = new int[]{R.raw.lev1dia0_0, R.raw.lev1dia0_1,R.raw.lev1dia0_2, R.raw.lev1dia0_3,
            R.raw.lev1dia0_4, R.raw.lev1dia0_5, R.raw.lev1dia0_6, R.raw.lev1dia0_7,R.raw.lev1dia0_8, R.raw.lev1dia0_9,
            R.raw.lev1dia0_10,  R.raw.lev1dia0_11};
    public final int[] fastLevel4Set1 = new int[]{R.raw.lev1dia1_0, R.raw.lev1dia1_1,R.raw.lev1dia1_2, R.raw.lev1dia1_3,
            R.raw.lev1dia1_4, R.raw.lev1dia1_5, R.raw.lev1dia1_6, R.raw.lev1dia1_7,R.raw.lev1dia1_8, R.raw.lev1dia1_9,
            R.raw.lev1dia1_10,  R.raw.lev1dia1_11};
    public final int[] fastLevel5Set0 = new int[]{R.raw.lev1dia2_0, R.raw.lev1dia2_1,R.raw.lev1dia2_2, R.raw.lev1dia2_3,
            R.raw.lev1dia2_4, R.raw.lev1dia2_5, R.raw.lev1dia2_6, R.raw.lev1dia2_7,R.raw.lev1dia2_8, R.raw.lev1dia2_9,
            R.raw.lev1dia2_10,  R.raw.lev1dia2_11};
    public final int[] fastLevel5Set1 = new int[]{R.raw.lev1dia3_0, R.raw.lev1dia3_1,R.raw.lev1dia3_2, R.raw.lev1dia3_3,
            R.raw.lev1dia3_4, R.raw.lev1dia3_5,R.raw.lev1dia3_6, R.raw.lev1dia3_7, R.raw.lev1dia3_8,
            R.raw.lev1dia3_9, R.raw.lev1dia3_10, R.raw.lev1dia3_11, R.raw.lev1dia3_12, R.raw.lev1dia3_13};
    public final int[] fastLevel6Set0 = new int[]{R.raw.lev2dia0_0, R.raw.lev2dia0_1,R.raw.lev2dia0_2, R.raw.lev2dia0_3,
            R.raw.lev2dia0_4, R.raw.lev2dia0_5, R.raw.lev2dia0_6, R.raw.lev2dia0_7,R.raw.lev2dia0_8, R.raw.lev2dia0_9,
            R.raw.lev2dia0_10,  R.raw.lev2dia0_11};
    public final int[] fastLevel6Set1 = new int[]{R.raw.lev2dia1_0, R.raw.lev2dia1_1,R.raw.lev2dia1_2, R.raw.lev2dia1_3,
            R.raw.lev2dia1_4, R.raw.lev2dia1_5,R.raw.lev2dia1_6, R.raw.lev2dia1_7, R.raw.lev2dia1_8,
            R.raw.lev2dia1_9, R.raw.lev2dia1_10};
    public final int[] fastLevel7Set0 = new int[]{R.raw.lev2dia2_0, R.raw.lev2dia2_1,R.raw.lev2dia2_2, R.raw.lev2dia2_3,
            R.raw.lev2dia2_4, R.raw.lev2dia2_5, R.raw.lev2dia2_6, R.raw.lev2dia2_7,R.raw.lev2dia2_8, R.raw.lev2dia2_9,
            R.raw.lev2dia2_10,  R.raw.lev2dia2_11};
    public final int[] fastLevel7Set1 = new int[]{R.raw.lev2dia3_0, R.raw.lev2dia3_1,R.raw.lev2dia3_2, R.raw.lev2dia3_3,
            R.raw.lev2dia3_4, R.raw.lev2dia3_5, R.raw.lev2dia3_6, R.raw.lev2dia3_7,R.raw.lev2dia3_8};
    public final int[] fastLevel8Set0 = new int[]{R.raw.lev3dia0_0, R.raw.lev3dia0_1,R.raw.lev3dia0_2, R.raw.lev3dia0_3,
            R.raw.lev3dia0_4, R.raw.lev3dia0_5,R.raw.lev3dia0_6, R.raw.lev3dia0_7, R.raw.lev3dia0_8,
            R.raw.lev3dia0_9, R.raw.lev3dia0_10, R.raw.lev3dia0_11, R.raw.lev3dia0_12};
    public final int[] fastLevel8Set1 = new int[]{R.raw.lev3dia1_0, R.raw.lev3dia1_1,R.raw.lev3dia1_2, R.raw.lev3dia1_3,
            R.raw.lev3dia1_4, R.raw.lev3dia1_5, R.raw.lev3dia1_6, R.raw.lev3dia1_7, R.raw.lev3dia1_8,
            R.raw.lev3dia1_9};
    public final int[] fastLevel9Set0 = new int[]{R.raw.lev3dia2_0, R.raw.lev3dia2_1,R.raw.lev3dia2_2, R.raw.lev3dia2_3,
            R.raw.lev3dia2_4, R.raw.lev3dia2_5, R.raw.lev3dia2_6, R.raw.lev3dia2_7, R.raw.lev3dia2_8,
            R.raw.lev3dia2_9, R.raw.lev3dia2_10};
    public final int[] fastLevel9Set1 = new int[]{R.raw.lev3dia3_0, R.raw.lev3dia3_1,R.raw.lev3dia3_2, R.raw.lev3dia3_3,
            R.raw.lev3dia3_4, R.raw.lev3dia3_5, R.raw.lev3dia3_6, R.raw.lev3dia3_7, R.raw.lev3dia3_8,
            R.raw.lev3dia3_9, R.raw.lev3dia3_10, R.raw.lev3dia3_11};

    /**
     * Any value other than "" or "slow" means fast; for example "fast" sets slowSpeed false and
     * the fast background. The value is saved as given, so onCreate restores it next time.
     */
    public final void setSpeed(String speed)
    {
        if(!speed.equals("") && !speed.equals("slow"))
        {
            slowSpeed = false;
            listenAgainBut.setBackgroundResource(R.drawable.fast_but_on);
        }
        else
        {
            slowSpeed = true;
            listenAgainBut.setBackgroundResource(R.drawable.slow_but_on);
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("speed", speed);
        editor.apply();
    }

    /**
     * Replays the current line's audio; the old player is released first so only one dialog clip
     * plays at a time.
     */
    public void playSound1(View view)
    {
        releaseDialogSound();
        dialogSound = MediaPlayer.create(this, slowSpeed ? slowSounds[lineIndex]: fastSounds[lineIndex]);
        dialogSound.setOnCompletionListener(new RecreateCompletionListener(this, 0));
        dialogSound.start();
    }

    /**
     * Stops and releases any earlier bubble player before creating a new one, so repeated calls
     * never stack players.
     */
    public final void playBubbleSound()
    {
        if (bubbleSound != null)
        {
            bubbleSound.stop();
            bubbleSound.release();
            bubbleSound = null;
        }
        bubbleSound = MediaPlayer.create(this, R.raw.sound_text_bubble);
        bubbleSound.setOnCompletionListener(new RecreateCompletionListener(this, 2));
        bubbleSound.start();
    }

    /**
     * Resets and releases the player and drops the reference, so a later call finds null and does
     * nothing.
     */
    public final void releaseDialogSound()
    {
        if (dialogSound != null)
        {
            dialogSound.reset();
            dialogSound.release();
            dialogSound = null;
        }
    }

    /**
     * Starts one more pass: state becomes stageCount - 1, which is 2, so finishing the dialog once
     * raises it back to 3. lineIndex is already 0 from the end-of-pass branch.
     */
    public void repeatOnce2(View view)
    {
        nextLineBut.setEnabled(true);
        nextLineBut.setVisibility(View.VISIBLE);
        repeatBut.setVisibility(View.GONE);
        doneCreateBut.setVisibility(View.INVISIBLE);
        nextLineBut.setText(R.string.start);
        allStagesDone = false;
        lineFinished = false;
        recreateState = stageCount - 1;
        // All icons get the current-pass style here; updateLoopIcons recolours them only when the
        // next pass ends.
        loopIconView0.setImageResource(R.drawable.round_but_edges);
        loopIconView1.setImageResource(R.drawable.round_but_edges);
        loopIconView2.setImageResource(R.drawable.round_but_edges);
        loopIconView3.setImageResource(R.drawable.round_but_edges);
        loopIconView4.setImageResource(R.drawable.round_but_edges);

        // Saves the lowered state and the current score for a signed-in user.
        if(FirebaseAuth.getInstance().getCurrentUser() != null)
        {
            Map map = new HashMap();
            map.put("recreateState", recreateState);
            lastStageRef.updateChildren(map);

            Map scoreMap = new HashMap();
            scoreMap.put("earnedScore", earnedScore);
            scoreRef.updateChildren(scoreMap);
        }
    }

    /**
     * Moves a tapped bank tile into the answer row, redraws both rows and enables the done button
     * once every tile is placed.
     */
    public void wordClick(View view
    )
    {
        TextView thisTextView = (TextView) view;
        String thisText = thisTextView.getText().toString();
        answerWordList.add(thisText);

        for (int i = 0; i < bankWordList.size(); i++)
        {
            // == compares object identity, so the entry is removed only when it is the very String
            // object the view returns.
            if (thisTextView.getText().toString() == bankWordList.get(i))
            {
                bankWordList.remove(i);
            }
        }

        // Bounded by the tile count of the line, which is enough to cover every slot used in both
        // rows.
        for (int i = 0; i < slotWordList.size(); i++)
        {
            TextView clearText = (TextView) findViewById(getResources().getIdentifier("test" + i, "id", getPackageName()));
            if (clearText.getText().toString().length() > 0)
            {
                clearText.setText("");
                clearText.setVisibility(View.INVISIBLE);
            }

            TextView clearTop = (TextView) findViewById(getResources().getIdentifier("test2" + i, "id", getPackageName()));
            {
                if (clearTop.getText().toString().length() > 0)
                {
                    clearTop.setText("");
                    clearTop.setVisibility(View.INVISIBLE);
                }
            }
        }

        // Bank tiles are packed from test0 onward, so the gap left by a moved tile closes up.
        for (int i = 0; i < bankWordList.size(); i++)
        {
            TextView displayAnswer = (TextView) findViewById(getResources().getIdentifier("test" + i, "id", getPackageName()));
            displayAnswer.setText((String) bankWordList.get(i));
            displayAnswer.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < answerWordList.size(); i++)
        {
            TextView displayTop = (TextView) findViewById(getResources().getIdentifier("test2" + i, "id", getPackageName()));
            displayTop.setText((String) answerWordList.get(i));
            displayTop.setVisibility(View.VISIBLE);
        }

        // Full when the answer row holds as many tiles as the line: for I, have, " a cat" the
        // third tap enables the done button.
        boolean lineFieldsFilled = false;
        if (answerWords.length == answerWordList.size()) {
            lineFieldsFilled = true;
        } else {
            lineFieldsFilled = false;
        }

        if (lineFieldsFilled == true)
        {
            doneCreateBut.setEnabled(true);
            doneCreateBut.setVisibility(View.VISIBLE);
        }
        else
        {
            doneCreateBut.setEnabled(false);
            doneCreateBut.setVisibility(View.INVISIBLE);
        }
        listenAgainBut.setVisibility(View.VISIBLE);
    }

    /**
     * Moves a tapped answer tile back to the end of the bank and redraws both rows from the lists.
     */
    public void wordClick2(View view)
    {
        TextView thisTextView = (TextView) view;
        String thisText = thisTextView.getText().toString();
        bankWordList.add(thisText);

        for (int i = 0; i < answerWordList.size(); i++)
        {
            // Same identity comparison as in wordClick.
            if (thisTextView.getText().toString() == answerWordList.get(i))
            {
                answerWordList.remove(i);
            }
        }

        for (int i = 0; i < slotWordList.size(); i++)
        {
            TextView clearText = (TextView) findViewById(getResources().getIdentifier("test" + i, "id", getPackageName()));
            if (clearText.getText().toString().length() > 0)
            {
                clearText.setText("");
                clearText.setVisibility(View.INVISIBLE);
            }

            TextView clearTop = (TextView) findViewById(getResources().getIdentifier("test2" + i, "id", getPackageName()));
            {
                if (clearTop.getText().toString().length() > 0)
                {
                    clearTop.setText("");
                    clearTop.setVisibility(View.INVISIBLE);
                }
            }
        }

        for (int i = 0; i < answerWordList.size(); i++)
        {
            TextView displayTop = (TextView) findViewById(getResources().getIdentifier("test2" + i, "id", getPackageName()));
            displayTop.setText((String) answerWordList.get(i));
            displayTop.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < bankWordList.size(); i++)
        {
            TextView displayAnswer = (TextView) findViewById(getResources().getIdentifier("test" + i, "id", getPackageName()));
            displayAnswer.setText((String) bankWordList.get(i));
            displayAnswer.setVisibility(View.VISIBLE);
        }

        boolean lineFieldsFilled = false;
        if (answerWords.length == answerWordList.size())
        {
            lineFieldsFilled = true;
        }
        else
        {
            lineFieldsFilled = false;
        }

        // The done button ends up disabled in both branches; it is hidden only when the row is not
        // full.
        if (lineFieldsFilled == true)
        {
            doneCreateBut.setEnabled(false);
        }
        else
        {
            doneCreateBut.setEnabled(false);
            doneCreateBut.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Checks the answer row against the line, advancing lineIndex on success, and opens the result
     * pop-up either way. It reads as many answer entries as the line has tiles, which wordClick
     * ensures before enabling this button.
     */
    public void onDoneCreate(View view)
    {
        wrongCount = 0;

        for (int i = 0; i < answerWords.length; i++)
        {
            // Counts position mismatches: expecting I, have, " a cat" but getting have, I, " a
            // cat" gives wrongCount 2.
            if (answerWords[i].equals(answerWordList.get(i)) || answerWords[i].equals(answerWordList.get(i)))
            {

            }
            else
            {
                wrongCount++;
            }
        }

        if (wrongCount > 0)
        {
            answerCorrect = false;
            // On a wrong answer the listen controls stay available for another try and lineIndex
            // is unchanged.
            listenAgainBut.setVisibility(View.VISIBLE);
            playSound1But.setVisibility(View.VISIBLE);
            playSound1But1.setVisibility(View.VISIBLE);

        }
        else if (wrongCount == 0)
        {
            answerCorrect = true;
            nextLineBut.setVisibility(View.VISIBLE);
            doneCreateBut.setVisibility(View.INVISIBLE);
            listenAgainBut.setVisibility(View.INVISIBLE);
            playSound1But.setVisibility(View.INVISIBLE);
            playSound1But1.setVisibility(View.INVISIBLE);
            wrongCount = 0;
            // The next nextLineLoad builds the following line, or ends the pass if this was the
            // last one.
            lineIndex = lineIndex + 1;
        }

        // Shown for right and wrong answers alike; answerCorrect was set just above.
        Intent popUp = new Intent(com.telvavan.dialogoruskor.Recreate.this, PopUpRecreate.class);
        startActivity(popUp);
        playBubbleSound();
    }

    public void openBonus(View view)
    {
        Intent intent = new Intent(this, ScoreBoard.class);
        startActivity(intent);
    }

    /**
     * Plays the current line at the chosen speed, releasing any earlier clip first; its completion
     * listener uses code 1, while playSound1 uses code 0.
     */
    public final void playDialogLine()
    {
        releaseDialogSound();
        dialogSound = MediaPlayer.create(this, slowSpeed ? slowSounds[lineIndex] : fastSounds[lineIndex]);
        dialogSound.setOnCompletionListener(new RecreateCompletionListener(this, 1));
        dialogSound.start();
    }

    /**
     * Shows "state / stageCount" and colours icons 0 to loopCount: passes done are orange, the
     * current one is outlined and fades in, later ones are grey. With state 1: icon0 orange, icon1
     * current, icon2 grey, text "1 / 3"; at state 3 all three are orange.
     */
    public final void updateLoopIcons ()
    {
        loopText.setText(recreateState + " / " + stageCount);

        for (int i = 0; i <= loopCount; i++)
        {
            if (i < recreateState)
            {
                ImageView pastStage = findViewById(getResources().getIdentifier("loopIcon" + i, "id", getPackageName()));
                pastStage.setImageResource(R.drawable.round_edg_orange);
            }
            else if(i == recreateState)
            {
                ImageView newStage = findViewById(getResources().getIdentifier("loopIcon" + i, "id", getPackageName()));

                newStage.setImageResource(R.drawable.round_but_edges);
                Animation fadein1 = AnimationUtils.loadAnimation(this, R.anim.fadein);
                newStage.setAlpha(1.0f);
                newStage.startAnimation(fadein1);
            }
            else if(i > recreateState)
            {
                ImageView oldStage = findViewById(getResources().getIdentifier("loopIcon" + i, "id", getPackageName()));
                oldStage.setImageResource(R.drawable.grey_round);
            }
        }
    }

    /**
     * Slides the listen tip out and removes it from layout, only when it is showing.
     */
    public void closeHint(View view)
    {
        if(listenTipLayout.getVisibility() == View.VISIBLE)
        {
            Animation slideOut = AnimationUtils.loadAnimation(this,R.anim.fui_slide_out_left);
            listenTipLayout.startAnimation(slideOut);
            listenTipLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Adds one point with sound and animation, and at fixed score milestones shows the bonus badge
     * plus an alert linking to ScoreBoard.
     */
    public final void advanceScore()
    {
        playBubbleSound();
        earnedScore = earnedScore + 1;

        Animation spinLoot = AnimationUtils.loadAnimation(this, R.anim.sample_anim_rot);
        Animation poplootScore = AnimationUtils.loadAnimation(this, R.anim.sample_anim);

        earningsAmount.setText(Integer.toString(earnedScore));;
        earningsIcon.startAnimation(spinLoot);
        earningsAmount.startAnimation(poplootScore);

        // Milestones are exact matches, so each one fires only on the tap that reaches it: moving
        // from 24 to 25 shows the alert, 26 does not.
        if (earnedScore == 25 || earnedScore == 45 || earnedScore == 55 || earnedScore == 65 || earnedScore == 80 ||
                earnedScore == 120)
        {
            checkBonus.setVisibility(View.VISIBLE);
            Animation bonusPopup = AnimationUtils.loadAnimation(this, R.anim.fadeout);
            checkBonus.startAnimation(bonusPopup);

            AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom)).create();

            alertDialog.setTitle(getString(R.string.explain88));
            alertDialog.setMessage(getString(R.string.explain86));
            alertDialog.setIcon(R.drawable.ic_coinmenu);

            // The positive button opens ScoreBoard and the negative one only closes the alert.
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.explain87), new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    Intent i = new Intent(com.telvavan.dialogoruskor.Recreate.this, ScoreBoard.class);
                    startActivity(i);
                    dialog.dismiss();
                }
            });
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.navigation_drawer_close), new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            });
            alertDialog.show();

            alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.gback_1);
        }
    }
}
