/*
 * Clock that reads System.currentTimeMillis; this moves when the device's clock is changed.
 */
package o;

public final class WallClock implements Clock {
    @Override
    public final long now() {
        return System.currentTimeMillis();
    }
}
