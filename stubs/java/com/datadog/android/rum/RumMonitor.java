package com.datadog.android.rum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Stand-in for Datadog's RUM monitor (see GlobalRum): keeps the reported errors' messages and the views started, sends nothing. */
public final class RumMonitor {
    private final List<String> errors = Collections.synchronizedList(new ArrayList<>());
    private final List<String> views = Collections.synchronizedList(new ArrayList<>());

    public void addError(String message, RumErrorSource source, Throwable throwable, Map<String, Object> attributes) {
        errors.add(message);
    }

    public void startView(Object key, String name, Map<String, Object> attributes) {
        views.add(name);
    }

    /**
     * Does nothing in this stub; the SDK's monitor ends the view that was started under the same
     * key.
     */
    public void stopView(Object key, Map<String, Object> attributes) {
    }

    public List<String> getErrors() {
        return errors;
    }

    /** The names of the views started, in order. */
    public List<String> getViews() {
        return views;
    }

    public static final class Builder {
        public RumMonitor build() {
            return new RumMonitor();
        }
    }
}
