/*
 * Shows the closing intro screen, whose explanation text and button label depend on the shared
 * SpeakitDialogs.dialogId. Pressing the button opens vocabulary training.
 */
package com.telvavan.dialogoruskor;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class IntroEnd extends AppCompatActivity {

    public TextView explainText;
    public Button startButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_end);

        explainText = (TextView)findViewById(R.id.startTabText);
        startButton = (Button)findViewById(R.id.startDiaBut);

        int dialogId = SpeakitDialogs.dialogId;

        // Dialogue ids 0 and 1 get explain6 and the watch-video label. Every other id gets
        // explain6_1 and the first-stage label.
        if ( dialogId == 0 || dialogId == 1 ) {
            explainText.setText(R.string.explain6);
            startButton.setText(R.string.watchVidBut);

        }
        else {
            explainText.setText(R.string.explain6_1);
            startButton.setText(R.string.startFirstStage);
        }

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * This screen is not finished, so pressing Back from VocabTraining returns here.
     */
    public void startSecondStage(View view) {

        Intent intent = new Intent (IntroEnd.this, VocabTraining.class);
        startActivity(intent);


    }
}
