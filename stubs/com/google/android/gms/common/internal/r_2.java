// Stand-in for GMS PendingResultUtil.ResultConverter.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.Result;

public interface r_2 {
    Object n(Result result);
}
