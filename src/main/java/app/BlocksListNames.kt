package app

import androidx.compose.runtime.MutableState
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.BlocksListNavDoc
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import o.ConfigHolder

// Names BlocksListViewModel uses for the service locator's parts and its data source loader.
typealias AttributeStore = o.ActivationAttributes

fun common.ServiceLocator.defaultExecutor(): AppScriptsExecutor = appScriptsExecutor()

fun common.ServiceLocator.defaultStrategies(): StrategyEvents = StrategyEvents()

/** The loader of [navDoc]'s data source. */
@Suppress("UNUSED_PARAMETER")
fun SourceLoader.Companion.create(uuidProvider: ConfigHolder, navDoc: BlocksListNavDoc): SourceLoader =
    navDoc.sourceLoader ?: SourceLoader.forDataSource(navDoc.dataSource, navDoc.id)

/** [state] with the data source's blocks as its items (the fresh answer; a first plain load may take the cached one). */
suspend fun SourceLoader.loadPage(state: BlocksListState, retry: Boolean): BlocksListState {
    val cache = !retry && !state.refresh && dataSource.params["search"] == null
    val blocks = load<List<BlockInfo<*, *>>>(false, cache).filterNotNull().firstOrNull()
    return state.copy(items = blocks?.map { blockId(it) } ?: state.items, error = null, showLoader = false, refresh = false)
}

/** The state box's value now (BooleanStateBox.current: the box is a Compose MutableState). */
fun <T> MutableState<T>.current(): T = value

/** Puts [value] in the state box (BooleanStateBox.update). */
fun <T> MutableState<T>.update(value: T) {
    this.value = value
}
