/*
 * Holds an attachment block's settings as Jackson reads them. url is the only field with a setter,
 * so it is the one value callers can change after parsing; every other getter returns what the
 * JSON gave or its default.
 */
package com.prirero.android.models.block.common;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.BlockContent;

import java.util.ArrayList;

/**
 * An attachment block's content: the picked media's URL (empty shows the gallery and camera picker), the pickers'
 * icons, the longest video allowed in seconds, the media types the camera may take, and the remove button's labels.
 */
public class AttachmentContent extends BlockContent {
    private static final long serialVersionUID = 1L;

    /**
     * Unlike the other strings it has no empty default, so it is null when the key is absent, not
     * just empty.
     */
    @JsonProperty("url")
    protected String url;
    @JsonProperty("gallery_icon_url")
    protected String galleryIconUrl = "";
    @JsonProperty("camera_icon_url")
    protected String cameraIconUrl = "";
    /**
     * Zero when the key is absent.
     */
    @JsonProperty("video_max_length")
    protected int videoMaxLength;
    /**
     * Starts as an empty list, so without the key getSupportedTypes returns an empty list, not
     * null.
     */
    @JsonProperty("supported_types")
    protected ArrayList<String> supportedTypes = new ArrayList<>();
    @JsonProperty("remove_label")
    protected String removeLabel = "";
    @JsonProperty("remove_photo_label")
    protected String removePhotoLabel = "";
    @JsonProperty("remove_video_label")
    protected String removeVideoLabel = "";

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGalleryIconUrl() {
        return galleryIconUrl;
    }

    public String getCameraIconUrl() {
        return cameraIconUrl;
    }

    public int getVideoMaxLength() {
        return videoMaxLength;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it shows up in this content.
     */
    public ArrayList<String> getSupportedTypes() {
        return supportedTypes;
    }

    public String getRemoveLabel() {
        return removeLabel;
    }

    public String getRemovePhotoLabel() {
        return removePhotoLabel;
    }

    public String getRemoveVideoLabel() {
        return removeVideoLabel;
    }
}
