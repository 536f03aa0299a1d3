package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.Set;

import o.PooledWebView;
import o.WebViewPool;

public class FlushWebViewsPoolFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment context) {
        WebViewPool webViewPool = WebViewPool.getInstance();

        Set<Map.Entry<Integer, PooledWebView>> entries = webViewPool.views.entrySet();

        for (Map.Entry<Integer, PooledWebView> entry : entries) {
            final PooledWebView pooledView = entry.getValue();

            // queue destruction of the view on the pool's handler
            webViewPool.handler.obtainMessage(0, pooledView).sendToTarget();
        }

        // empty the pool
        webViewPool.views.clear();
    }

}
