/*
 * Reacts to the end of media playback in the Harry screen, picking its step by the phase fixed at
 * construction. Phase 1 releases the player, advances the round and shows the next button. Phase 2
 * chains playback: it enables the playback buttons, shows the sentence at Harry.sentenceIndex and
 * the answer, and then starts a bubble sound whose own completion goes to a
 * MediaCompletionListener with mode 1. Phases 3 to 5 only release the player, while phase 0 and
 * any unknown phase stop the bubble.
 */
package app.dialogue;

import android.media.MediaPlayer;
import android.view.View;

import com.telvavan.dialogoruskor.Harry;
import com.telvavan.dialogoruskor.R;

public final class HarryCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int phase;
    public final Harry harry;

    public HarryCompletionListener(Harry harry, int phase) {
        this.phase = phase;
        this.harry = harry;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        switch (this.phase) {
            case 0:
                this.harry.stopBubble();
                break;
            case 1:
                this.harry.releasePlayer();
                this.harry.advanceRound();
                this.harry.nextButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                this.harry.setPlaybackButtons(true);
                this.harry.showSentence(Harry.sentenceIndex);
                this.harry.setAnswerVisible(true);
                this.harry.releasePlayer();
                // A new player is created from the application context for the bubble sound and
                // stored on the activity, where later calls can reach it.
                this.harry.bubblePlayer = MediaPlayer.create(this.harry.getApplicationContext(), R.raw.sound_text_bubble);
                this.harry.bubblePlayer.setOnCompletionListener(new MediaCompletionListener(this, 1));
                this.harry.bubblePlayer.start();
                this.harry.nextButton.setVisibility(View.VISIBLE);
                break;
            case 3:
                this.harry.releasePlayer();
                break;
            case 4:
                this.harry.releasePlayer();
                break;
            case 5:
                this.harry.releasePlayer();
                break;
            default:
                this.harry.stopBubble();
        }
    }
}
