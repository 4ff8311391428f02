// Stand-in for FirebaseUI Auth's User.
package account;

import android.net.Uri;

public final class AuthRequest {
    public final String displayName;
    public final Uri photoUri;

    public AuthRequest(String providerId, String email, String phoneNumber, String displayName, Uri photoUri) {
        this.displayName = displayName;
        this.photoUri = photoUri;
    }
}
