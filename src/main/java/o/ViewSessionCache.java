/*
 * Keeps one process-wide cache of SessionWebViews, keyed by the hash of a content string paired
 * with an int. obtainView either builds and loads a fresh view, or, when caching is requested,
 * reuses the stored one after detaching it from its current parent. The constructor also creates a
 * SessionCleanupHandler on the main looper.
 */
package o;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class ViewSessionCache {
    private static ViewSessionCache instance;
    public Handler cleanupHandler;
    public Map<Integer, SessionWebView> sessions;

    static {
        // Touches the singleton so that its class gets initialized
        SessionCacheInitializer initializer = SessionCacheInitializer.INSTANCE;
    }

    public ViewSessionCache() {
        this.sessions = new HashMap();
        this.cleanupHandler = new SessionCleanupHandler(Looper.getMainLooper());
    }

    /**
     * The instance is created lazily, and every call takes the class lock.
     */
    public static ViewSessionCache getInstance() {
        ViewSessionCache viewSessionCache;
        synchronized (ViewSessionCache.class) {
            if (instance == null) {
                instance = new ViewSessionCache();
            }
            viewSessionCache = instance;
        }
        return viewSessionCache;
    }

    public final SessionWebView obtainView(Context context, String str, Map<String, String> map, boolean z, int i) throws RuntimeException {
        // Only the Pair's hash is stored, so two different (str, i) pairs with equal hashes share
        // one cache slot.
        Integer valueOf = Integer.valueOf(new Pair(str, Integer.valueOf(i)).hashCode());
        SessionWebView sessionWebView = (SessionWebView) this.sessions.get(valueOf);
        // When z is false, a new uncached view is built on every call. When z is true and a view
        // is stored, that view is reused after being detached from its parent.
        if (!z || sessionWebView == null) {
            sessionWebView = new SessionWebView(context);
            sessionWebView.loadContent(str, map);
            if (z) {
                // If the key is already present, the stored value is returned instead of the view
                // just loaded.
                if (!this.sessions.containsKey(valueOf)) {
                    this.sessions.put(valueOf, sessionWebView);
                } else {
                    sessionWebView = (SessionWebView) this.sessions.get(valueOf);
                }
            }
        } else if (sessionWebView.getParent() != null) {
            ((ViewGroup) sessionWebView.getParent()).removeView(sessionWebView);
        }
        return sessionWebView;
    }
}
