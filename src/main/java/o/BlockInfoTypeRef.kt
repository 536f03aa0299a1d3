/*
 * Gives Jackson the generic BlockInfo type for deserialization.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlockInfoTypeRef: TypeReference<BlockInfo<*, *>>()
