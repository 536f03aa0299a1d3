/*
 * Turns a style string into a font style by matching constant names without regard to case; for
 * example, "Bold_Italic" gives BOLD_ITALIC.
 */
package com.prirero.android.cardblock.elements.text;

/** A card text's font style, from its "..._style" setting ("bold", "italic", "bold_italic"; anything else is normal). */
public enum TextElementStyleType {
    NORMAL, BOLD, ITALIC, BOLD_ITALIC;

    public static TextElementStyleType fromString(String style) {
        for (TextElementStyleType type : values()) {
            // equalsIgnoreCase returns false for null, so a null style also ends up as NORMAL.
            if (type.name().equalsIgnoreCase(style)) return type;
        }
        return NORMAL;
    }
}
