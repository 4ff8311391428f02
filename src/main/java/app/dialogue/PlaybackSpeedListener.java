/*
 * Handles clicks on the hands-free audio screen by an action code fixed at construction. Actions 0
 * and 1 stop the screen through its onStop. Action 2 and any other code replace the current
 * MediaPlayer with one for the first fast or slow clip, set the slow-mode flag, play through
 * playClip and disable the slow-play button. Only the fast path also plays the bubble sound from
 * the screen's SoundPool.
 */
package app.dialogue;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.View;

import com.telvavan.dialogoruskor.HandFreeAudio;

public final class PlaybackSpeedListener implements View.OnClickListener {
    public final int action;
    public final HandFreeAudio audio;

    public PlaybackSpeedListener(HandFreeAudio audio, int action) {
        this.action = action;
        this.audio = audio;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.audio.onStop();
                return;
            case 1:
                this.audio.onStop();
                return;
            case 2:
                MediaPlayer mediaPlayer = this.audio.mediaPlayer;
                // The previous player is reset, released and its field cleared before a new one is
                // created, so only one player holds audio resources at a time.
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                    this.audio.mediaPlayer.release();
                    this.audio.mediaPlayer = null;
                }
                this.audio.mediaPlayer = MediaPlayer.create(this.audio, HandFreeAudio.fastClipIds[0]);
                // The screen itself receives the completion event of the new player.
                this.audio.mediaPlayer.setOnCompletionListener(this.audio);
                this.audio.slowMode = Boolean.FALSE;
                this.audio.playClip("fast");
                this.audio.playSlowButton.setEnabled(false);
                SoundPool soundPool = this.audio.soundPool;
                // Plays at full left and right volume with priority 0, no loop and the normal rate
                // of 1.0.
                soundPool.play(this.audio.bubbleSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                return;
            default:
                MediaPlayer mediaPlayer2 = this.audio.mediaPlayer;
                if (mediaPlayer2 != null) {
                    mediaPlayer2.reset();
                    this.audio.mediaPlayer.release();
                    this.audio.mediaPlayer = null;
                }
                this.audio.mediaPlayer = MediaPlayer.create(this.audio, HandFreeAudio.slowClipIds[0]);
                this.audio.mediaPlayer.setOnCompletionListener(this.audio);
                this.audio.slowMode = Boolean.TRUE;
                this.audio.playClip("slow");
                this.audio.playSlowButton.setEnabled(false);
        }
    }
}
