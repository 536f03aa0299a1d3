package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.bayer.ph.bayerspotme.R
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.views.BlocksFragmentView
import common.AppLogger
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * A page of blocks ("blocks_nav"): the doc's data source answers the blocks, which [BlocksFragmentView] lays out in
 * one scrolling container (reusing the creators of blocks it already shows); a reload trigger loads them again.
 */
class BlocksNavFragment : NavFragment<NavDoc, BlocksFragmentView>() {

    /** The creators of the blocks shown now; the view reuses, replaces and unregisters them. */
    @JvmField
    val blockCreators: MutableList<BlockCreator<*, *, *>> = mutableListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_blocks_nav)
        navView = BlocksFragmentView(this, navDoc, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadBlocks(cache = true)
    }

    /** Loads the blocks from the doc's data source and shows them; [cache] false skips the cached answer. */
    private fun loadBlocks(cache: Boolean) {
        val loader = navDoc?.sourceLoader ?: return
        sourceLoaderJob?.cancel()
        sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launch {
            loader.load<List<BlockInfo<*, *>>>(isHome, cache)
                .catch { AppLogger.report(it, "Blocks of ${navDoc?.id} failed to load") }
                .collect { blocks ->
                    navView?.blockInfos = blocks.orEmpty()
                    navView?.reloadBlocks()
                }
        }
    }

    override fun onDestroyView() {
        for (blockCreator in blockCreators) blockCreator.unregisterFromChanges()
        blockCreators.clear()
        super.onDestroyView()
    }

    override fun onReloadTriggered() {
        loadBlocks(cache = false)
    }
}
