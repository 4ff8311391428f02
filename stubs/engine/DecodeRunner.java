// Stand-in for Glide's DecodeJob.
package engine;

import androidx.core.util.Pools;
import common.CacheProvider;

public final class DecodeRunner {
    public DecodeRunner(CacheProvider diskCacheProvider, Pools.Pool pool) {
    }
}
