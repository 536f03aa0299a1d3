/*
 * Declares the slider block type, makes Jackson build its "data" as SliderBlockData, and hands out
 * a SliderBlockCreator bound to this info.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/** A block that pages through blocks its data source answers ("slider"). */
public class SliderBlockInfo extends BlockInfo<SliderContent, BlockActions> {
    private static final long serialVersionUID = 1L;

    /**
     * Overridden only to carry the annotations; the as = SliderBlockData hint is what makes the
     * "ds" and "slider_config" keys land in a SliderBlockData.
     */
    @Override
    @JsonProperty("data")
    @JsonDeserialize(as = SliderBlockData.class)
    protected void setEmbeddedBlockData(BlockData<SliderContent, BlockActions> embeddedBlockData) {
        super.setEmbeddedBlockData(embeddedBlockData);
    }

    /**
     * Each call makes a new creator; the cast relies on initInfo returning the creator it was
     * called on.
     */
    @Override
    public SliderBlockCreator getNewBlockCreator() {
        return (SliderBlockCreator) new SliderBlockCreator().initInfo(this);
    }
}
