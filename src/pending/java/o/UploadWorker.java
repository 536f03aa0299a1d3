/*
 * Binds a scheduler to an outline provider. When applied to an outline view holder, it gives the
 * holder's outline view that provider and passes OutlineViewHolder::update to the scheduler's
 * listeners.
 */
package o;

import com.pspdfkit.internal.je;

public final class UploadWorker implements je.a {
    private NoOpUploadScheduler scheduler;
    private NoOpUploadScheduler.OutlineProvider outlineProvider;

    @Override
    public final void apply(Object target) {
        NoOpUploadScheduler scheduler = this.scheduler;
        NoOpUploadScheduler.OutlineProvider provider = this.outlineProvider;
        ((NoOpUploadScheduler.OutlineViewHolder) target).outlineView.setDocumentOutlineProvider(provider);
        scheduler.listeners.a(NoOpUploadScheduler.OutlineViewHolder::update);
    }

    public UploadWorker(NoOpUploadScheduler noOpUploadScheduler, NoOpUploadScheduler.OutlineProvider documentOutlineProvider) {
        scheduler = noOpUploadScheduler;
        outlineProvider = documentOutlineProvider;
    }
}
