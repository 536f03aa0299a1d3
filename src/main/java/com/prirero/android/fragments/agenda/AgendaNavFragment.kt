/*
 * Shows an agenda as a pager of day pages with a day picker, a search field and a filters menu,
 * and implements AgendaProvider to expose the search text, selected filters, pagination info and
 * day mapping. Calendar info and filter categories load asynchronously through SourceLoader.
 * onCalendarInfoLoaded maps calendar indices to pager positions, and loadDaysIfReady creates the
 * pager only once the days exist and, if a filters data source is enabled, the filters too. Search
 * submissions and filter results from the back stack entry update state, stamp
 * dayLastNarrowingTimestamp and broadcast AGENDA_QUERY_UPDATE. Reload notifications rerun both
 * loads or forward row and slot updates as local broadcasts.
 */
package com.prirero.android.fragments.agenda

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager
import com.bayer.ph.bayerspotme.R
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.adapters.AgendaViewPagerAdapter
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.agenda.CalendarInfo
import com.prirero.android.models.agenda.DayInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.AgendaNavDoc
import com.prirero.android.utils.analytics.events.AgendaFiltersOpenEvent
import com.prirero.android.utils.analytics.events.AgendaSearchEvent
import com.prirero.android.utils.analytics.events.Event
import o.AgendaNavHolder
import o.ConfigHolder as AnalyticsTracker
import app.MainApplication
import common.Callback
import app.DayPickerView
import support.ReloadListener
import common.Dependencies
import common.Images as ImageLoader
import o.DeviceUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import common.Logger
import java.util.ArrayList
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * Also listens to the day picker, so that picking a day in the picker moves the pager to the
 * matching page.
 */
class AgendaNavFragment : NavFragment<AgendaNavDoc, AgendaNavHolder>(), AgendaProvider,
    DayPickerView.OnDayPickedListener {
    /**
     * Null until it is loaded from the data source or restored in onCreate. Its selectedDay holds
     * a calendar index, not a pager position, and both the picker and the pager listener write it.
     */
    @JvmField
    var calendarInfo: CalendarInfo? = null
    private var pagerAdapter: AgendaViewPagerAdapter? = null

    // Calendar indices of the enabled days, in pager order
    var dayCalendarIndices: ArrayList<Int> = ArrayList()
    /**
     * For each calendar index, holds the number of disabled days at or before it, so calendar
     * index minus offset gives the pager position. Example: days [enabled, disabled, enabled] give
     * offsets [0,1,1] and indices [0,2], so calendar index 2 maps to page 1. Only
     * onCalendarInfoLoaded assigns it, so initPager and onDayPicked must run after that.
     */
    private lateinit var pagerOffset: IntArray
    private var searchItem: MenuItem? = null
    private var searchView: SearchView? = null
    /**
     * Null means the filters are not loaded yet. It is set either from the data source or from the
     * filter screen's result.
     */
    var filterCategories: ArrayList<FilterCategory>? = null
    private var searchText: String? = null
    /**
     * Recorded in onStart.
     */
    private var screenOrientation = 0
    /**
     * Milliseconds of the last narrowResults call. It is set before the broadcast, so receivers
     * reading it through getLastNarrowingTimestamp see the new value.
     */
    var dayLastNarrowingTimestamp = 0L
    /**
     * Cached count that only the filter observer updates. It drives the chip and the filters menu
     * icon.
     */
    private var numberOfSelectedFilters = 0

    private var filtersMenuItem: MenuItem? = null

    /**
     * Returns noContent only when there are no filter categories and no search text. Any loaded
     * category list, even one with nothing selected, selects noResults.
     */
    override fun getEmptyStateData(): AgendaNavDoc.EmptyStateData {
        return if ((filterCategories == null || filterCategories!!.isEmpty()) &&
            (searchText == null || searchText!!.isEmpty())
        ) {
            navDoc!!.noContent
        } else {
            navDoc!!.noResults
        }
    }

    /**
     * Removes disabled days and build indices mapping from viewpager current item to calendar
     * indices
     * Days given by the calendar information to the pager adapter will be the effectively usable
     * ones
     * And the current item of the viewpager will be the calendar index of the active pager day
     */
    fun onCalendarInfoLoaded(loadedFromDs: Boolean) {
        // viewPagerItem counts the disabled days seen so far; it is not a page number.
        navView?.hideLoading()
        var viewPagerItem = 0
        pagerOffset = IntArray(calendarInfo!!.days.size)
        dayCalendarIndices = ArrayList()
        var index = 0
        while (index < calendarInfo!!.days.size) {
            if ((calendarInfo!!.days[index] as DayInfo).isEnabled) {
                dayCalendarIndices!!.add(index)
            } else {
                ++viewPagerItem
            }
            pagerOffset[index] = viewPagerItem
            ++index
        }
        // Every day is disabled, so there are no pages. The picker is hidden, the empty-state icon
        // and label are shown, and the method returns without touching the pager.
        if (viewPagerItem == calendarInfo!!.days.size) {
            navView?.views?.dayPicker?.visibility = View.GONE
            navView?.let { navView ->
                val data = getEmptyStateData()
                if (data.icon != null) {
                    val supposedIcon: String
                    try {
                        // A relative icon path is prefixed with the event node URL. Anything
                        // containing "://" or starting with "/" is used as is. An empty icon
                        // string makes icon[0] throw, which is reported, and the method returns
                        // before the label is handled.
                        supposedIcon = if (!data.icon.contains("://") && data.icon[0] != '/') {
                            Dependencies.repository().event.nodeUrl + "/" + data.icon
                        } else {
                            data.icon
                        }
                    } catch (e: Exception) {
                        Logger.reportException(e)
                        return
                    }
                    navView.views.noDataImage.visibility = View.VISIBLE
                    ImageLoader.load(supposedIcon, navView.views.noDataImage, null)
                } else {
                    navView.views.noDataImage.visibility = View.GONE
                }
                if (data.label != null && !data.label.isEmpty()) {
                    navView.views.noDataDescription.visibility = View.VISIBLE
                    navView.views.noDataDescription.text = Dependencies.getTrHelper().translate(data.label)
                } else {
                    navView.views.noDataDescription.visibility = View.GONE
                }
            }
            return
        }
        // Days exist, so any earlier empty state is cleared.
        if (navView?.getNothingView()?.view != null) {
            navView.getNothingView().view.visibility = View.GONE
        }
        navView?.let { navView ->
            navView.views.noDataImage.visibility = View.GONE
            navView.views.noDataDescription.visibility = View.GONE
        }
        // This counts all days, including disabled ones, so the picker shows whenever the calendar
        // has more than one day.
        if (calendarInfo!!.days.size == 1) {
            /* hide calendar */
            navView?.views?.dayPicker?.visibility = View.GONE
        } else {
            /* show calendar */
            navView?.views?.dayPicker?.visibility = View.VISIBLE
            navView?.views?.dayPicker?.setDays(calendarInfo!!.days)
            navView?.views?.dayPicker?.setListener(this)
        }
        // Posted so that it runs after the picker has laid out its new days. The old and new
        // highlighted items are both refreshed before scrolling to the selection.
        navView?.views?.dayPicker?.post {
            // Re-highlight the selected day on the calendar
            navView?.views?.dayPicker?.let { recycler ->
                val pick = calendarInfo!!.selectedDay
                recycler.adapter?.notifyItemChanged(recycler.selectedPosition)
                recycler.selectedPosition = pick
                recycler.adapter?.notifyItemChanged(recycler.selectedPosition)
                recycler.scrollToSelected()
            }
        }
        // The pager initialization also waits for the filters
        if (loadedFromDs) {
            loadDaysIfReady()
        }
        Dependencies.ensureInitialized(requireContext())
    }

    /**
     * Called once the calendar info or the filters are loaded; initializes the pager when both
     * are available
     */
    private fun loadDaysIfReady() {
        if (calendarInfo == null || calendarInfo!!.days == null || calendarInfo!!.days.isEmpty()) {
            return
        }
        // The pager waits for filters only when a filters data source is enabled. Otherwise the
        // calendar alone is enough.
        if (filterCategories == null && navDoc!!.filtersDs != null && navDoc!!.filtersDs.isEnabled) {
            return
        }
        // The adapter is created once. Later calls, such as after a reload, tell the existing
        // adapter that the nav is ready.
        if (pagerAdapter == null) {
            initPager()
        } else {
            pagerAdapter!!.onNavReady()
        }
    }

    private fun loadFiltersFromDs(callback: Callback?) {
        // Tied to the view lifecycle, so the load is cancelled with the view. Only the first
        // emission is used, and a null result leaves the filters unchanged and never runs the
        // callback.
        viewLifecycleOwner.lifecycleScope.launch {
            val loader = SourceLoader.forDataSource(navDoc!!.filtersDs, navDoc!!.id)
            val categories = loader.load<List<FilterCategory>>(isHome).firstOrNull()
            if (categories != null) {
                filterCategories = ArrayList(categories)
                onFiltersLoaded(true, callback)
            }
        }
    }

    /**
     * Runs once the filters are available: loads the days when the filters came from the data
     * source, then runs the callback
     */
    private fun onFiltersLoaded(
        ok: Boolean,
        callback: Callback?
    ) {
        // ok is true for data-source loads only, which are the only loads that may start the
        // pager. The callback runs either way.
        if (ok) {
            loadDaysIfReady()
        }
        callback?.call()
    }

    private fun updateViews() {
        Dependencies.ensureInitialized(requireContext())
        // When all three already exist, as when the view is recreated with retained state, the day
        // mapping and the pager are rebuilt at once. Otherwise each missing piece is loaded, and
        // cached pieces are re-applied without building the pager.
        if (calendarInfo != null && filterCategories != null && pagerAdapter != null) {
            onCalendarInfoLoaded(false)
            initPager()
        } else {
            navView?.show()
            if (calendarInfo == null) {
                loadCalendarFromDs()
            } else {
                onCalendarInfoLoaded(false)
            }
            if (filterCategories == null) {
                loadFiltersFromDs(null)
            } else {
                onFiltersLoaded(false, null)
            }
        }
        restoreSearchTextEventually()
        navView?.views?.swipeRefresh?.setOnRefreshListener { onReloadTriggered() }
        updateFilterChip()
    }

    /**
     * Counts the selected options over all filter categories
     * @return Int
     */
    private fun getNumberOfSelectedFilters(): Int {
        // Counts selected options across all categories. Example: categories with 2 and 1 selected
        // options give 3.
        return if (filterCategories == null) 0 else filterCategories!!.flatMap { result ->
            result.options
        }.count { result -> result.isSelected }
    }

    override fun onStart() {
        super.onStart()
        requireView().tag = WITH_PAGER_TAG
        screenOrientation = resources.configuration.orientation
    }

    /**
     * Falls back to the nav doc's initial search term when no search text is set
     */
    private fun restoreSearchTextEventually() {
        // A non-empty search text, such as one restored from saved state, is kept. Otherwise the
        // nav doc's search term is used, which may itself be null.
        if (searchText != null && !searchText!!.isEmpty()) {
            return
        }
        searchText = navDoc!!.searchTerm
    }

    private fun initPager() {
        if (pagerAdapter == null) {
            pagerAdapter = AgendaViewPagerAdapter(childFragmentManager, this)
        }
        navView?.views?.sessionsPager?.adapter =
            pagerAdapter
        // Converts the selected calendar index to a pager position using the offsets, for example
        // calendar index 2 with offset 1 gives page 1.
        navView?.views?.sessionsPager?.currentItem =
            calendarInfo!!.selectedDay - pagerOffset[calendarInfo!!.selectedDay]
        // Each initPager call adds another listener to the same pager.
        navView?.views?.sessionsPager?.addOnPageChangeListener(
            object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageScrollStateChanged(state: Int) {}
                // Maps the page back to its calendar index, moves the picker highlight to it and
                // stores it as the selected day.
                override fun onPageSelected(position: Int) {
                    if (navView?.views?.dayPicker != null) {
                        val item = dayCalendarIndices!![position]
                        val recycler =
                            navView.views.dayPicker
                        recycler.adapter?.notifyItemChanged(recycler.selectedPosition)
                        recycler.selectedPosition = item
                        recycler.adapter?.notifyItemChanged(recycler.selectedPosition)
                        recycler.scrollToSelected()
                    }
                    calendarInfo!!.selectedDay = dayCalendarIndices!![position]
                }
            })
        // The current item is always derived from calendarInfo.selectedDay, which
        // onSaveInstanceState saves.
        navView?.views?.sessionsPager?.setSaveEnabled(false) // don't save to avoid the default restore behavior
    }

    private fun loadCalendarFromDs() {
        // Does nothing without a nav doc. launchWhenStarted suspends the load until the view
        // lifecycle is started, and the job is kept in sourceLoaderJob.
        val nav = navDoc ?: return
        sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            val info = SourceLoader.forDataSource(nav.calendarDs, nav.id).load<CalendarInfo>(isHome).firstOrNull()
            if (info != null) {
                calendarInfo = info
                onCalendarInfoLoaded(true)
            }
        }
    }

    override fun providesOptionsMenu(): Boolean {
        return true
    }

    override fun setNavMenu() {
        inflateMenu(R.menu.nav_agenda)?.let { menu ->
            val filtersItem = menu.findItem(R.id.menu_filtering_trigger)
            filtersMenuItem = filtersItem

            if (isFilterable()) {
                // If the filters are not loaded yet, they are loaded first and the filter screen
                // opens from the callback. Returning false leaves the click unconsumed.
                filtersItem.setOnMenuItemClickListener {
                    if (filterCategories == null) {
                        loadFiltersFromDs { showFiltersFragment() }
                    } else {
                        showFiltersFragment()
                    }
                    false
                }

                // filtersMenuItem has just been assigned, which updateFiltersMenuIconStatus needs
                // because it dereferences it with !!.
                updateFiltersMenuIconStatus()

                Themer.applyMenuItemIcon(filtersItem, ContrastModeColor.Primary)
            } else {
                // Without an enabled filters data source, the filters item is hidden and never
                // gets a click listener.
                filtersItem.isVisible = false
            }

            searchItem = menu.findItem(R.id.menu_search)
            searchItem?.let { searchItem ->
                searchItem.title = trHelper.translate("general.search")
                initSearchView()
            }
        }
    }

    private fun updateFiltersMenuIconStatus() {
        when {
            numberOfSelectedFilters > 0 -> filtersMenuItem!!.setIcon(R.drawable.ic_filter_selected)
            else -> filtersMenuItem!!.setIcon(R.drawable.ic_filter_unselected)
        }
    }

    fun initSearchView() {
        // Assumes the search item's action view is a SearchView; the cast throws otherwise.
        searchView = searchItem?.actionView as SearchView
        Themer.applySearchView(searchView!!, ContrastModeColor.Primary)
        searchView!!.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_VARIATION_FILTER
        // No-extract-UI keeps the IME from opening a fullscreen editor, for example in landscape.
        searchView!!.imeOptions = searchView!!.imeOptions or EditorInfo.IME_FLAG_NO_EXTRACT_UI
        // The filters item is hidden while search is expanded. On close it comes back only if
        // filtering is possible.
        searchView!!.setOnSearchClickListener {
            hideFilterMenuItem()
        }
        searchView!!.setOnCloseListener {
            if (isFilterable()) {
                showFilterMenuItem()
            }
            DeviceUtils.hideKeyboard(MainApplication.getInstance().applicationContext, searchView)
            false
        }
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting stores the query, notifies the pages and drops focus so the keyboard
            // stays closed.
            override fun onQueryTextSubmit(query: String): Boolean {
                DeviceUtils.hideKeyboard(activity as Activity?)
                searchText = query
                narrowResults()
                searchView!!.clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                /* instant response trick */
                if (newText.isEmpty() && searchText != null && !searchText!!.isEmpty()) {
                    searchText = newText
                    val myHandle = Handler(Looper.getMainLooper())
                    myHandle.postDelayed({ narrowResults() }, 20)
                }
                return false
            }
        })
        // A restored or initial search is shown expanded without focus and tracked once.
        if (!TextUtils.isEmpty(searchText)) {
            searchView!!.setQuery(searchText, false)
            searchView!!.isIconified = false
            searchView!!.clearFocus()
            trackSearchEvent()
        }
        DeviceUtils.hideKeyboard(activity as Activity?)
    }

    private fun trackSearchEvent() {
        // Skipped when filters or the nav doc are missing. The selected options are serialized as
        // a pretty-printed JSON list of label/value pairs with Jackson, and a serialization
        // failure is logged instead of tracked.
        val filters = filterCategories ?: return
        val agendaNavDoc = navDoc ?: return
        try {
            val ow = ObjectMapper().writer().withDefaultPrettyPrinter()
            val pairs = filters
                .flatMap { result -> result.options }
                .filter { result -> result.isSelected }
                .map { result -> Pair(result.label, result.value) }
            val json = ow.writeValueAsString(pairs)
            AnalyticsTracker.getInstance().track(AgendaSearchEvent(agendaNavDoc.listId, searchText!!, json))
        } catch (e: JsonProcessingException) {
            Logger.error(e)
        }
    }

    /**
     * Notifies the day pages that the search query or the filters changed
     */
    private fun narrowResults() {
        // Before the pager exists there are no pages to notify, so nothing is stamped or sent.
        if (pagerAdapter == null) return
        dayLastNarrowingTimestamp = System.currentTimeMillis()
        Dependencies.getLocalBroadcaster().sendBroadcast(Intent(AGENDA_QUERY_UPDATE))
    }

    val isFilterChipVisible: Boolean
        get() {
            // False when there is no view holder or the chip is hidden or gone.
            val chip = navView?.views?.appliedFiltersChip
            return chip != null && chip.visibility == View.VISIBLE
        }

    private fun updateFilterChip() {
        if (navView == null) return

        val count = numberOfSelectedFilters
        val listener = chipClickListener
        val chip = navView.views.appliedFiltersChip
        // The count picks the translation key: 1 gives the singular text, 3 gives the plural text
        // with the count passed in. Zero hides the chip.
        if (count > 0) {
            chip.visibility = View.VISIBLE
            chip.setOnClickListener(listener)
            if (count == 1) {
                chip.text = Dependencies.getTrHelper()
                    .translate("agenda_nav.filters.single_selected_filter", count)
            } else {
                chip.text = Dependencies.getTrHelper()
                    .translate("agenda_nav.filters.multiple_selected_filter", count)
            }
        } else {
            chip.visibility = View.GONE
        }
    }

    /**
     * Define action to execute when clicking the chip
     */
    private val chipClickListener: View.OnClickListener = View.OnClickListener { showFiltersFragment() }

    private fun showFiltersFragment() {
        // The categories, which may be null, and the list id travel to the filter screen. Its
        // result comes back under the same "FiltersCategory" key that subscribeToFilters observes.
        val args = Bundle().also {
            it.putSerializable("FiltersCategory", filterCategories)
            it.putString("FiltersListId", navDoc!!.listId)
        }
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_agenda_filter, args, null, null)
        trackAgendaFiltersOpen()
    }

    private fun trackAgendaFiltersOpen() {
        val tracker = AnalyticsTracker.getInstance()
        val event: Event = AgendaFiltersOpenEvent(navDoc!!.listId)
        // Sent only when the event is trackable and tracking is not disabled globally.
        if (AnalyticsTracker.isTrackable(event) && !AnalyticsTracker.isTrackingDisabled()) {
            tracker.track(event)
        }
    }

    private fun isFilterable(): Boolean {
        return navDoc != null && navDoc!!.filtersDs != null && navDoc!!.filtersDs.isEnabled
    }

    fun hideFilterMenuItem() {
        if (filtersMenuItem != null) {
            filtersMenuItem!!.isVisible = false
        }
    }

    fun showFilterMenuItem() {
        filtersMenuItem?.isVisible = true
    }

    /**
     * Search text is saved only when non-empty, and calendar info is always saved, even null. The
     * keys must match the ones read in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        if (!TextUtils.isEmpty(searchText)) {
            outState.putString("search_query", searchText)
        }
        outState.putSerializable("calendar_info", calendarInfo)
    }

    override fun onDestroyView() {
        // Cleared before the view is torn down. updateViews sets it again for the next view.
        navView?.views?.swipeRefresh?.setOnRefreshListener(null)
        super.onDestroyView()
    }

    override fun getAppReloadReceiver(): BaseAppReloadReceiver? {
        return object : ReloadListener() {
            override fun onNotify() {
                onReloadTriggered()
            }

            override fun onDocumentChanged(changedDocs: List<HashMap<String, Any>>) {
                onReloadTriggered()
            }

            override fun onNotificationData(notificationsData: MutableMap<String, ArrayList<HashMap<String, Any>>>?) {
                // A null map ends the loop at once. Otherwise each entry of every list is
                // forwarded with its notification type.
                for ((key, value) in notificationsData ?: return) {
                    value?.forEach {
                        this@AgendaNavFragment.onNotificationData(key, it)
                    }
                }
            }
        }
    }


    private fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) {
        val context = MainApplication.getInstance()
        // Row updates and slot reloads go out as separate local broadcasts carrying the
        // notification data. Other types are ignored.
        if (RELOAD_ON_UPDATE == notificationType) {
            val rowsUpdateIntent = Intent(AGENDA_DAY_UPDATE)
            rowsUpdateIntent.putExtra("data", notificationData)
            LocalBroadcastManager.getInstance(context).sendBroadcast(rowsUpdateIntent)
        } else if (RELOAD_ON_RELOAD_SLOT == notificationType) {
            val reloadIntent = Intent(AGENDA_SLOT_RELOAD)
            reloadIntent.putExtra("data", notificationData)
            LocalBroadcastManager.getInstance(context).sendBroadcast(reloadIntent)
        }
    }


    override fun onReloadTriggered() {
        // Both loads are restarted, and the refresh spinner stops immediately rather than waiting
        // for them.
        loadCalendarFromDs()
        loadFiltersFromDs(null)
        navView?.views?.swipeRefresh?.isRefreshing = false
    }

    override fun getLastNarrowingTimestamp(): Long {
        return dayLastNarrowingTimestamp
    }

    /**
     * Equals the number of enabled days, which is the number of pager pages.
     */
    override fun getNumberOfDays(): Int {
        return dayCalendarIndices.size
    }

    /**
     * Returns the live list, which onCalendarInfoLoaded replaces on each load.
     */
    override fun getCalendarIndices(): ArrayList<Int> {
        return dayCalendarIndices
    }

    override fun getAgendaNavDoc(): AgendaNavDoc {
        return navDoc
    }

    override fun getFirstPage(position: Int): Map<String, Any?> {
        // A negative position or missing calendar info gives an empty map, and so does a day
        // without pagination info.
        return calendarInfo?.takeIf { position >= 0 }?.days?.get(position)?.paginationInfo ?: emptyMap()
    }

    override fun getFilters(): List<Map<String, Any?>>? {
        return getSelectedFilterOptionsForNavDoc()
    }

    override fun getSearchText(): String? {
        return searchText
    }

    private fun getSelectedFilterOptionsForNavDoc(): List<Map<String, Any?>>? {
        // Builds one map per category that has a selected option, with the category field under
        // "field" and the list of selected option values under "value". Example: selecting "a" and
        // "b" in one category yields [{field, value=[a,b]}]. When nothing is selected the result
        // is null, not an empty list.
        var selectedFilters: ArrayList<Map<String, Any?>>? = null
        if (this.filterCategories != null && !this.filterCategories!!.isEmpty()) {
            for (category in this.filterCategories!!) {
                if (category.options != null && !category.options.isEmpty()) {
                    val selectedOptions: ArrayList<String> = ArrayList()
                    for (option in category.options) {
                        if (option != null && option.isSelected) {
                            selectedOptions.add(option.value)
                        }
                    }
                    if (!selectedOptions.isEmpty()) {
                        if (selectedFilters == null) {
                            selectedFilters = ArrayList()
                        }
                        val filter: HashMap<String, Any?> = HashMap()
                        filter["field"] = category.field
                        filter["value"] = selectedOptions
                        selectedFilters.add(filter)
                    }
                }
            }
        }
        return selectedFilters
    }

    override fun onDayPicked(position: Int) {
        // position is a calendar index and is converted to its pager page, smooth-scrolled.
        // onPageSelected then stores the same index again.
        navView?.views?.sessionsPager?.setCurrentItem(
            position - pagerOffset[position], true
        )
        calendarInfo!!.selectedDay = position
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before onCreateView, so updateViews sees the saved search and calendar and can
        // skip the calendar load.
        if (savedInstanceState != null) {
            searchText = savedInstanceState.getString("search_query")
            calendarInfo = savedInstanceState.getSerializable("calendar_info") as CalendarInfo?
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflateFragmentView(inflater, container, R.layout.agenda_nav)
        // The holder must exist before subscribing and updating, because both read navView.
        navView = AgendaNavHolder(this, navDoc, view)
        subscribeToFilters()
        updateViews()
        toolbar?.let { Themer.applyToolbarBackground("navigation_bar", it, navThemeDirectives) }
        return navView?.view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (navDoc != null) {
            setTitle(trHelper.translate(navDoc!!.title))
        }
    }

    /**
     * Observes the filter categories set on the current back stack entry.
     */
    private fun subscribeToFilters() {
        // The observer receives the latest result when the filter screen returns. It recounts the
        // selections, notifies the pages and refreshes the views and chip.
        val currentDestination = NavHostFragment.findNavController(this).currentBackStackEntry
        currentDestination?.savedStateHandle?.getLiveData<Any?>("FiltersCategory")
            ?.observe(viewLifecycleOwner) {
                filterCategories = it as ArrayList<FilterCategory>?
                numberOfSelectedFilters = getNumberOfSelectedFilters()
                narrowResults()
                updateViews()
            }

    }

    companion object {
        const val WITH_PAGER_TAG: String = "with_pager"


        /**
         * Notification types matched in onNotificationData.
         */
        const val RELOAD_ON_UPDATE: String = "rows:update"
        const val RELOAD_ON_RELOAD_SLOT: String = "agenda:reload-slot"


        const val KEY_SEARCH: String = "search"


        const val KEY_PAGINATION: String = "page"


        const val KEY_FILTERS: String = "filters"


        /**
         * Local broadcast actions for row updates, query changes and slot reloads.
         */
        const val AGENDA_DAY_UPDATE: String = "rowsUpdated"

        const val AGENDA_QUERY_UPDATE: String = "queryUpdated"

        const val AGENDA_SLOT_RELOAD: String = "slotUpdated"
    }
}
