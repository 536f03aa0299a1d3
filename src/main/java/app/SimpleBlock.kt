package app

import com.fasterxml.jackson.databind.JsonNode
import kotlin.sequences.emptySequence
import o.ViewName

class SimpleBlock(
    override val id: String,
    override val theme: JsonNode,
) : ViewName(id, emptySequence(), theme)
