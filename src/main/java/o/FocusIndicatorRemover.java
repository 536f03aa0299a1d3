/*
 * A Runnable that removes the indicator from the parent stored in its parentView field.
 */
package o;

import android.view.ViewGroup;

/**
 * Takes a {@link FocusIndicatorView} off the screen once its focus result has shown (posted by the view and its
 * animation listener). Written here: the first commit names it but has no file for it.
 */
final class FocusIndicatorRemover implements Runnable {

    private final FocusIndicatorView view;

    FocusIndicatorRemover(FocusIndicatorView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // The parent the view kept when it was attached.
        ViewGroup parent = view.parentView;
        // With no stored parent there is nothing to detach from, so the run does nothing.
        if (parent != null) {
            parent.removeView(view);
        }
    }
}
