/*
 * Cleans up after a sound finishes, with mode picking the owner. Mode 0 frees the dialogue
 * screen's bubble sound, mode 1 tells the Harry screen to stop its bubble, and other modes release
 * the vocabulary screen's player.
 */
package app.dialogue;

import android.media.MediaPlayer;

import com.telvavan.dialogoruskor.DialogueMaterial;
import com.telvavan.dialogoruskor.Harry;
import com.telvavan.dialogoruskor.VocabTraining;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int mode;
    public final Object target;

    public MediaCompletionListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                DialogueMaterial dialogueMaterial = (DialogueMaterial) obj;
                dialogueMaterial.textBubbleSound.release();
                // Clearing the field after release keeps the screen from reusing a freed player.
                dialogueMaterial.textBubbleSound = null;
                return;
            case 1:
                // In mode 1 the target is a HarryCompletionListener, and the screen is reached
                // through it.
                Harry harry = ((HarryCompletionListener) obj).harry;
                harry.stopBubble();
                return;
            default:
                ((VocabTraining) obj).myMediaPlayerSound.release();
                return;
        }
    }
}
