// Stand-in for the measurement SDK's core (zzgd).
package measurement;

import java.util.Objects;

public abstract class MeasurementCore {
    public SessionState state;
    public Object clock;
    public AppLogger logger;
    public EventManager eventManager;
    public FeatureFlags config;

    public abstract boolean isEnabled();

    public abstract SessionTracker getSessionTracker();

    public static void requireState(SessionState state) {
        Objects.requireNonNull(state);
    }

    public static void requireLogger(AppLogger logger) {
        Objects.requireNonNull(logger);
    }

    public static void requireEventManager(EventManager eventManager) {
        Objects.requireNonNull(eventManager);
    }
}
