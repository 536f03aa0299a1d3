/*
 * Runs background work on one shared ThreadPoolExecutor, which ensureThreadPool creates from the
 * static initializer, and offers a serial executor that feeds that pool one task at a time. Every
 * pool built shares the same bounded queue and thread factory. When both the queue and the threads
 * are full, the rejection handler clears the queue, replaces the pool and resubmits the serial
 * executor's current task.
 */
package o;

import common.AppLogger;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskExecutors {
    /**
     * With 4 processors the core size is 4 and maximumPoolSize is 8; with 1 processor they are 3
     * and 5.
     */
    private static final int corePoolSize = Math.max(Runtime.getRuntime().availableProcessors(), 3);
    private static ThreadPoolExecutor threadPoolExecutor;
    /**
     * Kept across pool rebuilds; the pool grows past core size only once 256 tasks are waiting.
     */
    private static final BlockingQueue<Runnable> poolWorkQueue = new LinkedBlockingQueue<>(256);

    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public final Thread newThread(Runnable runnable) {
            AppLogger.debug("Threads: actives: " +
                    threadPoolExecutor.getActiveCount() + ", pool size: " +
                    threadPoolExecutor.getPoolSize());
            return new Thread(runnable, "AsyncTask #" + this.threadNumber.getAndIncrement());
        }
    };

    /**
     * Not a compile-time constant, so it must stay declared above the static block, where it would
     * otherwise still read 0.
     */
    private static final int maximumPoolSize = Math.max(Runtime.getRuntime().availableProcessors() << 1, 5);

    static {
        ensureThreadPool();
    }

    public static Executor getThreadPoolExecutor() {
        return threadPoolExecutor;
    }

    public static Executor getSerialExecutor() {
        return serialExecutor;
    }

    /**
     * Each task is wrapped so that its end, normal or thrown, submits the next one, which keeps
     * tasks in order and one at a time.
     */
    static final class SerialExecutor implements Executor {
        private ArrayDeque<Runnable> tasks = new ArrayDeque<>();
        private Runnable active;

        private SerialExecutor() {
        }

        @Override
        public final void execute(final Runnable command) {
            synchronized (this) {
                final SerialExecutor outer = this;
                tasks.offer(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            command.run();
                        } finally {
                            outer.scheduleNext();
                        }
                    }
                });
                // Start the chain only when idle; otherwise the running wrapper's finally block
                // reaches this task.
                if (active == null) {
                    scheduleNext();
                }
            }
        }

        protected final void scheduleNext() {
            synchronized (this) {
                // When the deque is empty, active becomes null, which lets the next execute
                // restart the chain.
                if ((active = tasks.poll()) != null) {
                    threadPoolExecutor.execute(active);
                }
            }
        }
    }

    private static final Executor serialExecutor = new SerialExecutor();

    static final class RestartingRejectedHandler implements RejectedExecutionHandler {
        private String name;

        RestartingRejectedHandler(String str) {
            this.name = str;
        }

        @Override
        public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
            AppLogger.warn(this.name + " executor's work queue is full. Re-starting event");
            // The serial executor's task is dropped with the queue: it runs on the new pool, or no later serial task would.
            Runnable serialTask = ((SerialExecutor) serialExecutor).active;
            // True when the current wrapper is the rejected runnable itself or is still waiting in
            // the queue cleared below.
            boolean serialTaskDropped = serialTask == runnable || poolWorkQueue.contains(serialTask);
            poolWorkQueue.clear();
            try {
                // An interrupt while waiting is only logged, so the pool is still rebuilt.
                TaskExecutors.shutdownAndAwait();
            } catch (InterruptedException e) {
                AppLogger.error(e, "Unable to shutdown executors");
            }
            ensureThreadPool();
            if (serialTaskDropped) {
                TaskExecutors.threadPoolExecutor.execute(serialTask);
            }
        }
    }

    public static void ensureThreadPool() {
        ThreadPoolExecutor threadPoolExecutor = TaskExecutors.threadPoolExecutor;
        if (threadPoolExecutor == null || threadPoolExecutor.isShutdown()) {
            threadPoolExecutor = new ThreadPoolExecutor(TaskExecutors.corePoolSize, TaskExecutors.maximumPoolSize, 1, TimeUnit.SECONDS, TaskExecutors.poolWorkQueue, TaskExecutors.threadFactory, new RestartingRejectedHandler("App"));
            TaskExecutors.threadPoolExecutor = threadPoolExecutor;
        }
    }

    public static void shutdownAndAwait() throws InterruptedException {
        // Running tasks are interrupted and queued ones are removed without running; the wait is
        // capped at 1 second.
        TaskExecutors.threadPoolExecutor.shutdownNow();
        TaskExecutors.threadPoolExecutor.awaitTermination(1, TimeUnit.SECONDS);
    }
}
