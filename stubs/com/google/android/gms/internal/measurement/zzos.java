// Stand-in for a measurement SDK feature-flag holder.
package com.google.android.gms.internal.measurement;

public final class zzos {
    public static void zzc() {
    }
}
