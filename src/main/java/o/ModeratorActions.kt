package o

import shared.ModeratorButton

/** The moderator row of a post as o/BlockInfoReader builds it: its buttons. Written from that caller. */
data class ModeratorActions(
    val actions: List<ModeratorButton>,
    override val id: String = java.util.UUID.randomUUID().toString(),
) : FeedItem(id)
