/*
 * Declares the star-projected block-info alias and a Jackson type token for lists of it.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

internal typealias RawBlockInfo = BlockInfo<*, *>

private class BlockInfoListTypeRef : TypeReference<List<out RawBlockInfo>>()
