// Stand-in for the measurement SDK's Boolean flags and their config.
package measurement;

import java.util.HashSet;
import java.util.Set;

public final class FeatureFlags {
    public static final String appInBackground = "app_in_background";
    public static final String sessionRollouts = "session_rollouts";
    public static final String resetOnTimeout = "reset_on_timeout";
    public final Set<String> enabled = new HashSet<>();

    public boolean isFeatureEnabled(String appId, String flag) {
        return enabled.contains(flag);
    }
}
