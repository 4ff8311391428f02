// Stand-in for FirebaseUI Auth's FirebaseUiException.
package login;

public final class AuthUiException extends Exception {
    public final int code;

    public AuthUiException(int code) {
        this.code = code;
    }
}
