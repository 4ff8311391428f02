// Stand-in for GMS BaseGmsClient.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public abstract class f_2 {
    public c_2 failedListener;

    public abstract Object getService();

    public abstract void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes);

    public abstract Set<Scope> getScopes();

    public static c_2 zzc(f_2 client) {
        return client.failedListener;
    }
}
