// Stand-in for the measurement SDK's event listener.
package measurement;

import android.os.Bundle;

public interface EventListener {
    void logEvent(String name, Bundle params);
}
