/*
 * Turns each decoded page of blocks into views and writes them into the feed's state, either
 * adding them after the current items or replacing those items. It clears error, loader and
 * refresh flags, then records the next page.
 */
package o

import com.prirero.android.models.block.BlockInfo
import app.current
import kotlinx.coroutines.flow.FlowCollector

internal class BlockListCollector(
    private val darkState: BlockFeed,
    private val append: Boolean,
) : FlowCollector<List<BlockInfo<*, *>>> {
    override suspend fun emit(
        value: List<BlockInfo<*, *>>,
    ) {
        darkState.isWaiting.set(true)

        val blocks = value.map(BlockViewMapper::toBlockView)

        // Either appends the new blocks to the current ones or replaces them
        val newState = if (append) {
            val current = darkState.state.current()
            // Null current items count as empty, so a first append holds only the new blocks.
            val merged = (current.items ?: emptyList()).toMutableList()
            merged.addAll(blocks)
            current.copy(items = merged, error = null, showLoader = false, refresh = false)
        } else {
            darkState.state.current().copy(
                items = blocks,
                error = null,
                showLoader = false,
                refresh = false,
            )
        }
        darkState.updateState(newState)

        // Takes nextPage from the last block, or null for an empty page.
        darkState.updateNextPage(value.lastOrNull()?.nextPage)
    }
}
