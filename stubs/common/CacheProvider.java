// Stand-in for Glide's DecodeJob.DiskCacheProvider.
package common;

public interface CacheProvider {
}
