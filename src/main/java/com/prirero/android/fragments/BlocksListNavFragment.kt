/*
 * Drives a paged, searchable block list. onCreateView builds the adapter over adapterCollection
 * and sets up the holder, and onViewCreated loads the first page from cache when nothing is shown
 * yet. loadPage, loadMore, search and refreshPage each adjust the data source params and then load
 * through the doc's source loader. A first page goes into blocks or searchBlocks depending on
 * whether a search param is set, and adapterCollection is refilled in place to match. isBusy
 * blocks loadMore while a load runs and is cleared by onDsResult or onASError.
 */
package com.prirero.android.fragments

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.bayer.ph.bayerspotme.R
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import o.BlocksListNavHolder

/**
 * A list of blocks ("blocks_list_nav", the View version of the home feed): the first page comes from the doc's data
 * source, later pages load when the list reaches its last block ("page" param), a search replaces the shown blocks
 * ("search" param), and pull to refresh or a reload trigger loads the first page again without the cache.
 */
class BlocksListNavFragment : NavFragment<BlocksListNavDoc, BlocksListNavHolder>() {

    /** Keeps a drawable loaded for a swipe action until the swipe draws it. */
    class DrawableHolder {
        var drawable: Drawable? = null
    }

    /** The blocks of the pages loaded without a search. */
    val blocks: MutableList<BlockInfo<*, *>> = mutableListOf()

    /** The blocks of the pages loaded for the current search. */
    val searchBlocks: MutableList<BlockInfo<*, *>> = mutableListOf()

    /** What the adapter shows: [blocks] or [searchBlocks]. */
    val adapterCollection: MutableList<BlockInfo<*, *>> = mutableListOf()

    /**
     * Set in onCreateView, so onASError, loadMore or resetPosition throw
     * UninitializedPropertyAccessException if they run before it.
     */
    lateinit var adapter: BlocksListRecyclerAdapter

    /** True while a page loads; the list asks for no further page meanwhile. */
    var isBusy = false

    /** Runs when a page's app script fails: the loading row goes and the list may ask again. */
    val onASError: () -> Unit = {
        isBusy = false
        adapter.setLoading(false)
        navView?.getRefreshLayout()?.isRefreshing = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_blocks_list_nav)
        // The adapter keeps this exact list object, which is why the code below clears and refills
        // it in place and then notifies, instead of assigning a new list.
        @Suppress("UNCHECKED_CAST")
        adapter = BlocksListRecyclerAdapter(adapterCollection as MutableList<BlockInfo<*, *>>, navThemeDirectives)
        navView = BlocksListNavHolder(this, navDoc, view).apply {
            bindDocument()
            bindAdapter(adapter)
            // If currentHolder() returns null, null is passed, which leaves no list with swipe
            // handling.
            ItemTouchHelper(BlocksListSwipeCallback(this@BlocksListNavFragment)).attachToRecyclerView(currentHolder()?.blocksList)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only an empty list triggers the cached first load, so a view rebuilt while the fragment
        // still holds its lists shows those blocks without loading again.
        if (adapterCollection.isEmpty()) loadPage(cache = true)
    }

    /** Loads the first page (again); [cache] false skips the cached answer. */
    private fun loadPage(cache: Boolean) {
        // With no sourceLoader, nothing loads and isBusy keeps its old value.
        val loader = navDoc?.sourceLoader ?: return
        isBusy = true
        // Cancelling the earlier job keeps an older first-page or search load from overwriting a
        // newer one.
        sourceLoaderJob?.cancel()
        sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launch {
            // Unlike loadMore there is no take(1); if the loader emits more than once, each
            // emission replaces what is shown.
            loader.load<List<BlockInfo<*, *>>>(isHome, cache)
                .catch { OnASErrorHandler(this@BlocksListNavFragment).invoke(it) }
                .collect { page ->
                    val pageBlocks = page.orEmpty()
                    // The target list is chosen by whether a search param is set when the page
                    // arrives. Either way, adapterCollection gets exactly this page, which drops
                    // any later pages added by loadMore.
                    if (navDoc!!.dataSource.params["search"] != null) {
                        searchBlocks.clear()
                        searchBlocks.addAll(pageBlocks)
                    } else {
                        blocks.clear()
                        blocks.addAll(pageBlocks)
                    }
                    adapterCollection.clear()
                    adapterCollection.addAll(pageBlocks)
                    // A full-list notify, because the whole content was replaced.
                    adapter.notifyDataSetChanged()
                    onDsResult()
                }
        }
    }

    /** Loads the page after the last block shown ([nextPage] is that block's "nextPage"). */
    fun loadMore(nextPage: Any?) {
        val loader = navDoc?.sourceLoader ?: return
        // A null nextPage means there is no further page. isBusy refuses a second request while
        // any load, including a first-page load, is still running.
        if (nextPage == null || isBusy) return
        isBusy = true
        adapter.setLoading(true)
        // The page param stays set after this load, which is why search and refreshPage remove it
        // before loading the first page.
        navDoc!!.dataSource.params["page"] = nextPage
        // This job is not stored in sourceLoaderJob, so loadPage does not cancel it. take(1) ends
        // the collection after the first emission, which is handed to LoadMoreLambda.
        viewLifecycleOwner.lifecycleScope.launch {
            loader.load<List<BlockInfo<*, *>>>(isHome, false)
                .catch { OnASErrorHandler(this@BlocksListNavFragment).invoke(it) }
                .take(1)
                .collect { page -> LoadMoreLambda(this@BlocksListNavFragment).invoke(page.orEmpty()) }
        }
    }

    /** Shows the blocks of [text], or the unsearched blocks again when it is empty. */
    fun search(text: String?) {
        val params = navDoc?.dataSource?.params ?: return
        // Every search, and every clearing of one, starts again from the first page.
        params.remove("page")
        // Empty or null text restores the unsearched blocks already in memory with no load at all.
        // Any search still running is cancelled so its result cannot replace them.
        if (text.isNullOrEmpty()) {
            params.remove("search")
            sourceLoaderJob?.cancel()
            searchBlocks.clear()
            adapterCollection.clear()
            adapterCollection.addAll(blocks)
            adapter.notifyDataSetChanged()
            onDsResult()
        } else {
            // For example, text abc sets search to abc. The uncached first page that follows then
            // lands in searchBlocks and is shown.
            params["search"] = text
            loadPage(cache = false)
        }
    }

    /** Pull to refresh: the first page again, without the cache. */
    fun refreshPage() {
        // Without page the loader asks for the first page, and skipping the cache makes the answer
        // fresh.
        navDoc?.dataSource?.params?.remove("page")
        loadPage(cache = false)
    }

    /** Called once a page is shown. */
    fun onDsResult() {
        isBusy = false
        navView?.getRefreshLayout()?.isRefreshing = false
    }

    /** Puts a swiped block back in place. */
    fun resetPosition(viewHolder: RecyclerView.ViewHolder) {
        // Rebinding the row at its adapter position redraws it in its normal, unswiped state.
        adapter.notifyItemChanged(viewHolder.bindingAdapterPosition)
    }

    /**
     * A reload trigger does exactly what pull to refresh does.
     */
    override fun onReloadTriggered() {
        refreshPage()
    }
}
