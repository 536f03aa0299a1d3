/*
 * Adds the subtitle, read from "subtitle", to the title that BlockContent holds.
 */
package com.prirero.android.models.block.common;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.BlockContent;

/** A list header's content: its title and an optional subtitle line. */
public class ListHeaderContent extends BlockContent {
    private static final long serialVersionUID = 1L;

    /**
     * This field has no default, so it is null when the key is absent.
     */
    @JsonProperty("subtitle")
    protected String subtitle;

    public String getSubtitle() {
        return subtitle;
    }
}
