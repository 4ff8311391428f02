// Stand-in for GMS GoogleCertificatesQuery.
package connection;

import android.os.IBinder;

public final class TokenInfo {
    public TokenInfo(String callingPackage, IBinder certificate, boolean allowTestKeys, boolean ignoreTestKeysOverride) {
    }
}
