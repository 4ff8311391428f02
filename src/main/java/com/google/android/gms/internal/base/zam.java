/*
 * Least-recently-used cache whose constructor caps it at ten entries.
 */
package com.google.android.gms.internal.base;

import android.util.LruCache;

public final class zam extends LruCache {
    public zam() {
        super(10);
    }
}
