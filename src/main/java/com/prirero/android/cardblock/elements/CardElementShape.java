/*
 * Names the two shapes that a card element's image can take.
 */
package com.prirero.android.cardblock.elements;

/** The shape a card element's image is cut to ("square" or "circle"); anything else is square. */
public enum CardElementShape {
    SQUARE, CIRCLE;

    /**
     * Matching ignores case, so "CIRCLE" gives CIRCLE, while null or "oval" give SQUARE.
     */
    public static CardElementShape fromString(String shape) {
        for (CardElementShape value : values()) {
            if (value.name().equalsIgnoreCase(shape)) return value;
        }
        return SQUARE;
    }
}
