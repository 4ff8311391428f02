// Stand-in for FirebaseUI Auth's SignInKickstarter.
package app.signin;

import authui.AuthErrorResult;
import com.google.firebase.auth.AuthResult;
import login.ProviderResponse;

public interface CredentialHandler {
    void handleCredential(Object credential);

    void setResult(AuthErrorResult result);

    void onNoCredential();

    void handleSuccess(ProviderResponse response, AuthResult result);
}
