package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.block.Action

/** A list row as o/BlockInfoReader maps it: the rendered title, subtitle and right image URL, and the row's actions. Written from that caller. */
data class ListRowBlockView(
    override val id: String,
    val blockTheme: JsonNode,
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val actions: List<Action>?,
) : BaseBlock(id, emptySequence(), blockTheme)
