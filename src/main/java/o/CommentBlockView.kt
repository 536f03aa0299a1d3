package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.AppScriptInfo

/**
 * A feed post ("feed_comment") as the post card (VitalFrameCallback) draws it: its id, its items (author, message,
 * supplementary banner, replies, attachments, contextual menu, footer buttons, moderator row), the block's theme and
 * its block action. Written from its callers: the first commit's mapper o/BlockInfoReader names it
 * CommentBlockView(id, items, blockTheme, properties). The items are Any: the contextual menu is no FeedItem.
 */
class CommentBlockView(
    val id: String,
    val items: Sequence<Any>,
    val blockTheme: JsonNode,
    val properties: AppScriptInfo?,
)
