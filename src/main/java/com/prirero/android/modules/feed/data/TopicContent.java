/*
 * Adds three string fields to TopLevelFeedContent for a feed topic. Jackson writes them through
 * the annotated fields, as there are no setters, and skips unknown keys. Nothing is parsed: time
 * keeps the raw string, and a missing key leaves null.
 */
package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** A feed topic ("feed_topic"): its title and description, time and image (written from its callers: TopicBlock, BlockInfoReader). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TopicContent extends TopLevelFeedContent {
    private static final long serialVersionUID = 1L;

    @JsonProperty("description")
    protected String description;
    @JsonProperty("time")
    protected String time;
    @JsonProperty("image_url")
    protected String imageUrl;

    public String getDescription() {
        return description;
    }

    public String getTime() {
        return time;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
