/*
 * Tracks per-work timers and their timeout listeners in two maps keyed by work id, both guarded by
 * one lock. A timer runnable fires its listener only if its own map entry is still present.
 * Because stopTimer removes both entries, it cancels the callback even if the scheduled task still
 * runs later. The executor runs on a single named background thread.
 */
package o;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public final class WorkTimer {
    private final ThreadFactory threadFactory = new ThreadFactory() {
        // Counts the threads created, for naming; with the single-thread executor below, the first
        // thread gets suffix 0.
        private int threadCount = 0;

        @Override
        public final Thread newThread(Runnable runnable) {
            Thread newThread = Executors.defaultThreadFactory().newThread(runnable);
            StringBuilder sb = new StringBuilder("WorkManager-WorkTimer-thread-");
            sb.append(this.threadCount);
            newThread.setName(sb.toString());
            this.threadCount++;
            return newThread;
        }
    };
    public final Map<String, TimerRunnable> timerMap = new HashMap();
    public final Map<String, TimeoutListener> listeners = new HashMap();
    public final Object lock = new Object();
    public final ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor(this.threadFactory);

    public static final class TimerRunnable implements Runnable {
        private final String workSpecId;
        private final WorkTimer timer;

        @Override // java.lang.Runnable
        public final void run() {
            synchronized (this.timer.lock) {
                // Removing the entry and calling the listener both happen under the lock, so the
                // callback fires at most once per entry and cannot race stopTimer. A listener that
                // calls back into this timer re-enters the lock without deadlock, since Java
                // monitors are reentrant.
                if (this.timer.timerMap.remove(this.workSpecId) != null) {
                    TimeoutListener listener = this.timer.listeners.remove(this.workSpecId);
                    if (listener != null) {
                        listener.onTimeout(this.workSpecId);
                    }
                } else {
                    Logger.get();
                }
            }
        }

        public TimerRunnable(WorkTimer timer, String workSpecId) {
            this.timer = timer;
            this.workSpecId = workSpecId;
        }
    }

    public interface TimeoutListener {
        void onTimeout(String workSpecId);
    }

    public final void stopTimer(String workSpecId) {
        boolean removed;
        synchronized (this.lock) {
            if (this.timerMap.remove(workSpecId) != null) {
                Logger.get();
                removed = true;
            } else {
                removed = false;
            }
            if (removed) {
                this.listeners.remove(workSpecId);
            }
        }
    }

    static {
        Logger.tag("WorkTimer");
    }
}
