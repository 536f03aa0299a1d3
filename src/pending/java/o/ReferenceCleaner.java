/*
 * Creates a cleaner that owns a reference queue, a synchronized set of live cleanables, and a
 * daemon thread draining that queue. The cleaner also registers a phantom reference to itself,
 * with CleanerFinalizer.instance as the action. When the cleaner becomes unreachable, that action
 * runs through the same queue path.
 */
package o;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ReferenceCleaner {
    private final ReferenceQueue queue = new ReferenceQueue();
    /**
     * Synchronized because the drainer thread and registering threads both modify it. Membership
     * keeps each phantom reference reachable until it is cleaned.
     */
    private final Set references = Collections.synchronizedSet(new HashSet());

    public interface Cleanable {
        void clean();
    }

    private ReferenceCleaner() {
    }

    public static ReferenceCleaner create() {
        ReferenceCleaner referenceCleaner = new ReferenceCleaner();
        CleanupPhantomReference cleanupPhantomReference = new CleanupPhantomReference(referenceCleaner, referenceCleaner.queue, referenceCleaner.references, CleanerFinalizer.instance);
        referenceCleaner.references.add(cleanupPhantomReference);
        ReferenceQueueDrainer drainer = new ReferenceQueueDrainer(referenceCleaner.queue, referenceCleaner.references);
        Thread thread = new Thread(drainer, "MlKitCleaner");
        // Daemon, so the drainer thread never keeps the process alive.
        thread.setDaemon(true);
        thread.start();
        return referenceCleaner;
    }
}
