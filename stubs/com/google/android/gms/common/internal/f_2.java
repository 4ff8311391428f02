// Stand-in for GMS BaseGmsClient as the fragment calls it (the real one, in play-services-basement, keeps getScopes() protected).
package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public abstract class f_2 {
    public BaseGmsClient.BaseOnConnectionFailedListener failedListener;

    public abstract Object getService();

    public abstract void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes);

    public abstract Set<Scope> getScopes();

    public static BaseGmsClient.BaseOnConnectionFailedListener zzc(f_2 client) {
        return client.failedListener;
    }
}
