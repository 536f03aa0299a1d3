/*
 * Jackson type token describing a List<BlockInfo<*, *>> target for deserialization.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlockListTypeRefAlt : TypeReference<List<BlockInfo<*, *>>>()
