/*
 * Contract for controlling a ListView: exposes it, resets or refreshes it, and reports emptiness;
 * nested observers receive plugins.
 */
package o;

import android.widget.ListView;

public interface ListViewController {

    interface Presenter {
    }

    interface Actions {
    }

    interface Observer {
        void onPlugin(Plugin plugin);
    }

    interface Callbacks {
    }

    interface Options {
    }

    ListView getListView();

    void reset();

    void refresh();

    boolean isEmpty();
}
