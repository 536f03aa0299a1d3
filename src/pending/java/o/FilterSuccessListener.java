/*
 * When a task succeeds with a SyncScheduler, starts an immediate sync only if settings are
 * enabled, the queue holds work and no sync is already running.
 */
package o;

import com.google.android.gms.tasks.OnSuccessListener;

final class FilterSuccessListener implements OnSuccessListener {
    private final SessionHolder holder;

    FilterSuccessListener(SessionHolder sessionHolder) {
        this.holder = sessionHolder;
    }

    @Override
    public final void onSuccess(Object obj) {
        SessionHolder sessionHolder = this.holder;
        SyncScheduler scheduler = (SyncScheduler) obj;
        if (sessionHolder.settings.isEnabled() && scheduler.queue.peek() != null && !scheduler.isSyncRunning()) {
            scheduler.scheduleSync(0);
        }
    }
}
