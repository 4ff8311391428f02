// Stand-in for GMS BaseGmsClient.ConnectionProgressReportCallbacks.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.ConnectionResult;

public interface d_2 {
    void f(ConnectionResult result);
}
