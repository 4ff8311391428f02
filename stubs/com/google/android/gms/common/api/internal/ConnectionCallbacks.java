// Stand-in for GMS ConnectionCallbacks.
package com.google.android.gms.common.api.internal;

public interface ConnectionCallbacks {
    void a(int reason);

    void r();
}
