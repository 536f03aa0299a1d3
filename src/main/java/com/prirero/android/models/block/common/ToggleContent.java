/*
 * Holds a toggle's kind, subtitle and its on and enabled flags as Jackson reads them.
 */
package com.prirero.android.models.block.common;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.BlockContent;

/** A toggle block's content: "checkbox" or "switch", the subtitle under the title, and whether it is on and enabled. */
public class ToggleContent extends BlockContent {
    private static final long serialVersionUID = 1L;

    /**
     * Null when the key is absent; only subtitle has an empty default.
     */
    @JsonProperty("type")
    protected String type;
    @JsonProperty("subtitle")
    protected String subtitle = "";
    /**
     * An absent "selected" leaves the toggle off, while an absent "enabled" leaves it enabled.
     */
    @JsonProperty("selected")
    protected boolean selected;
    @JsonProperty("enabled")
    protected boolean enabled = true;

    public String getType() {
        return type;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
