/*
 * Fixes the embedded data of feed-style blocks to MultipleActionBlockData. The overridden "data"
 * setter makes Jackson build that subclass, so the cast in getEmbeddedBlockData holds for any
 * block read from JSON. Callers therefore get the feed actions without casting.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/** A feed block's info (posts, replies): its data is a [MultipleActionBlockData] with the feed's several actions. */
public abstract class AdjustableSizeBlockInfo<C extends BlockContent> extends BlockInfo<C, MultipleActionBlockData<C>.Actions> {
    private static final long serialVersionUID = 1L;

    @Override
    @JsonProperty("data")
    @JsonDeserialize(as = MultipleActionBlockData.class)
    protected void setEmbeddedBlockData(BlockData<C, MultipleActionBlockData<C>.Actions> embeddedBlockData) {
        super.setEmbeddedBlockData(embeddedBlockData);
    }

    @Override
    public MultipleActionBlockData<C> getEmbeddedBlockData() {
        return (MultipleActionBlockData<C>) embeddedBlockData;
    }
}
