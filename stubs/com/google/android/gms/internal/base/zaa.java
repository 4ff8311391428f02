// Stand-in for play-services-base's binder proxy base class.
package com.google.android.gms.internal.base;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class zaa {
    public abstract Parcel zaa();

    public abstract void zad(int code, Parcel data) throws RemoteException;
}
