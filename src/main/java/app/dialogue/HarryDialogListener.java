/*
 * Handles dialog button clicks in the Harry screen by an action code fixed at construction.
 * Actions 0 and 1 show a tip panel that slides in from the right, unless the stored "neverHarry"
 * preference holds exactly the value "neverHarry"; in that case the panel is hidden instead.
 * Action 4 opens the score board, and any other code does nothing.
 */
package app.dialogue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.telvavan.dialogoruskor.Harry;
import com.telvavan.dialogoruskor.R;
import com.telvavan.dialogoruskor.ScoreBoard;

public final class HarryDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Harry harry;

    public HarryDialogListener(Harry harry, int action) {
        this.action = action;
        this.harry = harry;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                // A missing preference reads as the empty default, which differs from
                // "neverHarry", so the tip keeps appearing until that exact value is stored.
                String pref = this.harry.preferences.getString("neverHarry", "");
                if (!pref.equals("neverHarry")) {
                    this.harry.polyglotContainer.setVisibility(View.VISIBLE);
                    // The animation is loaded with the activity as context and started only after
                    // the container has been made visible.
                    Animation anim = AnimationUtils.loadAnimation(this.harry, R.anim.fui_slide_in_right);
                    this.harry.polyglotContainer.startAnimation(anim);
                    this.harry.polyglotQuoteImage.setImageResource(R.drawable.tip_p4stage);
                } else {
                    this.harry.polyglotContainer.setVisibility(View.GONE);
                }
                break;
            case 1:
                String pref2 = this.harry.preferences.getString("neverHarry", "");
                if (!pref2.equals("neverHarry")) {
                    this.harry.polyglotContainer.setVisibility(View.VISIBLE);
                    Animation anim = AnimationUtils.loadAnimation(this.harry, R.anim.fui_slide_in_right);
                    this.harry.polyglotContainer.startAnimation(anim);
                    this.harry.polyglotQuoteImage.setImageResource(R.drawable.tip_p4stage);
                } else {
                    this.harry.polyglotContainer.setVisibility(View.GONE);
                }
                break;
            case 4:
                this.harry.startActivity(new Intent(this.harry, ScoreBoard.class));
                break;
        }
    }
}
