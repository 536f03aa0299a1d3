/*
 * Runs every task synchronously on the calling thread. One shared instance is created on the first
 * call to getInstance.
 */
package o;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    private static volatile DirectExecutor INSTANCE;

    DirectExecutor() {
    }

    /**
     * The volatile field lets the fast path skip the lock. The second check under the lock keeps
     * concurrent first calls down to one instance.
     */
    public static Executor getInstance() {
        if (INSTANCE != null) {
            return INSTANCE;
        }
        synchronized (DirectExecutor.class) {
            if (INSTANCE == null) {
                INSTANCE = new DirectExecutor();
            }
        }
        return INSTANCE;
    }

    @Override
    public final void execute(Runnable runnable) {
        // Exceptions thrown by the task propagate directly to the caller of execute.
        runnable.run();
    }
}
