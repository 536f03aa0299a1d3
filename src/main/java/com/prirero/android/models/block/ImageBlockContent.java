/*
 * Adds an image reference and its alt text to the title, read from "image_url" and
 * "content_description". Both stay null when their keys are absent, and the getters return them as
 * read.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** An image block's content (ImageBlockInfo): the image, its alt text and the title. Written from o/BlockInfoReader. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImageBlockContent extends BlockContent {
    private static final long serialVersionUID = 1L;

    @JsonProperty("image_url")
    protected String imageUri;
    @JsonProperty("content_description")
    protected String contentDescription;

    public String getImageUri() {
        return imageUri;
    }

    public String getContentDescription() {
        return contentDescription;
    }
}
