package com.opentok.android;

/** Stand-in for the OpenTok SDK's Stream (its served 2.15.3 has no media engine): a party's published stream, its kind and its audio/video flags. */
public class Stream {

    public enum StreamVideoType {
        StreamVideoTypeCamera,
        StreamVideoTypeScreen
    }

    private final String streamId;
    private final Connection connection;
    private final boolean hasAudio;
    private final boolean hasVideo;

    public Stream(String streamId, Connection connection, boolean hasAudio, boolean hasVideo) {
        this.streamId = streamId;
        this.connection = connection;
        this.hasAudio = hasAudio;
        this.hasVideo = hasVideo;
    }

    public String getStreamId() {
        return streamId;
    }

    public Connection getConnection() {
        return connection;
    }

    public StreamVideoType getStreamVideoType() {
        return StreamVideoType.StreamVideoTypeCamera;
    }

    public boolean hasAudio() {
        return hasAudio;
    }

    public boolean hasVideo() {
        return hasVideo;
    }
}
