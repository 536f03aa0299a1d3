/*
 * Runs submitted tasks one at a time, even when they target different executors. The first task is
 * handed straight to its executor, and tasks arriving while one is outstanding are queued.
 * isQueueing, guarded by queueLock, records whether a task is outstanding. runNext advances the
 * queue, and when the queue is empty it clears isQueueing so the next execute call starts
 * immediately.
 */
package o;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicReference;

public class SerialExecutor {
    private boolean isQueueing;
    private final Object queueLock = new Object();
    private final Queue queue = new ArrayDeque();
    private final AtomicReference state = new AtomicReference();

    /**
     * Submits the next queued task. A task its executor rejects is dropped, and the loop moves on
     * to the following one.
     */
    final void runNext() {
        while (true) {
            QueuedTask task = null;
            synchronized (this.queueLock) {
                if (this.queue.isEmpty()) {
                    this.isQueueing = false;
                    return;
                }
                task = (QueuedTask) this.queue.remove();
            }
            Executor executor = task.executor;
            Runnable runnable = task.runnable;
            SerialTask serialTask = new SerialTask(this, runnable);
            try {
                executor.execute(serialTask);
                return;
            } catch (RejectedExecutionException unused) {
            }
        }
    }

    public final void execute(Executor executor, Runnable runnable) {
        synchronized (this.queueLock) {
            if (this.isQueueing) {
                this.queue.add(new QueuedTask(executor, runnable));
                return;
            }
            // Set under the lock before submitting, so concurrent callers queue rather than run in
            // parallel.
            this.isQueueing = true;
        }
        SerialTask serialTask = new SerialTask(this, runnable);
        try {
            executor.execute(serialTask);
        } catch (RejectedExecutionException unused) {
            // On rejection, the first task is dropped and any task queued in the meantime is
            // started.
            runNext();
        }
    }

    /**
     * Static accessor that exposes the state reference to other classes in this package.
     */
    static AtomicReference getState(SerialExecutor serialExecutor) {
        return serialExecutor.state;
    }
}
