/*
 * Declares the text field block type; getNewBlockCreator builds a new HintEditTextBlockCreator and
 * binds this info to it.
 */
package com.prirero.android.models.block.common;

import com.prirero.android.models.block.BlockActions;
import com.prirero.android.models.block.BlockInfo;

/** A text field block ("edit_text"), with mention/hashtag suggestions when it has an autocomplete action. */
public class HintEditTextBlockInfo extends BlockInfo<HintEditTextContent, BlockActions> {
    private static final long serialVersionUID = 1L;

    @Override
    public HintEditTextBlockCreator getNewBlockCreator() {
        return (HintEditTextBlockCreator) new HintEditTextBlockCreator().initInfo(this);
    }
}
