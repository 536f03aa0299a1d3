package o

import com.prirero.android.models.AppScriptInfo

/**
 * Store each link within a [Message], together with the start position of the linked text.
 */
data class FeedLink(
    val text: String,
    val start: Int,
    val action: AppScriptInfo?
)
