/*
 * Carries a URL together with its request headers in public fields, and declares HttpException as
 * an IOException subtype that adds no members of its own.
 */
package com.prirero.android.api;

import com.prirero.android.utils.ObjectMapperFactory;

import java.io.IOException;
import java.util.Map;

public class UrlLoader {

    public String url;
    public Map<String, String> headers;

    public UrlLoader(String url, Map<String, String> headers) {
        ObjectMapperFactory.getObjectMapper();

        this.url = url;
        // The map reference is stored as given, so later changes the caller makes to that map show
        // through here.
        this.headers = headers;
    }

    /**
     * Because it extends IOException, any handler that catches IOException also catches it.
     */
    public static class HttpException extends IOException {
        private static final long serialVersionUID = -8862813792689834325L;
    }
}
