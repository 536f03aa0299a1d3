/*
 * Runnable that uploads stored events for one target and one attempt number, calling the callback
 * when it finishes in every case. It first cleans up the event store, then reschedules and stops
 * if there is no connected network. Otherwise it loops: while events are pending for the target it
 * loads a batch, sends it to the backend named by the target and records the outcome, all store
 * access going through uploader.guard.runLocked. A transient failure reschedules with attempt + 1
 * and stops; a SynchronizationException schedules attempt + 1 instead.
 */
package app;

import android.net.ConnectivityManager;

import com.google.android.datatransport.runtime.backends.BackendResponse;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UploadTask implements Runnable
{
    private int attempt;
    private Runnable callback;
    private UploadTarget work;
    private Uploads.EventUploader uploader;
    
    @Override
    public final void run() {
        final Uploads.EventUploader uploader = this.uploader;
        final UploadTarget work = this.work;
        final int attempt = this.attempt;
        final Runnable callback = this.callback;
        try {
            // Cleanup runs before the connectivity check, so it happens even when the upload is
            // postponed.
            uploader.guard.runLocked(uploader.eventStore::cleanUp);
            final android.net.NetworkInfo activeNetworkInfo = ((ConnectivityManager)uploader.context.getSystemService("connectivity")).getActiveNetworkInfo();
            // No active network, or one not connected, hands the same attempt number to
            // RescheduleUpload instead of counting a failed try.
            if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected())) {
                uploader.guard.runLocked(new RescheduleUpload(uploader, work, attempt));
                return;
            }
            // Looked up once per run; a null backend is handled per batch below instead of
            // aborting.
            final UploadBackend backend = uploader.backendRegistry.get(work.getBackendName());
            // Largest wait the backend asked for across all OK responses in this run; for example
            // waits of 1000 and 3000 ms leave 3000.
            long max = 0L;
            while (true) {
                // Only the exit through this check records the next call time; the empty-batch and
                // transient-error exits leave it unrecorded.
                if (!(boolean)uploader.guard.runLocked(new HasPendingEventsCheck(uploader, work))) {
                    uploader.guard.runLocked(new RecordNextCallTime(uploader, work, max));
                    break;
                }
                final Iterable<StoredEvent> list = (Iterable<StoredEvent>)uploader.guard.runLocked(new LoadPendingEvents(uploader, work));
                if (!list.iterator().hasNext()) {
                    break;
                }
                BackendResponse backendResponse;
                // A missing backend is turned into a FATAL_ERROR response, so the batch falls
                // through to RecordSentEvents like any other non-transient result.
                if (backend == null) {
                    backendResponse = new SimpleBackendResponse(BackendResponse.Status.FATAL_ERROR, -1L);
                }
                else {
                    final List<UploadEvent> list2 = new ArrayList<UploadEvent>();
                    final Iterator<StoredEvent> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        list2.add(iterator.next().getEvent());
                    }
                    backendResponse = backend.send(new UploadRequest.Builder().setEvents(list2).setExtras(work.getExtras()).build());
                }
                // Only TRANSIENT_ERROR skips RecordSentEvents; the true flag passed to reschedule
                // is part of the scheduler's contract.
                if (backendResponse.getStatus() == BackendResponse.Status.TRANSIENT_ERROR) {
                    uploader.guard.runLocked(new RecordTransientFailure(uploader, list, work, max));
                    uploader.scheduler.reschedule(work, attempt + 1, true);
                    break;
                }
                uploader.guard.runLocked(new RecordSentEvents(uploader, list));
                // Wait times from non-OK responses are ignored.
                if (backendResponse.getStatus() == BackendResponse.Status.OK) {
                    max = Math.max(max, backendResponse.getNextRequestWaitMillis());
                }
            }
        }
        catch (SynchronizationException ex) {
            // Uses schedule, not reschedule, with the next attempt number.
            uploader.scheduler.schedule(work, attempt + 1);
        }
        finally {
            // Runs after success, reschedule or exception alike.
            callback.run();
        }
    }
    
    public UploadTask(final Uploads.EventUploader uploader, final UploadTarget work, final int attempt, final Runnable callback) {
        this.uploader = uploader;
        this.work = work;
        this.attempt = attempt;
        this.callback = callback;
    }
}
