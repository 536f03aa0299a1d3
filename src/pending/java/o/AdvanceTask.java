/*
 * Task that, when performed, moves the entry's handler to the position after the stored index for
 * the stored step, returning null.
 */
package o;

public final class AdvanceTask implements TaskQueue.Task
{
    private Coordinator.Entry entry;
    private int index;
    private Step step;
    
    public AdvanceTask(final Coordinator.Entry entry, final Step step, final int index) {
        super();
        this.entry = entry;
        this.step = step;
        this.index = index;
    }
    
    @Override
    public final Object perform() {
        // Passes index + 1, so a task built with index 2 asks the handler to advance to 3.
        this.entry.handler.advance(this.step, this.index + 1);
        return null;
    }
}
