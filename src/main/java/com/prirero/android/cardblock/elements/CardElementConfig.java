/*
 * Base of every element's config; it holds the "margin" object that the subclasses inherit, and
 * unknown keys are skipped.
 */
package com.prirero.android.cardblock.elements;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** Settings every card element shares: its margin ("margin", in dp). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardElementConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Null when "margin" is absent from the config.
     */
    @JsonProperty("margin")
    protected CardElementMargin cardElementMargin;

    public CardElementMargin getCardElementMargin() {
        return cardElementMargin;
    }
}
