/*
 * Binds a card block's "elements", "card_theme" and "card_action" on top of BlockData. Elements
 * are read in list order, and each entry's subclass is chosen by its "type".
 */
package com.prirero.android.cardblock.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.models.block.BlockActions;
import com.prirero.android.models.block.BlockData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A card block's data: its elements (top to bottom), its card theme and the action a tap on it runs. */
public class CardBlockData extends BlockData<CardBlockContent, BlockActions> {
    private static final long serialVersionUID = 1L;

    /** The card's own theme. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CardBlockTheme implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Kept as the raw string from JSON; nothing here parses it into a colour.
         */
        @JsonProperty("background_color")
        protected String backgroundColor;

        public String getBackgroundColor() {
            return backgroundColor;
        }
    }

    /**
     * Starts as an empty list, so a card with no "elements" key yields no elements rather than
     * null.
     */
    @JsonProperty("elements")
    protected List<CardElementImpl> elements = new ArrayList<>();
    /**
     * Null when "card_theme" is absent.
     */
    @JsonProperty("card_theme")
    protected CardBlockTheme cardBlockTheme;
    /**
     * Null when "card_action" is absent.
     */
    @JsonProperty("card_action")
    protected CardBlockAction cardBlockAction;

    public List<CardElementImpl> getElements() {
        return elements;
    }

    public CardBlockTheme getCardBlockTheme() {
        return cardBlockTheme;
    }

    public CardBlockAction getCardBlockAction() {
        return cardBlockAction;
    }
}
