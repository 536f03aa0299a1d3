/*
 * Applies a loaded page of blocks to the fragment: clears the loading state, drops the page
 * parameter, appends to the search or main list, then updates the adapter.
 */
package com.prirero.android.fragments

import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc

internal class LoadMoreLambda(private val fragment: BlocksListNavFragment)
: (List<BlockInfo<*, *>>) -> Unit {

    override operator fun invoke(blocks: List<BlockInfo<*, *>>) {
        fragment.adapter.setLoading(false)

        // drop the page param
        (fragment.navDoc!! as BlocksListNavDoc).dataSource.params.remove("page")

        // if searching update previous results
        if ((fragment.navDoc!! as BlocksListNavDoc).dataSource.params["search"] != null) {
            fragment.searchBlocks.addAll(blocks)
        } else {
            fragment.blocks.addAll(blocks)
        }
        fragment.adapterCollection.addAll(blocks)
        fragment.adapter.notifyItemRangeInserted(fragment.adapter.itemCount, blocks.size)

        // Runs last, after the page parameter is removed and the lists are updated.
        fragment.onDsResult()
    }
}
