// Stand-in for Google datatransport's Clock.
package clock;

public interface TimeSource {
    long now();
}
