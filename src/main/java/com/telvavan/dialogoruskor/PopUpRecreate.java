/*
 * Shows a short popup whose content depends on the static flags of Recreate: allStagesDone,
 * recreateState, lineFinished and answerCorrect. onCreate loads four lists of string resources and
 * picks a random index. It then sets the text, colour, images and close delay for the matching
 * case. Finally it schedules a DelayedTask with flag 1 after delayMillis. Finished stages and
 * finished lines get a 7000 ms delay with the coin animation. An answered line gets 2000 ms with a
 * correct or incorrect message. onDestroy cancels the timer, and closeMe finishes the activity.
 */
package com.telvavan.dialogoruskor;

import android.app.Activity;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;

import app.dialogue.DelayedTask;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

public class PopUpRecreate extends Activity {
    /**
     * Static, so every instance shares it; each onCreate resets it to a new value from 0 to 3.
     */
    public static int messageIndex;
    public TextView messageView;
    public ImageView starImage;
    /**
     * Close delay in milliseconds; the branches in onCreate set it before the timer is scheduled.
     */
    public int delayMillis;
    /**
     * These lists are raw ArrayLists, so values read from them are cast to CharSequence.
     */
    public final ArrayList introMessages = new ArrayList();
    public final ArrayList endMessages = new ArrayList();
    public final ArrayList trueAnswers = new ArrayList();
    public final ArrayList falseAnswers = new ArrayList();
    public ConstraintLayout rootLayout;
    public Timer closeTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop_up_recreate);
        this.delayMillis = 1500;
        this.starImage = (ImageView) findViewById(R.id.starView);
        this.starImage.setVisibility(View.VISIBLE);
        this.rootLayout = (ConstraintLayout) findViewById(R.id.imageView6);
        this.introMessages.add(getString(R.string.explain16));
        this.introMessages.add(getString(R.string.explain17));
        this.endMessages.add(getString(R.string.explain18));
        this.trueAnswers.add(getString(R.string.correctLineTrue));
        this.trueAnswers.add(getString(R.string.correctLineTrue1));
        this.trueAnswers.add(getString(R.string.correctLineTrue2));
        this.trueAnswers.add(getString(R.string.correctLineTrue3));
        this.falseAnswers.add(getString(R.string.correctLineFalse));
        this.falseAnswers.add(getString(R.string.correctLineFalse1));
        this.falseAnswers.add(getString(R.string.correctLineFalse2));
        this.falseAnswers.add(getString(R.string.correctLineFalse3));
        this.messageView = (TextView) findViewById(R.id.loopPopUpContent2);
        Random randomGenerator = new Random();
        // nextInt(4) returns 0 to 3. Both answer lists hold four strings, so the same index works
        // for either list.
        this.messageIndex = randomGenerator.nextInt(this.trueAnswers.size());
        // Recreate's flags are read once here; later changes do not update an open popup.
        if (Recreate.allStagesDone) {
            this.delayMillis = 7000;
            // Only recreateState 3 sets the end message; in any other state the layout text stays,
            // but the coin still animates.
            if(Recreate.recreateState == 3) {
                this.messageView.setText((CharSequence)this.endMessages.get(0));
                this.starImage.setVisibility(View.VISIBLE);
                this.rootLayout.setBackgroundResource(R.drawable.common_google_signin_btn_icon_light_normal_background);
            }
            showCoinImage();
        }else if (!Recreate.allStagesDone) {
            if (Recreate.lineFinished) {
                this.starImage.setVisibility(View.VISIBLE);
                 // recreateState 1 shows voiceLoopEndText; any other value shows the first intro
                 // message.
                 if (Recreate.recreateState == 1) {
                    this.messageView.setText(R.string.voiceLoopEndText);
                } else {
                     this.messageView.setText((CharSequence)this.introMessages.get(0));
                }
                this.rootLayout.setBackgroundResource(R.drawable.common_google_signin_btn_icon_light_normal_background);
                this.messageView.setTextColor(this.getResources().getColor(R.color.colorPrimary));
                showCoinImage();
                this.delayMillis = 7000;
            } else if (!Recreate.lineFinished) {
                this.delayMillis = 2000;
                if (Recreate.answerCorrect) {
                    // Only the i equal to messageIndex matches, so the loop works like a direct
                    // index: messageIndex 2 shows correctLineTrue2.
                    for (int i = 0; i < this.trueAnswers.size(); ++i) {
                        if (this.messageIndex == i) {
                            this.messageView.setText((CharSequence)this.trueAnswers.get(i));
                            this.messageView.setTextColor(this.getResources().getColor(R.color.colorPrimary));
                            // This sets the view's background; showCoinImage then places the coin
                            // as the foreground image over it.
                            this.starImage.setBackgroundResource(R.drawable.coin_grey);
                            this.rootLayout.setBackgroundResource(R.drawable.common_google_signin_btn_icon_light_normal_background);
                            this.starImage.setVisibility(View.VISIBLE);
                            showCoinImage();
                        }
                    }
                } else if (!Recreate.answerCorrect) {
                    for (int i = 0; i < this.falseAnswers.size(); ++i) {
                        if (this.messageIndex == i) {
                            this.messageView.setText((CharSequence)this.falseAnswers.get(i));
                            this.messageView.setTextColor(this.getResources().getColor(R.color.orangeButton));
                            this.starImage.setBackgroundResource(R.drawable.error_anim);
                            this.rootLayout.setBackgroundResource(R.drawable.common_google_signin_btn_icon_light_normal_background);
                            this.starImage.setVisibility(View.VISIBLE);

                            // An animated vector drawable does not run by itself, so it is started
                            // here as either the compat or the platform type; any other drawable
                            // stays still.
                            Drawable drawable = this.starImage.getBackground();
                            if (drawable instanceof AnimatedVectorDrawableCompat) {
                                AnimatedVectorDrawableCompat spriteDrawable = (AnimatedVectorDrawableCompat) drawable;
                                spriteDrawable.start();
                            }else if(drawable instanceof AnimatedVectorDrawable){
                                AnimatedVectorDrawable asd = (AnimatedVectorDrawable) drawable;
                                asd.start();
                            }
                        }
                    }
                }
            }
        }

        // Colour 0 is fully transparent, so the activity behind shows around the popup.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.closeTimer = new Timer();
        // The task runs on the Timer's own thread after delayMillis.
        this.closeTimer.schedule(new DelayedTask(this,1), delayMillis);
    }

    @Override
    public final void onDestroy() {
        // Cancelled before super so the pending task does not fire after destroy; onCreate always
        // creates closeTimer, so it is not null here.
        this.closeTimer.cancel();
        super.onDestroy();
    }

    /**
     * Replaces the image with the coin icon and plays the scale2 animation on it.
     */
    public final void showCoinImage() {
        this.starImage.setImageResource(R.drawable.ic_coinmenu);
        this.starImage.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale2);
        this.starImage.startAnimation(animation);
    }

    /**
     * Takes a View argument only so the signature fits a layout onClick handler; the argument is
     * not used.
     */
    public void closeMe(View v) {
        this.finish();
    }




}
