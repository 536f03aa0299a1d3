package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the OpenTok SDK's Session (com.opentok.android:opentok-android-sdk, not served here; the real one talks
 * to the Vonage video service). Plain: connect reports connected to the listener, publish and subscribe only record the
 * call's parties, no stream appears unless code hands one to the listener, disconnect reports disconnected. No media.
 */
public class Session {

    public interface SessionListener {
        void onConnected(Session session);

        void onDisconnected(Session session);

        void onStreamReceived(Session session, Stream stream);

        void onStreamDropped(Session session, Stream stream);

        void onError(Session session, OpentokError error);
    }

    public interface SignalListener {
        void onSignalReceived(Session session, String type, String data, Connection connection);
    }

    public static class Builder {
        private final Context context;
        private final String apiKey;
        private final String sessionId;

        public Builder(Context context, String apiKey, String sessionId) {
            this.context = context;
            this.apiKey = apiKey;
            this.sessionId = sessionId;
        }

        public Session build() {
            return new Session(context, apiKey, sessionId);
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String apiKey;
    private final String sessionId;
    private SessionListener sessionListener;
    private SignalListener signalListener;
    private Connection connection;

    protected Session(Context context, String apiKey, String sessionId) {
        this.apiKey = apiKey;
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Connection getConnection() {
        return connection;
    }

    public void setSessionListener(SessionListener listener) {
        sessionListener = listener;
    }

    public void setSignalListener(SignalListener listener) {
        signalListener = listener;
    }

    /** Connects with [token]: the listener hears onConnected on the main thread. */
    public void connect(String token) {
        connection = new Connection("connection-" + token.hashCode(), null);
        main.post(() -> {
            if (sessionListener != null) sessionListener.onConnected(this);
        });
    }

    public void disconnect() {
        connection = null;
        main.post(() -> {
            if (sessionListener != null) sessionListener.onDisconnected(this);
        });
    }

    public void publish(PublisherKit publisher) {
        publisher.attach(new Stream("publisher-" + System.identityHashCode(publisher), connection, true, true));
    }

    public void unpublish(PublisherKit publisher) {
        publisher.attach(null);
    }

    public void subscribe(SubscriberKit subscriber) {
    }

    public void unsubscribe(SubscriberKit subscriber) {
    }
}
