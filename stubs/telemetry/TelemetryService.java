// Stand-in for GMS TelemetryLoggingService's binder proxy.
package telemetry;

import com.google.android.gms.internal.base.zaa;

public abstract class TelemetryService extends zaa {
}
