/*
 * Adds no fields, only a serialization version on top of BlockContent.
 */
package com.prirero.android.cardblock.data;

import com.prirero.android.models.block.BlockContent;

/** A card's content: its title; the card's body is its elements. */
public class CardBlockContent extends BlockContent {
    private static final long serialVersionUID = 1L;
}
