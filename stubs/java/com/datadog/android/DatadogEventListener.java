package com.datadog.android;

import okhttp3.Call;
import okhttp3.EventListener;

/** Stand-in for Datadog's OkHttp event listener (the SDK is not served): listens to nothing. */
public final class DatadogEventListener extends EventListener {

    /** The factory the HTTP client is given: each call gets a listener that records nothing. */
    public static final class Factory implements EventListener.Factory {
        @Override
        public EventListener create(Call call) {
            return new DatadogEventListener();
        }
    }
}
