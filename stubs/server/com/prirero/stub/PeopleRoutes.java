/*
 * STAND-IN, not the real backend: the event node's app scripts behind the people screens (chat, new message, notes,
 * meetings). It keeps what the app sends and answers from it: notes saved by id (a note's data source answers the
 * saved note), messages sent by conversation (the conversation's data source answers its messages in order), meetings
 * created, and the participants a search can find. A sent message gets its sender (from the auth token, see
 * senders) and a timestamp, as the node adds them. The script paths are the nav docs' own, so a test names them:
 * install(server, eid) and then notes(path, dsPath), messages(path, dsPath), meetings(path), participants(path).
 */
package com.prirero.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PeopleRoutes {

    /** Note id to the note last saved. */
    public final Map<String, Map<String, Object>> notes = new ConcurrentHashMap<>();
    /** Conversation id to its messages, oldest first. */
    public final Map<String, List<Map<String, Object>>> conversations = new ConcurrentHashMap<>();
    /** Meetings created, in order (the action's params). */
    public final List<Map<String, Object>> meetings = new ArrayList<>();
    /** The participants a search can find. */
    public final List<Map<String, Object>> people = new ArrayList<>();
    /** Auth token (x-auth-token) to the participant it signs in: the sender ("fp_owner") of the messages it sends. */
    public final Map<String, String> senders = new ConcurrentHashMap<>();

    private final BackendStubServer server;
    private final String node;

    private PeopleRoutes(BackendStubServer server, String eid) {
        this.server = server;
        this.node = "/api/v1/eid/" + eid;
    }

    public static PeopleRoutes install(BackendStubServer server, String eid) {
        return new PeopleRoutes(server, eid);
    }

    /** POST app-scripts/{savePath} {params:{note}} stores the note; GET/POST {dsPath}{id} answers it. */
    public PeopleRoutes notes(String savePath, String dsPath) {
        server.route("POST", node + "/app-scripts/" + savePath, (r, s) -> {
            Map<String, Object> note = map(params(r).get("note"));
            String id = note.get("_id") != null ? note.get("_id").toString() : "note-" + (notes.size() + 1);
            note.put("_id", id);
            notes.put(id, note);
            return ok(note);
        });
        server.route("*", node + dsPath + "*", (r, s) -> {
            String id = r.path.substring((node + dsPath).length());
            return notes.containsKey(id) ? ok(notes.get(id)) : new BackendStubServer.Answer(404, "{}");
        });
        return this;
    }

    /** POST app-scripts/{sendPath} {params:{message}} adds the message to its conversation; {dsPath}{conversationId} answers them. */
    public PeopleRoutes messages(String sendPath, String dsPath) {
        server.route("POST", node + "/app-scripts/" + sendPath, (r, s) -> {
            Map<String, Object> message = map(params(r).get("message"));
            String token = r.header("x-auth-token");
            if (token != null && senders.containsKey(token)) message.put("fp_owner", senders.get(token));
            message.put("timestamp", System.currentTimeMillis() / 1000);
            String conversation = String.valueOf(message.get("conversation_id"));
            conversations.computeIfAbsent(conversation, k -> new ArrayList<>()).add(message);
            return ok(message);
        });
        server.route("*", node + dsPath + "*", (r, s) ->
                ok(conversations.getOrDefault(r.path.substring((node + dsPath).length()), new ArrayList<>())));
        return this;
    }

    /** POST app-scripts/{createPath} {params:{title, participants, ...}} keeps the meeting and answers a status text. */
    public PeopleRoutes meetings(String createPath) {
        server.route("POST", node + "/app-scripts/" + createPath, (r, s) -> {
            synchronized (meetings) {
                meetings.add(params(r));
            }
            return ok("Meeting created");
        });
        return this;
    }

    /** POST app-scripts/{searchPath} {params:{searchTerm}} answers the people whose names contain the term. */
    public PeopleRoutes participants(String searchPath) {
        server.route("POST", node + "/app-scripts/" + searchPath, (r, s) -> {
            String term = String.valueOf(params(r).getOrDefault("searchTerm", "")).toLowerCase();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> person : people) {
                String name = (person.getOrDefault("fname", "") + " " + person.getOrDefault("lname", "")).toLowerCase();
                if (name.contains(term)) found.add(person);
            }
            return ok(found);
        });
        return this;
    }

    private static Map<String, Object> params(BackendStubServer.Recorded r) throws java.io.IOException {
        Map<String, Object> body = r.body == null || r.body.isEmpty() ? new LinkedHashMap<>() : map(BackendStubServer.JSON.readValue(r.body, Map.class));
        return map(body.get("params"));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return o instanceof Map ? new LinkedHashMap<>((Map<String, Object>) o) : new LinkedHashMap<>();
    }

    private static BackendStubServer.Answer ok(Object response) throws java.io.IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("response", response);
        answer.put("events", new ArrayList<>());
        return new BackendStubServer.Answer(200, BackendStubServer.JSON.writeValueAsString(answer));
    }
}
