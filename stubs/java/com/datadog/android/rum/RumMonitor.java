package com.datadog.android.rum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Stand-in for Datadog's RUM monitor (see GlobalRum): keeps the reported errors' messages, sends nothing. */
public final class RumMonitor {
    private final List<String> errors = Collections.synchronizedList(new ArrayList<>());

    public void addError(String message, RumErrorSource source, Throwable throwable, Map<String, Object> attributes) {
        errors.add(message);
    }

    public List<String> getErrors() {
        return errors;
    }
}
