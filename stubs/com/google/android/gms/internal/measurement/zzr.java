// Stand-in for the measurement SDK's log router.
package com.google.android.gms.internal.measurement;

import java.util.List;

public interface zzr {
    void zza(int level, String format, List args, boolean monitored, boolean notMonitored);
}
