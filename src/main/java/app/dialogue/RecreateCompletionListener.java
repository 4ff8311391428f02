/*
 * Handles the end of playback in the Recreate screen by a phase fixed at construction. Phases 0
 * and 1 call the screen's releaseDialogSound. Any other phase stops and releases the bubble sound
 * player and then clears its field, and skips all of this when the field is already null.
 */
package app.dialogue;

import android.media.MediaPlayer;

import com.telvavan.dialogoruskor.Recreate;

public final class RecreateCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int phase;
    public final Recreate recreate;

    public RecreateCompletionListener(Recreate recreate, int phase) {
        this.phase = phase;
        this.recreate = recreate;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (this.phase) {
            case 0:
                this.recreate.releaseDialogSound();
                break;
            case 1:
                this.recreate.releaseDialogSound();
                break;
            default:
                MediaPlayer playerSound = this.recreate.bubbleSound;
                if (playerSound != null) {
                    playerSound.stop();
                    this.recreate.bubbleSound.release();
                    this.recreate.bubbleSound = null;
                }
                break;
        }
    }
}
