package o

import com.fasterxml.jackson.databind.JsonNode

/** A list row as o/BlockInfoReader maps it: only its id and theme reach it. Written from that caller. */
data class ListRowBlockView(
    override val id: String,
    val blockTheme: JsonNode,
) : BaseBlock(id, emptySequence(), blockTheme)
