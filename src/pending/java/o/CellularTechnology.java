/*
 * Base for network-type sources that tells registered listeners about changes, either in general
 * or for one index. Both notify methods hold the listener list's lock while iterating, so code
 * that changes the list under that same lock waits until a notification ends. networkTypes returns
 * the shared static set.
 */
package o;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class CellularTechnology implements NetworkTypeSource
{
    public static final Set<Integer> NETWORK_TYPES;
    /**
     * Public and mutable; code adding or removing listeners should synchronize on this list, as
     * the notify methods do, or a change during iteration can throw
     * ConcurrentModificationException.
     */
    public final List<Listener> listeners;

    public CellularTechnology() {
        this.listeners = new ArrayList<Listener>();
    }

    @Override
    public final Set<Integer> networkTypes() {
        return CellularTechnology.NETWORK_TYPES;
    }

    public abstract List<? extends NetworkEntry> queryNetworks(final NetworkQuery query, final int index);

    public final void notifyChanged() {
        // A listener's callback runs while this lock is held, so it can still reach the list on
        // the same thread.
        synchronized (this.listeners) {
            final Iterator<Listener> iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().onDrawablesChanged(this);
            }
        }
    }

    /**
     * Same walk as the no-argument version, but passes n on to each listener.
     */
    public final void notifyChanged(final int n) {
        synchronized (this.listeners) {
            final Iterator<Listener> iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().onDrawablesChanged(this, n);
            }
        }
    }

    static {
        NETWORK_TYPES = null;
    }

    public interface Listener
    {
        void onDrawablesChanged(final CellularTechnology technology);

        void onDrawablesChanged(final CellularTechnology technology, final int index);
    }
}
