package o

import com.prirero.android.models.AppScriptInfo

/**
 * One item of a feed block (a post's author, message, attachment, footer button, reply...): its id and the app
 * script a tap on it runs. Written from its subclasses (Message, Topic, ContentItem, FooterElement, shared.ActionItem).
 */
abstract class FeedItem(open val id: String, open val action: AppScriptInfo? = null) {
    /** Whether this item is [id] or holds a part with it (a reply holds its parts and replies); CommentBlock's and TopicBlock's edits find their part by it. */
    open fun hasId(id: String): Boolean = this.id == id

    /** This item without its part [id]; null when it is that part. */
    open fun withoutId(id: String): FeedItem? = if (this.id == id) null else this

    /** This item with the values an app script sent for its part [id]; items that take none stay as they are. */
    open fun updated(payload: Any, id: String): FeedItem = this

    /** This item with new content and actions for its inner block [id] (TopicBlock's "try inner block"); items without blocks stay as they are. */
    open fun updateBlock(id: String, data: Any?, actions: Any?): FeedItem = this
}
