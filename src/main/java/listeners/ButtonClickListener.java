package listeners;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    private final Object owner;
    private final int mode;

    public ButtonClickListener(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            case 7:
                break;
        }
    }
}
