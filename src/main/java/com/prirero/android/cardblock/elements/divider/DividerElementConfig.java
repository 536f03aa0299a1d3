/*
 * Reads a divider's colour string and its thickness into the shared element config.
 */
package com.prirero.android.cardblock.elements.divider;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementConfig;

/** A divider's settings: "color" and "thickness" (dp); absent keys stay null. */
public class DividerElementConfig extends CardElementConfig {
    private static final long serialVersionUID = 1L;

    @JsonProperty("color")
    private String color;
    /**
     * Integer rather than int, so an absent key is not taken as a 0 dp line.
     */
    @JsonProperty("thickness")
    private Integer thickness;

    public String getColor() {
        return color;
    }

    public Integer getThickness() {
        return thickness;
    }
}
