/*
 * Lazily creates one main-looper Handler through HandlerFactory, using double-checked locking. The
 * volatile field lets other threads see the published handler, and the lock is skipped once the
 * field is set.
 */
package o;

import android.os.Handler;
import android.os.Looper;

public final class MainHandlerHolder {
    private static volatile Handler mainHandler;

    private MainHandlerHolder() {
    }

    public static Handler getMainHandler() {
        if (mainHandler != null) {
            return mainHandler;
        }
        synchronized (MainHandlerHolder.class) {
            if (mainHandler == null) {
                mainHandler = HandlerFactory.create(Looper.getMainLooper());
            }
        }
        return mainHandler;
    }
}
