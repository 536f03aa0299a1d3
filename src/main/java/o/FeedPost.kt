/*
 * A post whose lookups and edits recurse into its parts; edits build a new FeedPost rather than
 * changing this one.
 */
package o

/**
 * A feed post as FeedPostRenderer draws it: its parts (Author, Message, Attachment, FooterAction,
 * FooterBlockElement...) and its replies (FeedPosts themselves). Written from the renderer's calls; the first
 * commit's mapper (o/BlockInfoReader) names it InlineBlockView(blockId, items).
 */
class FeedPost(override val id: String, val parts: List<FeedItem>) : FeedItem(id) {
    override fun hasId(id: String): Boolean = this.id == id || parts.any { it.hasId(id) }

    override fun withoutId(id: String): FeedItem? = if (this.id == id) null else FeedPost(this.id, parts.mapNotNull { it.withoutId(id) })

    /**
     * Only parts holding the id change; e.g. for id "c" held by part b, b is updated and part a
     * kept.
     */
    override fun updated(payload: Any, id: String): FeedItem = FeedPost(this.id, parts.map { if (it.hasId(id)) it.updated(payload, id) else it })
}
