package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

/**
 * Type token for reading a list of blocks.
 */
class BlockListTypeRef: TypeReference<List<BlockInfo<*, *>>>()
