// Stand-in for GMS ConnectionCallbacks.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

public interface ConnectionCallbacks {
    void onConnected(Bundle hint);

    void onConnectionSuspended(int reason);
}
