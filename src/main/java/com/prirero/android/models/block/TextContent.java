/*
 * Holds a text block's strings as Jackson maps them from "subtitle", "body" and the three image
 * keys; the getters only read them.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;

/** A text block's content: title, subtitle, body and its title, left and right images. */
public class TextContent extends BlockContent {
    private static final long serialVersionUID = 1L;

    /**
     * None of these fields has a default, so each is null when its key is absent and callers must
     * handle that.
     */
    @JsonProperty("subtitle")
    protected String subtitleText;
    @JsonProperty("body")
    protected String bodyText;
    @JsonProperty("title_image")
    protected String titleImageUri;
    @JsonProperty("left_image")
    protected String leftImageUri;
    @JsonProperty("right_image")
    protected String rightImageUri;

    public String getSubtitleText() {
        return subtitleText;
    }

    public String getBodyText() {
        return bodyText;
    }

    public String getTitleImageUri() {
        return titleImageUri;
    }

    public String getLeftImageUri() {
        return leftImageUri;
    }

    public String getRightImageUri() {
        return rightImageUri;
    }
}
