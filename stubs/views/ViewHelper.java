// Stand-in for androidx ViewCompat (its view map and horizontal offset).
package views;

import android.view.View;
import androidx.core.view.ViewCompat;
import java.util.WeakHashMap;

public final class ViewHelper {
    public static final WeakHashMap viewMap = new WeakHashMap();

    public static void offsetHorizontal(View view, int offset) {
        ViewCompat.offsetLeftAndRight(view, offset);
    }
}
