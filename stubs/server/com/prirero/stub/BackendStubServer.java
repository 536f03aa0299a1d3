/*
 * STAND-IN, not the real backend. The app's event node (data sources, app scripts, renew-session, push register,
 * live-stream REST) and its account/activation service (activation, account calls, legal requirements and documents)
 * cannot be had, so tests run against this small local HTTP server on 127.0.0.1 (port 0 = any free port). It keeps
 * what it is sent and answers from that: a generic store where PUT (or seed()) sets the JSON answer for a path, GET
 * and POST return it (404 when none is set), and every request with its body is kept for the test to read.
 * Helpers add routes with route(method, path, handler); a path ending in "*" matches every path with that prefix.
 * Built-in routes: POST .../push/register answers {"push_token_id":"pt-N"}; an event's load (GET .../session,
 * .../users/{pid}, .../bootstrap) answers {} (the bootstrap {"navs":{}}) unless seeded. A web socket upgrade (on any path; the app
 * opens its signal socket on the event's nodeUrl) is redirected (307) to the signal socket, SignalSocketServer.
 * The app reaches it through settings, never a fixed address: the account service base URL (common.setBaseUrl /
 * SharedPreferences "backend_settings" key "base_url") and the event's nodeUrl are set to url().
 * Paths the app calls (seed the ones a test needs): event node, under {nodeUrl}/api/v1/eid/{eid}: data sources
 * (the ds "source" URL appended), app scripts /app-scripts/{path} (POST {params, platform, env, timezone, lang,
 * version, invitationToken}), /app-scripts/on-load and /on-show (GET), /renew-session, /live-stream/...; account
 * service, under the base URL setting: /tokens/invitations/validate (POST {token}), /account/..., legal
 * requirements and documents (GET /legal/documents/{brand}/cache-all and /event-list, answered with an ETag of the
 * answer). Node answers look like {"response": ..., "events": [...]}.
 * Run standalone: java com.prirero.stub.BackendStubServer [port]
 */
package com.prirero.stub;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BackendStubServer implements AutoCloseable {

    /** One request as received. */
    public static final class Recorded {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, List<String>> headers;
        public final String body;

        Recorded(String method, String path, String query, Map<String, List<String>> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }
    }

    /** A stored answer: status code and JSON body. */
    public static final class Answer {
        public final int status;
        public final String json;

        public Answer(int status, String json) {
            this.status = status;
            this.json = json;
        }
    }

    /** A custom route: returns the answer for a request (null = fall back to the store). */
    public interface Handler {
        Answer handle(Recorded request, BackendStubServer server) throws IOException;
    }

    public static final ObjectMapper JSON = new ObjectMapper();

    private final HttpServer server;
    private final Map<String, Answer> answers = new ConcurrentHashMap<>();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final List<Recorded> received = Collections.synchronizedList(new ArrayList<>());
    private final SignalSocketServer signals = new SignalSocketServer();

    private BackendStubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
        route("POST", "/api/v1/eid/*", BackendStubServer::pushRegister);
        route("GET", "/api/v1/eid/*", BackendStubServer::eventLoad);
    }

    /**
     * An event's load from its node (GET {nodeUrl}/api/v1/eid/{eid}/session, /users/{pid}, /bootstrap): what a test
     * seeded, else an empty session and user and a bootstrap without navs.
     */
    private static Answer eventLoad(Recorded request, BackendStubServer server) {
        if (server.findAnswer(request.path) != null) return null;
        if (request.path.endsWith("/session") || request.path.matches(".*/eid/[^/]+/users/[^/]+")) return new Answer(200, "{}");
        return request.path.endsWith("/bootstrap") ? new Answer(200, "{\"navs\":{}}") : null;
    }

    /** Push registration on an event node (POST {nodeUrl}/api/v1/eid/{eid}/push/register): answers a new push token id. */
    private static Answer pushRegister(Recorded request, BackendStubServer server) {
        if (!request.path.endsWith("/push/register")) return null;
        return new Answer(200, "{\"push_token_id\":\"pt-" + server.requests(request.path).size() + "\"}");
    }

    /** Starts a server on any free port of the loopback address. */
    public static BackendStubServer start() throws IOException {
        return new BackendStubServer(0);
    }

    public static void main(String[] args) throws IOException {
        BackendStubServer s = new BackendStubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in backend at " + s.url());
    }

    /** Base URL, e.g. http://127.0.0.1:41234 (no trailing slash). */
    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    /** Sets the JSON answer GET and POST give for [path] (any method). */
    public BackendStubServer seed(String path, Object json) {
        return seed(path, 200, json);
    }

    public BackendStubServer seed(String path, int status, Object json) {
        answers.put(path, new Answer(status, toJson(json)));
        return this;
    }

    /** Adds a custom route for one method ("*" = any) and path (a trailing "*" matches a prefix). */
    public BackendStubServer route(String method, String path, Handler handler) {
        routes.put(method.toUpperCase() + " " + path, handler);
        return this;
    }

    /** Answers 200 {} to any method on [path] (a trailing "*" = prefix), keeping what is sent, e.g. push register. */
    public BackendStubServer accept(String path) {
        return route("*", path, (request, server) -> new Answer(200, "{}"));
    }

    /** Every request received so far. */
    public List<Recorded> requests() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The requests received for [path]. */
    public List<Recorded> requests(String path) {
        List<Recorded> out = new ArrayList<>();
        for (Recorded r : requests()) {
            if (r.path.equals(path)) out.add(r);
        }
        return out;
    }

    /** The bodies POSTed or PUT to [path], oldest first. */
    public List<String> bodies(String path) {
        List<String> out = new ArrayList<>();
        for (Recorded r : requests(path)) {
            if (!r.body.isEmpty()) out.add(r.body);
        }
        return out;
    }

    /** Sends [signal] (a JSON object or map with its "type") over the signal web socket; returns how many sockets got it. */
    public int sendSignal(Object signal) throws IOException {
        return signals.send(signal);
    }

    /** True once an app socket has registered for [signalType]. */
    public boolean isSignalRegistered(String signalType) {
        return signals.isRegistered(signalType);
    }

    /** The messages the app sent over the signal web socket, oldest first. */
    public List<String> signalMessages() {
        return signals.received();
    }

    @Override
    public void close() {
        signals.close();
        server.stop(0);
    }

    private static String toJson(Object json) {
        try {
            return json instanceof String ? (String) json : JSON.writeValueAsString(json);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private Handler findRoute(String method, String path) {
        for (String key : new String[] {method + " " + path, "* " + path}) {
            Handler h = routes.get(key);
            if (h != null) return h;
        }
        Handler best = null;
        int bestLength = -1;
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String key = e.getKey();
            int space = key.indexOf(' ');
            String m = key.substring(0, space);
            String p = key.substring(space + 1);
            if ((m.equals(method) || m.equals("*")) && p.endsWith("*")
                    && path.startsWith(p.substring(0, p.length() - 1)) && p.length() > bestLength) {
                best = e.getValue();
                bestLength = p.length();
            }
        }
        return best;
    }

    private Answer findAnswer(String path) {
        Answer exact = answers.get(path);
        if (exact != null) return exact;
        Answer best = null;
        int bestLength = -1;
        for (Map.Entry<String, Answer> e : answers.entrySet()) {
            String p = e.getKey();
            if (p.endsWith("*") && path.startsWith(p.substring(0, p.length() - 1)) && p.length() > bestLength) {
                best = e.getValue();
                bestLength = p.length();
            }
        }
        return best;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod().toUpperCase();
            String path = exchange.getRequestURI().getRawPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Recorded request = new Recorded(method, path, exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders(), body);
            received.add(request);
            if ("websocket".equalsIgnoreCase(request.header("Upgrade"))) {
                exchange.getResponseHeaders().set("Location", signals.url() + exchange.getRequestURI());
                exchange.sendResponseHeaders(307, -1);
                return;
            }

            Answer answer = null;
            Handler handler = findRoute(method, path);
            if (handler != null) answer = handler.handle(request, this);
            if (answer == null) {
                if (method.equals("PUT")) {
                    answers.put(path, new Answer(200, body.isEmpty() ? "{}" : body));
                    answer = new Answer(200, "{}");
                } else if (method.equals("DELETE")) {
                    answers.remove(path);
                    answer = new Answer(200, "{}");
                } else {
                    // A seed for "path?query" answers that exact query first (e.g. a list's next page by its bookmark).
                    answer = request.query != null ? answers.get(path + "?" + request.query) : null;
                    if (answer == null) answer = findAnswer(path);
                }
            }
            if (answer == null) answer = new Answer(404, "{\"error\":\"nothing stored for " + path + "\"}");
            byte[] bytes = answer.json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // The legal documents service tags what it answers (the app keeps the tag of its offline copy).
            if (path.startsWith("/legal/documents/")) exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(answer.json.hashCode()) + "\"");
            exchange.sendResponseHeaders(answer.status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }
}
