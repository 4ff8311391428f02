// Stand-in for Glide's Engine.DecodeJobFactory.
package factories;

import androidx.core.util.Pools;
import common.CacheProvider;

public final class DecodeFactory {
    public CacheProvider cacheProvider;
    public Pools.Pool pool;
}
