/*
 * Document event adapter bound to one NoOpUploadScheduler that turns page changes and page updates
 * into actions passed to the scheduler's pageViewHolders.a.
 */
package o;

import androidx.annotation.NonNull;

final class NoOpUploadScheduler$5 extends DocumentEventsAdapter {

    private NoOpUploadScheduler scheduler;

    NoOpUploadScheduler$5(NoOpUploadScheduler scheduler) {
        this.scheduler = scheduler;
    }

    /**
     * Static helper that asks a holder's page view to refresh the given page index through a.
     */
    static void refreshPage(int pageIndex, NoOpUploadScheduler.PageViewHolder holder) {
        holder.pageView.a(pageIndex);
    }

    @Override
    public final void onPageChanged(@NonNull Document document, int pageIndex) {
        // Each holder visited gets the new page index as its current page.
        scheduler.pageViewHolders.a(holder -> holder.pageView.setCurrentPageIndex(pageIndex));
    }

    @Override
    public final void onPageUpdated(@NonNull Document document, int pageIndex) {
        scheduler.pageViewHolders.a(new PageUpdateAction(document, pageIndex));
    }
}
