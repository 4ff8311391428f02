// Stand-in for Glide's EngineJob.
package engine;

import androidx.core.util.Pools;
import com.bumptech.glide.load.engine.executor.GlideExecutor;

public final class LoadJob {
    public LoadJob(GlideExecutor diskCacheExecutor, GlideExecutor sourceExecutor, GlideExecutor sourceUnlimitedExecutor, GlideExecutor animationExecutor, JobListener listener, ServiceConfig resourceListener, Pools.Pool pool) {
    }
}
