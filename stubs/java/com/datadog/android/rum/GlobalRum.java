package com.datadog.android.rum;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Datadog's Android SDK (its RUM monitor; the SDK is not served): only the members the app calls.
 * Nothing leaves the machine; the errors reported and the views tracked are kept in memory.
 */
public final class GlobalRum {
    /**
     * A recording monitor from the start, whereas the SDK's GlobalRum answers with a no-op monitor
     * until one is registered.
     */
    private static RumMonitor monitor = new RumMonitor();
    private static boolean registered;
    private static final Map<String, Object> ATTRIBUTES = new ConcurrentHashMap<>();

    private GlobalRum() {
    }

    public static RumMonitor get() {
        return monitor;
    }

    /** Makes [rumMonitor] the app's monitor unless one was registered already; true when it was. */
    public static synchronized boolean registerIfAbsent(RumMonitor rumMonitor) {
        if (registered) return false;
        monitor = rumMonitor;
        registered = true;
        return true;
    }

    /** An attribute every RUM event carries from now on. */
    public static void addAttribute(String key, Object value) {
        if (value == null) ATTRIBUTES.remove(key);
        else ATTRIBUTES.put(key, value);
    }

    public static Map<String, Object> getAttributes() {
        return ATTRIBUTES;
    }
}
