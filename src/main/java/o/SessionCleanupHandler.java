/*
 * Runs on the looper it is given and expects each message's obj to be a SessionWebView. A
 * persistent view is left alone. Any other view has its cache and view cleared, is detached from a
 * ViewGroup parent, and is then destroyed.
 */
package o;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.view.ViewParent;

final class SessionCleanupHandler extends Handler {
    SessionCleanupHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message message) {
        // Any other obj type throws ClassCastException here.
        SessionWebView sessionWebView = (SessionWebView) message.obj;
        if (!sessionWebView.isPersistent()) {
            sessionWebView.clearCache(false);
            sessionWebView.clearView();
            ViewParent parent = sessionWebView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) sessionWebView.getParent()).removeView(sessionWebView);
            }
            // Destroying comes last, after the view has been removed from its parent.
            sessionWebView.destroy();
        }
    }
}
