// Stand-in for GMS RootTelemetryConfiguration.
package com.google.android.gms.common.internal;

import android.os.Parcelable;

import parcelables.ParcelableCreator;

public final class t_2 {
    public static final Parcelable.Creator CREATOR = new ParcelableCreator(8);

    public t_2(int version, boolean methodInvocationTelemetryEnabled, boolean methodTimingTelemetryEnabled, int batchPeriodMillis, int maxMethodInvocationsInBatch) {
    }
}
