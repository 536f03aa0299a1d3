/*
 * Reads a "list" block. Its overridden setter makes Jackson build "data" as ListBlockData, so the
 * rows' data source and the button actions are read. Each getNewBlockCreator call returns a new
 * ListBlockCreator bound to this info.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/** A block that shows the first rows of a list of row blocks and a button beside its title ("list"). */
public class ListBlockInfo extends BlockInfo<ListContent, BlockActions> {
    private static final long serialVersionUID = 1L;

    @Override
    @JsonProperty("data")
    @JsonDeserialize(as = ListBlockData.class)
    protected void setEmbeddedBlockData(BlockData<ListContent, BlockActions> embeddedBlockData) {
        super.setEmbeddedBlockData(embeddedBlockData);
    }

    @Override
    public ListBlockCreator getNewBlockCreator() {
        return (ListBlockCreator) new ListBlockCreator().initInfo(this);
    }
}
