package com.datadog.android.tracing;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Response;

/** Stand-in for Datadog's tracing interceptor (the SDK is not served): sends each request on, adds no trace headers. */
public final class TracingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
