/*
 * Jackson reads the parts of a top-level post into these fields and skips unknown keys.
 * CommentContent extends this class with author fields. showFullText is never read from JSON. It
 * is set through setShowFullText, and because the field is not transient it survives Java
 * serialization. Fields without a default, such as links and attachments, stay null when their key
 * is absent.
 */
package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.FeedAttachment;
import com.prirero.android.models.LinkedText;
import com.prirero.android.models.block.BlockContent;
import com.prirero.android.modules.feed.InlineBlockInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * What a top-level feed post shows besides its title (the author): supplementary text/icon, channel, video, links,
 * attachments and its inline replies (with the page that loads older ones).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TopLevelFeedContent extends BlockContent {
    private static final long serialVersionUID = 1L;

    @JsonProperty("supplementary_text")
    protected String supplementaryText;
    @JsonProperty("supplementary_icon_url")
    protected String supplementaryIconUrl;
    @JsonProperty("channel")
    protected FeedChannel feedChannel;
    @JsonProperty("video_url")
    protected String videoUrl;
    @JsonProperty("video_id")
    protected String videoId;
    @JsonProperty("autoplay")
    protected boolean autoPlayVideo;
    @JsonProperty("image_aspect_ratio")
    protected double imageAspectRatio = 1.0;
    @JsonProperty("links")
    protected List<LinkedText> links;
    @JsonProperty("attachments")
    protected List<FeedAttachment> attachments;
    @JsonProperty("inline_blocks")
    protected List<InlineBlockInfo> inlineBlocks = new ArrayList<>();
    @JsonProperty("previous_page")
    protected Object previousPage;
    @JsonIgnore
    protected boolean showFullText;

    public String getSupplementaryText() {
        return supplementaryText;
    }

    public String getSupplementaryIconUrl() {
        return supplementaryIconUrl;
    }

    public FeedChannel getFeedChannel() {
        return feedChannel;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isAutoPlayVideo() {
        return autoPlayVideo;
    }

    /** True when the post carries a video (its image is then the video's thumbnail). */
    @JsonIgnore
    public boolean isVideoContent() {
        return videoUrl != null && !videoUrl.isEmpty();
    }

    public double getImageAspectRatio() {
        return imageAspectRatio;
    }

    public List<LinkedText> getLinks() {
        return links;
    }

    public List<FeedAttachment> getAttachments() {
        return attachments;
    }

    public List<InlineBlockInfo> getInlineBlocks() {
        return inlineBlocks;
    }

    public Object getPreviousPage() {
        return previousPage;
    }

    public boolean isShowFullText() {
        return showFullText;
    }

    public void setShowFullText(boolean showFullText) {
        this.showFullText = showFullText;
    }
}
