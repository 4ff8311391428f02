// Stand-in for GMS BaseGmsClient.BaseConnectionCallbacks.
package com.google.android.gms.common.internal;

import android.os.Bundle;

public interface b_2 {
    void a(int reason);

    void i(Bundle hint);
}
