/*
 * Maps a block type to the contrast-mode colors its view uses, keyed by role name; only the
 * "background" role is set here.
 */
package o

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.block.BlockType

object BlockColors {
    /**
     * Unlisted types get an empty map, so callers must handle a missing "background" key.
     */
    fun colorsFor(type: BlockType): Map<String, ContrastModeColor> =
        when (type) {
            BlockType.LIST_HEADER -> mapOf("background" to ContrastModeColor.Background3)
            BlockType.TEXT -> mapOf("background" to ContrastModeColor.Background3)
            BlockType.EDIT_TEXT -> mapOf("background" to ContrastModeColor.Background4)
            BlockType.FEED_INLINE -> mapOf("background" to ContrastModeColor.Background1)
            BlockType.SELECT -> mapOf("background" to ContrastModeColor.Background3)
            else -> emptyMap()
        }
}
