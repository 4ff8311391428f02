// Stand-in for GMS ResolveAccountRequest.
package com.google.android.gms.common.internal;

import android.accounts.Account;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class c0_2 {
    public c0_2(int version, Account account, int sessionId, GoogleSignInAccount signInAccount) {
    }
}
