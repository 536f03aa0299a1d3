/*
 * Names the two sides that a card element's part can take.
 */
package com.prirero.android.cardblock.elements;

/** Where a card element's part sits beside the rest ("left" or "right"); anything else is left. */
public enum CardElementPosition {
    LEFT, RIGHT;

    /**
     * Matching ignores case, so "Right" gives RIGHT; null or "center" match nothing and fall
     * through to LEFT.
     */
    public static CardElementPosition fromString(String position) {
        for (CardElementPosition value : values()) {
            if (value.name().equalsIgnoreCase(position)) return value;
        }
        return LEFT;
    }
}
