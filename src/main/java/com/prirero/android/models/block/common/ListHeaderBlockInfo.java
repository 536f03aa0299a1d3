/*
 * Declares the list header block type; each getNewBlockCreator call returns a new
 * ListHeaderBlockCreator initialised with this info.
 */
package com.prirero.android.models.block.common;

import com.prirero.android.models.block.BlockActions;
import com.prirero.android.models.block.BlockInfo;

/** A list header block ("list_header"). */
public class ListHeaderBlockInfo extends BlockInfo<ListHeaderContent, BlockActions> {
    private static final long serialVersionUID = 1L;

    @Override
    public ListHeaderBlockCreator getNewBlockCreator() {
        return (ListHeaderBlockCreator) new ListHeaderBlockCreator().initInfo(this);
    }
}
