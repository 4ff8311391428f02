/*
 * Shows a popup whose message is chosen from ListenRepeat's static fields when the activity is
 * created, then animates a coin image. Outside repeat mode, once a loop is done, listenState 1 to
 * 4 selects one of four explanation strings. In repeat mode, listenState 5 selects the single
 * alternate string. Any other combination leaves the text view as the layout defines it. closeMe
 * ends the activity.
 */
package com.telvavan.dialogoruskor;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class LoopPopup extends Activity {

    public ImageView starImage;
    public TextView contentText;

    /**
     * Indexed by listenState minus one: state 1 shows entry 0 and state 4 shows entry 3.
     */
    public final ArrayList contentList = new ArrayList();
    public final ArrayList contentListAlt = new ArrayList();


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.loop_popup);

        starImage = findViewById(R.id.starView);
        Button closeBut = findViewById(R.id.repeatAgainBut);

        contentList.add(getString(R.string.explain10));
        contentList.add(getString(R.string.explain11));
        contentList.add(getString(R.string.explain12));
        contentList.add(getString(R.string.explain13));

        contentListAlt.add(getString(R.string.explain14));
        contentText = (TextView) findViewById(R.id.loopPopUpContent1);

        // The flags are read only here, once per creation, so changing them while the popup is
        // open does not change its text.
        if (!ListenRepeat.repeatMode) {
            if (ListenRepeat.loopDone) {
                if (ListenRepeat.listenState == 1) {
                    contentText.setText((CharSequence) contentList.get(0));
                }
                if (ListenRepeat.listenState == 2) {
                    contentText.setText((CharSequence) contentList.get(1));
                }
                if (ListenRepeat.listenState == 3) {
                    contentText.setText((CharSequence) contentList.get(2));
                }
                if (ListenRepeat.listenState == 4) {
                    contentText.setText((CharSequence) contentList.get(3));
                }
            }
        }
        if (ListenRepeat.repeatMode) {
            if (ListenRepeat.listenState == 5) {
                contentText.setText((CharSequence) contentListAlt.get(0));
            }
        }

        starImage.setImageResource(R.drawable.ic_coinmenu);

        // The scale animation starts as soon as the screen is built, with no user action needed.
        Animation rankUpAnim = AnimationUtils.loadAnimation(LoopPopup.this, R.anim.scale2);
        starImage.startAnimation(rankUpAnim);

    }

    /**
     * Takes a View so it matches a click-handler signature, and simply finishes this activity.
     */
    public void closeMe(View view) {
        finish();
    }

}
