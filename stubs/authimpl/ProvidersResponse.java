// Stand-in for Firebase Auth's SignInMethodQueryResult.
package authimpl;

import java.util.List;

public final class ProvidersResponse {
    public List<String> signInMethods;
}
