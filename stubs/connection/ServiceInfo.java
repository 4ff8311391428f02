// Stand-in for GMS GoogleCertificatesLookupQuery.
package connection;

import android.os.IBinder;

public final class ServiceInfo {
    public ServiceInfo(String callingPackage, boolean allowTestKeys, boolean ignoreTestKeysOverride, IBinder context, boolean isChimeraPackage) {
    }
}
