// Stand-in for Glide's SafeKeyGenerator.
package cache;

import com.bumptech.glide.util.pool.FactoryPools;

public final class KeyCache {
    public KeyCache(FactoryPools.Factory digestFactory) {
    }
}
