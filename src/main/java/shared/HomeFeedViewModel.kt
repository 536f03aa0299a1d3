package shared

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc
import common.ServiceLocator
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import o.NavDocViewModel

/**
 * The home feed's model: loads the blocks of the doc's data source (first page, a search, a refresh) into [uiState],
 * as the blocks-list nav does, and runs the feed's app scripts.
 */
class HomeFeedViewModel(savedStateHandle: SavedStateHandle) : NavDocViewModel<BlocksListNavDoc>(savedStateHandle) {

    /** The "page" the data source starts at: a search or a refresh loads from it again. */
    val currentPage: Any? = navDoc?.dataSource?.params?.get("page")

    val uiState: MutableState<FeedRequest> = mutableStateOf(FeedRequest())

    /** The running load; a newer one cancels it (its data source flow keeps following the cache row). */
    var loadJob: Job? = null
        set(value) {
            field?.cancel()
            field = value
        }

    init {
        loadJob = viewModelScope.launch { loadPage(false) }
    }

    /** Loads the blocks of [text] from the first page; [refresh] keeps the shown blocks under the refresh indicator. */
    fun loadSource(text: String, refresh: Boolean = false) {
        navDoc!!.dataSource.params["search"] = text
        navDoc!!.dataSource.params["page"] = currentPage
        uiState.value = if (refresh) {
            uiState.value.copy(error = null, showLoader = false, isRefreshing = true)
        } else {
            uiState.value.copy(items = null, error = null, showLoader = true, isRefreshing = false)
        }
        loadJob = viewModelScope.launch { loadPage(false) }
    }

    /** Loads the data source's blocks into [uiState]; the cached answer is used only by a first plain load ([retry] false). */
    suspend fun loadPage(retry: Boolean) {
        val loader = navDoc?.sourceLoader ?: return
        val cache = !retry && !uiState.value.isRefreshing && navDoc!!.dataSource.params["search"] == null
        try {
            loader.load<List<BlockInfo<*, *>>>(isHome, cache)
                .filterNotNull()
                .catch { e -> uiState.value = uiState.value.copy(error = e.message, showLoader = false, isRefreshing = false) }
                .collect { page ->
                    uiState.value = uiState.value.copy(items = page, error = null, showLoader = false, isRefreshing = false)
                }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            uiState.value = uiState.value.copy(error = e.message, showLoader = false, isRefreshing = false)
        }
    }

    /** Runs the app script [info] of the feed element [elementId] ([label] names it too; both name "write a post"). */
    @Suppress("UNUSED_PARAMETER")
    fun runAppScript(elementId: String, label: String, info: AppScriptInfo) {
        ServiceLocator.appScriptsExecutor().executeAppScript(info)
    }
}
