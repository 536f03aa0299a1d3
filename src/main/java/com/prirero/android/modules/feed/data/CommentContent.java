/*
 * Jackson reads a post's avatar, time, company, position, message and image into these fields and
 * skips unknown keys. The video, links, attachments and replies come from TopLevelFeedContent.
 */
package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** A feed post ("feed_comment"): the author (title) with avatar, time, company and position, its message and image. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommentContent extends TopLevelFeedContent {
    private static final long serialVersionUID = 1L;

    @JsonProperty("avatar_url")
    protected String avatarUrl = "";
    @JsonProperty("time")
    protected String time;
    @JsonProperty("company")
    protected String company;
    @JsonProperty("position")
    protected String position;
    @JsonProperty("message")
    protected String message;
    @JsonProperty("image_url")
    protected String commentImageUrl;

    /**
     * Turns an explicit JSON null into an empty string, so this getter never returns null. The
     * other getters here can.
     */
    public String getAvatarUrl() {
        return avatarUrl == null ? "" : avatarUrl;
    }

    public String getTime() {
        return time;
    }

    public String getCompany() {
        return company;
    }

    public String getPosition() {
        return position;
    }

    public String getMessage() {
        return message;
    }

    public String getCommentImageUrl() {
        return commentImageUrl;
    }
}
