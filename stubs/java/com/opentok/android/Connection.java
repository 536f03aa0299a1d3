package com.opentok.android;

/** Stand-in for the OpenTok SDK's Connection (its served 2.15.3 has no media engine): a party's connection id and the data its token carries. */
public class Connection {
    private final String connectionId;
    private final String data;

    public Connection(String connectionId, String data) {
        this.connectionId = connectionId;
        this.data = data;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public String getData() {
        return data;
    }
}
