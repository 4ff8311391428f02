// Stand-in for the measurement SDK's service context.
package measurement;

public interface ServiceContext {
}
