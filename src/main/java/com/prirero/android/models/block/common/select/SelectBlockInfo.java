/*
 * Declares the select block type, whose content is a SelectContent; getNewBlockCreator returns a
 * new SelectBlockCreator bound to this info each time.
 */
package com.prirero.android.models.block.common.select;

import com.prirero.android.models.block.BlockActions;
import com.prirero.android.models.block.BlockInfo;
import com.prirero.android.models.block.common.select.data.SelectContent;

/** A block that opens a list to pick one item from ("select"). */
public class SelectBlockInfo extends BlockInfo<SelectContent, BlockActions> {
    private static final long serialVersionUID = 1L;

    @Override
    public SelectBlockCreator getNewBlockCreator() {
        return (SelectBlockCreator) new SelectBlockCreator().initInfo(this);
    }
}
