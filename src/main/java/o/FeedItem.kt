package o

import com.prirero.android.models.AppScriptInfo

/**
 * One item of a feed block (a post's author, message, attachment, footer button, reply...): its id and the app
 * script a tap on it runs. Written from its subclasses (Message, Topic, ContentItem, FooterElement, shared.ActionItem).
 */
abstract class FeedItem(open val id: String, open val action: AppScriptInfo? = null)
