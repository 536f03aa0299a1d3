/*
 * Releases onStartLoading resources either directly on the calling thread or by posting them to a
 * main-looper handler. The flag, guarded by this object's lock, marks a direct release in
 * progress, so a release triggered from inside it is queued rather than nested.
 */
package o;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class stopLoading {
    private final Handler handler;
    private boolean isReleasing;

    stopLoading() {
        this.handler = new Handler(Looper.getMainLooper(), new MainThreadCallback());
    }

    static final class MainThreadCallback implements Handler.Callback {
        MainThreadCallback() {
        }

        @Override
        public final boolean handleMessage(Message message) {
            // Returning false lets the Handler fall back to its own handleMessage for other
            // message codes.
            if (message.what != 1) {
                return false;
            }
            ((onStartLoading) message.obj).release();
            return true;
        }
    }

    // Releases directly unless a release is already running or deferral is requested; then posts it to the main thread.
    final void load(onStartLoading<?> resource, boolean defer) {
        synchronized (this) {
            if (this.isReleasing || defer) {
                this.handler.obtainMessage(1, resource).sendToTarget();
            } else {
                // Set before releasing so reentrant calls from release() see it and post instead.
                this.isReleasing = true;
                resource.release();
                this.isReleasing = false;
            }
        }
    }
}
