// Stand-in for GMS ConnectionCallbacks.
package com.google.android.gms.common.api.internal;

public interface g_2 {
    void a(int reason);

    void r();
}
