// Stand-in for the measurement SDK component behind its log router.
package measurement;

public class EventSink {
    public MeasurementCore owner;
}
