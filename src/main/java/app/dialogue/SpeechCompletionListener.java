package app.dialogue;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.telvavan.dialogoruskor.Cate;
import com.telvavan.dialogoruskor.R;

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
        int dummy0 = Cate.currentIndex;
        screen.stopBubbleSound();
        return;

      case 3:
        int dummy3 = Cate.currentIndex;
        screen.releaseMediaPlayer();
        return;

      case 4:
        int dummy4 = Cate.currentIndex;
        screen.releaseMediaPlayer();
        return;

      case 5:
        int dummy5 = Cate.currentIndex;
        screen.releaseMediaPlayer();
        return;

      // Step 2: hide the answer block and move on
      case 2:
        // Hide previous UI elements
        screen.yourAnswerContainer.setVisibility(4);
        screen.yourAnswerBottomText.setVisibility(4);
        screen.listenAgainIcon.setVisibility(4);
        screen.playSoundButton1.setVisibility(4);
        screen.playSoundButton2.setVisibility(4);
        screen.listenAgainButton.setVisibility(8);

        // Move index to next line
        Cate.currentIndex++;

        screen.releaseMediaPlayer();
        return;

      // Step 1: show the answer bubble with the next line
      case 1:

        // Show "your answer" text container
        screen.yourAnswerContainer.setVisibility(0);

        // Show icons and buttons
        screen.listenAgainIcon.setVisibility(0);
        screen.playSoundButton1.setVisibility(0);
        screen.playSoundButton2.setVisibility(0);
        screen.listenAgainButton.setVisibility(0);
        screen.nextButton.setVisibility(0);

        // Label text (gray)
        String engText =
          screen.getResources().getString(R.string.answer_in_eng);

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

        screen.bubblePlayer.start();

        // Skip past the answer line
        Cate.currentIndex += 2;

        screen.releaseMediaPlayer();
        return;

      default:
        int dummyDefault = Cate.currentIndex;
        screen.stopBubbleSound();
        return;
    }
  }
}
