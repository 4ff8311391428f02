// Stand-in for FirebaseUI Auth's IdpResponse.Builder.
package androidx.emoji2.text;

import account.AuthRequest;
import login.ProviderResponse;

public final class s_2 {
    private final AuthRequest user;

    public s_2(AuthRequest user) {
        this.user = user;
    }

    public ProviderResponse a() {
        return new ProviderResponse(user);
    }
}
