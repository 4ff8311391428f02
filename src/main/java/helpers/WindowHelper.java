// Stand-in for a lost helper that ListenRepeat creates and discards.
package helpers;

import android.app.Activity;

public final class WindowHelper {
    public WindowHelper(Activity activity) {
    }
}
