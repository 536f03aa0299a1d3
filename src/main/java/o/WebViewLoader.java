package o;

import android.app.Activity;
import android.webkit.WebSettings;

import java.util.Map;

/** Creates the scan nav's web views and starts loading their page, with the doc's headers and cache choice. */
public final class WebViewLoader {

    private static final WebViewLoader INSTANCE = new WebViewLoader();

    public static WebViewLoader getInstance() {
        return INSTANCE;
    }

    /** A new web view for the screen's container (containerId), loading url; noCache loads it from the network only. */
    public ScriptWebView load(Activity activity, String url, Map<String, String> headers, boolean noCache, int containerId) {
        ScriptWebView webView = new ScriptWebView(activity);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(noCache ? WebSettings.LOAD_NO_CACHE : WebSettings.LOAD_DEFAULT);
        if (headers != null) {
            webView.loadUrl(url, headers);
        } else {
            webView.loadUrl(url);
        }
        return webView;
    }
}
