// Stand-in for GMS BaseGmsClient.BaseOnConnectionFailedListener.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.ConnectionResult;

public interface c_2 {
    void c(ConnectionResult result);
}
