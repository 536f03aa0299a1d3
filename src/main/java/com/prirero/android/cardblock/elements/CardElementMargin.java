/*
 * Holds one margin per side as read from the "margin" object, with setters so code can fill in the
 * sides the JSON left out.
 */
package com.prirero.android.cardblock.elements;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** A card element's margin in dp; a side left out stays null (the element's presenter fills its default). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardElementMargin implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Integer rather than int, so a missing side is null and not a real 0 dp margin.
     */
    @JsonProperty("left")
    private Integer leftMargin;
    @JsonProperty("top")
    private Integer topMargin;
    @JsonProperty("right")
    private Integer rightMargin;
    @JsonProperty("bottom")
    private Integer bottomMargin;

    /**
     * Callers that turn a side into pixels unbox it, as ActionsElementViewImpl does, so the side
     * must be set first or a NullPointerException follows.
     */
    public Integer getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(Integer leftMargin) {
        this.leftMargin = leftMargin;
    }

    public Integer getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(Integer topMargin) {
        this.topMargin = topMargin;
    }

    public Integer getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(Integer rightMargin) {
        this.rightMargin = rightMargin;
    }

    public Integer getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(Integer bottomMargin) {
        this.bottomMargin = bottomMargin;
    }
}
