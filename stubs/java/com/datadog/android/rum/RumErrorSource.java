package com.datadog.android.rum;

/** Stand-in for Datadog's RUM error sources (see GlobalRum). */
public enum RumErrorSource {
    NETWORK, SOURCE, CONSOLE, LOGGER, AGENT, WEBVIEW
}
