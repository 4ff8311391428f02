/*
 * Runnable that sets the sound hint text in the Recreate screen: mode 0 shows it, and any other
 * mode hides it while keeping its layout space. It touches a view, so it must run on the UI
 * thread.
 */
package app.dialogue;

import android.view.View;

import com.telvavan.dialogoruskor.Recreate;

public final class RecreateVisibilityTask implements Runnable {
    public final int mode;
    public final Recreate recreate;

    public RecreateVisibilityTask(Recreate recreate, int mode) {
        this.mode = mode;
        this.recreate = recreate;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.recreate.soundHintText.setVisibility(View.VISIBLE);
                break;
            default:
                this.recreate.soundHintText.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
