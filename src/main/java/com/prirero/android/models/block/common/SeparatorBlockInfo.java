/*
 * Declares the separator block type, which needs no content of its own and so uses plain
 * BlockContent; getNewBlockCreator binds this info to a new SeparatorBlockCreator.
 */
package com.prirero.android.models.block.common;

import com.prirero.android.models.block.BlockActions;
import com.prirero.android.models.block.BlockContent;
import com.prirero.android.models.block.BlockInfo;

/** A separator line between blocks ("separator"). */
public class SeparatorBlockInfo extends BlockInfo<BlockContent, BlockActions> {
    private static final long serialVersionUID = 1L;

    @Override
    public SeparatorBlockCreator getNewBlockCreator() {
        return (SeparatorBlockCreator) new SeparatorBlockCreator().initInfo(this);
    }
}
