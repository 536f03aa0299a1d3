/*
 * Holds one paginated list's search query and selected filters and pages in rows from a remote
 * paging source built for both. Filters are read from the shared repository's options for this doc
 * id. Every later change of query or filters, and every refresh call, puts a signal into a
 * conflated channel that the screen reads through invalidate. Each source the Pager builds reads
 * the values current at that moment.
 */
package app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.prirero.android.models.navdoc.DecoratedNavDoc
import common.ServiceLocator
import core.ApiClient
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import o.Feature
import o.PaginatedListViewState
import o.RemoteFiltersViewModel
import o.RemoteFiltersViewState
import o.RemotePagingSource

/**
 * A paginated list's state: its search query, its picked filters (kept by the remote filters screen in the shared
 * [Feature] repository under the doc's id) and the pages of rows its remote data source answers for both.
 */
class PaginatedListViewModel(
    private val navDoc: DecoratedNavDoc,
    private val apiClient: ApiClient = ServiceLocator.apiClient(),
    filtersRepository: Feature = RemoteFiltersViewModel.sharedRepository,
) : ViewModel() {

    private val mutableQuery = MutableStateFlow("")
    val query: StateFlow<String> = mutableQuery.asStateFlow()

    /**
     * Eager sharing starts collecting as soon as the view model exists, so filters.value is
     * current before any screen collects. The initial value reads the repository's present options
     * for this doc id and is an empty map when the id has none.
     */
    val filters: StateFlow<RemoteFiltersViewState> = Feature.OptionsFlow(filtersRepository.options, navDoc.id)
        .map { RemoteFiltersViewState(selectedFilters = it.filters) }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            RemoteFiltersViewState(selectedFilters = filtersRepository.options.value[navDoc.id]?.filters ?: emptyMap())
        )

    /** Kept until the screen collects it, so a change made while the filters screen is shown still reloads. */
    private val invalidations = Channel<Unit>(Channel.CONFLATED)
    /**
     * receiveAsFlow hands each signal to one collector only, and the conflated channel holds at
     * most one, so three changes made before the screen collects give a single reload.
     */
    val invalidate: Flow<Unit> = invalidations.receiveAsFlow()

    private val mutableRefreshing = MutableStateFlow(false)
    /**
     * Cleared by favoriteStateChange's onEach on every emitted PagingData, not when a load
     * finishes. The loading state from onStart is emitted below onEach in the chain, so it never
     * clears the flag.
     */
    val refreshing: StateFlow<Boolean> = mutableRefreshing.asStateFlow()

    /** Each page source reads the query and filters current when it is made, so an invalidation applies them. */
    val favoriteStateChange: Flow<PaginatedListViewState> = Pager(PagingConfig(pageSize = PAGE_SIZE)) {
        // Pager calls this factory for the first load and again for each new generation, so a
        // source never keeps older values. A doc with no remote data source gets an empty URL.
        RemotePagingSource(navDoc, apiClient, navDoc.remoteDs?.sourceUrl ?: "", query.value, filters.value.selectedFilters)
    }.flow
        .cachedIn(viewModelScope)
        .map { PaginatedListViewState(data = it) }
        .onEach { mutableRefreshing.value = false }
        .onStart { emit(PaginatedListViewState(loading = true)) }

    init {
        viewModelScope.launch {
            // The first pair is the one the first paging source already used, so drop(1) skips it.
            // Example: setQuery("abc") turns ("", {}) into ("abc", {}) and sends one signal; a
            // second setQuery("abc") sends none, because the query StateFlow does not re-emit an
            // equal value.
            combine(query, filters) { query, filters -> query to filters.selectedFilters }
                .distinctUntilChanged()
                .drop(1)
                .collect { invalidations.trySend(Unit) }
        }
    }

    fun setQuery(query: String) {
        mutableQuery.value = query
    }

    fun refresh() {
        mutableRefreshing.value = true
        // trySend does not suspend. A signal still pending is replaced rather than queued, so a
        // refresh during a pending reload adds no second one.
        invalidations.trySend(Unit)
    }

    /**
     * Passes the doc to each view model it makes, since the view model has no no-argument
     * constructor that the default provider could call.
     */
    class Factory(private val navDoc: DecoratedNavDoc) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PaginatedListViewModel(navDoc) as T
    }

    companion object {
        /**
         * With PagingConfig's default initial load of three pages, the first request asks for 60
         * rows and later ones for 20.
         */
        const val PAGE_SIZE = 20
    }
}
