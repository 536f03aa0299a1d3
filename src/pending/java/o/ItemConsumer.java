/*
 * Forwards each incoming object, cast to a PdfProcessing progress event, to an export progress
 * listener. When the listener is null, events are dropped.
 */
package o;

public final class ItemConsumer implements EventHandler
{
    private ExportFiles.ProgressListener callback;
    
    public ItemConsumer(final ExportFiles.ProgressListener callback) {
        this.callback = callback;
    }
    
    @Override
    public final void accept(final Object o) {
        final ExportFiles.ProgressListener callback = this.callback;
        // The cast runs before the null check, so an object of another type throws
        // ClassCastException even without a listener.
        final PdfProcessing.ProgressEvent event = (PdfProcessing.ProgressEvent)o;
        if (callback != null) {
            callback.onProgress(event);
        }
    }
}
