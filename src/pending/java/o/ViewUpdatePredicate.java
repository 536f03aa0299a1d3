/*
 * On each change notification, refreshes the held Timing, ignoring the changed value itself.
 */
package o;

public final class ViewUpdatePredicate implements ListObserver {
    private Timing timing;

    public ViewUpdatePredicate(Timing timing) {
        this.timing = timing;
    }

    @Override
    public final void onChanged(Object t) {
        Timing.refresh(this.timing);
    }
}
