// Stand-in for a measurement SDK log level (zzer).
package measurement;

public interface LogSink {
    void log(String message);

    void logArg(Object arg, String message);

    void logArgs(Object arg1, Object arg2, String message);

    void logFormat(String message, Object arg1, Object arg2, Object arg3);
}
