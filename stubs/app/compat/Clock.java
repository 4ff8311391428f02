// Stand-in for Google datatransport's Clock.
package app.compat;

public interface Clock {
    long elapsedMillis();
}
