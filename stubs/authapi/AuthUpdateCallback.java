// Stand-in for Firebase Auth's internal user-update callback.
package authapi;

import com.google.firebase.auth.FirebaseAuth;

public final class AuthUpdateCallback {
    public AuthUpdateCallback(FirebaseAuth auth, int kind) {
    }
}
