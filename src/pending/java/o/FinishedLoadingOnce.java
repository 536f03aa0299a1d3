/*
 * Context store that holds no state. current always returns RootContext.INSTANCE, and emptyScope,
 * attach and makeCurrent all return the shared no-op scope, so attaching a value never changes the
 * current context.
 */
package o;

final class FinishedLoadingOnce implements ContextStore {
    @Override // o.ContextStore
    public final ContextValue current() {
        return RootContext.INSTANCE;
    }

    static final class NoOpCloseable implements ContextStore.ClosableScope {
        @Override
        public final void close() {
        }
    }

    @Override // o.ContextStore
    public final AttachScope emptyScope() {
        return ContextStore.ClosableScope.NOOP;
    }

    @Override // o.ContextStore
    public final AttachScope attach(ContextValue value, boolean z) {
        return ContextStore.ClosableScope.NOOP;
    }

    @Override // o.ContextStore
    public final AttachScope makeCurrent(ContextValue value) {
        return ContextStore.ClosableScope.NOOP;
    }
}
