/*
 * Declares the text block type, whose actions are a plain list of Action, and makes a new
 * TextBlockCreator bound to this info on each call.
 */
package com.prirero.android.models.block;

import java.util.List;

/** A text block ("text"). */
public class TextBlockInfo extends BlockInfo<TextContent, List<Action>> {
    private static final long serialVersionUID = 1L;

    @Override
    public TextBlockCreator getNewBlockCreator() {
        return (TextBlockCreator) new TextBlockCreator().initInfo(this);
    }
}
