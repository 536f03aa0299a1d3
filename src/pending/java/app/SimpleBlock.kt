package app

import com.fasterxml.jackson.databind.JsonNode
import kotlin.sequences.emptySequence

class SimpleBlock(
    override val id: String,
    override val theme: JsonNode,
) : Block(id, emptySequence(), theme)
