/*
 * Shows a pop-up whose text depends on static fields of Cate, read once in onCreate. Four stage
 * messages and one end message are loaded from string resources. If Cate.isFinalStage is set, the
 * end message is shown. Otherwise, if Cate.isRoundDone is set and Cate.cateState is 1 to 4, the
 * matching stage message is shown under one of two header strings, chosen by Cate.isBonusMode. A
 * scale animation then plays on the star image and the window background is made transparent;
 * closeMe ends the activity.
 */
package com.telvavan.dialogoruskor;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Random;

public class PopUpRolePlay extends Activity
{
    public TextView messageView;
    public ImageView starImage;
    /**
     * Entries are added in a fixed order, so cateState n selects index n-1; for example, cateState
     * 2 shows the second string added.
     */
    public final ArrayList messages = new ArrayList();
    public final ArrayList endMessages = new ArrayList();
    public ConstraintLayout rootLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop_up_role_play);
        this.messages.add(getString(R.string.explain20));
        this.messages.add(getString(R.string.explain21));
        this.messages.add(getString(R.string.explain22));
        this.messages.add(getString(R.string.explain23));
        this.endMessages.add(getString(R.string.explain24));
        String singleTo = this.getString(R.string.explain29_0);
        String doubleTo = this.getString(R.string.explain29_1);

        this.starImage = (ImageView) findViewById(R.id.starView);
        // These lookups run after setContentView, which they need in order to find the views in
        // this layout.
        this.messageView = (TextView) findViewById(R.id.loopPopUpContent3);
        this.rootLayout = (ConstraintLayout) findViewById(R.id.imageView3);

        Random randomGenerator = new Random();
        int randomIndex = randomGenerator.nextInt(this.messages.size());
        this.rootLayout.setBackgroundResource(R.drawable.common_google_signin_btn_icon_light_normal_background);
        // Cate's fields are read only here, so later changes do not update the shown text. If
        // isRoundDone is false or cateState is outside 1 to 4, nothing is set and the view keeps
        // its layout text.
        if(!Cate.isFinalStage) {
            if (Cate.isRoundDone) {
                if (Cate.cateState == 1) {
                    // The header string is followed by a newline and two spaces of indent, then
                    // the stage message.
                    if (Cate.isBonusMode)
                        messageView.setText(doubleTo + "\n  " + messages.get(0));
                    else
                        messageView.setText(singleTo + "\n  " + messages.get(0));
                }
                if (Cate.cateState == 2) {
                    if (Cate.isBonusMode)
                        messageView.setText(doubleTo + "\n  " + messages.get(1));
                    else
                        messageView.setText(singleTo + "\n  " + messages.get(1));
                }
                if (Cate.cateState == 3) {
                    if (Cate.isBonusMode)
                        messageView.setText(doubleTo + "\n  " + messages.get(2));
                    else
                        messageView.setText(singleTo + "\n  " + messages.get(2));
                }
                if (Cate.cateState == 4) {
                    if (Cate.isBonusMode)
                        messageView.setText(doubleTo + "\n  " + messages.get(3));
                    else
                        messageView.setText(singleTo + "\n  " + messages.get(3));
                }
            }
        }else if(Cate.isFinalStage){
            this.rootLayout.setBackgroundResource(R.drawable.common_google_signin_btn_icon_light_normal_background);
            if (Cate.isBonusMode)
                messageView.setText((CharSequence) endMessages.get(0));
            else
                messageView.setText((CharSequence) endMessages.get(0));
        }


        // The coin drawable is assigned first so the scale animation that follows plays on it.
        this.starImage.setImageResource(R.drawable.ic_coinmenu);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale2);
        this.starImage.startAnimation(animation);

        // Color 0 is fully transparent, letting the screen beneath show around the pop-up.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }







    /**
     * The View parameter matches the signature of a click handler named in a layout; finish closes
     * this activity.
     */
    public void closeMe(View v){
        this.finish();
    }


}
