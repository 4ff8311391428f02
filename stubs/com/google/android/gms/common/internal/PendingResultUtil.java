// Stand-in for GMS PendingResultUtil (play-services-base), for its ResultConverter.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.Result;

public final class PendingResultUtil {
    public interface ResultConverter<R extends Result, T> {
        T convert(R result);
    }
}
