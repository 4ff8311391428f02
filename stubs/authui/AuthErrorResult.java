// Stand-in for FirebaseUI Auth's Resource holding a failure.
package authui;

public final class AuthErrorResult {
    public final Exception error;

    private AuthErrorResult(Exception error) {
        this.error = error;
    }

    public static AuthErrorResult of(Exception error) {
        return new AuthErrorResult(error);
    }
}
