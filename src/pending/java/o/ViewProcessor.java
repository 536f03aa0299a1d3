/*
 * Abstract contract for processors that bind view values, name the permissions they need and
 * compute a transition's start delay.
 */
package o;

import android.view.ViewGroup;

public abstract class ViewProcessor {
    public abstract void bind(ViewValues values);

    public abstract String[] getRequiredPermissions();

    public abstract long getStartDelay(ViewGroup viewGroup, ViewTransition transition, ViewValues startValues, ViewValues endValues);
}
