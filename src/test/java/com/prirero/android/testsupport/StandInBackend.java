/*
 * Wraps BackendStubServer as a thin delegate. start opens a server, seed sets answers per path,
 * the read methods expose what the app sent, and signal pushes JSON to registered sockets.
 * Instances are AutoCloseable, and tests close them in their teardown.
 */
package com.prirero.android.testsupport;

import com.prirero.stub.BackendStubServer;

import java.io.IOException;
import java.util.List;

/** Opens the stand-in backend (stubs/server) to Kotlin tests, whose compiler sees only src/test/java; plain JDK types only. */
public final class StandInBackend implements AutoCloseable {
    private final BackendStubServer server;

    private StandInBackend(BackendStubServer server) {
        this.server = server;
    }

    public static StandInBackend start() throws IOException {
        // An IOException from the server's start passes straight to the test.
        return new StandInBackend(BackendStubServer.start());
    }

    public String url() {
        return server.url();
    }

    /** Sets the JSON answer for a path. */
    public StandInBackend seed(String path, String json) {
        server.seed(path, json);
        // Returns this, so seeds can be chained.
        return this;
    }

    /** Sets the status and JSON answer for a path. */
    public StandInBackend seed(String path, int status, String json) {
        server.seed(path, status, json);
        return this;
    }

    /** The bodies sent to a path, oldest first. */
    public List<String> bodies(String path) {
        return server.bodies(path);
    }

    public int requestCount() {
        // Counts requests to all paths together.
        return server.requests().size();
    }

    public int requestCount(String path) {
        return server.requests(path).size();
    }

    /** A header of the last request to a path, or null. */
    public String lastHeader(String path, String name) {
        List<BackendStubServer.Recorded> requests = server.requests(path);
        return requests.isEmpty() ? null : requests.get(requests.size() - 1).header(name);
    }

    /** Sends a signal (JSON with its "type") to the app sockets registered for that type; how many got it. */
    public int signal(String json) throws IOException {
        return server.sendSignal(json);
    }

    public boolean signalRegistered(String type) {
        return server.isSignalRegistered(type);
    }

    @Override
    public void close() {
        server.close();
    }
}
