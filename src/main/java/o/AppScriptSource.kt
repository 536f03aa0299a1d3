/*
 * Base for feed items that carry app scripts; the id is passed to FeedItem and returned by id()
 * unless a subclass overrides it.
 */
package o

/** Something of a feed post that carries app scripts under an id (the contextual menu, a part of a post as o/BlockInfoReader builds it); written from ContextualMenu. */
abstract class AppScriptSource(private val sourceId: String) : FeedItem(sourceId) {
    open fun id(): String = sourceId
}
