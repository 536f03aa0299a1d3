/*
 * Jackson reads two lists of app script buttons and ignores unknown keys. Both lists start empty,
 * but an explicit JSON null leaves a list null and its getter passes that on.
 * BaseFeedBlockCreator's helpers treat null and empty alike.
 */
package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A feed post's toolbar: the buttons of its footer block (e.g. reactions, comments) and its footer actions. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FeedToolbarActions implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("footer_block")
    protected List<AppScriptButton> footerBlock = new ArrayList<>();
    @JsonProperty("footer_actions")
    protected List<AppScriptButton> footerActions = new ArrayList<>();

    public List<AppScriptButton> getFooterBlock() {
        return footerBlock;
    }

    public List<AppScriptButton> getFooterActions() {
        return footerActions;
    }
}
