// Stand-in for Glide's DataUrlLoader.StreamFactory.
package loader;

public interface ResponseHandler {
    Handler createHandler(Request request);
}
