/*
 * Filters a collection of performLowMemory items into a list of their
 * MediaBrowserCompat$ItemReceiver names, then reports to a callback and a listener. update()
 * rebuilds the names and tells the callback whether any item matched. Both update() and
 * IconCompatParcelizer() then call notifyListener with the current value.
 */
package o;

import java.util.ArrayList;
import java.util.List;

public abstract class FilterableSource<T> implements isPostponed<T> {
    public Listener listener;
    public onInflate<T> callback;
    public T value;
    public final List<String> names = new ArrayList();
    
    public interface Listener {
        void onAccepted(List<String> list);

        void onRejected(List<String> list);
    }

    abstract boolean matches(performLowMemory item);

    public abstract boolean matchesValue(T value);

    FilterableSource(onInflate<T> onInflate) {
        this.callback = onInflate;
    }

    public final void update(Iterable<performLowMemory> dataDescriptions) {
        // The listener receives this same list, so a listener that keeps a reference to it will
        // see it cleared and refilled here.
        this.names.clear();
        for (performLowMemory item : dataDescriptions) {
            if (matches(item)) {
                this.names.add(item.MediaBrowserCompat$ItemReceiver);
            }
        }
        if (this.names.isEmpty()) {
            this.callback.RemoteActionCompatParcelizer(this);
        } else {
            this.callback.AudioAttributesCompatParcelizer(this);
        }
        notifyListener(this.listener, this.value);
    }

    public final void notifyListener(Listener listener, T value) {
        // Nothing is reported when no item matched or no listener is set.
        if (this.names.isEmpty() || listener == null) {
            return;
        }
        // A null value, or one for which matchesValue returns true, selects onRejected; any other
        // value selects onAccepted.
        if (value == null || matchesValue(value)) {
            listener.onRejected(this.names);
        } else {
            listener.onAccepted(this.names);
        }
    }

    @Override // o.isPostponed
    public final void IconCompatParcelizer(T value) {
        this.value = value;
        notifyListener(this.listener, this.value);
    }
}
