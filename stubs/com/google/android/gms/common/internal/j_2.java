// Stand-in for GMS GetServiceRequest.
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;

public final class j_2 {
    public static final Scope[] v = new Scope[0];
    public static final Feature[] w = new Feature[0];
    public final int a, b, c, s;
    public final String d, u;
    public final IBinder e;
    public final Scope[] f;
    public final Bundle n;
    public final Account o;
    public final Feature[] p, q;
    public final boolean r, t;

    public j_2(int a, int b, int c, String d, IBinder e, Scope[] f, Bundle n, Account o, Feature[] p, Feature[] q, boolean r, int s, boolean t, String u) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
    }
}
