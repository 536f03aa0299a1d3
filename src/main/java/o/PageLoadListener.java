/*
 * A single no-argument callback, so implementers learn only that loading finished.
 */
package o;

/** Told when a ReportWebView has finished loading a page; written from ReportWebView's call. */
public interface PageLoadListener {
    void onPageLoaded();
}
