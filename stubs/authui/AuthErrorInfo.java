// Stand-in for FirebaseUI Auth's PendingIntentRequiredException.
package authui;

import android.app.PendingIntent;

public final class AuthErrorInfo extends Exception {
    public final int code;
    public final PendingIntent pendingIntent;

    public AuthErrorInfo(int code, PendingIntent pendingIntent) {
        this.code = code;
        this.pendingIntent = pendingIntent;
    }
}
