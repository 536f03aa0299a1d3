/*
 * Draws the home feed entirely in Compose, inside a ComposeView whose composition is disposed with
 * the view tree's lifecycle. The view model is scoped through ViewModelStoreProvider, built with
 * this fragment and its arguments, and owns loading. Its job starts once per view model and is
 * restarted on a reload trigger, after the page parameter is reset and a refresh is flagged.
 * HomeFeedContent shows a loader or error text until items exist, then an optional header, an
 * optional write-a-post row and one lazy item per block. toComposable turns post and topic blocks
 * into cards whose taps feed the view model, and hosts a classic adapter item in an AndroidView
 * for any other block.
 */
package com.prirero.android.homefeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.viewModelScope
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc
import app.BlocksListItem
import com.prirero.android.modules.feed.CommentBlockInfo
import o.BlockInfoReader
import o.CommentBlock
import blocks.TopicBlock
import o.TopicCard
import o.FeedPostCard
import com.prirero.android.modules.feed.TopicBlockInfo
import app.BlocksListState
import app.BlocksListViewModel
import kotlinx.coroutines.launch

/** The home feed ("blocks_list_nav" drawn with Compose): a ComposeView hosting the blocks list of the doc's data source. */
class HomeFeedComposeFragment : NavFrg<BlocksListNavDoc>() {

    /** The state the list's pieces share: the search text, the "write a post" script and whether posting is enabled. */
    class BlocksListStateHolder(val appScriptInfo: AppScriptInfo?, val enabled: Boolean) {
        /**
         * Starts empty; setSearch and the toolbar's field both write here, and Compose readers
         * recompose when it changes.
         */
        val searchQuery: MutableState<String> = mutableStateOf("")

        fun setSearch(text: String) {
            searchQuery.value = text
        }
    }

    /** The feed's model (BlocksListViewModel): its blocks, search, refresh and app-script edits; the arguments give it the doc. */
    val viewModel: BlocksListViewModel by createViewModelLazy(BlocksListViewModel::class, ViewModelStoreProvider(FragmentProvider(this)), factoryProducer = { BlocksListViewModel.Factory(this, arguments) })

    /** The nav's theme directives (its section of the event theme) the list and its blocks are themed by. */
    val navThemeDirectives: JsonNode
        get() = themeHelper.defaultTheme().getNav(navDoc)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view rather than the fragment, so a
            // back-stack round trip disposes it and onCreateView builds a new one.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { BlocksListScaffold(this@HomeFeedComposeFragment, navThemeDirectives).Content() }
        }

    /** The feed's first page, once (the view model keeps it across configuration changes). */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The job lives in viewModelScope, so it outlives the view; the null check keeps a
        // recreated view from starting a second load.
        if (viewModel.job == null) viewModel.job = viewModel.viewModelScope.launch { viewModel.loadInlineAsync(false) }
    }

    /** A reload trigger of the doc's data source: its first page again, without the cache. */
    override fun onReloadTriggered() {
        // Writes into the doc's own data-source params, so every later request built from this doc
        // sees the reset page value.
        navDoc.dataSource.params["page"] = viewModel.pageHolder
        // copy keeps the rest of the state and sets only refresh, so the current items stay on
        // screen during the reload.
        viewModel.stateBox.value = viewModel.stateBox.value.copy(refresh = true)
        // The old load is cancelled before the new one starts, so only one load runs at a time.
        viewModel.job?.cancel()
        viewModel.job = viewModel.viewModelScope.launch { viewModel.loadInlineAsync(false) }
    }

    /**
     * The feed: the doc's parallax header image and the "write a post" row (when the doc has that action) above the loaded blocks; the loader until the
     * first page comes, the error when it failed.
     */
    @Composable
    fun HomeFeedContent(request: BlocksListState, holder: BlocksListStateHolder) {
        // Remembered without keys, so it keeps the theme directives read on first composition.
        val state = remember { mutableStateOf(ImageInfo(navThemeDirectives)) }
        val items = request.items
        if (items == null) {
            // Null items means no page has arrived yet; a non-null error then replaces the loader,
            // and once items exist the error is not checked here.
            if (request.error != null) Text(request.error) else HomeFeedLoading()
            return
        }
        LazyColumn(Modifier.fillMaxSize()) {
            // An empty or missing URL adds no header item.
            navDoc.parallaxHeader?.imageUrl?.takeIf { it.isNotEmpty() }?.let { url ->
                item { Box { ParallaxHeaderImage(url).Content(this) } }
            }
            // When the doc has no matching action, no write-a-post row is added.
            holder.appScriptInfo?.let { info ->
                item { TextButton(onClick = WriteAPostClick(this@HomeFeedComposeFragment, info)) { WriteAPostBlockContent(this@HomeFeedComposeFragment).Content(this) } }
            }
            // No key argument is given, so the lazy list tracks items by index.
            items(items.size, contentType = NullKeyProvider) { index ->
                LazyItemRenderer(items, this@HomeFeedComposeFragment, state).Content(this, index)
            }
        }
    }

    /**
     * A block of the feed, mapped by the first commit's o/BlockInfoReader: a post (feed_comment) through its post card
     * (o/FeedPostCard) and a topic (feed_topic) through its topic card (o/TopicCard), whose taps run the
     * tapped part's script for this block; any other block drawn by its own block creator, as the blocks-list nav's
     * adapter draws it.
     */
    @Composable
    fun toComposable(item: BlocksListItem, info: ImageInfo) {
        // key(item) ties the remembered state below to this item object, so a different item at
        // the same index starts fresh.
        key(item) {
            val block = item.block
            if (block is CommentBlockInfo) {
                // A missing item id or part is replaced by an empty string before it reaches the
                // view model.
                FeedPostCard(BlockInfoReader.blockView(block) as CommentBlock, { part, script -> viewModel.handleInsertOrUpdate(item.id ?: "", part ?: "", script) },
                    {}, null, false)
            } else if (block is TopicBlockInfo) {
                TopicCard(BlockInfoReader.blockView(block) as TopicBlock, { part, script -> viewModel.handleInsertOrUpdate(item.id ?: "", part ?: "", script) },
                    {}, null, false)
            } else {
                // The factory runs once per AndroidView and there is no update block, so the block
                // is bound once; a different item gets a new view through key(item).
                AndroidView(
                    factory = { context ->
                        FrameLayout(context).apply {
                            val adapter = BlocksListRecyclerAdapter(mutableListOf<BlockInfo<*, *>>(item.block), info.navThemeDirectives)
                            // getItemViewType(0) picks the holder type for the only block, the
                            // same choice the adapter makes for that block in a full list.
                            val holder = adapter.createView(this, adapter.getItemViewType(0))
                            addView(holder.itemView)
                            adapter.bindView(holder, 0)
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }

    /** Shown while the feed's blocks load. */
    @Composable
    fun HomeFeedLoading() {
        // Fills the width and centres the indicator, with no fixed height, so it takes only the
        // indicator's size.
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }

    companion object {
        /** Whether the collapsing toolbar is collapsed (the state behind "expanded"). */
        @JvmStatic
        fun toolbarCollapsed(expanded: MutableState<Boolean>): Boolean = expanded.value

        /** The tint the toolbar's icons take now. */
        @JvmStatic
        fun toolbarTintFor(searchFlag: MutableState<Color>): Color = searchFlag.value

        /**
         * A plain setter on a Compose state that Java can call; writing it recomposes whatever
         * reads the state.
         */
        @JvmStatic
        fun updateToolbarFlag(flag: MutableState<Boolean>, value: Boolean) {
            flag.value = value
        }
    }
}
