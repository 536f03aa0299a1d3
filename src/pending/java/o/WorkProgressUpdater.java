/*
 * Stores a worker's progress on a task thread and returns a future at once, which later reports
 * success or failure. Inside one database transaction, it looks up the work record by id. A
 * missing record fails the future. A record that isn't RUNNING is left unchanged, and the future
 * still succeeds. A running record gets a progress row inserted.
 */
package o;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.work.WorkInfo;

import java.util.UUID;

public final class WorkProgressUpdater implements ProgressUpdater {
    static final String TAG = Logger.tag("WorkProgressUpdater");
    final TaskRunner taskRunner;
    final androidx.work.impl.WorkDatabase workDatabase;

    @Override
    public final PendingResult<Void> updateProgress(Context context, final UUID id, final WorkData data) {
        final SettablePendingResult<Void> future = SettablePendingResult.create();
        this.taskRunner.runOnTaskThread(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                String workSpecId = id.toString();
                Logger.get();
                String unused = WorkProgressUpdater.TAG;
                workDatabase.beginTransaction();
                // Any exception skips setTransactionSuccessful, so ending the transaction in
                // finally rolls back whatever was written.
                try {
                    recordProgress(workSpecId, data);
                    future.set(null);
                    workDatabase.mOpenHelper.getWritableDatabase().setTransactionSuccessful();
                } catch (Throwable th) {
                    Logger.get();
                    String tag = WorkProgressUpdater.TAG;
                    future.setException(th);
                } finally {
                    // Ends the transaction, through the auto-closer when one is configured
                    RoomDatabase database = workDatabase;
                    RoomAutoCloser autoCloser = database.mAutoCloser;
                    if (autoCloser == null) {
                        database.internalEndTransaction();
                    } else {
                        autoCloser.executeRefCounting(new EndTransactionAction(database));
                    }
                }
            }

            private void recordProgress(String workSpecId, WorkData progress) {
                // The read and the insert share the transaction opened in run.
                WorkRecord workSpec = workDatabase.workSpecDao().getWorkSpec(workSpecId);
                if (workSpec != null) {
                    if (workSpec.state == WorkInfo.State.RUNNING) {
                        workDatabase.workProgressDao().insert(new ProgressTable.Row(workSpecId, progress));
                    } else {
                        Logger.get();
                        String unused = WorkProgressUpdater.TAG;
                    }
                } else {
                    // A missing record lands here; the exception propagates to run, which fails
                    // the future with it.
                    throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                }
            }
        });
        // Returned before the runnable necessarily executes; callers must wait on it for the
        // outcome.
        return future;
    }

    public WorkProgressUpdater(androidx.work.impl.WorkDatabase workDatabase, TaskRunner taskRunner) {
        this.workDatabase = workDatabase;
        this.taskRunner = taskRunner;
    }
}
