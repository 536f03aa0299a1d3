/*
 * Adapts a ReferenceCleaner cleanable to Closeable, so closing it, as in try-with-resources, marks
 * it closed and then runs the clean action.
 */
package o;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CleanupCloseable implements Closeable {
    private final AtomicBoolean closed = new AtomicBoolean();
    /**
     * Set once by the constructor; clean is called on it on every close call.
     */
    private final ReferenceCleaner.Cleanable cleanable;

    public CleanupCloseable(ReferenceCleaner.Cleanable cleanable) {
        this.cleanable = cleanable;
    }

    public static class Cleanup {
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        this.closed.set(true);
        this.cleanable.clean();
    }
}
