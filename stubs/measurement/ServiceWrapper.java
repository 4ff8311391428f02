// Stand-in for a measurement SDK service component.
package measurement;

public abstract class ServiceWrapper {
    public MeasurementCore owner;

    public abstract void checkOnThread();

    public abstract void checkInitialized();
}
