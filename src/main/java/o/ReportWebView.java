/*
 * Hosts report pages in a WebView that configures itself: all three constructors call
 * setupWebView, which enables JavaScript, plugins, zoom with built-in controls and file access,
 * then installs the clients. A WebViewClient reports each finished page load to whatever listener
 * pageLoadListener holds at that moment.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ReportWebView extends WebView {
    /**
     * Null means page loads are not reported; setMediaViewListener assigns it and can also clear
     * it with null.
     */
    PageLoadListener pageLoadListener;

    public ReportWebView(Context context) {
        super(context);
        setupWebView();
    }

    private void setupWebView() {
        final WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Requests that target a new window load in this view instead.
        settings.setSupportMultipleWindows(false);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        final ReportWebView reportWebView = this;
        settings.setAllowFileAccess(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public final void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Read at callback time, not captured at setup, so a listener set after
                // construction is still notified.
                PageLoadListener listener = reportWebView.pageLoadListener;
                if (listener != null) {
                    listener.onPageLoaded();
                }
            }
        });
        // A plain WebChromeClient lets the view handle JavaScript dialogs and similar browser UI
        // requests.
        setWebChromeClient(new WebChromeClient());
    }

    public final void setMediaViewListener(PageLoadListener pageLoadListener) {
        this.pageLoadListener = pageLoadListener;
    }

    public ReportWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setupWebView();
    }

    public ReportWebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setupWebView();
    }
}
