// Stand-in for GMS ConnectionTelemetryConfiguration.
package com.google.android.gms.common.internal;

import android.os.Parcelable;

import parcelables.ParcelableCreator;

public final class i_2 {
    public static final Parcelable.Creator CREATOR = new ParcelableCreator(0xA);

    public i_2(t_2 root, boolean methodInvocationTelemetryEnabled, boolean methodTimingTelemetryEnabled, int[] methodInvocationMethodKeyAllowlist, int maxMethodInvocationsLogged, int[] methodInvocationMethodKeyDisallowlist) {
    }
}
