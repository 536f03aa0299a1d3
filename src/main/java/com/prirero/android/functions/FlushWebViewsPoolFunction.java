/*
 * Empties the shared web view pool, first handing every pooled view to the pool's cleanup handler
 * for destruction.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.Set;

import o.SessionWebView;
import o.ViewSessionCache;

public class FlushWebViewsPoolFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment context) {
        ViewSessionCache webViewPool = ViewSessionCache.getInstance();

        Set<Map.Entry<Integer, SessionWebView>> entries = webViewPool.sessions.entrySet();

        // Each view travels in its own message with what set to 0, so the handler still holds it
        // after the map is cleared below.
        for (Map.Entry<Integer, SessionWebView> entry : entries) {
            final SessionWebView pooledView = entry.getValue();

            // queue destruction of the view on the pool's handler
            webViewPool.cleanupHandler.obtainMessage(0, pooledView).sendToTarget();
        }

        // empty the pool
        webViewPool.sessions.clear();
    }

}
