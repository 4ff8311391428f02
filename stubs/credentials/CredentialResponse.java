// Stand-in for GMS Auth's CredentialRequestResponse.
package credentials;

import com.google.android.gms.common.api.Result;

public class CredentialResponse {
    public Result result;
}
