/*
 * Item listener that ignores the changed item and calls Callbacks.trigger each time.
 */
package app;

public final class WriteItemListener implements ItemListener {
    @Override
    public final void onItemChanged(Item item) {
        Callbacks.trigger();
    }
}
