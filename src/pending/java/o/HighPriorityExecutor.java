/*
 * Hands tasks to one shared background thread running at maximum priority. A single lazily created
 * instance owns a single-thread executor, so tasks run one at a time in submission order.
 */
package o;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class HighPriorityExecutor implements Executor {
    private static volatile Executor INSTANCE;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public final Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            // 10 is Thread.MAX_PRIORITY.
            thread.setPriority(10);
            thread.setName("CameraX-camerax_high_priority");
            return thread;
        }
    });

    HighPriorityExecutor() {
    }

    /**
     * Same double-checked locking as DirectExecutor. Since there is only one instance, there is
     * only one worker thread.
     */
    public static Executor getInstance() {
        if (INSTANCE != null) {
            return INSTANCE;
        }
        synchronized (HighPriorityExecutor.class) {
            if (INSTANCE == null) {
                INSTANCE = new HighPriorityExecutor();
            }
        }
        return INSTANCE;
    }

    @Override
    public final void execute(Runnable runnable) {
        // Returns without waiting; the task runs later on the worker thread.
        this.executor.execute(runnable);
    }
}
