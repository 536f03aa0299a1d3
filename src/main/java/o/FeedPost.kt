package o

/**
 * A feed post as FeedPostRenderer draws it: its parts (Author, Message, Attachment, FooterAction,
 * FooterBlockElement...) and its replies (FeedPosts themselves). Written from the renderer's calls; the first
 * commit's mapper (o/BlockInfoReader, pending) names it InlineBlockView(blockId, items).
 */
class FeedPost(override val id: String, val parts: List<FeedItem>) : FeedItem(id)
