/*
 * Supplies TaskScheduler instances for dependency injection. Each get call asks each of the five
 * stored providers for a value and passes them to the TaskScheduler constructor in order:
 * executor, backend source, planner, event storage, sync guard. Whether those values are shared or
 * new depends on the providers.
 */
package o;

import java.util.concurrent.Executor;

public final class SchedulerFactory implements Injection.Factory<TaskScheduler> {
    private final ValueProvider<BackendSource> childrenProvider;
    private final ValueProvider<WorkPlanner> dimensionsProvider;
    private final ValueProvider<EventStorage> enabledProvider;
    private final ValueProvider<Executor> executorProvider;
    private final ValueProvider<SyncGuard> flagProvider;

    public SchedulerFactory(ValueProvider<Executor> executorProvider, ValueProvider<BackendSource> childrenProvider, ValueProvider<WorkPlanner> dimensionsProvider, ValueProvider<EventStorage> enabledProvider, ValueProvider<SyncGuard> flagProvider) {
        this.executorProvider = executorProvider;
        this.childrenProvider = childrenProvider;
        this.dimensionsProvider = dimensionsProvider;
        this.enabledProvider = enabledProvider;
        this.flagProvider = flagProvider;
    }

    @Override
    public final Object get() {
        // A new TaskScheduler is built on every call; this factory caches nothing itself.
        return new TaskScheduler(this.executorProvider.get(), this.childrenProvider.get(), this.dimensionsProvider.get(), this.enabledProvider.get(), this.flagProvider.get());
    }
}
