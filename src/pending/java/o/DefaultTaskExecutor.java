/*
 * Process-wide TaskExecutor singleton that forwards every call to a replaceable delegate,
 * initially a PlatformTaskExecutor. Its static main-thread Executor sends each runnable through
 * the singleton's current delegate via postTask. Replacing mDelegate therefore redirects both the
 * direct calls and that executor.
 */
package o;

import java.util.concurrent.Executor;

public class DefaultTaskExecutor extends TaskExecutor {
    private static final Executor mMainThreadExecutor = new Executor() {
        @Override
        public final void execute(Runnable runnable) {
            DefaultTaskExecutor.getInstance().mDelegate.postTask(runnable);
        }
    };
    /**
     * Read on every call rather than cached, so assigning a new delegate takes effect for the very
     * next task.
     */
    public TaskExecutor mDelegate;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile DefaultTaskExecutor sInstance = null;

    private DefaultTaskExecutor() {
        this.mDelegate = new PlatformTaskExecutor();
    }

    public static DefaultTaskExecutor getInstance() {
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (DefaultTaskExecutor.class) {
            if (sInstance == null) {
                sInstance = new DefaultTaskExecutor();
            }
        }
        return sInstance;
    }

    @Override // o.TaskExecutor
    public final void executeTask(Runnable runnable) {
        this.mDelegate.executeTask(runnable);
    }

    @Override // o.TaskExecutor
    public final void postTask(Runnable runnable) {
        this.mDelegate.postTask(runnable);
    }

    public static Executor getMainThreadExecutor() {
        return mMainThreadExecutor;
    }

    @Override // o.TaskExecutor
    public final boolean isMainThread() {
        return this.mDelegate.isMainThread();
    }
}
