// Stand-in for androidx ViewCompat's layout-direction lookup.
package views;

import android.view.View;
import androidx.core.view.ViewCompat;

public final class LayoutDirectionCompat {
    public static int getLayoutDirection(View view) {
        return ViewCompat.getLayoutDirection(view);
    }
}
