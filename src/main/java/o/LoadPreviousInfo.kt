package o

import com.prirero.android.models.AppScriptInfo

/**
 * The "load previous replies" row of a reply as o/BlockInfoReader builds it: its label and the script (with the page
 * to request) a tap runs. Written from that caller.
 */
data class LoadPreviousInfo(
    val label: String,
    override val action: AppScriptInfo?,
    override val id: String = java.util.UUID.randomUUID().toString(),
) : FeedItem(id, action)
