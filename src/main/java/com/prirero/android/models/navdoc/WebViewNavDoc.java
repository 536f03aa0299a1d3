/*
 * Jackson fills a web page doc with the URL, request headers, page parameters, flags for caching,
 * redirects and video calls, a video breakout id, a live stream id, and JavaScript strings for
 * notifications, page load and the appear and disappear stages. The header and parameter getters
 * turn a null map into a fresh empty one that is not stored. Every other getter returns its field
 * as read, so strings may be null and the flags default to false.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

/** A web page nav: the URL template, the headers sent with it, the page parameters and the scripts run on load and on show. */
public class WebViewNavDoc extends NavDoc {
    private static final long serialVersionUID = 1L;

    @JsonProperty("url")
    protected String url;
    /**
     * Header values must be strings, unlike pageParams, which can hold any JSON value such as
     * numbers, lists or nested maps.
     */
    @JsonProperty("headers")
    protected Map<String, String> requestHeaders = new HashMap<>();
    @JsonProperty("page_params")
    protected Map<String, Object> pageParams = new HashMap<>();
    /**
     * This flag and the other two booleans stay false unless the JSON sets them true.
     */
    @JsonProperty("no_cache")
    protected boolean noCache;
    @JsonProperty("webview_redirect_allowed")
    protected boolean webviewRedirectAllowed;
    @JsonProperty("video_breakout_id")
    protected String videoBreakoutId;
    @JsonProperty("on_notification_js")
    protected String onNotificationJsTemplate;
    @JsonProperty("live_stream_id")
    protected String liveStreamId;
    @JsonProperty("enable_video_calls")
    protected boolean enableVideoCalls;
    /**
     * Each of these five script strings stays null when its key is absent. No default is filled
     * in.
     */
    @JsonProperty("onloadjs")
    protected String onLoadJs;
    @JsonProperty("willappearjs")
    protected String willAppearJs;
    @JsonProperty("didappearjs")
    protected String didAppearJs;
    @JsonProperty("willdisappearjs")
    protected String willDisappearJs;
    @JsonProperty("diddisappearjs")
    protected String didDisappearJs;

    public String getUrl() {
        return url;
    }

    public Map<String, String> getRequestHeaders() {
        return requestHeaders == null ? new HashMap<>() : requestHeaders;
    }

    public Map<String, Object> getPageParams() {
        return pageParams == null ? new HashMap<>() : pageParams;
    }

    public boolean isNoCache() {
        return noCache;
    }

    public boolean getWebviewRedirectAllowed() {
        return webviewRedirectAllowed;
    }

    public String getVideoBreakoutId() {
        return videoBreakoutId;
    }

    public String getOnNotificationJsTemplate() {
        return onNotificationJsTemplate;
    }

    public String getLiveStreamId() {
        return liveStreamId;
    }

    public boolean getEnableVideoCalls() {
        return enableVideoCalls;
    }

    public String getOnLoadJs() {
        return onLoadJs;
    }

    public String getWillAppearJs() {
        return willAppearJs;
    }

    public String getDidAppearJs() {
        return didAppearJs;
    }

    public String getWillDisappearJs() {
        return willDisappearJs;
    }

    public String getDidDisappearJs() {
        return didDisappearJs;
    }
}
