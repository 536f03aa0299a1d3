/*
 * Chooses which views an action gets; UNKNOWN makes the actions element skip the action entirely.
 */
package com.prirero.android.cardblock.elements.actions;

/** What an action of a card's actions element shows: an icon, a label, both, or nothing (unknown). */
public enum ActionElementType {
    ICON, LABEL, ICON_WITH_LABEL, UNKNOWN
}
