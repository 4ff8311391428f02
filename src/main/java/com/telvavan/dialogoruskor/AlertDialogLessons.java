/*
 * Shows a small message over a transparent window, chosen by the string extra FROM_ACTIVITY. The
 * values "CATE", "LISTENREPEAT", and either "SPEAKITDIALOGS2" or "REPEAT" each fill the title and
 * body from string resources, and a missing extra closes the activity. The yes and no views get
 * LessonsDismissListener instances, told apart by the codes 0 and 1. The repeat case takes its
 * title from diaNames, using the static SpeakitDialogs.dialogId.
 */
package com.telvavan.dialogoruskor;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.dialogue.LessonsDismissListener;

public class AlertDialogLessons extends AppCompatActivity{

    public TextView titleText, contentText, yesButton, noButton;

    public SharedPreferences preferences;

    /**
     * Only the length, 24, is read here; the loop below compares dialogId with the position, not
     * with the stored values.
     */
    public final int[] dialogIndices = {20,21,22,23,0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19};

    public void closeMe(View view) {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_dialog_lessons);

        final String[] dialogNames;
        dialogNames = getResources().getStringArray(R.array.diaNames);

        preferences = getSharedPreferences("com.telvavan.dialogoruskor", 0);

        contentText = (TextView) findViewById(R.id.alarmLessonsContent);
        titleText = (TextView) findViewById(R.id.alarmLessonsTitle);
        yesButton = (TextView) findViewById(R.id.alarmLessonsYes);
        noButton  = (TextView) findViewById(R.id.alarmLessonsNo);
        // Hidden and taking no space at first; the LISTENREPEAT and repeat branches switch it to
        // INVISIBLE, which keeps its space, while CATE or an unmatched value leaves it GONE.
        noButton.setVisibility(View.GONE);

        String fromActivity = getIntent().getStringExtra("FROM_ACTIVITY");
        if (fromActivity != null) {
            if (fromActivity.equals("CATE")){
                contentText.setText(getString(R.string.whyCateMessage));
                titleText.setText(getString(R.string.whyCateTitle));
                Log.i("zzzzz", "cate");
            }
            if (fromActivity.equals("LISTENREPEAT")){
                // The explain9 string is parsed as HTML, so its tags become styling.
                contentText.setText(android.text.Html.fromHtml(getString(R.string.explain9)));
                titleText.setText(getString(R.string.speakAlertTitle));
                noButton.setVisibility(View.INVISIBLE);
                Log.i("zzzzxxx", "listen");
            }
            if (fromActivity.equals("SPEAKITDIALOGS2") || fromActivity.equals("REPEAT")){
                // When dialogId is 0 to 23 the title becomes diaNames at that same index, so
                // dialogId 3 gives diaNames[3]; any other value leaves the layout's own title
                // text.
                for (int i = 0; i < dialogIndices.length; i++) {
                    if (SpeakitDialogs.dialogId == i) {
                        titleText.setText(dialogNames[i]);
                    }
                }
                noButton.setVisibility(View.INVISIBLE);
                contentText.setText(getString(R.string.whyRepeatMessage));
                Log.i("zzzzvvvv", "received speakit");
            }
        }else{
            // finish() only schedules the close, so the listener and background lines below still
            // run.
            finish();
        }

        yesButton.setOnClickListener(new LessonsDismissListener(this, 0));
        noButton.setOnClickListener(new LessonsDismissListener(this, 1));

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
