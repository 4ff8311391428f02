// Stand-in for the measurement SDK's logger (zzet).
package measurement;

public final class AppLogger {
    public LogSink verbose, debug, info, warn, warnMonitored, warnNotMonitored, error, errorMonitored, errorNotMonitored;
}
