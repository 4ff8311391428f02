/*
 * Handles taps on the Cate screen's dialog buttons. Action 5 opens the score board. Actions 0, 1
 * and 2 all run the same tip logic, which shows the slide-in tip panel unless the never2
 * preference turns it off. Any other action value does nothing.
 */
package app.dialogue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.telvavan.dialogoruskor.Cate;
import com.telvavan.dialogoruskor.R;
import com.telvavan.dialogoruskor.ScoreBoard;

/**
 * One listener type serves several dialog buttons: the action fixed at construction picks the
 * branch, and the which argument is ignored.
 */
public final class CateActionListener
  implements android.content.DialogInterface.OnClickListener {

  public final int action;
  public final Cate screen;

  public CateActionListener(Cate screen, int action) {
    this.action = action;
    this.screen = screen;
  }

  @Override
  public final void onClick(DialogInterface di, int which) {
    switch (action) {

      // Case 5: Start the ScoreBoard activity
      case 5: {
        Intent intent =
          new Intent(screen, ScoreBoard.class);
        // Cate is the context here, and the listener does not finish it.
        screen.startActivity(intent);
        break;
      }

      // Case 1: Show the tip unless it was turned off
      case 1: {
        // A missing key yields the empty default, which does not equal never2, so the tip keeps
        // showing until that exact value is stored.
        String flag =
          screen.prefs.getString("never2", "");

        if (flag.equals("never2")) {
          // 8 is View.GONE, so the panel takes no layout space; the 0 below is View.VISIBLE.
          screen.polyglotLayout.setVisibility(8);
        } else {
          screen.polyglotLayout.setVisibility(0);

          Animation slide =
            AnimationUtils.loadAnimation(
              screen,
              R.anim.fui_slide_in_right
            );

          // The panel is made visible first, as set just above, so the slide-in animation can be
          // seen.
          screen.polyglotLayout.startAnimation(slide);
          // All three tip branches set the same drawable, so which of those dialog buttons was
          // tapped changes nothing on screen.
          screen.polyglotQuoteImage
            .setImageResource(R.drawable.tip_p3stage);
        }
        break;
      }

      // Case 0: Same as case 1
      case 0: {
        String flag =
          screen.prefs.getString("never2", "");

        if (flag.equals("never2")) {
          screen.polyglotLayout.setVisibility(8);
        } else {
          screen.polyglotLayout.setVisibility(0);

          Animation slide =
            AnimationUtils.loadAnimation(
              screen,
              R.anim.fui_slide_in_right
            );

          screen.polyglotLayout.startAnimation(slide);
          screen.polyglotQuoteImage
            .setImageResource(R.drawable.tip_p3stage);
        }
        break;
      }

      // Case 2: Same tip display again
      case 2: {
        String flag =
          screen.prefs.getString("never2", "");

        if (flag.equals("never2")) {
          screen.polyglotLayout.setVisibility(8);
        } else {
          screen.polyglotLayout.setVisibility(0);

          Animation slide =
            AnimationUtils.loadAnimation(
              screen,
              R.anim.fui_slide_in_right
            );

          screen.polyglotLayout.startAnimation(slide);
          screen.polyglotQuoteImage
            .setImageResource(R.drawable.tip_p3stage);
        }
        break;
      }
    }
  }
}
