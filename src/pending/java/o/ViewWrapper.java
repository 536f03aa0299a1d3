/*
 * Holds a WrappableView cast to View, plus a pending flag and an index; the cast throws if the
 * object is not a View.
 */
package o;

import android.view.View;

public final class ViewWrapper {
    public final View view;
    public boolean pending = false;
    public int index = 0;

    public ViewWrapper(WrappableView wrappableView) {
        view = (View) wrappableView;
    }
}
