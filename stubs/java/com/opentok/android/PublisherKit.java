package com.opentok.android;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the OpenTok SDK's PublisherKit (its served 2.15.3 has no media engine): the local party's audio/video switches and a plain view
 * where the camera picture would be. It captures nothing.
 */
public class PublisherKit {

    public interface AudioLevelListener {
        void onAudioLevelUpdated(PublisherKit publisher, float audioLevel);
    }

    private final View view;
    private final String name;
    private boolean publishAudio = true;
    private boolean publishVideo = true;
    private Stream stream;
    private AudioLevelListener audioLevelListener;

    protected PublisherKit(Context context, String name) {
        this.view = new View(context);
        this.name = name;
    }

    void attach(Stream stream) {
        this.stream = stream;
    }

    public String getName() {
        return name;
    }

    public View getView() {
        return view;
    }

    public Stream getStream() {
        return stream;
    }

    public boolean getPublishAudio() {
        return publishAudio;
    }

    public void setPublishAudio(boolean publishAudio) {
        this.publishAudio = publishAudio;
    }

    public boolean getPublishVideo() {
        return publishVideo;
    }

    public void setPublishVideo(boolean publishVideo) {
        this.publishVideo = publishVideo;
    }

    public void setAudioLevelListener(AudioLevelListener listener) {
        audioLevelListener = listener;
    }

    public void onPause() {
    }
}
