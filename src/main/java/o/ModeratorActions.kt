package o

import shared.ModeratorButton
import java.util.UUID

/**
 * A feed block's moderator row (the block's "moderator_actions" buttons). Written from its caller, the first
 * commit's mapper o/BlockInfoReader (ModeratorActions(actions = buttons)); drawn by FeedAttachmentView.
 */
class ModeratorActions(
    val actions: List<ModeratorButton>,
    override val id: String = UUID.randomUUID().toString(),
) : FeedItem(id)
