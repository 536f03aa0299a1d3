package com.datadog.android.rum;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Response;

/** Stand-in for Datadog's RUM interceptor (the SDK is not served): sends each request on; records and sends nothing. */
public final class RumInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
