/*
 * Type token that lets Jackson deserialize JSON into a List<BlockInfo<*, *>>.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlockInfoPageTypeRef : TypeReference<List<BlockInfo<*, *>>>()
