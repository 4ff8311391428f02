package bindings;

import android.widget.Button;

import androidx.core.widget.NestedScrollView;

public final class FragmentBinding {
    public final Button buttonFirst;

    public FragmentBinding(NestedScrollView rootView, Button buttonFirst, int layout) {
        this.buttonFirst = buttonFirst;
    }
}
