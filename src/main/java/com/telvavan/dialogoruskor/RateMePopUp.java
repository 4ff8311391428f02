/*
 * Activity shown after a dialog ends: it tells the learner how many words and grammar rules that
 * dialog taught and offers rate, share, later and purchase buttons. onCreate reads a saved
 * "already rated" flag to label the buttons, then uses SpeakitDialogs.dialogId to pick counts from
 * comma-separated string resources and a follow-up message for the HTML text. shareResults sends
 * the first click to the store and saves the flag; later clicks open a share chooser. onStart
 * attaches a Firebase listener that onStop removes, and the MediaPlayer is recreated on each
 * "later" click and released in onDestroy.
 */
package com.telvavan.dialogoruskor;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import helpers.DatabaseHelper;

import text.TextBuilder;
import text.TextJoin;

public class RateMePopUp extends AppCompatActivity {
    public ImageView imageView;
    public TextView popUpContent, popUpSecondContent, rateRequestText;
    public Button rateItButton, shareButton;
    public ConstraintLayout textLayout, descriptionLayout;
    public String learnedWords, learnedGrammar;
    /**
     * Created with the activity, but rateMeLater releases it and builds a new one per click;
     * onDestroy releases it and sets it to null.
     */
    public MediaPlayer player = new MediaPlayer();
    public SharedPreferences prefs;
    /**
     * rateMeLater reads both. onCreate sets rateStage to 0, and nothing in this class assigns
     * stageFlag, so it keeps the int default 0.
     */
    public int rateStage, stageFlag;
    /**
     * True until the store has been opened once. It mirrors the "ratedAlreadyString" preference
     * and chooses which branch shareResults takes.
     */
    public Boolean notRatedYet;
    public String userUid;
    public DatabaseReference userRef;
    public ValueEventListener userListener;
    public final int timeoutMs = 4 * 60;
    /**
     * stageMessages is indexed by a dialog's position in its group of four. endStageMessages is
     * indexed by which group a closing dialog ends, so ids 3, 7, 11, 15 and 19 map to indexes 0 to
     * 4.
     */
    public final ArrayList<String> stageMessages = new ArrayList<>(), endStageMessages = new ArrayList<>();
    private Map<String, Integer> cachedPrefs = new HashMap<>();


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_me_pop_up);
        textLayout = findViewById(R.id.textLayout);
        descriptionLayout = findViewById(R.id.descriptionLayout);
        // Only the text block starts visible; the description block is hidden.
        textLayout.setVisibility(View.VISIBLE);
        descriptionLayout.setVisibility(View.GONE);
        rateStage = 0;
        rateItButton = findViewById(R.id.rateItBut2);
        shareButton = findViewById(R.id.shareResults);
        shareButton.setVisibility(View.VISIBLE);
        notRatedYet = true;
        // Private preferences file that holds the "already rated" flag written by shareResults.
        prefs = getSharedPreferences("com.telvavan.dialogoruskor", Context.MODE_PRIVATE);

        rateItButton = findViewById(R.id.rateItBut2);
        rateItButton.setText(R.string.rateItBut2);
        shareButton = findViewById(R.id.shareResults);
        shareButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        imageView = findViewById(R.id.imageView3);
        popUpContent = findViewById(R.id.PopUpContent);
        popUpSecondContent = findViewById(R.id.popUpContent2);
        shareButton.setVisibility(View.VISIBLE);

        rateRequestText = findViewById(R.id.rateRequest);
        // Resource id 0 leaves the image view empty.
        imageView.setImageResource(0);

        // Index 0 and index 1 hold the same string, so the first and second dialog of a group get
        // the same follow-up message.
        stageMessages.add(getString(R.string.explain32));
        stageMessages.add(getString(R.string.explain32));
        stageMessages.add(getString(R.string.explain59));
        stageMessages.add(getString(R.string.explain59_0));
        stageMessages.add(getString(R.string.explain71_0));
        endStageMessages.add(getString(R.string.explain71));
        endStageMessages.add(getString(R.string.explain82));
        endStageMessages.add(getString(R.string.rateIt3StageEnd));
        endStageMessages.add(getString(R.string.rateIt4StageEnd));
        endStageMessages.add(getString(R.string.rateIt5StageEnd));
        // Each row lists four consecutive dialog ids, with ids 20 to 23 in the first row. The
        // column (0 to 3) is the dialog's position in its group, and the text loop below switches
        // on it.
        int[][] lists = {{20, 21, 22, 23}, {0, 1, 2, 3}, {4, 5, 6, 7}, {8, 9, 10, 11}, {12, 13, 14, 15}, {16, 17, 18, 19}}; // groups of four dialog ids

        notRatedYet = true;
        // The flag's stored value equals its key. If it is present, the store has already been
        // opened, so the second button becomes a share button with an icon.
        if (prefs.getString("ratedAlreadyString", "").equals("ratedAlreadyString")) {
            rateItButton.setText(R.string.rateItBut2_0);
            notRatedYet = false;
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setText(getString(R.string.rateItShare));
            shareButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.share_icon, 0, 0, 0);
            rateRequestText.setText(R.string.rateItShareText);
        }
        else {
            notRatedYet = true;
            shareButton.setText(getString(R.string.rateItBut1));
            rateRequestText.setText(R.string.rateRequest);
            shareButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Entry i of each comma-separated resource is the count for dialog id i. The resource
        // therefore needs at least dialogId + 1 entries, or the lookup below throws
        // ArrayIndexOutOfBoundsException.
        String[] wordCounts = getString(R.string.learnedWords).split(",");
        String[] grammarCounts = getString(R.string.learnedGrammar).split(",");

        //match words and grammar with dialog
        for (int i = 0; i < 6 * 4; i++) {
            // Only an id from 0 to 23 assigns the counts. For any other id, learnedWords and
            // learnedGrammar stay null, and no text branch below matches either.
            if (SpeakitDialogs.dialogId == i) {
                learnedWords = wordCounts[i];
                learnedGrammar = grammarCounts[i];
            }
        }
        //update text
        for (int i = 0; i < 6; i++) {
            // Example: dialogId 6 is found in row {4, 5, 6, 7} at column 2. The text then gets
            // wordCounts[6] and grammarCounts[6], a line break and stageMessages.get(2). Column 0
            // is the only one that adds two breaks before its message.
            if (SpeakitDialogs.dialogId == lists[i][0]) {
                popUpContent.setText(Html.fromHtml(TextBuilder.start(TextJoin.appendAndFinish(new StringBuilder("В этом диалоге Вы освоили <span style=\"color:#E279C4\";><b>").append(learnedWords).append(" новых слов и "), learnedGrammar, " правил/а!</b></span>"), "<br><br>").append(stageMessages.get(0)).toString()));
            } else if (SpeakitDialogs.dialogId == lists[i][1]) {
                popUpContent.setText(Html.fromHtml(TextBuilder.start(TextJoin.appendAndFinish(new StringBuilder("В этом диалоге Вы освоили <span style=\"color:#E279C4\";><b>").append(learnedWords).append(" новых слов и "), learnedGrammar, " правил/а!</b></span>"), "<br>").append(stageMessages.get(1)).toString()));
            } else if (SpeakitDialogs.dialogId == lists[i][2]) {
                popUpContent.setText(Html.fromHtml(TextBuilder.start(TextJoin.appendAndFinish(new StringBuilder("В этом диалоге Вы освоили <span style=\"color:#E279C4\";><b>").append(learnedWords).append(" новых слов и "), learnedGrammar, " правил/а!</b></span>"), "<br>").append(stageMessages.get(2)).toString()));
            } else if (SpeakitDialogs.dialogId == lists[i][3]) {
                // Column 3 holds the last dialog of each group. Id 23 reuses stageMessages.get(0),
                // and ids 3, 7, 11, 15 and 19 each take their own closing message from
                // endStageMessages.
                if (SpeakitDialogs.dialogId == 23) {
                    popUpContent.setText(Html.fromHtml(TextJoin.appendAndFinish(new StringBuilder("В этом диалоге Вы освоили <span style=\"color:#E279C4\";><b>").append(learnedWords).append(" новых слов и "), learnedGrammar, " правил/а!</b></span>") + "<br>" + stageMessages.get(0)));
                } else if (SpeakitDialogs.dialogId == 3) {
                    popUpContent.setText(Html.fromHtml(TextJoin.appendAndFinish(new StringBuilder("В этом диалоге Вы освоили <span style=\"color:#E279C4\";><b>").append(learnedWords).append(" новых слов и "), learnedGrammar, " правил/а!</b></span>") + "<br>" + endStageMessages.get(0)));
                } else if (SpeakitDialogs.dialogId == 7) {
                    popUpContent.setText(Html.fromHtml(TextBuilder.start(TextJoin.appendAndFinish(new StringBuilder("В этом диалоге Вы освоили <span style=\"color:#E279C4\";><b>").append(learnedWords).append(" новых слов и "), learnedGrammar, " правил/а!</b></span>"), "<br>").append(endStageMessages.get(1)).toString()));
                } else if (SpeakitDialogs.dialogId == 11) {
                    popUpContent.setText(Html.fromHtml(TextBuilder.start(TextJoin.appendAndFinish(new StringBuilder("В этом диалоге Вы освоили <span style=\"color:#E279C4\";><b>").append(learnedWords).append(" новых слов и "), learnedGrammar, " правил/а!</b></span>"), "<br>").append(endStageMessages.get(2)).toString()));
                } else if (SpeakitDialogs.dialogId == 15) {
                    popUpContent.setText(Html.fromHtml(TextBuilder.start(TextJoin.appendAndFinish(new StringBuilder("В этом диалоге Вы освоили <span style=\"color:#E279C4\";><b>").append(learnedWords).append(" новых слов и "), learnedGrammar, " правил/а!</b></span>"), "<br>").append(endStageMessages.get(3)).toString()));
                } else if (SpeakitDialogs.dialogId == 19) {
                    popUpContent.setText(Html.fromHtml(TextBuilder.start(TextJoin.appendAndFinish(new StringBuilder("В этом диалоге Вы освоили <span style=\"color:#E279C4\";><b>").append(learnedWords).append(" новых слов и "), learnedGrammar, " правил/а!</b></span>"), "<br>").append(endStageMessages.get(4)).toString()));
                } else {
                    popUpContent.setText(Html.fromHtml(TextBuilder.start(TextJoin.appendAndFinish(new StringBuilder("В этом диалоге Вы освоили <span style=\"color:#C50202\";><b> ").append(learnedWords).append(" новых слов и "), learnedGrammar, " правил/а!</b></span>"), "<br><br>").append(stageMessages.get(3)).toString()));
                }
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // With no signed-in user, nothing is registered and userListener stays null, which is what
        // the check in onStop relies on.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            userUid = FirebaseAuth.getInstance().getCurrentUser().getUid();
            DatabaseReference myRef = DatabaseHelper.resolve(DatabaseHelper.reference("databaseInfo"), userUid, "databaseInfo");
            userRef = myRef.child(userUid);
            // addValueEventListener returns the listener it was given. Keeping that instance lets
            // onStop detach exactly this registration.
            userListener = userRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                }

                @Override
                public void onCancelled(DatabaseError error) {
                }
            });
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The null check covers starts with no signed-in user. Removing the listener here stops
        // updates while the activity is not visible, and onStart attaches a fresh one each time it
        // runs.
        if (userListener != null) {
            userRef.removeEventListener(userListener);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
            // Setting the field to null stops rateMeLater from stopping or releasing an already
            // released player.
            player = null;
        }
    }

    /**
     * Plays a click sound, then either returns straight to the dialog list or asks the learner
     * what to do next. The previous player is stopped and released before a new one is created, so
     * repeated taps do not leave players holding resources.
     */
    public void rateMeLater(View view) {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        player = MediaPlayer.create(RateMePopUp.this, R.raw.sound_text_bubble);
        player.start();
        // With both values at 0 in the code here, the prompt branch is the one taken. The direct
        // jump to SpeakitDialogs happens only when either value is 1.
        if(rateStage==1||stageFlag==1) {
            Intent intent = new Intent(RateMePopUp.this, SpeakitDialogs.class);
            startActivity(intent);
        }
        else {
            // The prompt offers three choices. Positive just finishes this activity, negative
            // opens SpeakitDialogs and neutral opens SubscriptionOptions.
            final AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(RateMePopUp.this, R.style.AlertDialogCustom)).create();
            alertDialog.setTitle(RateMePopUp.this.getString(R.string.promoTitle));
            alertDialog.setMessage(Html.fromHtml(RateMePopUp.this.getString(R.string.promoText)));
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.promoPositive), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.promoNegative), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(RateMePopUp.this, SpeakitDialogs.class);
                    startActivity(intent);
                }
            });
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.promoSubscription), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(RateMePopUp.this, SubscriptionOptions.class);
                    startActivity(intent);
                }
            });
            alertDialog.show();
            alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.gback_1);
        }
    }

    /**
     * The same button rates first and shares afterwards. notRatedYet decides which, and it is
     * loaded from preferences in onCreate.
     */
    public void shareResults(View view) {
        if (notRatedYet) {
            rateRequestText.setText(R.string.rateRequest);
            Intent intent;
            try {
                // The market: scheme opens an installed store app. When no activity can handle it,
                // ActivityNotFoundException sends the user to the store's web page for the same
                // package instead.
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);
            }
            // Both the field and the saved flag change whether or not the store page was actually
            // opened. The next click here shares, and the next onCreate shows the share labels.
            // The button text in this instance is not changed here.
            notRatedYet = false;
            prefs.edit().putString("ratedAlreadyString", "ratedAlreadyString").apply();
        } else {
            rateRequestText.setText(R.string.shareRequest);
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.setType("text/plain");
            // Levels.selectedLevel picks the share text: 5 uses share0, 0 uses share1, 1 uses
            // share2, 2 and 3 both use share3, and 4 uses share4. Each check is separate and at
            // most one matches. Any other level sends the intent with no EXTRA_TEXT.
            if (Levels.selectedLevel == 5) {
                share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share0) + " https://play.google.com/store/apps/details?id=" + getPackageName());
            }
            if (Levels.selectedLevel == 0) {
                share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share1) + " https://play.google.com/store/apps/details?id=" + getPackageName());
            }
            if (Levels.selectedLevel == 1) {
                share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share2) + " https://play.google.com/store/apps/details?id=" + getPackageName());
            }
            if (Levels.selectedLevel == 2) {
                share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share3) + " https://play.google.com/store/apps/details?id=" + getPackageName());
            }
            if (Levels.selectedLevel == 3) {
                share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share3) + " https://play.google.com/store/apps/details?id=" + getPackageName());
            }
            if (Levels.selectedLevel == 4) {
                share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share4) + " https://play.google.com/store/apps/details?id=" + getPackageName());
            }
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The chooser lets the user pick the target app; "Send" is its title.
            startActivity(Intent.createChooser(share, "Send"));
        }
    }

    /**
     * Opens the same subscription screen as the neutral button of the rateMeLater prompt.
     */
    public void seePurchase(View view) {
        Intent intent = new Intent(RateMePopUp.this, SubscriptionOptions.class);
        startActivity(intent);
    }


}
