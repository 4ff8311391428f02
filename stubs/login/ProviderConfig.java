// Stand-in for FirebaseUI Auth's AuthUI.IdpConfig.
package login;

public final class ProviderConfig {
    public String providerId;
}
