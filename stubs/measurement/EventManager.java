// Stand-in for the measurement SDK's event recorder (zzik).
package measurement;

import android.os.Bundle;

public abstract class EventManager extends ServiceWrapper {
    public abstract void setUserProperty(long timeMillis, Object value, String origin, String name);

    public abstract void sendEvent(String origin, String name, Bundle params, long timeMillis);

    public abstract void recordEvent(String origin, String name, Bundle params, boolean addToQueue, boolean checkRules, long timeMillis);
}
