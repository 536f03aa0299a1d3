/*
 * Builds a BaseBlock from an id and theme, passing an empty sequence.
 */
package app

import com.fasterxml.jackson.databind.JsonNode
import kotlin.sequences.emptySequence
import o.BaseBlock

class SimpleBlock(
    override val id: String,
    override val theme: JsonNode,
) : BaseBlock(id, emptySequence(), theme)
