package helpers;

import android.os.Build;

public final class AppHelper {
    public static boolean supportsNotificationPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
