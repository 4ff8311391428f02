// Stand-in for FirebaseUI Auth's ProviderUtils (sign-in method to provider id).
package providers;

public final class ProviderIds {
    public static String fromSignInMethod(String method) {
        return method;
    }
}
