/*
 * Adds to the title an image URL read from "image_url". Unlike the title, it has no default and is
 * null when the key is absent.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** An empty-state block's content (EmptyStateBlockInfo): its image and title. Written from o/BlockInfoReader. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EmptyStateContent extends BlockContent {
    private static final long serialVersionUID = 1L;

    @JsonProperty("image_url")
    protected String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
