// Stand-in for Glide's DataUrlLoader.
package loader;

public final class DelegatingHandler implements Handler {
    public DelegatingHandler(Object opener, int kind) {
    }
}
