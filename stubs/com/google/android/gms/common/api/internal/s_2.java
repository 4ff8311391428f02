// Stand-in for GMS RemoteCall.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

public interface s_2 {
    void accept(Object client, Object source) throws RemoteException;
}
