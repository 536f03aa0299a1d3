package o

import com.prirero.android.models.AppScriptInfo

/** A feed item that shows content of its own (an author, an attachment); written from Author and Attachment. */
abstract class ContentItem(override val id: String, override val action: AppScriptInfo?) : FeedItem(id, action)
