// Stand-in for FirebaseUI Auth's IdpResponse.
package login;

import account.AuthRequest;

public final class ProviderResponse {
    public final AuthRequest user;

    public ProviderResponse(AuthRequest user) {
        this.user = user;
    }

    // Stand-in for IdpResponse.Builder.
    public static final class Builder {
        private final AuthRequest user;

        public Builder(AuthRequest user) {
            this.user = user;
        }

        public ProviderResponse build() {
            return new ProviderResponse(user);
        }
    }
}
