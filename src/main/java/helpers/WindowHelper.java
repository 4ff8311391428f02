// Helper for the screen's window, created by ListenRepeat.
package helpers;

import android.app.Activity;

public final class WindowHelper {
    public WindowHelper(Activity activity) {
    }
}
