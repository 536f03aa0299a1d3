/*
 * Declares the toggle block type; every getNewBlockCreator call returns a new ToggleBlockCreator
 * initialised with this info.
 */
package com.prirero.android.models.block.common;

import com.prirero.android.models.block.BlockActions;
import com.prirero.android.models.block.BlockInfo;

/** A checkbox or switch block ("toggle"). */
public class ToggleBlockInfo extends BlockInfo<ToggleContent, BlockActions> {
    private static final long serialVersionUID = 1L;

    @Override
    public ToggleBlockCreator getNewBlockCreator() {
        return (ToggleBlockCreator) new ToggleBlockCreator().initInfo(this);
    }
}
