// Stand-in for GMS Auth's credential request result.
package com.google.android.gms.internal.auth_api;

public interface zbe {
    Object getCredential();
}
