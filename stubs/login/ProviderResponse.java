// Stand-in for FirebaseUI Auth's IdpResponse.
package login;

import account.AuthRequest;

public final class ProviderResponse {
    public final AuthRequest user;

    public ProviderResponse(AuthRequest user) {
        this.user = user;
    }
}
