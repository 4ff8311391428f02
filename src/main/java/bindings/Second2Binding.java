package bindings;

import android.widget.Button;

import androidx.core.widget.NestedScrollView;

public final class Second2Binding {
    public final Button buttonSecond;

    public Second2Binding(NestedScrollView rootView, Button buttonSecond, int layout) {
        this.buttonSecond = buttonSecond;
    }
}
