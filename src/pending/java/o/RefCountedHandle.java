/*
 * A closeable handle that counts holders of a SharedResource and releases the resource when a
 * close brings the count to zero; OwnerRef just wraps a handle reference.
 */
package o;

import java.io.Closeable;

public class RefCountedHandle implements Closeable {
    public int mode;
    public int flags;
    public int refCount;
    public int version;
    public SharedResource resource;

    // Releases the shared resource once the last holder has closed
    @Override // java.io.Closeable
    public void close() {
        synchronized (this) {
            int remaining = this.refCount - 1;
            this.refCount = remaining;
            // Only the step to exactly zero releases; a further close drives the count negative
            // without a second release.
            if (remaining == 0) {
                this.resource.release();
            }
        }
    }

    public static final class OwnerRef {
        public final RefCountedHandle owner;

        public OwnerRef(RefCountedHandle handle) {
            this.owner = handle;
        }
    }
}
