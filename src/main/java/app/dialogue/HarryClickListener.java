/*
 * Decides what a click does on the Harry screen from an action code fixed at construction. The
 * click may open another activity, replay the current sound with an icon animation, switch
 * playback to slow or fast audio, or toggle the translation line. The sound cases read
 * per-sentence arrays through the static Harry.sentenceIndex minus one, so that index is 1-based
 * and must be at least 1 before a speed button is pressed.
 */
package app.dialogue;

import android.content.Intent;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.telvavan.dialogoruskor.Cate;
import com.telvavan.dialogoruskor.DialogueMaterial;
import com.telvavan.dialogoruskor.Harry;
import com.telvavan.dialogoruskor.LastStage;
import com.telvavan.dialogoruskor.ListenRepeat;
import com.telvavan.dialogoruskor.R;
import com.telvavan.dialogoruskor.Recreate;
import com.telvavan.dialogoruskor.SpeakitDialogs;
import com.telvavan.dialogoruskor.VocabTraining;

public final class HarryClickListener implements View.OnClickListener {
    public final int action;
    public final Harry harry;

    public HarryClickListener(Harry harry, int action) {
        this.action = action;
        this.harry = harry;
    }

    @Override
    public final void onClick(View view) {
        // A code outside 0 to 11, for example 12 or -1, falls through to the default branch and
        // opens SpeakitDialogs.
        switch (action) {
            case 0:
                harry.startActivity(new Intent(harry, VocabTraining.class));
                break;
            case 1:
                // The image is set before getDrawable so the animation started is the fresh one.
                // Either animated vector type is started, and any other drawable stays static.
                harry.listenAgainIcon.setImageResource(R.drawable.ic_icon_sound1);
                Drawable drawable = harry.listenAgainIcon.getDrawable();
                if (drawable instanceof AnimatedVectorDrawableCompat) {
                    ((AnimatedVectorDrawableCompat) drawable).start();
                } else if (drawable instanceof AnimatedVectorDrawable) {
                    ((AnimatedVectorDrawable) drawable).start();
                }
                harry.playCurrentSound();
                break;
            case 2:
                harry.playCurrentSound();
                break;
            case 3:
                harry.setSpeed("slow");
                harry.listenAgainButton.setBackgroundResource(R.drawable.slow_but_on);
                // The old player is released before a new one is created, so only one player is
                // kept in harry.player at a time.
                harry.releasePlayer();
                // Index 3 reads slowSoundIds[2] here and element 2 of the sentence and translation
                // arrays below. An index of 0 would read element -1 and throw.
                harry.player = MediaPlayer.create(harry, harry.slowSoundIds[Harry.sentenceIndex - 1]);
                harry.player.setOnCompletionListener(new HarryCompletionListener(harry, 4));
                harry.player.start();
                // Only the slow branch reveals the partner panel and fills it with the sentence
                // and its translation.
                harry.partnerContainer.setVisibility(View.VISIBLE);
                harry.partnerText.setText(harry.sentences[Harry.sentenceIndex - 1]);
                harry.partnerTextTwo.setText(harry.translations[Harry.sentenceIndex - 1]);
                break;
            case 4:
                harry.setSpeed("fast");
                harry.listenAgainButton.setBackgroundResource(R.drawable.fast_but_on);
                harry.releasePlayer();
                harry.player = MediaPlayer.create(harry, harry.fastSoundIds[Harry.sentenceIndex - 1]);
                harry.player.setOnCompletionListener(new HarryCompletionListener(harry, 5));
                harry.player.start();
                break;
            case 5:
                TextView textView;
                String text;
                // The flag flips before the test. Starting from false, the first click shows the
                // showTrans string and the next shows currentTranslation.
                harry.textShown = !harry.textShown;
                if (harry.textShown) {
                    textView = harry.yourAnswerTextTwo;
                    text = harry.getResources().getString(R.string.showTrans);
                } else {
                    textView = harry.yourAnswerTextTwo;
                    text = harry.currentTranslation;
                }
                textView.setText(text);
                break;
            case 6:
                harry.startActivity(new Intent(harry, DialogueMaterial.class));
                break;
            case 7:
                harry.startActivity(new Intent(harry, ListenRepeat.class));
                break;
            case 8:
                harry.startActivity(new Intent(harry, Recreate.class));
                break;
            case 9:
                harry.startActivity(new Intent(harry, Cate.class));
                break;
            case 10:
                harry.startActivity(new Intent(harry, Harry.class));
                break;
            case 11:
                harry.startActivity(new Intent(harry, LastStage.class));
                break;
            default:
                harry.startActivity(new Intent(harry, SpeakitDialogs.class));
                break;
        }
    }
}
