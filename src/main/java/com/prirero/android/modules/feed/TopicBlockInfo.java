/*
 * Binds topic content to its creator. getNewBlockCreator builds a new TopicBlockCreator on every
 * call, so two calls never share a creator, and passes it this info through initInfo.
 */
package com.prirero.android.modules.feed;

import com.prirero.android.models.block.AdjustableSizeBlockInfo;
import com.prirero.android.modules.feed.data.TopicContent;

/**
 * A feed topic ("feed_topic"): title, description, channel, time, image or video, attachments, footer and its replies.
 * Written from its callers (the first commit's o/BlockInfoReader and blocks/TopicBlock read a topic block's
 * TopicContent and its MultipleActionBlockData actions), as CommentBlockInfo is for "feed_comment".
 */
public class TopicBlockInfo extends AdjustableSizeBlockInfo<TopicContent> {
    private static final long serialVersionUID = 1L;

    @Override
    public TopicBlockCreator getNewBlockCreator() {
        // The cast holds only while initInfo returns the creator it was called on. Otherwise it
        // throws ClassCastException.
        return (TopicBlockCreator) new TopicBlockCreator().initInfo(this);
    }
}
