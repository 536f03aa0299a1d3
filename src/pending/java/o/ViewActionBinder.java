/*
 * Keeps a map from activity canonical class names to lists of ViewAction and applies those lists
 * to the root views of tracked activities. Each action gets a LayoutObserver. The observer applies
 * the action on every global layout and again each second on a main-thread handler, until its view
 * is collected or it is cancelled, and then it detaches and releases the action. setMappings
 * cancels all live observers and replaces the map. Adding an activity or setting mappings runs
 * notifyActivities on the main thread.
 */
package o;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ViewActionBinder extends ActivityTracker {

    /**
     * Applies one action to one weakly held view, rerunning from both layout callbacks and the
     * handler.
     */
    static final class LayoutObserver implements ViewTreeObserver.OnGlobalLayoutListener, Runnable {
        final Handler handler;
        private final WeakReference<View> viewRef;
        private final ViewAction action;

        /**
         * Set to false once teardown has happened; after that, run returns at once, so release
         * runs at most once.
         */
        private boolean active;
        /**
         * Volatile because setMappings may set it from any thread, while run reads it on the
         * handler's thread.
         */
        volatile boolean cancelled;

        public LayoutObserver(View view, ViewAction action, Handler handler) {
            this.action = action;
            this.viewRef = new WeakReference<>(view);
            this.handler = handler;
            this.active = true;
            this.cancelled = false;
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            // A dead ViewTreeObserver cannot take listeners, so in that case only the periodic
            // rerun keeps the action applied.
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(this);
            }
            // Applies the action at once and starts the one-second cycle.
            run();
        }

        @Override
        public final void onGlobalLayout() {
            run();
        }

        @Override
        public final void run() {
            if (!active) {
                return;
            }
            View view = viewRef.get();
            // A collected view or a cancel flag triggers teardown: the layout listener is removed
            // if the view and its observer still exist, then the action is released.
            if (view == null || cancelled) {
                if (active) {
                    View view2 = viewRef.get();
                    if (view2 != null) {
                        ViewTreeObserver viewTreeObserver = view2.getViewTreeObserver();
                        if (viewTreeObserver.isAlive()) {
                            viewTreeObserver.removeGlobalOnLayoutListener(this);
                        }
                    }
                    action.release();
                }
                active = false;
                return;
            }
            action.apply(view);
            // Removing pending callbacks before posting keeps at most one delayed run queued, even
            // though each layout pass also calls run.
            handler.removeCallbacks(this);
            handler.postDelayed(this, 1000L);
        }
    }

    public static final int ID = 143;
    private static byte[] bytes = new byte[]{61, -36, 64, 91, 16, -5, -2, -15, 7, 4, -34, 18, 8, -15, -6, 1, -11, 19, -23, -53, 60, -13, 11, -9, -59, 36, 18, 8, -15, -6, 1};
    /**
     * Bound to the main looper, so observers and notifyActivities run on the main thread.
     */
    private final Handler handler;
    private final Set<LayoutObserver> observers;
    /**
     * A HashMap, so the null key is allowed; actions under null are applied to every tracked
     * activity.
     */
    private final Map<String, List<ViewAction>> pendingByActivity;

    public ViewActionBinder() {
        handler = new Handler(Looper.getMainLooper());
        pendingByActivity = new HashMap<>();
        observers = new HashSet<>();
    }

    @Override
    public final void add(Object activity) {
        // Non-Activity arguments fail here with a ClassCastException.
        super.add((Activity) activity);
        checkCurrentActivity();
    }

    @Override
    public final void remove(Object activity) {
        super.remove((Activity) activity);
    }

    public final void addActivity(Activity activity) {
        super.add(activity);
        checkCurrentActivity();
    }

    public final void removeActivity(Activity activity) {
        super.remove(activity);
    }

    public final void setMappings(Map<String, List<ViewAction>> map) {
        synchronized (observers) {
            for (LayoutObserver observer : observers) {
                // Cancelled observers are posted instead of torn down here, so listener removal
                // and release happen on the handler thread.
                observer.cancelled = true;
                observer.handler.post(observer);
            }
            observers.clear();
        }
        synchronized (pendingByActivity) {
            pendingByActivity.clear();
            // The entries are copied, so later changes to the caller's map are not seen, though
            // the lists themselves are shared.
            pendingByActivity.putAll(map);
        }
        checkCurrentActivity();
    }

    private void checkCurrentActivity() {
        try {
            Object obj;
            try {
                Object[] className = new Object[1];
                // The class name and the static no-argument method name are both built by decode,
                // with seeds taken from bytes[15].
                decode((byte) bytes[15], (byte) (bytes[15] - 1), (byte) (bytes[15] - 1), className);
                Class<?> cls = Class.forName((String) className[0]);
                Object[] methodName = new Object[1];
                decode((byte) (bytes[15] - 1), (byte) bytes[15], (byte) bytes[15], methodName);
                obj = cls.getMethod((String) methodName[0], new Class[0]).invoke(null, new Object[0]);
            } catch (Throwable th) {
                // An InvocationTargetException from the reflective call is unwrapped, so the
                // method's own exception is thrown.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // Runs notifyActivities at once when the invoked method returns the handler's looper
            // thread; otherwise it is posted to that handler.
            if (obj == handler.getLooper().getThread()) {
                notifyActivities();
            } else {
                final ViewActionBinder owner = this;
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        owner.notifyActivities();
                    }
                });
            }
        } catch (Throwable th2) {
            // Rethrows any failure as is, checked or not, without wrapping it.
            throw sneakyThrow(th2);
        }
    }

    private void notifyActivities() {
        for (Activity activity : getActivities()) {
            String name = activity.getClass().getCanonicalName();
            View rootView = activity.getWindow().getDecorView().getRootView();

            List<ViewAction> forActivity;
            List<ViewAction> forAll;
            // Both lists are read under the map lock, but observers are attached outside it so the
            // two locks are never held together.
            synchronized (pendingByActivity) {
                forActivity = pendingByActivity.get(name);
                forAll = pendingByActivity.get(null);
            }

            if (forActivity != null) {
                // Each call attaches a fresh set of observers for the lists it finds.
                attachObservers(rootView, forActivity);
            }
            if (forAll != null) {
                attachObservers(rootView, forAll);
            }
        }
    }

    private void attachObservers(View view, List<ViewAction> list) {
        synchronized (observers) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                // Building the observer registers it on the view and applies the action at once,
                // all while the observers lock is held.
                LayoutObserver observer = new LayoutObserver(view, list.get(i), this.handler);
                observers.add(observer);
            }
        }
    }

    // Decodes an encoded string from the byte table into out[0].
    private static void decode(int lengthSeed, short startSeed, short offsetSeed, Object[] out) {
        byte[] table = bytes;
        // The first output byte and the starting table index come from linear formulas on the
        // seeds; because the index is incremented before each read, the first delta read is the
        // entry after the start.
        int current = 106 - startSeed * 7;
        int index = 15 - offsetSeed * 12;
        // The output length is lengthSeed * 3 + 13 bytes.
        int length = lengthSeed * 3 + 13;
        byte[] result = new byte[length];
        int last = length - 1;
        int pos;
        if (table == null) {
            current = last + index + 2;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            index++;
            result[pos] = (byte) current;
            if (pos == last) {
                // The hibyte constructor with 0 maps each byte to one char whose high byte is
                // zero.
                out[0] = new String(result, 0);
                return;
            }
            byte delta = table[index];
            pos++;
            // Each later byte is the previous one plus the next table entry plus 2, truncated to a
            // byte when stored.
            current = current + delta + 2;
        }
    }

    /**
     * The cast to T is erased, so the Throwable is thrown unchanged; the RuntimeException return
     * type only lets callers write throw in front of the call.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
