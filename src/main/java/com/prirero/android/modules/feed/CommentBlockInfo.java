/*
 * Binds feed post content to its creator. getNewBlockCreator builds a new CommentBlockCreator on
 * every call and passes it this info through initInfo.
 */
package com.prirero.android.modules.feed;

import com.prirero.android.models.block.AdjustableSizeBlockInfo;
import com.prirero.android.modules.feed.data.CommentContent;

/** A top-level feed post ("feed_comment"): author, message, image or video, attachments, footer and its replies. */
public class CommentBlockInfo extends AdjustableSizeBlockInfo<CommentContent> {
    private static final long serialVersionUID = 1L;

    @Override
    public CommentBlockCreator getNewBlockCreator() {
        // The cast holds only while initInfo returns the creator it was called on. Otherwise it
        // throws ClassCastException.
        return (CommentBlockCreator) new CommentBlockCreator().initInfo(this);
    }
}
