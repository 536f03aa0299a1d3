/*
 * Critical section that asks the WorkInitializer's scheduler to schedule each active context
 * loaded from its store, passing the value 1 each time.
 */
package o;

public final class DrainTask implements SynchronizationGuard.CriticalSection {
    private WorkInitializer initializer;

    // Schedules every stored context again.
    @Override
    public final Object execute() {
        WorkInitializer workInitializer = this.initializer;
        for (TransportContext context : workInitializer.store.loadActiveContexts()) {
            workInitializer.scheduler.schedule(context, 1);
        }
        // The section yields no value, so the caller gets null.
        return null;
    }

    public DrainTask(WorkInitializer workInitializer) {
        this.initializer = workInitializer;
    }
}
