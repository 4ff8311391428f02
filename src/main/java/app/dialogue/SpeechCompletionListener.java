package app.dialogue;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.telvavan.dialogoruskor.Cate;
import com.telvavan.dialogoruskor.R;

/**
 * Runs the follow-up for the clip that just finished. Steps 0 and unknown steps stop the bubble
 * sound, steps 3 to 5 only release the player, step 2 hides the answer and advances one line, and
 * step 1 shows the answer and advances two.
 */
public final class SpeechCompletionListener
  implements android.media.MediaPlayer.OnCompletionListener {

  // Step identifier to decide which action to run
  public final int step;
  public final Cate screen;

  public SpeechCompletionListener(Cate screen, int step) {
    this.step = step;
    this.screen = screen;
  }

  @Override
  public final void onCompletion(MediaPlayer mp) {
    switch (step) {

      case 0:
        screen.stopBubbleSound();
        return;

      case 3:
        screen.releaseMediaPlayer();
        return;

      case 4:
        screen.releaseMediaPlayer();
        return;

      case 5:
        screen.releaseMediaPlayer();
        return;

      // Hide the answer block and move on
      case 2:
        // Hide previous UI elements
        screen.yourAnswerContainer.setVisibility(View.INVISIBLE);
        screen.yourAnswerBottomText.setVisibility(View.INVISIBLE);
        screen.listenAgainIcon.setVisibility(View.INVISIBLE);
        screen.playSoundButton1.setVisibility(View.INVISIBLE);
        screen.playSoundButton2.setVisibility(View.INVISIBLE);
        // GONE, unlike the INVISIBLE views above, also gives up the button's layout space.
        screen.listenAgainButton.setVisibility(View.GONE);

        // Move index to next line
        Cate.currentIndex++;

        // currentIndex is static, so this advance is shared across all Cate instances.
        screen.releaseMediaPlayer();
        return;

      // Show the answer bubble with the next line
      case 1:

        // Show "your answer" text container
        screen.yourAnswerContainer.setVisibility(View.VISIBLE);

        // Show icons and buttons
        screen.listenAgainIcon.setVisibility(View.VISIBLE);
        screen.playSoundButton1.setVisibility(View.VISIBLE);
        screen.playSoundButton2.setVisibility(View.VISIBLE);
        screen.listenAgainButton.setVisibility(View.VISIBLE);
        screen.nextButton.setVisibility(View.VISIBLE);

        // Label text (gray)
        String engText =
          screen.getResources().getString(R.string.answer_in_eng);

        // setSpan throws unless prefixLength is at most the label's length. currentIndex + 1 must
        // also be valid in both currentDialogLines and subtitleLines.
        SpannableStringBuilder builder =
          new SpannableStringBuilder(engText);

        // Apply gray color to the label portion
        builder.setSpan(
          new ForegroundColorSpan(Color.GRAY),
          0,
          screen.prefixLength,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // Pull next dialog line
        String nextLine =
          screen.currentDialogLines[Cate.currentIndex + 1];

        // Append a space + 2 new lines
        builder.append(" ");
        // The result is label + " " + "\n\n" + nextLine, which leaves a blank line before the
        // answer.
        builder.append('\n');
        builder.append('\n');

        // Then the next line
        builder.append(nextLine);

        // Display the combined content
        screen.yourAnswerText1.setText(builder);

        // Save subtitle as pending text
        screen.pendingText =
          screen.subtitleLines[Cate.currentIndex + 1];

        // Indicate component initialized
        screen.textShown = true;

        // Set default button text for translation toggle
        screen.yourAnswerText2.setText(
          screen.resources.getString(R.string.showTrans)
        );

        // Play scale animation on the answer container
        Animation scaleAnim =
          AnimationUtils.loadAnimation(screen, R.anim.scale);

        screen.yourAnswerContainer
          .startAnimation(scaleAnim);

        // Stop any previous bubble sound playback
        screen.stopBubbleSound();

        // Play "text bubble" sound when answer appears
        screen.bubblePlayer = MediaPlayer.create(
          screen.getApplicationContext(),
          R.raw.sound_text_bubble
        );

        // stopBubbleSound ran first, so the earlier bubblePlayer is handled before this field is
        // replaced.
        screen.bubblePlayer.start();

        // Skip past the answer line
        Cate.currentIndex += 2;

        screen.releaseMediaPlayer();
        return;

      default:
        screen.stopBubbleSound();
        return;
    }
  }
}
