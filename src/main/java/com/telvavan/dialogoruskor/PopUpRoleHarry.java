/*
 * Shows a pop-up whose text depends on static fields of Harry, read once when the activity is
 * created. onCreate inflates the layout and loads four stage messages and one end message from
 * string resources. If Harry.lastStage is set, it shows the end message. Otherwise, if
 * Harry.stageDone is set and Harry.loopCount is 1 to 4, it shows the matching stage message under
 * one of two header strings, chosen by Harry.doubleScore. It then animates the star image and
 * clears the window background, and closeMe ends the activity.
 */
package com.telvavan.dialogoruskor;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Random;

public class PopUpRoleHarry extends AppCompatActivity
{
    public TextView messageView;
    public ImageView starImage;
    /**
     * Filled in onCreate in a fixed order, so index n-1 holds the message for loopCount n; for
     * example, loopCount 3 shows the third string added.
     */
    public final ArrayList messages = new ArrayList();
    public final ArrayList endMessages = new ArrayList();
    public ConstraintLayout rootLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or the lookups below would find no
        // views.
        setContentView(R.layout.activity_pop_up_role_harry);
        this.rootLayout = (ConstraintLayout) findViewById(R.id.imageView3);
        this.messageView = (TextView) findViewById(R.id.loopPopUpContent3);
        this.rootLayout.setBackgroundResource(R.drawable.common_google_signin_btn_icon_light_normal_background);
        this.messages.add(getString(R.string.explain26));
        this.messages.add(getString(R.string.explain27));
        this.messages.add(getString(R.string.explain28));
        this.messages.add(getString(R.string.explain29));
        this.endMessages.add(getString(R.string.explain30));
        this.starImage = (ImageView) findViewById(R.id.starView);
        String singleTo = this.getString(R.string.explain29_0);
        String doubleTo = this.getString(R.string.explain29_1);

        Random randomGenerator = new Random();
        int randomIndex = randomGenerator.nextInt(this.messages.size());
        // Harry's fields are read only here, so changes made after creation do not update the
        // text. When stageDone is false or loopCount is outside 1 to 4, no setText runs and the
        // view keeps the text from its layout.
        if(!Harry.lastStage) {
            if (Harry.stageDone) {
                if (Harry.loopCount == 1) {
                    // The header comes first, then a newline and two spaces of indent before the
                    // stage message.
                    if (Harry.doubleScore)
                        messageView.setText(doubleTo + "\n  " + messages.get(0));
                    else
                        messageView.setText(singleTo + "\n  " + messages.get(0));
                }
                if (Harry.loopCount == 2) {
                    if (Harry.doubleScore)
                        messageView.setText(doubleTo + "\n  " + messages.get(1));
                    else
                        messageView.setText(singleTo + "\n  " + messages.get(1));
                }
                if (Harry.loopCount == 3) {
                    if (Harry.doubleScore)
                        messageView.setText(doubleTo + "\n  " + messages.get(2));
                    else
                        messageView.setText(singleTo + "\n  " + messages.get(2));
                }
                if (Harry.loopCount == 4) {
                    if (Harry.doubleScore)
                        messageView.setText(doubleTo + "\n  " + messages.get(3));
                    else
                        messageView.setText(singleTo + "\n  " + messages.get(3));
                }
            }
        }else if(Harry.lastStage){
            this.rootLayout.setBackgroundResource(R.drawable.common_google_signin_btn_icon_light_normal_background);
            if (Harry.doubleScore)
                messageView.setText((CharSequence) endMessages.get(0));
            else
                messageView.setText((CharSequence) endMessages.get(0));
        }


        // The image is set before the animation starts, so the scale animation plays on the coin
        // drawable.
        this.starImage.setImageResource(R.drawable.ic_coinmenu);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale2);
        this.starImage.startAnimation(animation);

        // A ColorDrawable with color 0 is fully transparent, so whatever lies behind this window
        // shows around the pop-up content.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }







    /**
     * The View parameter gives this method the signature used for click handlers named in a
     * layout; finish closes this pop-up.
     */
    public void closeMe(View v){
        this.finish();
    }


}
