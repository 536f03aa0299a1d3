/*
 * Runnable whose run returns at once, for callers that need a no-op task.
 */
package o;

public final class EmptyRunnable implements Runnable {

    @Override
    public final void run () {
        // DO NOTHING
    }
}
