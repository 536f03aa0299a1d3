/*
 * The view model for the remote filters screen. On creation it reads the saved selection for the
 * doc's id from the Feature repository. It then loads the available options from the remote data
 * source for the doc's filter keys and publishes them together with that selection. Every edit
 * goes through select, which builds a new state from the current one with a new selectedFilters
 * map. filtersChanged compares that map with the selection the screen opened with.
 */
package o

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.SearchableAndFilterableNavDoc
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The remote filters screen's state: the filter options the list's remote data source offers ([Feature.read] on its
 * path, for the keys of the doc's "filters") and the values picked, which the screen saves in [filtersRepository]
 * under [filtersKey] (the doc's id) for the list.
 */
class RemoteFiltersViewModel(
    navDoc: NavDoc,
    val filtersRepository: Feature = sharedRepository,
) : ViewModel() {

    val filtersKey: String = navDoc.id

    /**
     * Read once at construction, so later saves to the repository do not change the baseline that
     * filtersChanged compares against. A doc with no saved entry starts from an empty map.
     */
    private val initialSelection: Map<String, List<String>> = filtersRepository.options.value[filtersKey]?.filters ?: emptyMap()

    // RemoteFiltersViewState.loadState() returns this state after an integrity check over the protection's stripped
    // class table, which can only throw: the screen starts from the state it returns.
    private val mutableState = MutableStateFlow(RemoteFiltersViewState(loading = true))
    /**
     * The screen starts in the loading state until the init coroutine replaces it.
     */
    val state: StateFlow<RemoteFiltersViewState> = mutableState.asStateFlow()

    /**
     * Read from the current state, so it always reflects the last select call.
     */
    val selectedFilters: Map<String, List<String>>
        get() = state.value.selectedFilters

    /** Whether the picked values differ from those the screen opened with. */
    val filtersChanged: Boolean
        get() = selectedFilters != initialSelection

    init {
        // The keys are the filter settings' titleTemplate values, with nulls skipped. A doc that
        // is not a SearchableAndFilterableNavDoc has no filter keys.
        val keys = (navDoc as? SearchableAndFilterableNavDoc)?.filterSettings.orEmpty().mapNotNull { it.titleTemplate }
        viewModelScope.launch {
            // With no remote data source the URL is an empty string, and a null result becomes
            // empty options, so the screen still leaves the loading state when nothing comes back.
            val options = filtersRepository.read(navDoc.remoteDs?.sourceUrl ?: "", keys) ?: Filters(emptyMap())
            // The initial selection is passed along so the loaded state shows the saved choices.
            mutableState.value = RemoteFiltersViewState.expandedState(options, Filters(initialSelection))
        }
    }

    /** Clears the values picked in [group]. */
    fun remove(group: String) = select(selectedFilters - group)

    fun removeAll() = select(emptyMap())

    /** Picks [child] in [group], or unpicks it when picked; a group left with nothing picked is dropped. */
    fun toggle(group: String, child: String) {
        val values = selectedFilters[group].orEmpty()
        // For example, with {color=[red]}, toggle(color, red) leaves an empty list, so color is
        // dropped and the map becomes {}. A following toggle(size, L) gives {size=[L]}.
        val toggled = if (child in values) values - child else values + child
        select(if (toggled.isEmpty()) selectedFilters - group else selectedFilters + (group to toggled))
    }

    private fun select(selection: Map<String, List<String>>) {
        // A new state value is set on every edit, so collectors of state see each change.
        mutableState.value = RemoteFiltersViewState.withSelectedFilters(state.value, selection)
    }

    class Factory(private val navDoc: NavDoc) : ViewModelProvider.Factory {
        /**
         * Builds a RemoteFiltersViewModel for the given doc, which uses the shared repository.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = RemoteFiltersViewModel(navDoc) as T
    }

    companion object {
        /** The picked filters of every remote list, shared by the lists and their filters screens. */
        val sharedRepository: Feature by lazy { Feature() }
    }
}
