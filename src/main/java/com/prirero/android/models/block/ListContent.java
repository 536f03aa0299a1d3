/*
 * Adds the right button's label to the title. The label is empty when absent, but an explicit JSON
 * null comes back as null.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;

/** A list block's content: its title and the text of the button at its right. */
public class ListContent extends BlockContent {
    private static final long serialVersionUID = 1L;

    @JsonProperty("right_button_text")
    protected String rightButtonText = "";

    public String getRightButtonText() {
        return rightButtonText;
    }
}
