// Stand-in for GMS ConnectionInfo (zzk).
package com.google.android.gms.common.internal;

import android.os.Bundle;
import com.google.android.gms.common.Feature;

public final class p0_2 {
    public p0_2(Bundle bundle, Feature[] features, int priority, i_2 telemetryConfiguration) {
    }
}
