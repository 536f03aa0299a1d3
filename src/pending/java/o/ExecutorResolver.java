/*
 * Serves two roles. As an Executor, it posts each runnable through DefaultTaskExecutor's current
 * delegate. As a CallbackToFutureAdapter resolver, it hands the completer to an
 * UpdateSessionConfigTask run on the controller's executor.
 */
package o;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

public final class ExecutorResolver implements Executor, CallbackToFutureAdapter.Resolver {
    public final SessionConfigController mSource;

    /**
     * Leaves mSource null, so an instance built this way is usable only as an Executor, not as a
     * resolver.
     */
    ExecutorResolver() {
        this.mSource = null;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        DefaultTaskExecutor.getInstance().mDelegate.postTask(runnable);
    }

    public ExecutorResolver(SessionConfigController controller) {
        this.mSource = controller;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        SessionConfigController controller = this.mSource;
        controller.executor.execute(new UpdateSessionConfigTask(controller, completer));
        // The returned string serves only as the future's debug label. Completion rests with the
        // queued task, which holds the completer.
        return "updateSessionConfigAsync";
    }
}
