/*
 * Holds a text field's starting text and hint, read by Jackson from "text" and "hint".
 */
package com.prirero.android.models.block.common;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.BlockContent;

/** A text field block's content: the text it starts with and the hint over it. */
public class HintEditTextContent extends BlockContent {
    private static final long serialVersionUID = 1L;

    /**
     * Both default to empty, so a missing key yields an empty string rather than null.
     */
    @JsonProperty("text")
    protected String text = "";
    @JsonProperty("hint")
    protected String hint = "";

    public String getText() {
        return text;
    }

    public String getHint() {
        return hint;
    }
}
