/*
 * Keeps the state of a list of blocks for one navigation document and changes it in response to
 * searches, script results and named strategy events. The current state lives in stateBox; every
 * change reads it, builds a copy and writes the copy back, so each handler works from the latest
 * list. Strategy events arrive through a flow collected for the life of the view model and are
 * dispatched by name in updateFromStrategy. Searches and reload triggers cancel the running load
 * job, reset the page parameter and start loadInlineAsync again, and that method writes its result
 * only if its coroutine is still active. Factory builds the view model from service-locator
 * dependencies and the saved state handle.
 */
package app

import android.os.Bundle
import android.os.Handler
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import o.ConfigHolder
import o.loadSource
import o.NavDocViewModel
import o.defaultAttribute

/**
 * The defaults let the class be built with only a config holder and a saved state handle, while
 * Factory passes every dependency explicitly.
 */
class BlocksListViewModel(
    val attribute: AttributeStore = ServiceLocator.defaultAttribute(),
    private val executor: AppScriptsExecutor = ServiceLocator.defaultExecutor(),
    val uuidProvider: ConfigHolder,
    strategies: StrategyEvents = ServiceLocator.defaultStrategies(),
    savedStateHandle: SavedStateHandle
) : NavDocViewModel<BlocksListNavDoc>(savedStateHandle) {
    /**
     * The one load that is allowed to run; it is cancelled before each new load is started, so a
     * slow earlier load cannot finish after a newer one.
     */
    var job: Job? = null
    /**
     * Replaced by a new loader at the start of each load in loadInlineAsync.
     */
    var sourceLoader: SourceLoader? = null
    var page: Any? = null
    /** Set while a loaded page is being put in the state (o/BlockListCollector). */
    val isWaiting = java.util.concurrent.atomic.AtomicBoolean(false)

    /**
     * The collection runs in viewModelScope, so it stops when the view model is cleared, and each
     * event goes through updateFromStrategy.
     */
    init {
        strategies.flowField.onEach {
            updateFromStrategy(it)
        }.launchIn(viewModelScope)
    }

    private val objectMapper: ObjectMapper = ObjectMapperFactory.getObjectMapper()
    /**
     * The page parameter as it was when the view model was built; searches and reloads write it
     * back so they start again from that page.
     */
    val pageHolder = navDoc!!.dataSource?.params?.get("page")
    val stateBox: MutableState<BlocksListState> = mutableStateOf(BlocksListState())

    /**
     * With refresh true the current items stay visible while the list reloads. Otherwise the items
     * are cleared and the full loader is shown. Either way any earlier error is dropped.
     */
    fun setSearch(text: String, refresh: Boolean = false) {
        navDoc!!.dataSource.params["search"] = text
        navDoc!!.dataSource.params["page"] = pageHolder
        val nState = if(refresh) {
            stateBox.current().copy(
                error = null,
                showLoader = false,
                refresh = true
            )
        } else {
            stateBox.current().copy(
                items = null,
                error = null,
                showLoader = true,
                refresh = false
            )
        }
        stateBox.update(nState)
        // Cancelling first lets the isActive check in loadInlineAsync drop the older load's
        // result.
        job?.cancel()
        job = viewModelScope.launch {
            loadInlineAsync(false)
        }
    }

    /**
     * The text argument is matched against item ids, and info and the script response are passed
     * to copyWith for the matching item.
     */
    fun handleInsertOrUpdate(text: String, info: String, offlineOrder: AppScriptInfo?) {
        offlineOrder ?: return
        viewModelScope.launch {
            // A failing script flow emits null in place of throwing, and a flow that ends without
            // emitting also gives null, so both leave the list unchanged.
            val resp = executor.executeAppScriptFlow<Any?>(offlineOrder)
                .catch { emit(null) }
                .firstOrNull()
            resp ?: return@launch
            // A map response with ok equal to true also leaves the list unchanged; any other
            // non-null response is applied to the item.
            if (resp is Map<*,*> && resp["ok"] == true) {
                return@launch
            }
            val currentState = stateBox.current()
            // If items is null, newItems is null too, so the state keeps no list.
            val newItems = currentState.items?.map {
                if (it.id == text) it.copyWith(info, resp) else it
            }
            stateBox.update(
                currentState.copy(
                    items = newItems
                )
            )
        }
    }

    // Appends the event's blocks to this list when the event targets it
    private fun handleStrategy(screenId: String?, strategyEvent: StrategyEvent) {
        // The screen id is compared with the document id ignoring case, so an event for screen
        // "Feed" also matches a document with id "feed".
        if(screenId != null && navDoc!!.id.equals(screenId, ignoreCase = true)) {
            // The blocks are used only when they come as an ArrayList; any other type, or no
            // blocks at all, ends the handler.
            val blocks = strategyEvent.payload["blocks"] as? ArrayList<*> ?: return
            // If any one block fails to convert, the whole batch is dropped and the state stays as
            // it was.
            val content = runCatching {
                blocks.map { objectMapper.convertValue(it, BlockInfo::class.java) }
            }.getOrNull()
            if(content != null) {
                val newItems = content.map { blockId(it) }
                val currentState = stateBox.current()
                // A null list is treated as empty, so the first batch starts a new list.
                val newSet = (currentState.items?.toMutableList() ?: ArrayList()).apply {
                    addAll(newItems)
                }
                // Each appended batch also adds one action item; a missing label becomes an empty
                // string.
                val actionLabel = strategyEvent.payload["action_label"] as? String ?: ""
                stateBox.update(
                    currentState.copy(
                        items = newSet,
                        actionItems = currentState.actionItems + ActionItem(actionLabel)
                    )
                )
            }
        }
    }

    @Suppress("IMPLICIT_CAST_TO_ANY", "IMPLICIT_COERCION_TO_UNIT")
    private fun updateFromStrategy(strategyEvent: StrategyEvent) {
        // The target is read once. Depending on the event it is a list id, a block id or an inline
        // block id.
        val target = strategyEvent.payload["target"] as? String
        when (strategyEvent.name) {
            "blocks:new-content" -> { // appending content to the list
                handleStrategy(target, strategyEvent)
            }
            "blocks:insert" -> {
                if(target != null) {
                    if(navDoc!!.id.equals(target, ignoreCase = true)) {
                        // insert blocks into this list, at the top or before its last item
                        val addToBottom = (strategyEvent.payload["add_to"] as? String)?.equals("bottom", ignoreCase = true) ?: false
                        val blocks = strategyEvent.payload["blocks"]
                        if(blocks != null) {
                            val content = runCatching {
                                // A list under "blocks" is tried first, and a successful
                                // conversion returns at once, so "block" is read only when
                                // "blocks" is missing or cannot be converted.
                                objectMapper.convertValue(blocks, object: TypeReference<List<BlockInfo<*, *>>>(){})
                            }.getOrNull()
                            if(content != null) {
                                val currentState = stateBox.current()
                                val newSet = currentState.items?.toMutableList()?.apply {
                                    // Inserting at lastIndex puts the new blocks just before the
                                    // last item: with 3 items lastIndex is 2, so they go in at
                                    // index 2. With an empty list lastIndex is -1, which is raised
                                    // to 0. When items is null, newSet is null and nothing is
                                    // inserted.
                                    addAll(currentState.items?.let { if (addToBottom) { it.lastIndex.coerceAtLeast(0) } else { 0 } } ?: 0, content.map { blockId(it) })
                                }
                                stateBox.update(
                                    currentState.copy(
                                        items = newSet
                                    )
                                )
                                return
                            }
                        }
                        val block = strategyEvent.payload["block"]
                        if(block != null) {
                            val content = runCatching {
                                objectMapper.convertValue(block, object: TypeReference<BlockInfo<*, *>>(){})
                            }.getOrNull()
                            if(content != null) {
                                val currentState = stateBox.current()
                                val newSet = currentState.items?.toMutableList()?.apply {
                                    // Same position rule as the list insert, applied to a single
                                    // block.
                                    add(currentState.items?.let { if (addToBottom) { it.lastIndex.coerceAtLeast(0) } else { 0 } } ?: 0, blockId(content))
                                }
                                stateBox.update(
                                    currentState.copy(
                                        items = newSet
                                    )
                                )
                            }
                        }
                    } else {
                        // edit one of the blocks of this list
                        val inlineBlock = runCatching {
                            // Here the target is not this list, so it is looked up among the
                            // list's blocks and their inline blocks.
                            objectMapper.convertValue(strategyEvent.payload["block"], InlineBlockInfo::class.java)
                        }.getOrNull()
                        if(inlineBlock != null) {
                            // A block whose own id matches takes priority over an inline block
                            // with the same id.
                            if(stateBox.current().items.orEmpty().any { it.id == target }) {
                                // the target is one of the list's blocks
                                stateBox.current().items?.find { it.id == target }?.let { found ->
                                    val currentState = stateBox.current()
                                    // indexOf finds the first item equal to found, and that item
                                    // is replaced in a copy of the list.
                                    val newSet = currentState.items?.toMutableList()?.apply {
                                        set(indexOf(found), found.withBlock(inlineBlock.id, inlineBlock))
                                    }
                                    stateBox.update(
                                        currentState.copy(
                                            items = newSet
                                        )
                                    )
                                }
                            } else if(stateBox.current().items.orEmpty().any { item -> item.inlineBlocks.any { it.hasId(target) } }) {
                                // the target is an inline block of one of the list's blocks
                                stateBox.current().items?.find { item -> item.inlineBlocks.any { it.hasId(target) } }?.let { found ->
                                    found.inlineBlocks.find { it.hasId(target) }?.let { entry ->
                                        val currentState = stateBox.current()
                                        // The parent keeps its place in the list, and the matched
                                        // inline entry's id tells copyWith which inline block to
                                        // replace.
                                        val newSet = currentState.items?.toMutableList()?.apply {
                                            set(indexOf(found), found.copyWith(entry.id, inlineBlock))
                                        }
                                        stateBox.update(
                                            currentState.copy(
                                                items = newSet
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            "blocks:update" -> {
                // Updates the content and actions of a block or of one of its inline blocks
                if(target != null) {
                    // Only the first item whose id, or one of whose inline block ids, equals the
                    // target is updated. The item itself decides through update which part the
                    // target names.
                    stateBox.current().items?.find { item -> item.id == target || item.inlineBlocks.any { it.hasId(target) } } ?.let {
                        // Has this id (may be inline)
                        val updates = strategyEvent.payload["updates"] as? Map<*,*>
                        if(updates != null) {
                            // Content and actions are each optional: a missing or non-map value is
                            // passed on as null.
                            val content =
                                updates["content"] as? Map<*, *>
                            val actions = updates["actions"] as? Map<*, *>
                            val currentState = stateBox.current()
                            val newSet = currentState.items?.toMutableList()?.apply {
                                set(indexOf(it), it.update(target, content, actions, objectMapper))
                            }
                            stateBox.update(
                                currentState.copy(
                                    items = newSet
                                )
                            )
                        }
                    }
                }
            }
            "blocks:remove" -> {
                if(target != null) {
                    // The index is null when the list is null and -1 when no top-level item has
                    // the target id.
                    val index = stateBox.current().items?.indexOfFirst { it.id == target }
                    // The list is searched for inline blocks only when it exists and has no
                    // top-level match.
                    if(index != null && index == -1) {
                        // not a block of the list: remove the matching inline block from its parent
                        val items = stateBox.current().items
                        if(items != null) {
                            items.firstOrNull { item -> item.inlineBlocks.any { it.hasId(target) } }?.let { found ->
                                val currentState = stateBox.current()
                                val newSet = items.toMutableList()
                                // The parent stays at its index and only the matching inline block
                                // is taken out of it.
                                newSet[items.indexOf(found)] = found.removeInline(target)
                                stateBox.update(
                                    currentState.copy(
                                        items = newSet
                                    )
                                )
                            }
                        }
                    } else {
                        // Reached for a top-level match, or when the list is null; in that case
                        // newSet stays null and the state is written back unchanged.
                        val currentState = stateBox.current()
                        val newSet = currentState.items?.toMutableList()?.apply {
                            if(index != null) {
                                removeAt(index)
                            }
                        }
                        stateBox.update(
                            currentState.copy(
                                items = newSet
                            )
                        )
                    }
                }
            }
            "set-loading" -> {
                if(target != null) {
                    if(navDoc!!.id.equals(target, ignoreCase = true)) {
                        // A value that does not convert to a Boolean leaves the refresh flag as it
                        // was.
                        val value = runCatching {
                            objectMapper.convertValue(strategyEvent.payload["value"], Boolean::class.java)
                        }.getOrNull()
                        if(value != null) {
                            val currentState = stateBox.current()
                            stateBox.update(currentState.copy(
                                refresh = value
                            ))
                        }
                    }
                }
            }
            "reload-with" -> {
                if(target != null) {
                    // the id is compared, but nothing is reloaded here
                    navDoc!!.id.equals(target, ignoreCase = true)
                }
            }
            else -> {
                // Any other event name causes a reload if it is listed as a feature type, a
                // document id, or a timer or in-app notice trigger of this document's data source.
                navDoc!!.dataSource.reloadTriggers.run {
                    if(fpTypes.contains(strategyEvent.name) || docIds.contains(strategyEvent.name) || timersAndInAppNotices.contains(strategyEvent.name)) {
                        // The page is reset before the new load, as in setSearch.
                        navDoc!!.dataSource.params["page"] = pageHolder
                        this@BlocksListViewModel.job?.cancel()
                        job = this@BlocksListViewModel.viewModelScope.launch {
                            loadInlineAsync(false)
                        }
                    }
                }
            }
        }
    }

    // Runs a deferred dispatch of a code and its argument
    class DeferredRun(
        var target: Handler,
        var code: Int,
        var argument: Any?
    ) : Runnable {
        /**
         * obtainMessage sets the code as the message's what field and the argument as its obj
         * field, and sendToTarget queues the message on the target handler. The fields are
         * mutable, so one instance can be pointed at a new handler, code or argument before it
         * runs again.
         */
        override fun run() {
            target.obtainMessage(code, argument).sendToTarget()
        }
    }

    // Loads the list's blocks from its data source into the state
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun loadInlineAsync(retry: Boolean) {
        val nState = try {
            // A new loader is created for every load, from the current document, which searches
            // and reloads have just changed.
            sourceLoader = SourceLoader.create(uuidProvider, navDoc!!)
            // Any failure while creating the loader or loading the page becomes an error state
            // with the loader and refresh flags cleared, so the exception never leaves this
            // coroutine.
            // The first commit's loader (o/LoadSourceCoroutine.kt) puts the source's blocks in the state box.
            loadSource(this, false)
            // Only the flags are cleared here; the items were already written into the state box
            // during loading.
            stateBox.current().copy(showLoader = false, refresh = false)
        } catch (e: Exception) {
            // The exception message becomes the error, so an exception without a message leaves
            // error null.
            stateBox.current().copy(
                error = e.message,
                showLoader = false,
                refresh = false
            )
        }
        // A cancelled job must not overwrite state, because a newer search or reload may already
        // have replaced it. The check uses the coroutine running this load.
        if(currentCoroutineContext().isActive) {
            stateBox.update(nState)
        }
    }

    /**
     * The key and the requested class are not checked: this factory always builds a
     * BlocksListViewModel and casts it to the requested type.
     */
    class Factory(
        state: SavedStateRegistryOwner,
        parcelable: Bundle?
    ) :
        AbstractSavedStateViewModelFactory(
            state, parcelable
        ) {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle
        ): T {
            val attribute = ServiceLocator.defaultAttribute()
            val executor = ServiceLocator.defaultExecutor()
            // The config holder comes from its shared instance rather than from the service
            // locator.
            val ubw = ConfigHolder.getInstance()
            val stg = ServiceLocator.defaultStrategies()
            return BlocksListViewModel(attribute, executor, ubw, stg, handle) as T
        }
    }
}
