// Stand-in for Firebase Auth's additional user info (account holds the provider id).
package authimpl;

public final class AccountInfo {
    public String account;
}
