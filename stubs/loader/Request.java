// Stand-in for Glide's MultiModelLoaderFactory.
package loader;

public interface Request {
}
