/*
 * Reacts to dialog buttons on the ListenRepeat screen according to an action code. Actions 0, 1
 * and 2 behave the same. If the "never3" preference holds "never3", they hide the tip view and
 * show the learned summary; otherwise they slide the tip view in with the stage tip image. Action
 * 3 shows the summary directly, action 4 opens ScoreBoard, and any other value does nothing.
 */
package app.dialogue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.telvavan.dialogoruskor.ListenRepeat;
import com.telvavan.dialogoruskor.R;
import com.telvavan.dialogoruskor.ScoreBoard;

public final class ListenRepeatTipListener implements DialogInterface.OnClickListener {

    public final ListenRepeat screen;

    public final int action;

    public ListenRepeatTipListener(ListenRepeat screen, int action) {
        this.screen = screen;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {

            case 0:
                // A missing preference returns the default, which never equals "never3", so a
                // fresh install gets the tip.
                if (screen.prefs.getString("never3", "").equals("never3")) {
                    // GONE rather than INVISIBLE, so the hidden view also gives up its layout
                    // space.
                    screen.polyglot.setVisibility(View.GONE);
                    screen.showLearnedSummary();
                } else {
                    screen.polyglot.setVisibility(View.VISIBLE);
                    // The view is made visible before the animation starts, since an animation on
                    // a GONE view would not be drawn.
                    Animation value = AnimationUtils.loadAnimation(screen, R.anim.fui_slide_in_right);
                    screen.polyglot.startAnimation(value);
                    screen.polyglotQuote.setImageResource(R.drawable.tip_p1stage);
                }
                break;

            case 1:
                if (screen.prefs.getString("never3", "").equals("never3")) {
                    screen.polyglot.setVisibility(View.GONE);
                    screen.showLearnedSummary();
                } else {
                    screen.polyglot.setVisibility(View.VISIBLE);
                    Animation value2 = AnimationUtils.loadAnimation(screen, R.anim.fui_slide_in_right);
                    screen.polyglot.startAnimation(value2);
                    screen.polyglotQuote.setImageResource(R.drawable.tip_p1stage);
                }
                break;

            case 2:
                if (screen.prefs.getString("never3", "").equals("never3")) {
                    screen.polyglot.setVisibility(View.GONE);
                    screen.showLearnedSummary();
                } else {
                    screen.polyglot.setVisibility(View.VISIBLE);
                    Animation value3 = AnimationUtils.loadAnimation(screen, R.anim.fui_slide_in_right);
                    screen.polyglot.startAnimation(value3);
                    screen.polyglotQuote.setImageResource(R.drawable.tip_p1stage);
                }
                break;

            case 3:
                screen.showLearnedSummary();
                break;

            // As the last case it needs no break; values above 4 match nothing and are ignored.
            case 4:
                screen.startActivity(new Intent(screen, ScoreBoard.class));
        }
    }
}
