/*
 * Holds a request's URL as name and its headers as attributes, and returns an empty body and an
 * empty content type.
 */
package o;

import java.util.Map;

public class RequestDescriptor implements RequestSpec {
    public final String name;
    public final Map<String, String> attributes;

    public RequestDescriptor(String url, Map<String, String> headers) {
        super();
        this.name = url;
        this.attributes = headers;
    }

    /**
     * Final, so KeyedRequest and every other subclass also return an empty body and content type.
     */
    @Override  // app.RequestSpec
    public final String getBody() {
        return "";
    }

    @Override  // app.RequestSpec
    public final String getContentType() {
        return "";
    }
}
