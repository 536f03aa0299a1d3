/*
 * Shows a nav document's sessions as day pages in a view pager, with search and filter controls in
 * the options menu. On a first view creation it builds a SessionsViewPagerAdapter and observes the
 * nav doc's source loader; each emission clears the stored rows and pages, runs
 * SessionsNavPageLoader on the raw maps, then refreshes the controller. Pages added through
 * addInSessionPagesList are snapshotted, so a later view creation with rows already held
 * reattaches the same adapter and returns to the page captured in onStop. Query text flows from
 * the SearchView into the controller's search and is restored from the saved state bundle. Local
 * broadcasts prefixed with the nav doc id clear filters or search from elsewhere.
 */
package com.prirero.android.fragments

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import com.bayer.ph.bayerspotme.R
import com.prirero.android.adapters.pagers.SessionsViewPagerAdapter
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.models.navdoc.SessionsNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo
import com.prirero.android.utils.RenderValues

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

import java.util.Collections
import java.util.LinkedList

import app.MainApplication
import o.AppLogger
import o.DeviceUtils
import o.SessionsNavController
import o.TemplateRenderer

class SessionsNavFragment : FilterableNavFragment<SessionsNavDoc, SessionsNavController>() {
    /**
     * Rows across all days, appended by addSessionsInList. Whether it is null when the view is
     * created decides between a fresh load and reusing the stored pages.
     */
    var allDaysSessionData: MutableList<BaseSessionRowInfo>? = null
    protected var pagerAdapter: SessionsViewPagerAdapter? = null

    /**
     * Pager position captured in onStop. When set, slideToCurrentDay jumps here instead of
     * resolving the start page key.
     */
    protected var currentPage: Int? = null
    private var searchItem: MenuItem? = null
    /**
     * Last query typed or submitted. It is saved under "search_query" only when non-empty and read
     * back in onCreate.
     */
    var searchText: String? = null
    /**
     * Read-only copy of every page the adapter held after the latest addInSessionPagesList call.
     */
    var sessionPagesList: List<SessionPage>? = null
    var searchView: SearchView? = null

    /**
     * Handles the "<id>doc_of_filters_with_choices" broadcast by clearing selected filters and
     * rerunning the sessions load callback. It does nothing while filtersDocument is null.
     */
    private val clearFiltersReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            filtersDocument?.run {
                clearSelectedFilters()
                SessionsNavLoadCallback(this@SessionsNavFragment).execute()
            }
        }
    }

    private val clearSearchReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            clearSearch()
        }
    }

    /**
     * Must only be called after initSearchView has set searchView. Iconifying collapses the view,
     * which fires the close listener and the collapse handling.
     */
    fun clearSearch() {
        searchText = ""
        searchView!!.setIconified(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appContext = MainApplication.getInstance()
        if (savedInstanceState != null) {
            searchText = savedInstanceState.getString("search_query")
        }

        // Both receivers are registered only when the nav doc has an id, because the id prefixes
        // both actions. onDestroy unregisters them under the same check.
        if ((navDoc as SessionsNavDoc).id != null) {
            LocalBroadcastManager.getInstance(appContext)
                .registerReceiver(
                    clearFiltersReceiver,
                    IntentFilter(
                        (navDoc as SessionsNavDoc).id + "doc_of_filters_with_choices"
                    )
                )
            LocalBroadcastManager.getInstance(appContext)
                .registerReceiver(
                    clearSearchReceiver,
                    IntentFilter((navDoc as SessionsNavDoc).id + "clear_search_broadcast")
                )
        }
    }

    override fun providesOptionsMenu(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_viewpager)
        navView = SessionsNavController(this, navDoc, view)
        // Fresh load path: a new adapter is attached, the pager starts on page 0, and content
        // comes from the source loader.
        if (allDaysSessionData == null) {
            val contextQ = MainApplication.getInstance()
            pagerAdapter = SessionsViewPagerAdapter(
                    childFragmentManager,
                    contextQ,
                    navDoc
            )
            pagerAdapter!!.notifyDataSetChanged()
            if (navView != null) {
                navView!!.adapter = pagerAdapter
            }

            (navView as SessionsNavController?)?.setupPager()

            navView?.selectPage(0)

            sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                // Exit immediately if there is no SessionsNavDoc
                val navDoc = this@SessionsNavFragment.navDoc as SessionsNavDoc? ?: return@launchWhenCreated
                // Load errors are logged and end the flow without rows. Each emission replaces
                // everything: held rows and adapter pages are cleared before the loader rebuilds
                // them, and the refresh runs only after the loader returns. A null emission counts
                // as an empty list.
                navDoc.sourceLoader
                    ?.load<List<Map<String, Any?>>>(isHome)
                    ?.catch { error -> AppLogger.log("Failed to load sessions: $error") }
                    ?.asLiveData()
                    ?.observe(viewLifecycleOwner) { rows ->
                        allDaysSessionData?.clear()
                        pagerAdapter?.clear()
                        lifecycleScope.launch {
                            SessionsNavPageLoader(this@SessionsNavFragment, rows ?: emptyList()).load()
                            navView?.refresh()
                        }
                    }
            }
            // Refreshes once right away, before any rows have been emitted.
            navView?.refresh()
        } else if (sessionPagesList != null) {
            if (navView != null) {
                navView!!.adapter = pagerAdapter
            }
            pagerAdapter!!.clear()
            addInPagerList(sessionPagesList!!)
            navView?.refresh()
            if (currentPage != null) {
                val paginationTemplates =
                    (navDoc as SessionsNavDoc).renderInfo.paginationTemplates
                // With currentPage set, this moves the pager there without animation, and
                // selectPage is then applied to the same index.
                slideToCurrentDay(paginationTemplates)
                navView?.selectPage(currentPage!!)
            }
        }
        return (navView as SessionsNavController?)?.view
    }

    /**
     * The ArrayList set here is replaced two lines later. The snapshot is rebuilt from all adapter
     * pages, so it holds every page added so far, not only this batch.
     */
    fun addInSessionPagesList(PagesList: List<SessionPage>) {
        if (sessionPagesList == null) {
            sessionPagesList = ArrayList()
        }
        addInPagerList(PagesList)
        sessionPagesList = Collections.unmodifiableList(LinkedList(pagerAdapter!!.sessionPages))
    }

    private fun addInPagerList(PagesList: List<SessionPage>) {
        pagerAdapter!!.addList(PagesList)
    }

    fun addSessionsInList(rowInfos: List<BaseSessionRowInfo>?) {
        if (allDaysSessionData == null) {
            allDaysSessionData = ArrayList()
        }
        // rowInfos must be non-null. The rows are appended, so callers have to clear the list
        // themselves before a reload.
        allDaysSessionData!!.addAll(rowInfos!!)
    }

    override fun setNavMenu() {
        val rootMenu = inflateMenu(R.menu.sessions_nav_menu)
        if (rootMenu == null) {
            return
        }

        // A null or non-searchable nav doc hides the search item and skips creating the search
        // view.
        val isSearchableNavDoc = navDoc != null && (navDoc as SessionsNavDoc).isSearchable
        val filtersItem = rootMenu.findItem(R.id.menu_filtering_trigger)
        addFiltersMenu(filtersItem)
        searchItem = rootMenu.findItem(R.id.menu_search)
        Themer.applyMenuItemIcon(searchItem!!, ContrastModeColor.Primary)
        if (!isSearchableNavDoc) {
            searchItem?.isVisible = false
        } else {
            searchItem?.apply {
                setTitle(trHelper.translate("general.search"))
                // Collapsing resets the controller's search to an empty string, but only while the
                // fragment has a view. searchText itself is left unchanged. Expansion is always
                // allowed.
                MenuItemCompat.setOnActionExpandListener(this, object : MenuItemCompat.OnActionExpandListener {
                    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                        view?.run { (navView as? SessionsNavController)?.search("") }
                        return true
                    }

                    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                        return true
                    }
                })
            } ?: return
            initSearchView()
        }
        Themer.applyMenuIcons(rootMenu, ContrastModeColor.Primary)
    }

    private fun initSearchView() {
        // The search item's action view has to be a SearchView, or this cast throws.
        val actionView = MenuItemCompat.getActionView(searchItem!!) as SearchView
        searchView = actionView
        Themer.applySearchView(actionView, ContrastModeColor.Primary)
        searchView!!.setInputType(InputType.TYPE_TEXT_VARIATION_FILTER or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        // IME_FLAG_NO_EXTRACT_UI keeps the keyboard from switching to full-screen text entry.
        searchView!!.imeOptions = searchView!!.imeOptions or EditorInfo.IME_FLAG_NO_EXTRACT_UI
        addListeners()
        // This runs after addListeners so that submitting the restored query reaches the query
        // listener and reapplies the search to the controller.
        showSearchTextIfNecessary()
    }

    fun addListeners() {
        // Opening search hides the filter item and closing search shows it again. The close
        // listener returns false, so the SearchView still performs its own close handling.
        searchView!!.setOnSearchClickListener { hideFilterMenuItem() }
        searchView!!.setOnCloseListener {
            showFilterMenuItem()
            false
        }
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Every change of text filters again, so the pages follow the query as it is typed.
            override fun onQueryTextChange(newText: String): Boolean {
                searchText = newText;
                view?.run { (navView as? SessionsNavController)?.search(searchText ?: "")  }
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                DeviceUtils.hideKeyboard(activity as Activity?)
                searchText = query
                view?.run { (navView as? SessionsNavController)?.search(searchText ?: "")  }
                return true
            }
        })
        // The keyboard is hidden whenever the query field loses focus.
        searchView!!.setOnQueryTextFocusChangeListener { focusedView, hasFocus ->
            if (!hasFocus) {
                DeviceUtils.hideKeyboard(
                    MainApplication.getInstance().applicationContext,
                    focusedView
                )
            }
        }
    }

    fun showSearchTextIfNecessary() {
        // show the saved search query
        if (!TextUtils.isEmpty(searchText)) {
            searchView!!.setQuery(searchText, true /*submit*/)
            searchView!!.setIconified(false)
            searchView!!.requestFocus()
            hideFilterMenuItem()
        }
    }

    fun hideFilterMenuItem() {
        if (filtersMenuItem.isVisible) {
            filtersMenuItem.isVisible = false
        }
    }

    fun showFilterMenuItem() {
        // The filter item comes back only when a filters document exists. This keeps a nav doc
        // without filters from showing it after search closes.
        if (!filtersMenuItem.isVisible && filtersDocument != null) {
            filtersMenuItem.isVisible = true
        }
    }

    override fun onDestroyOptionsMenu() {
        // Clears the controller's search when the menu goes away, so the next menu does not start
        // with stale filtering.
        view?.run { (navView as? SessionsNavController)?.search("") }
        super.onDestroyOptionsMenu()
    }

    override fun onStop() {
        super.onStop()
        // Becomes null when there is no controller or pager. In that case the next
        // slideToCurrentDay falls back to the start page key.
        currentPage = (navView as SessionsNavController?)?.viewHolder?.pager?.currentItem
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (!TextUtils.isEmpty(searchText)) {
            outState.putString("search_query", searchText)
        }
    }

    override fun onDestroy() {
        if ((navDoc as SessionsNavDoc).id != null) {
            LocalBroadcastManager.getInstance(MainApplication.getInstance()).unregisterReceiver(clearFiltersReceiver)
            LocalBroadcastManager.getInstance(MainApplication.getInstance()).unregisterReceiver(clearSearchReceiver)
        }
        super.onDestroy()
    }

    /**
     * Content lives in pager pages rather than one list, so no RecyclerView is exposed.
     */
    override val recyclerView: RecyclerView?
        get() = null

    override fun onReloadTriggered() {
        (navDoc as SessionsNavDoc?)?.sourceLoader?.reload()
    }

    /**
     * Without a saved page, this renders startPageKey with empty RenderValues and looks up the
     * matching page. Any exception is logged and leaves the pager where it is. Because
     * getPageFromKey never returns below zero, an unmatched key lands on page 0.
     */
    fun slideToCurrentDay(template: NavDoc.RenderInfo.PaginationTemplates) {
        if (null != currentPage) {
            (navView as SessionsNavController?)?.viewHolder?.pager?.setCurrentItem(currentPage!!, false)
            return
        }
        try {
            val slideIndexKey = TemplateRenderer.render(template.startPageKey, RenderValues())
            val gotoSlideNo = getPageFromKey(slideIndexKey)
            if (gotoSlideNo >= 0) {
                (navView as SessionsNavController?)?.viewHolder?.pager?.setCurrentItem(gotoSlideNo, false)
            }
        } catch (ex: Exception) {
            AppLogger.log("Unable to find startpage key, no changes done to mActivationsAdapter")
        }

    }

    /**
     * Returns the index of the first page whose key equals key, or 0 when there is no match or no
     * adapter. For pages "d1","d2","d3", the key "d2" gives 1 and "x" gives 0.
     */
    private fun getPageFromKey(key: String): Int {
        var position = 0
        val sessionPages = pagerAdapter?.run { sessionPages } ?: return position
        if (sessionPages.isNotEmpty()) {
            for (i in 0 until pagerAdapter!!.sessionPages.size) {
                if (key == pagerAdapter!!.sessionPages[i].key) {
                    position = i
                    break
                }
            }
        }
        return position
    }

    fun getFiltersMenuItem(): MenuItem? {
        return filtersMenuItem
    }

    fun setFiltersMenuItem(filtersMenuItem: MenuItem?) {
        this.filtersMenuItem = filtersMenuItem
    }

    fun setFilterDocument(filterDocument: FiltersDocument?) {
        filtersDocument = filterDocument
    }

    /**
     * Groups rows into pages by dayKey, keeping first-seen order, then sorts the pages by key.
     * Each title is rendered from the first row's renderValues with "key" put into that same map.
     * For day keys "b","a","b" the result is page "a" with one row and page "b" with two rows. It
     * is recomputed on every access and is null when the input is null.
     */
    class SessionPagesBuilder(private val sessionRowInfos: List<BaseSessionRowInfo>?, private val pageTitleTemplate: String) {

        // Group sessions by their day key
        private val dateSessions: List<SessionPage>? get() {
            val listOfSessionInfo = sessionRowInfos ?: return null;
            val daySessionMap = LinkedHashMap<String, MutableList<BaseSessionRowInfo>>().apply {
                listOfSessionInfo.forEach { session ->
                   val sessionListByKey = getOrPut(session.dayKey) { ArrayList() }
                    sessionListByKey.add(session);
                }
            }
           return daySessionMap.entries.map { SessionPage(it.key, TemplateRenderer.render(pageTitleTemplate, it.value[0].renderValues.apply {
               put("key", it.key)
           }), it.value) }.sorted()
        }

        fun buildPages(): List<SessionPage>? {
            return dateSessions
        }
    }

    /**
     * Ordering, equality and hashCode all use key only, so two pages with the same key and
     * different rows are equal. rows is the given list cast to MutableList, not a copy.
     */
    class SessionPage(val key: String, val title: kotlin.String, values: List<BaseRowInfo>) : Comparable<SessionPage> {
        @Suppress("UNCHECKED_CAST")
        val rows: MutableList<BaseRowInfo> = values as MutableList<BaseRowInfo>

        /**
         * Plain string comparison, so "10" sorts before "9".
         */
        override operator fun compareTo(other: SessionPage): Int {
            return key.compareTo(other.key)
        }

        override fun toString(): String {
            return key
        }

        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other == null || javaClass != other.javaClass)
                return false
            val page = other as SessionPage?

            return key == page!!.key
        }

        override fun hashCode(): Int {
            return key.hashCode()
        }
    }

    /**
     * fromRowRenderType returns Regular for a null or unmatched render type. fromMap matches the
     * "agenda_type" value against type ignoring case, and falls back to Regular when the value is
     * missing or unknown.
     */
    enum class SessionType constructor(val type: String, val rowRenderType: RowRenderType) {
        Regular("regular", RowRenderType.RegularSession2Row),
        Master("master", RowRenderType.MasterSession2Row),
        Track("track", RowRenderType.TrackSession2Row),
        ;

        companion object {
            @JvmStatic
            fun fromRowRenderType(type: RowRenderType?): SessionType {
                for (t in SessionType.values()) {
                    if (t.rowRenderType == type) {
                        return t
                    }
                }
                return Regular
            }

            @JvmStatic
            fun fromMap(mapBundle: Map<String, Any>): SessionType {
                val typeName = mapBundle["agenda_type"] as String?
                typeName?.run {
                    for (t in SessionType.values()) {
                        if (t.type.equals(this, ignoreCase = true)) {
                            return t
                        }
                    }
                }
                return Regular
            }
        }
    }

    companion object {

        /**
         * Same key that fromMap reads from the map.
         */
        const val AGENDA_TYPE = "agenda_type"
        private val FIRST_PAGE_POSITION = 0
    }
}
