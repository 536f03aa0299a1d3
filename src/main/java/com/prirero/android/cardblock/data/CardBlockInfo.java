/*
 * Ties a card block to its data type and its creator. Jackson reads "data" as CardBlockData, the
 * getter narrows it to that type, and a new CardBlockCreator is built around this info.
 */
package com.prirero.android.cardblock.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.prirero.android.cardblock.CardBlockCreator;
import com.prirero.android.models.block.BlockActions;
import com.prirero.android.models.block.BlockData;
import com.prirero.android.models.block.BlockInfo;

/** A card block ("card"): elements drawn in a card, and a tap action. */
public class CardBlockInfo extends BlockInfo<CardBlockContent, BlockActions> {
    private static final long serialVersionUID = 1L;

    /**
     * Overridden only to carry the Jackson annotations, so "data" is built as CardBlockData
     * instead of the declared BlockData.
     */
    @Override
    @JsonProperty("data")
    @JsonDeserialize(as = CardBlockData.class)
    protected void setEmbeddedBlockData(BlockData<CardBlockContent, BlockActions> embeddedBlockData) {
        super.setEmbeddedBlockData(embeddedBlockData);
    }

    /**
     * The cast assumes the embedded data is a CardBlockData, which JSON reading through the setter
     * gives; any other BlockData here throws ClassCastException.
     */
    @Override
    public CardBlockData getEmbeddedBlockData() {
        return (CardBlockData) embeddedBlockData;
    }

    /**
     * The cast relies on initInfo returning the creator it was called on.
     */
    @Override
    public CardBlockCreator getNewBlockCreator() {
        return (CardBlockCreator) new CardBlockCreator().initInfo(this);
    }
}
