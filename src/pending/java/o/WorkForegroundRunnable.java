/*
 * Decides whether a worker must be promoted to the foreground before it runs, and reports the
 * outcome through the public future. Work that isn't marked important completes at once with null,
 * and so does any run where isRecent holds. Otherwise the worker's foreground info is fetched on
 * the task executor. A listener on the same executor then either applies that info through the
 * foreground updater or fails the future.
 */
package o;

import android.content.Context;

public final class WorkForegroundRunnable implements Runnable {
    static final String TAG = Logger.tag("WorkForegroundRunnable");
    /**
     * Completes with null when no promotion is needed, follows the updater's result after
     * promotion, or holds the failure.
     */
    public final SettablePendingResult<Void> future = SettablePendingResult.create();
    final ForegroundInfoUpdater foregroundUpdater;
    final Context context;
    final WorkRecord workSpec;
    final WorkerBase worker;
    final TaskRunner taskRunner;

    public WorkForegroundRunnable(Context context, WorkRecord workSpec, WorkerBase worker, ForegroundInfoUpdater foregroundUpdater, TaskRunner taskRunner) {
        this.context = context;
        this.workSpec = workSpec;
        this.worker = worker;
        this.foregroundUpdater = foregroundUpdater;
        this.taskRunner = taskRunner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (!this.workSpec.markedImportant || PlatformVersion.isRecent()) {
            this.future.set(null);
            return;
        }
        final SettablePendingResult foregroundFuture = SettablePendingResult.create();
        this.taskRunner.getExecutor().execute(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                // Adopts the worker's own pending result, so foregroundFuture completes when the
                // worker's result does.
                foregroundFuture.setFrom(WorkForegroundRunnable.this.worker.getForegroundInfoAsync());
            }
        });
        foregroundFuture.addListener(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                try {
                    ForegroundSpec foregroundInfo = (ForegroundSpec) foregroundFuture.get();
                    if (foregroundInfo != null) {
                        Logger.get();
                        String unused = WorkForegroundRunnable.TAG;
                        String workerClassName = WorkForegroundRunnable.this.workSpec.workerClassName;
                        // The worker is flagged as running in the foreground before the updater
                        // applies the info, and the public future then follows the updater's
                        // result.
                        WorkForegroundRunnable.this.worker.setRunInForeground(true);
                        WorkForegroundRunnable.this.future.setFrom(WorkForegroundRunnable.this.foregroundUpdater.applyForeground(WorkForegroundRunnable.this.context, WorkForegroundRunnable.this.worker.getId(), foregroundInfo));
                        return;
                    }
                    StringBuilder sb = new StringBuilder("Worker was marked important (");
                    sb.append(WorkForegroundRunnable.this.workSpec.workerClassName);
                    sb.append(") but did not provide ForegroundInfo");
                    throw new IllegalStateException(sb.toString());
                } catch (Throwable th) {
                    WorkForegroundRunnable.this.future.setException(th);
                }
            }
        }, this.taskRunner.getExecutor());
    }
}
