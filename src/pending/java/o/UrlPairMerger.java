/*
 * Combines a request with its response: returns null when the response has no redirect URL,
 * otherwise a new request to that URL that keeps the original payload and extras.
 */
package o;

public final class UrlPairMerger implements Combiner {
    @Override
    public final Object combine(Object obj, Object obj2) {
        HttpExchange.Request request = (HttpExchange.Request) obj;
        HttpExchange.Response response = (HttpExchange.Response) obj2;
        if (response.redirectUrl == null) {
            return null;
        }
        return new HttpExchange.Request(response.redirectUrl, request.payload, request.extras);
    }
}
