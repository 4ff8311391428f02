/*
 * Relays Play services task callbacks to a CredentialHandler, which receives every outcome.
 * onComplete passes on the credential from a finished task. A RESOLUTION_REQUIRED failure becomes
 * an error result with code 101 and the resolution, and any other ApiException ends in
 * onNoCredential. onFailure wraps the exception as an error result. onSuccess builds a
 * ProviderResponse from the account and auth token.
 */
package app.signin;

import login.ProviderResponse;

import authimpl.SignInResultImpl;
import account.AuthRequest;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.internal.auth_api.zbe;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

import credentials.CredentialResponse;

public final class CredentialCallback implements OnSuccessListener, OnFailureListener, OnCompleteListener {
  public final CredentialHandler handler;

  public CredentialCallback(CredentialHandler handler) {
    this.handler = handler;
  }

  @Override
  public final void onComplete(Task task) {
    CredentialHandler handler = this.handler;
    try {
      // getResult rethrows an ApiException failure as a checked exception, which the catches below
      // handle. The value is cast through CredentialResponse to zbe.
      zbe response =
          (zbe)
              ((CredentialResponse) ((Task<?>) task).getResult(ApiException.class)).result;
      handler.handleCredential(response.getCredential());
      return;
    } catch (ResolvableApiException e) {
      if (e.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
        handler.setResult(
            authui.AuthErrorResult.of(
                new authui.AuthErrorInfo(
                    101, e.getResolution())));
        return;
      }
    } catch (ApiException e) {
      // Request failed.
    }
    handler.onNoCredential();
  }

  @Override
  public final void onFailure(Exception e) {
    authui.AuthErrorResult result = authui.AuthErrorResult.of(e);
    final CredentialHandler h = handler;
    h.setResult(result);
  }

  @Override
  public final void onSuccess(Object result) {
    AuthResult authResult = (AuthResult) result;
    CredentialHandler h = handler;
    // A result that is not a SignInResultImpl throws ClassCastException. Any null link in the
    // nested field reads throws NullPointerException.
    SignInResultImpl resultImpl = (SignInResultImpl) authResult;
    String account = resultImpl.accountInfo.account;
    String authToken = resultImpl.session.credentials.authToken;
    AuthRequest req = new AuthRequest(account, authToken, null, null, null);
    h.handleSuccess(new ProviderResponse.Builder(req).build(), authResult);
  }
}
