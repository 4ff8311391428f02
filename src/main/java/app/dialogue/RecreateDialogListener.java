/*
 * Handles dialog button clicks in the Recreate screen by an action code fixed at construction.
 * Actions 0, 1 and 2 do the same work. Unless the "never4" preference holds exactly the value
 * "never4", the tip panel is made visible, slid in from the right and given its tip image;
 * otherwise the panel is hidden. Action 3 opens the score board, and any other code does nothing.
 */
package app.dialogue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.telvavan.dialogoruskor.R;
import com.telvavan.dialogoruskor.Recreate;
import com.telvavan.dialogoruskor.ScoreBoard;

public final class RecreateDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Recreate recreate;

    public RecreateDialogListener(Recreate recreate, int action) {
        this.action = action;
        this.recreate = recreate;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                // An unset preference reads as the empty default, which differs from "never4", so
                // the tip keeps showing until that exact value is stored.
                String pref = this.recreate.prefs.getString("never4", "");
                if (!pref.equals("never4")) {
                    this.recreate.polyglotLayout.setVisibility(View.VISIBLE);
                    // The animation is loaded with the activity as context and started only after
                    // the panel has become visible.
                    Animation anim = AnimationUtils.loadAnimation(this.recreate, R.anim.fui_slide_in_right);
                    this.recreate.polyglotLayout.startAnimation(anim);
                    this.recreate.polyglotQuote.setImageResource(R.drawable.tip_p2stage);
                } else {
                    this.recreate.polyglotLayout.setVisibility(View.GONE);
                }
                break;
            case 1:
                String pref2 = this.recreate.prefs.getString("never4", "");
                if (!pref2.equals("never4")) {
                    this.recreate.polyglotLayout.setVisibility(View.VISIBLE);
                    Animation anim = AnimationUtils.loadAnimation(this.recreate, R.anim.fui_slide_in_right);
                    this.recreate.polyglotLayout.startAnimation(anim);
                    this.recreate.polyglotQuote.setImageResource(R.drawable.tip_p2stage);
                } else {
                    this.recreate.polyglotLayout.setVisibility(View.GONE);
                }
                break;
            case 2:
                String pref3 = this.recreate.prefs.getString("never4", "");
                if (!pref3.equals("never4")) {
                    this.recreate.polyglotLayout.setVisibility(View.VISIBLE);
                    Animation anim = AnimationUtils.loadAnimation(this.recreate, R.anim.fui_slide_in_right);
                    this.recreate.polyglotLayout.startAnimation(anim);
                    this.recreate.polyglotQuote.setImageResource(R.drawable.tip_p2stage);
                } else {
                    this.recreate.polyglotLayout.setVisibility(View.GONE);
                }
                break;
            case 3:
                // The intent is built with the activity itself as context, so the score board
                // opens from Recreate.
                this.recreate.startActivity(new Intent(this.recreate, ScoreBoard.class));
                break;
        }
    }
}
