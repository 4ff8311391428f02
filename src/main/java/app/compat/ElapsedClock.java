/*
 * Reports milliseconds through Clock from a clock picked by the source value given at
 * construction.
 */
package app.compat;

import android.os.SystemClock;

public final class ElapsedClock implements Clock {
  public final int source;

  public ElapsedClock(int source) {
    this.source = source;
  }

  @Override
  public final long elapsedMillis() {
    switch (source) {
      case 0:
        return SystemClock.elapsedRealtime();
      // Any nonzero source reads wall-clock time.
      default:
        return System.currentTimeMillis();
    }
  }
}
