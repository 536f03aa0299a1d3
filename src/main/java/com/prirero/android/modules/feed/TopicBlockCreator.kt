package com.prirero.android.modules.feed

import com.prirero.android.modules.feed.data.TopicContent

/**
 * A topic in a view-based blocks list: the feed's top-level block creator over the post's layout (title, image,
 * video, attachments, footer, replies), as CommentBlockCreator is for a post. The Compose home feed draws a topic
 * with the first commit's topic card (o/TopicCard) instead.
 */
class TopicBlockCreator : TopLevelFeedBlockCreator<TopicContent, CommentBlockCreator.FeedCommentViewHolder>()
