package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.AppScriptInfo

/**
 * A feed topic ("feed_topic") as the topic card (UiRumDebugListener) draws it: its id, its items (the topic's body,
 * supplementary banner, attachments, footer buttons, moderator row and replies), the block's theme and its block
 * action. Written from its callers: the first commit's mapper o/BlockInfoReader names it
 * TopicBlockView(id, items, blockTheme, properties); the card reads these four.
 */
class TopicBlockView(
    val id: String,
    val items: Sequence<FeedItem>,
    val blockTheme: JsonNode,
    val properties: AppScriptInfo?,
)
