// Stand-in for the measurement SDK's session timeout handler.
package measurement;

public interface SessionTracker {
    void onTimeout();
}
