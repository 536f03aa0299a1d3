package shared

import com.prirero.android.models.AppScriptInfo
import o.FeedItem

/** A feed item that is mostly its action (the supplementary row); written from Supplementary. */
abstract class ActionItem(override val id: String, override val action: AppScriptInfo?) : FeedItem(id, action)
