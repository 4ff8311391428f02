// Stand-in for Firebase's Provider.
package providers;

public interface Provider {
    Object get();
}
