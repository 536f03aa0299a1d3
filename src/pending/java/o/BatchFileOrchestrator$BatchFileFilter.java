/*
 * Adapts a cleanup call to the ThrowingConsumer contract: whatever value arrives is ignored, and
 * the stored target is passed to BaseContextualToolbar.deleteObsoleteFiles.
 */
package o;

public final class BatchFileOrchestrator$BatchFileFilter implements ThrowingConsumer {

    private CleanupTarget target;

    public BatchFileOrchestrator$BatchFileFilter(CleanupTarget target) {
        this.target = target;
    }

    @Override
    public final void accept(Object value) throws Exception {
        BaseContextualToolbar.deleteObsoleteFiles(target);
    }
}
