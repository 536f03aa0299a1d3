/*
 * A WebView that turns on JavaScript and DOM storage just before it loads a URL with extra request
 * headers.
 */
package o;

import android.content.Context;
import android.webkit.WebView;

import java.util.Map;

/** A web view of the pool (ViewSessionCache): its page loaded with its headers, JavaScript and DOM storage on. */
public class SessionWebView extends WebView {
    private boolean persistent;

    public SessionWebView(Context context) {
        super(context);
    }

    public void loadContent(String url, Map<String, String> headers) {
        // The settings are applied on each load, before loadUrl, so the first page already runs
        // with them.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        loadUrl(url, headers);
    }

    public boolean isPersistent() {
        return persistent;
    }
}
