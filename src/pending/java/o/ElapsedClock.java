/*
 * Clock that reads SystemClock.elapsedRealtime: milliseconds since boot, including deep sleep.
 */
package o;

import android.os.SystemClock;

public final class ElapsedClock implements Clock {
    @Override
    public final long now() {
        return SystemClock.elapsedRealtime();
    }
}
