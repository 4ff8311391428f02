/*
 * Declares one feature descriptor, CLIENT_TELEMETRY at version 1, exposed both on its own and as a
 * one-element array.
 */
package com.google.android.gms.internal.base;

import com.google.android.gms.common.Feature;

public final class zaf {
    public static final Feature zaa;
    public static final Feature[] zab;

    static {
        Feature feature = new Feature("CLIENT_TELEMETRY", 1L);
        zaa = feature;
        zab = new Feature[]{feature};
    }
}
