/*
 * Saves a local file as an attachment of a remote JSON document. execute reads url, headers, body,
 * attach and on from the parameters. A background task then GETs the document at the rendered url,
 * merges the rendered body entries into it, PUTs it back, takes the new rev from the reply and
 * PUTs the file to url/name?rev=rev. The shared RenderValues rv collects the GET response so that
 * body templates can refer to it. At the end, the on list fires the targets of every matching
 * success or failure entry.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.utils.ObjectMapperFactory;
import com.prirero.android.utils.RenderValues;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.MainApplication;
import common.AppLogger;
import common.ServiceLocator;

import common.PrireRoAsyncTask;
import o.PrireRoUri;

import core.TemplateRenderer;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SaveAttachFunction extends PrireRoFunction {
    protected static final MainApplication mApp = MainApplication.getInstance();
    protected static final String TAG = SaveAttachFunction.class.getSimpleName();

    @Override
    public void execute(final Fragment fragment) {
        AppLogger.v("[Couch removal] - execute");
        // rv is shared by the url, header and body templates and by onError. Values added after
        // the GET are visible to the body templates rendered later.
        final RenderValues rv = new RenderValues();
        final Map<String, Object> parameters = getParameters();
        final String url = TemplateRenderer.render((String) parameters.get("url"), rv);
        // A parameter of the wrong raw type fails these casts on the calling thread, before any
        // task starts.
        final Map<String, String> headers = (Map<String, String>) parameters.get("headers");
        final Map<String, String> doc = (Map<String, String>) parameters.get("body");
        final Map<String, Object> attach = (Map<String, Object>) parameters.get("attach");
        final List<Map<String, String>> events = (List<Map<String, String>>) parameters.get("on");
        new PrireRoAsyncTask() {
            @Override
            public void doInBackground() throws Exception {

                ObjectMapper objectMapper = ObjectMapperFactory.getObjectMapper();
                OkHttpClient httpClient = ServiceLocator.getHttpClient();

                Map<String, String> translatedHeaders = new HashMap<>();

                Headers.Builder headersBuilder = new Headers.Builder();

                // Headers are rendered once, and the built set is reused for all three requests.
                if (headers != null) {
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        String name = TemplateRenderer.render(header.getKey(), rv);
                        String value = TemplateRenderer.render(header.getValue(), rv);
                        translatedHeaders.put(name, value);
                        headersBuilder.add(name, value);
                    }
                }

                // Building the URL checks the rendered string; a malformed one throws and ends in
                // onError.
                URL remoteUrl = new URL(url);
                headersBuilder.add("Content-Type", "application/json");

                Response response = httpClient.newCall(
                        new Request.Builder()
                                .url(remoteUrl)
                                .headers(headersBuilder.build())
                                .get()
                                .build())
                        .execute();

                // The body is read once as a string and reused both for rv and for parsing.
                String bodyResponse = response.body().string();
                int responseCode = response.code();

                Map<String, String> responseHeaders = new HashMap<>();
                for (String key : response.headers().names()) {
                    String headerValue = response.header(key);
                    responseHeaders.put(key, headerValue);
                }

                rv.put("status_code", responseCode);
                rv.put("localized_status_code", response.message());
                rv.put("headers", responseHeaders);
                rv.put("body", bodyResponse);

                Map<String, Object> docJson;
                // An error status does not stop the flow. The document starts empty and the body
                // is stored as error, so a GET answered with 404 leads to a PUT that holds only
                // the body entries.
                if (responseCode < 200 || responseCode >= 400) {
                    rv.put("error", bodyResponse);
                    docJson = new HashMap<>();
                } else {
                    docJson = objectMapper.readValue(bodyResponse, Map.class);
                }

                // Entries are rendered against rv, which now holds status_code, headers, body and
                // possibly error. They overwrite fields of the same name in the fetched document.
                if (doc != null) {
                    for (Map.Entry<String, String> entry : doc.entrySet()) {
                        String name = TemplateRenderer.render(entry.getKey(), rv);
                        String value = TemplateRenderer.render(entry.getValue(), rv);
                        docJson.put(name, value);
                    }
                }

                String json = objectMapper.writeValueAsString(docJson);

                response = httpClient.newCall(
                        new Request.Builder()
                                .url(url)
                                .headers(headersBuilder.build())
                                .put(RequestBody.create(MediaType.parse("application/json"), json))
                                .build())
                        .execute();

                responseCode = response.code();
                if (responseCode < 200 || responseCode >= 400) {
                    String errorMsg = "Failed to PUT doc: " + responseCode +
                            ", remote url: " + remoteUrl;
                    throw new Exception(errorMsg);
                }

                // The reply must be JSON with a boolean ok and a string rev. A false ok throws,
                // which sends control to onError.
                Map<String, Object> updateResponse = objectMapper.readValue(response.body().byteStream(), Map.class);
                boolean isOK = (Boolean) updateResponse.get("ok");
                if (!isOK)
                    throw new Exception("Server replied non-ok status");
                String revision = (String) updateResponse.get("rev");

                String attachmentUrl = url + "/" +
                        attach.get("name") +
                        "?rev=" +
                        revision;

                String filePath = (String) attach.get("filepath");

                // The file at the local filepath is sent as the request body with media type
                // image/jpeg, whatever its content.
                response = httpClient.newCall(
                        new Request.Builder()
                                .url(attachmentUrl)
                                .headers(headersBuilder.build())
                                .put(RequestBody.create(MediaType.parse("image/jpeg"), new File(filePath)))
                                .build())
                        .execute();
                responseCode = response.code();

                if (responseCode < 200 || responseCode >= 400) {
                    String errorMsg = "Failed to PUT attachment: " + responseCode +
                            ", remote url: " + attachmentUrl;
                    throw new Exception(errorMsg);
                }

            }

            @Override
            public void onError(Throwable e) {
                AppLogger.logMessage(TAG, "Unable to save attachment", e);
                rv.put("error", e.getMessage());
                executeEvents("failure");
            }

            @Override
            public void onSuccess() {
                executeEvents("success");
            }

            // Every entry in on whose event matches, ignoring case, runs in list order. Its target
            // is rendered with a new, empty RenderValues, parsed into a uri and executed against
            // the same fragment.
            protected void executeEvents(String event) {
                if (events == null) return;
                RenderValues values = new RenderValues();
                for (Map<String, String> entry : events) {
                    String runOn = entry.get("event");
                    if (runOn != null && runOn.equalsIgnoreCase(event)) {
                        PrireRoUri uri = PrireRoUri.parse(TemplateRenderer.render(entry.get("target"), values));
                        uri.toFunction().execute(fragment);
                    }
                }
            }
        }.execute();
    }
}
