// Stand-in for the measurement SDK's persisted session values.
package measurement;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class SessionState {
    public final AtomicLong lastActiveTime = new AtomicLong();
    public final AtomicLong sessionId = new AtomicLong();
    public final AtomicBoolean startPending = new AtomicBoolean();
    public final AtomicReference<String> rollouts = new AtomicReference<>();

    public boolean isSessionExpired(long timeMillis) {
        return timeMillis - lastActiveTime.get() > 1800000L;
    }
}
