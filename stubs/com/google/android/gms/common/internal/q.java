// Stand-in for GMS MethodInvocation.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import parcelables.ParcelableCreator;

public final class q extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new ParcelableCreator(5);
    private final int a, b, c, h, i;
    private final long d, e;
    private final String f, g;

    public q(int a, int b, int c, long d, long e, String f, String g, int h, int i) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, a);
        SafeParcelWriter.writeInt(parcel, 2, b);
        SafeParcelWriter.writeInt(parcel, 3, c);
        SafeParcelWriter.writeLong(parcel, 4, d);
        SafeParcelWriter.writeLong(parcel, 5, e);
        SafeParcelWriter.writeString(parcel, 6, f, false);
        SafeParcelWriter.writeString(parcel, 7, g, false);
        SafeParcelWriter.writeInt(parcel, 8, h);
        SafeParcelWriter.writeInt(parcel, 9, i);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
