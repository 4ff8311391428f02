// Stand-in for Firebase Auth's user info record (authToken holds the e-mail).
package authimpl;

public final class UserProfile {
    public String displayName;
    public String authToken;
}
