package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.block.Action

/**
 * A text block as o/BlockInfoReader maps it: body, subtitle, the three images and the block's actions. Written from
 * that caller (the mapper's only use); no renderer of this build draws it.
 */
data class TextBlockView(
    override val id: String,
    override val theme: JsonNode,
    val body: String?,
    val subtitle: String?,
    val titleImage: String?,
    val leftImage: String?,
    val rightImage: String?,
    val actions: List<Action?>?,
) : BaseBlock(id, emptySequence(), theme)
