/*
 * Runs the "js" parameter as JavaScript in the web view shown by the current activity.
 */
package com.prirero.android.functions;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.bayer.ph.bayerspotme.R;

import common.AppLogger;

class EvalFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment context) {
        String js = (String) getParameters().get("js");

        try {
            final Activity activity = context.getActivity();

            // The scan container is tried first and the general web view container is the
            // fallback; with neither, nothing runs.
            ViewGroup container = (ViewGroup) activity.findViewById(R.id.scan_webview_container);
            if (container == null) {
                container = (ViewGroup) activity.findViewById(R.id.web_view_container);
            }

            if (container != null) {
                // The container's first child is taken to be the WebView, and a javascript: URL
                // evaluates the script in its page. Any exception, such as a missing activity or a
                // different child type, is only logged.
                WebView webView = (WebView) container.getChildAt(0);
                webView.loadUrl("javascript:" + js);
            }
        } catch (Exception e) {
            AppLogger.warn(e, "Impossible to execute eval function: ");
        }
    }
}
