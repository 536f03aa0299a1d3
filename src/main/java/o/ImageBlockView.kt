package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.block.Action

/** An image block as o/BlockInfoReader maps it: the rendered image URL, its alt text, the title and the actions. Written from that caller. */
data class ImageBlockView(
    override val id: String,
    override val theme: JsonNode,
    val imageUrl: String,
    val imageAlt: String?,
    val title: String,
    val actions: List<Action>?,
) : BaseBlock(id, emptySequence(), theme)
