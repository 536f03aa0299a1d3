/*
 * Sends an HTTP PUT or POST described by the parameters on a background task, ignoring the
 * response body. url and headers go through UrlLoader into ApiClient. A PUT body starting with '@'
 * names a file whose contents are uploaded, while other bodies are sent as bytes. Any other
 * method, or a status outside 200 to 399, raises an exception that onError only logs.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import com.prirero.android.api.UrlLoader;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import common.ServiceLocator;
import common.PrireRoAsyncTask;
import common.AppLogger;
import o.ApiClient;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

class HttpReqFunction extends PrireRoFunction {
    protected static final String TAG = HttpReqFunction.class.getSimpleName();

    @Override
    public void execute(Fragment context) {
        final Map params = getParameters();
        params.get("on");

        final String requestBody = (String) params.get("body");
        // Parameters are read on the calling thread; the background task only uses these final
        // locals.
        final UrlLoader urlLoader = new UrlLoader((String) params.get("url"), (Map) params.get("headers"));

        final String method = (String) params.get("method");
        new PrireRoAsyncTask() {
            @Override
            public void doInBackground() throws Exception {
                int statusCode;
                // TODO handle response
                if ("PUT".equalsIgnoreCase(method)) {

                    // A leading '@' marks a file path: "@/tmp/a.json" uploads the file /tmp/a.json
                    // with the media type given here instead of sending the literal text.
                    if (requestBody.charAt(0) == '@') {
                        File file = new File(requestBody.substring(1));
                        ApiClient target = new ApiClient(urlLoader.url, urlLoader.headers);
                        RequestBody body = RequestBody.create(MediaType.parse("database/couchdb"), file);
                        Request request = new Request.Builder().url(target.url).put(body)
                                .headers(target.headers).build();
                        statusCode = ServiceLocator.getHttpClient().newCall(request).execute().code();
                    } else {
                        // Text bodies are encoded with the platform default charset and sent with
                        // ApiClient's JSON media type.
                        byte[] bytes = requestBody.getBytes();
                        ApiClient target = new ApiClient(urlLoader.url, urlLoader.headers);
                        RequestBody body = RequestBody.create(target.JSON, bytes);
                        Request request = new Request.Builder().url(target.url).put(body)
                                .headers(target.headers).build();
                        statusCode = ServiceLocator.getHttpClient().newCall(request).execute().code();
                    }

                } else if ("POST".equalsIgnoreCase(method)) {


                    String body = requestBody;
                    // A missing POST body is sent as zero bytes; otherwise the text is encoded as
                    // UTF-8.
                    if (body != null) {
                        statusCode = new ApiClient(urlLoader.url, urlLoader.headers).postBytes(body.getBytes("UTF-8"))
                                .code();
                    } else {
                        statusCode = new ApiClient(urlLoader.url, urlLoader.headers).postBytes(new byte[0])
                                .code();
                    }

                } else {
                    String errMsg = "Unimplemented httpreq op: " + params.get("method");
                    AppLogger.log(TAG, errMsg);
                    throw new IllegalArgumentException(errMsg);
                }


                // Codes in the 300s count as success, while 404 or 199, for example, throws.
                if (statusCode < 200 || statusCode >= 400) {
                    throw new IOException("Request failed with code " + statusCode);
                }

            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged; nothing is reported back to the caller or the
                // fragment.
                AppLogger.errorTagged(TAG, "Failed with error", e);
            }
        }.execute();
    }
}
