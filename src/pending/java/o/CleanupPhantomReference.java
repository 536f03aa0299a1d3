/*
 * Phantom reference that runs a cleanup action once its referent has been collected. It sits in a
 * shared set, and that membership keeps the reference object itself reachable until clean runs.
 */
package o;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

final class CleanupPhantomReference extends PhantomReference implements ReferenceCleaner.Cleanable {
    private final Set references;
    private final Runnable cleanupAction;

    CleanupPhantomReference(Object obj, ReferenceQueue referenceQueue, Set set, Runnable runnable) {
        super(obj, referenceQueue);
        this.references = set;
        this.cleanupAction = runnable;
    }

    @Override // o.ReferenceCleaner.Cleanable
    public final void clean() {
        // Removal from the shared set acts as a run-once guard: a second clean call finds the
        // entry gone and returns without rerunning the action.
        if (!this.references.remove(this)) {
            return;
        }
        clear();
        this.cleanupAction.run();
    }
}
