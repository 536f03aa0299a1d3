/*
 * Holds the app scripts for a block's own tap, its toggle and its autocomplete, read from
 * "block_action", "toggle" and "autocomplete". Each getter returns null when its key is absent, so
 * a caller must check before running the script.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

import java.io.Serializable;

/** The actions of the newer blocks: the app script a tap on the block runs, and the one a toggle runs. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BlockActions implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("block_action")
    protected AppScriptInfo blockAction;
    @JsonProperty("toggle")
    protected AppScriptInfo toggle;

    public AppScriptInfo getBlockAction() {
        return blockAction;
    }

    public AppScriptInfo getToggle() {
        return toggle;
    }

    @JsonProperty("autocomplete")
    protected AppScriptInfo autocomplete;

    public AppScriptInfo getAutocomplete() {
        return autocomplete;
    }
}
