/*
 * Adds two ordered action lists to the shared element config, one for each side of the actions
 * row.
 */
package com.prirero.android.cardblock.elements.actions;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementConfig;

import java.util.List;

/** An actions element's settings: the actions shown at its "left" and at its "right"; absent keys stay null. */
public class ActionsElementConfig extends CardElementConfig {
    private static final long serialVersionUID = 1L;

    /**
     * The view walks a side's list only when that side is enabled, and the list must then be
     * non-null; an empty list gives an empty side.
     */
    @JsonProperty("left")
    private List<ActionElementImpl> leftActions;
    @JsonProperty("right")
    private List<ActionElementImpl> rightActions;

    public List<ActionElementImpl> getLeftActions() {
        return leftActions;
    }

    public List<ActionElementImpl> getRightActions() {
        return rightActions;
    }
}
