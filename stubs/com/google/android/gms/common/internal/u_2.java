// Stand-in for GMS TelemetryData.
package com.google.android.gms.common.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

public final class u_2 extends AbstractSafeParcelable {
    private final int a;
    private final List<q> b;

    public u_2(int a, List<q> b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, a);
        SafeParcelWriter.writeTypedList(parcel, 2, b, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
