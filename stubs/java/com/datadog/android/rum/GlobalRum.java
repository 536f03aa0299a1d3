package com.datadog.android.rum;

/**
 * Stand-in for Datadog's Android SDK (its RUM monitor; the SDK is not served): only the members the app calls.
 * Nothing leaves the machine; the errors reported are kept in memory.
 */
public final class GlobalRum {
    private static final RumMonitor MONITOR = new RumMonitor();

    private GlobalRum() {
    }

    public static RumMonitor get() {
        return MONITOR;
    }
}
