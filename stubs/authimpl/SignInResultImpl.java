// Stand-in for Firebase Auth's AuthResult implementation.
package authimpl;

public abstract class SignInResultImpl {
    public AuthDataHolder user;
    public AuthDataHolder session;
    public AccountInfo accountInfo;
}
