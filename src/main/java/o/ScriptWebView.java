/*
 * Loads pages in a WebView and runs stored JavaScript around each load: the onload script after
 * every finished page, then the will-appear and did-appear scripts if the view is marked active.
 * The loaded flag is cleared when a page starts and set when it finishes, so callers can ask
 * isLoaded whether the appear scripts can be run directly. The scripts and the active flag are
 * plain fields set beforehand. A script set after a page has finished runs only on the next load,
 * or when a caller runs runAppearScripts.
 */
package o;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The scan nav's web view: keeps the nav doc's onload and appear scripts, runs the onload script once a page has
 * loaded and the appear scripts then, and asks its listener about each URL the page requests.
 */
public class ScriptWebView extends WebView {

    /** Told of each URL the page asks to open; answering true keeps the web view from loading it. */
    public interface OnUrlRequestedListener {
        boolean onUrlRequested(String url);
    }

    private String onLoadJs;
    private String willAppearJs;
    private String didAppearJs;
    private boolean loaded;
    private boolean active;
    private OnUrlRequestedListener onUrlRequestedListener;

    public ScriptWebView(Context context) {
        super(context);
        // The client is installed once, in the constructor; replacing it elsewhere with
        // setWebViewClient would stop the loaded flag, the scripts and the URL listener from
        // working.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loaded = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loaded = true;
                if (onLoadJs != null) {
                    runScript(onLoadJs);
                }
                // An inactive view runs only the onload script here, and its appear scripts wait
                // until a caller runs runAppearScripts.
                if (active) {
                    runAppearScripts();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Without a listener, false is returned and the web view loads every URL itself.
                return onUrlRequestedListener != null && onUrlRequestedListener.onUrlRequested(request.getUrl().toString());
            }
        });
    }

    public void setOnLoadJs(String onLoadJs) {
        this.onLoadJs = onLoadJs;
    }

    public void setWillAppearJs(String willAppearJs) {
        this.willAppearJs = willAppearJs;
    }

    public void setDidAppearJs(String didAppearJs) {
        this.didAppearJs = didAppearJs;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Runs the will-appear then the did-appear script; a null script is skipped. */
    public void runAppearScripts() {
        if (willAppearJs != null) {
            runScript(willAppearJs);
        }
        if (didAppearJs != null) {
            runScript(didAppearJs);
        }
    }

    public void runScript(String script) {
        // The null callback means the script's return value is never read; evaluateJavascript must
        // be called on the UI thread, so callers of this method must be too.
        evaluateJavascript(script, null);
    }

    public void setOnUrlRequestedListener(OnUrlRequestedListener listener) {
        this.onUrlRequestedListener = listener;
    }

    /** An active web view runs its appear scripts when its page finishes loading. */
    public void setActive(boolean active) {
        // Setting the flag runs nothing by itself; it only matters at the next onPageFinished.
        this.active = active;
    }
}
