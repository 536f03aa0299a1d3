/*
 * Binds a reply's content to its creator. Each getNewBlockCreator call builds a new
 * InlineBlockCreator and passes it this info through initInfo.
 */
package com.prirero.android.modules.feed;

import com.prirero.android.models.block.AdjustableSizeBlockInfo;
import com.prirero.android.modules.feed.data.InlineContent;

/** A reply shown inside a feed post ("feed_inline"). */
public class InlineBlockInfo extends AdjustableSizeBlockInfo<InlineContent> {
    private static final long serialVersionUID = 1L;

    @Override
    public InlineBlockCreator getNewBlockCreator() {
        return (InlineBlockCreator) new InlineBlockCreator().initInfo(this);
    }
}
