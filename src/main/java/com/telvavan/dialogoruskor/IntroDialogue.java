/*
 * Shows an intro dialog titled with the name of the dialogue to study, then opens the dialogue
 * material screen. The title comes from the diaNames string array. It uses entry 0 when the
 * launching intent's FROM_ACTIVITY extra is FIRSTUSER, and otherwise the entry at the shared
 * static SpeakitDialogs.dialogId, which must be set before this screen starts.
 */
package com.telvavan.dialogoruskor;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class IntroDialogue extends AppCompatActivity {

    public final String prefsName = "com.telvavan.dialogoruskor";
    public TextView titleView;
    public final int[] levelIndices = {20, 21, 22, 23, 0, 1, 2, 3, 4, 5, 6, 7,
            8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_dialogue);

        getSharedPreferences(prefsName, 0);

        titleView = (TextView) findViewById(R.id.dialogTitle);

        Resources res = getResources();
        String[] dianame = res.getStringArray(R.array.diaNames);

        // The extra may be absent; a null value takes the same path as any value other than
        // FIRSTUSER.
        String getIntentFrom = getIntent().getStringExtra("FROM_ACTIVITY");

        int[] temp = levelIndices;

        if (getIntentFrom != null) {

            if (getIntentFrom.equals("FIRSTUSER"))
                titleView.setText(dianame[0]);
            else {

                // The loop runs over 24 indices, so the title is set only when dialogId is 0 to
                // 23. For example, dialogId 5 shows dianame[5]; any other value keeps the layout's
                // default title.
                for (int i = 0; i < temp.length; i++) {
                    if (SpeakitDialogs.dialogId == i) {

                        titleView.setText(dianame[i]);

                    }

                }
            }
        } else {

            for (int i = 0; i < temp.length; i++) {
                if (SpeakitDialogs.dialogId == i) {

                    titleView.setText(dianame[i]);

                }

            }
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    /**
     * finish runs before DialogueMaterial starts, which drops this dialog from the back stack;
     * pressing Back from the material screen does not return here.
     */
    public void startStageOne(View view) {

        finish();

        Intent intent = new Intent(IntroDialogue.this, DialogueMaterial.class);
        startActivity(intent);

    }
}
