package o

import com.prirero.android.models.AppScriptInfo

/**
 * An item that shows content of its own (a card element, a feed post's author or attachment): its id and the app
 * script a tap on it runs, if any. Written from its subclasses (the first commit's card elements and feed items call
 * it with these two arguments); it exists nowhere else.
 */
abstract class ContentItem(override val id: String, override val action: AppScriptInfo?) : FeedItem(id, action)
