// Stand-in for Glide's DataUrlLoader built by the stream factory.
package streams;

import loader.Handler;

public final class StreamHandler implements Handler {
    public StreamHandler(Object opener) {
    }
}
