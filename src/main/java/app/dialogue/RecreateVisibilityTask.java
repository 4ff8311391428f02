package app.dialogue;

import android.view.View;

import com.telvavan.dialogoruskor.Recreate;

public final class RecreateVisibilityTask implements Runnable {
    public final int visibility;
    public final Recreate recreate;

    public RecreateVisibilityTask(Recreate recreate, int visibility) {
        this.visibility = visibility;
        this.recreate = recreate;
    }

    @Override
    public final void run() {
        switch (this.visibility) {
            case 0:
                this.recreate.soundHintText.setVisibility(View.VISIBLE);
                break;
            default:
                this.recreate.soundHintText.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
