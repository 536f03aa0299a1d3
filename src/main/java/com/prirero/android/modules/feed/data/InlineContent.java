/*
 * Jackson reads a reply's author details, time, message, media, links and nesting level into these
 * fields and skips unknown keys. Replies nest: inlineBlocks holds more InlineBlockInfo items, each
 * wrapping its own InlineContent, and previousPage is a raw map for the page of older replies.
 * Only avatarUrl is made non-null by its getter. The other getters return fields as read.
 */
package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.LinkedText;
import com.prirero.android.models.block.BlockContent;
import com.prirero.android.modules.feed.InlineBlockInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A reply under a feed post ("feed_inline"): author (title), avatar, time, message, image or video, its nesting level,
 * its own replies and the page that loads older ones.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InlineContent extends BlockContent {
    private static final long serialVersionUID = 1L;

    @JsonProperty("avatar_url")
    protected String avatarUrl = "";
    @JsonProperty("time")
    protected String time;
    @JsonProperty("message")
    protected String message;
    @JsonProperty("image_url")
    protected String imageUrl;
    @JsonProperty("video_url")
    protected String videoUrl;
    @JsonProperty("video_id")
    protected String videoId;
    /**
     * Defaults to 1.0 when the JSON omits it. An explicit 0 or a negative value is kept as it is.
     */
    @JsonProperty("image_aspect_ratio")
    protected double imageAspectRatio = 1.0;
    @JsonProperty("links")
    protected List<LinkedText> links;
    /**
     * Defaults to 1 when absent. Nothing here bounds it or checks it against how deeply
     * inlineBlocks actually nests.
     */
    @JsonProperty("level")
    protected int level = 1;
    /**
     * Starts empty, but an explicit JSON null leaves it null, and getInlineBlocks returns that
     * null.
     */
    @JsonProperty("inline_blocks")
    protected List<InlineBlockInfo> inlineBlocks = new ArrayList<>();
    @JsonProperty("previous_page")
    protected Map<String, Object> previousPage;

    public String getAvatarUrl() {
        return avatarUrl == null ? "" : avatarUrl;
    }

    public String getTime() {
        return time;
    }

    public String getMessage() {
        return message;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    /** True when the reply carries a video (its image is then the video's thumbnail). */
    @JsonIgnore
    public boolean isVideoContent() {
        // An empty URL counts as no video, so a reply with video_url "" is treated as image
        // content.
        return videoUrl != null && !videoUrl.isEmpty();
    }

    public double getImageAspectRatio() {
        return imageAspectRatio;
    }

    public List<LinkedText> getLinks() {
        return links;
    }

    public int getLevel() {
        return level;
    }

    public List<InlineBlockInfo> getInlineBlocks() {
        return inlineBlocks;
    }

    public Map<String, Object> getPreviousPage() {
        return previousPage;
    }
}
