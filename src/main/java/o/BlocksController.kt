/*
 * Gives other code one set of names for the blocks list view model, its source loader, the API
 * client and the response DAO. Loading runs as flows that emit once: loadBlocksFlow for inline
 * blocks, loadSourceFlow and postSourceFlow for network GET and POST on the client's dispatcher,
 * and retrieveSourceFlow for stored answers, which decodeResponseString turns into typed values.
 * The view model's state changes go through updateState and updateNextPage.
 */
package o

import app.BlocksListState
import app.BlocksListViewModel
import app.update
import androidx.compose.runtime.MutableState
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.db.dto.DBCachedResponse
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.ds.SourceLoader
import core.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// The names o/LoadSourceCoroutine.kt and o/BlockListCollector.kt use for the blocks list's view model (the first
// commit's app/BlocksListViewModel: its loader, its state box and its next page) and for the loader's and the
// request facade's members, in the names they call them.
typealias BlocksController = BlocksListViewModel
/**
 * Both aliases name the same class, so values typed by either are interchangeable.
 */
typealias BlockFeed = BlocksListViewModel

/** The loader of the list's data source (loadInlineAsync makes it). */
fun BlocksListViewModel.sourceLoader(): SourceLoader? = sourceLoader

/** The list loads when its screen shows it, never as the home's preload (as SourceLoader.load(isHome = false)). */
val BlocksListViewModel.isPreloading: Boolean get() = false

/**
 * Returns the stateBox object itself rather than a copy, so reads and writes reach the view
 * model's own state.
 */
val BlocksListViewModel.state: MutableState<BlocksListState> get() = stateBox

fun BlocksListViewModel.updateState(value: BlocksListState) = stateBox.update(value)

/** The page the last block names as the next one (the data source's "page" param for a further load). */
fun BlocksListViewModel.updateNextPage(next: Any?) {
    // Any value, null included, replaces the stored page.
    page = next
}

/** Maps a block to the list's item. */
object BlockViewMapper {
    @JvmStatic
    fun toBlockView(info: RawBlockInfo): app.BlocksListItem = app.blockId(info)
}

val SourceLoader.renderedParams: Map<String, Any>
    /**
     * The cast is not checked at runtime against the map's key and value types.
     */
    @Suppress("UNCHECKED_CAST") get() = getRenderedParams() as Map<String, Any>

val SourceLoader.renderedHeaders: Map<String, String> get() = getRenderedHeaders()

/** The inline blocks of an Enum source, once. */
fun <T> SourceLoader.loadBlocksFlow(reference: TypeReference<T>): Flow<T?> = flow { emit(loadFlow(reference)) }

val ApiClient.event: PrireRoEvent get() = currentEvent()

/** One GET of [url], its answer as [type] (the answer is kept in the responses cache). */
fun <T> ApiClient.loadSourceFlow(url: String, headers: Map<String, String>, cache: Boolean, type: TypeReference<T>): Flow<T?> =
    flow { emit(download(url, headers, cache, type)) }.flowOn(dispatcher)

/** One POST of [params] to [url], its answer as [type]. */
fun <T> ApiClient.postSourceFlow(url: String, params: Map<String, Any>, headers: Map<String, String>, cache: Boolean, type: TypeReference<T>): Flow<T?> =
    flow { emit(download(url, params, headers, cache, type)) }.flowOn(dispatcher)

fun PrireRoDB.responseDao(): PrireRoDao = prireRoDao()

/** The stored answers of [url] (params hash [version], event [key]). */
fun PrireRoDao.retrieveSourceFlow(url: String, version: Int, key: String): Flow<DBCachedResponse?> = watchNetworkState(url, version, key)

/** A stored answer's payload as [type]. */
fun <T> decodeResponseString(row: DBCachedResponse, type: TypeReference<T>): T? = row.responseJson?.let { json ->
    val tree = ApiClient.mapper().readTree(json)
    // An object that has a "response" field is unwrapped to that field; anything else, arrays
    // included, is converted whole. A null responseJson gives null without parsing.
    ApiClient.mapper().convertValue(if (tree.isObject && tree.has("response")) tree.get("response") else tree, type)
}
