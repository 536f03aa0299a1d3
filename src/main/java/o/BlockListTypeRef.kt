/*
 * Type token for Jackson to read JSON into a List<BlockInfo<*, *>>.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlockListTypeRef : TypeReference<List<BlockInfo<*, *>>>()
