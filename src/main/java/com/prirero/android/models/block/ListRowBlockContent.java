/*
 * Adds a subtitle and a right-side image reference to the title. Both getters turn null, including
 * an explicit JSON null, into an empty string.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;

/** A list row's content: title, subtitle and the image on its right. */
public class ListRowBlockContent extends BlockContent {
    private static final long serialVersionUID = 1L;

    @JsonProperty("subtitle")
    protected String subtitleText = "";
    @JsonProperty("right_image")
    protected String rightImageUri = "";

    public String getSubtitleText() {
        return subtitleText == null ? "" : subtitleText;
    }

    public String getRightImageUri() {
        return rightImageUri == null ? "" : rightImageUri;
    }
}
