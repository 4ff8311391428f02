// Stand-in for GMS TelemetryLoggingClient's service client.
package telemetry;

import com.google.android.gms.common.internal.f_2;

public abstract class TelemetryClient extends f_2 {
}
