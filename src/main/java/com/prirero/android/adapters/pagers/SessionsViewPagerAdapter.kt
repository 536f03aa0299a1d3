package com.prirero.android.adapters.pagers

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.prirero.android.fragments.SessionsListFragment
import com.prirero.android.fragments.SessionsNavFragment
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.SessionsNavDoc
import core.AppContextHolder
import o.AppLogger
import o.LocalBroadcaster

/**
 * Adapter for the sessions view pager.
 */
open class SessionsViewPagerAdapter(
 fm : FragmentManager,
 protected var mContext : Context,
 protected var mNavDoc : SessionsNavDoc) : FragmentStatePagerAdapter(fm) {
    @JvmField
    val sessionPages : MutableList<SessionsNavFragment.SessionPage> = mutableListOf()
    protected var mSearch: String? = null
    protected var mFiltersDocument: FiltersDocument? = null

    /**
     * Returns an empty list page (FragmentStatePagerAdapter takes no null) while no pages are set; with pages present, a position outside the list throws
     * rather than returning null.
     */
    override fun getItem(position: Int): SessionsListFragment {
        if (sessionPages.isNotEmpty()) {

            val rows = sessionPages[position].rows
            return SessionsListFragment.newInstance(mNavDoc, rows, mSearch, mFiltersDocument)
        }
        return SessionsListFragment()
    }

    override fun getCount(): Int {
        return sessionPages.size
    }

    override fun getPageTitle(position: Int): String {
        return sessionPages[position].title
    }

    /**
     * Reports exceptions thrown while finishing the update instead of rethrowing them.
     */
    override fun finishUpdate(container: ViewGroup) {
        // Any exception from committing fragment transactions is reported and swallowed, not only
        // null pointer ones.
        try {
            super.finishUpdate(container)
        } catch (nullPointerException: Exception) {
            AppLogger.report(nullPointerException)
        }

    }

    /**
     * Returns the session pages shown by this adapter.
     *
     * @return session pages
     */
    fun getSessionPages(): List<SessionsNavFragment.SessionPage> {
        return sessionPages
    }

    /**
     * Stores the search text and broadcasts it to the session lists.
     *
     * @param text query string used to perform search
     */
    fun search(text: String?) {
        // Stored before broadcasting so pages created later by getItem start with the same search
        // text.
        mSearch = text
        val intent = Intent(SessionsListFragment.SEARCH_RECEIVER)
        intent.putExtra("search", text)

        LocalBroadcaster.getInstance(AppContextHolder.appContext).sendBroadcast(intent)
    }

    /**
     * Stores the filters document and broadcasts it to the session lists.
     *
     * @param filtersDocument filters to apply
     */
    fun filter(filtersDocument: FiltersDocument?) {
        // Kept so pages rebuilt after a data change receive the current filters too.
        mFiltersDocument = filtersDocument
        val intent = Intent(SessionsListFragment.FILTER_RECEIVER)
        intent.putExtra("filter", filtersDocument)

        LocalBroadcaster.getInstance(AppContextHolder.appContext).sendBroadcast(intent)
    }

    /**
     * Replaces the session pages with the given ones.
     *
     * @param list new session pages
     */
    fun updateList(list: List<SessionsNavFragment.SessionPage>) {
        try {
            // Clearing and refilling in place keeps the list returned by getSessionPages()
            // pointing at the current pages.
            sessionPages.clear()
            sessionPages.addAll(list)
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppLogger.error(TAG, "Fragment not in Fragment manager anymore", e)
        }

    }

    /**
     * add items to existing section, if matches or add new section.
     */
    fun addList(list : List<SessionsNavFragment.SessionPage>) {
        try {
            for (section in list) {
                // Matching uses SessionPage equality; a match keeps its own title and gains the
                // incoming rows, which may already be present.
                val existingSection = sessionPages.find {
                    section == it }
                if (existingSection != null) {
                    existingSection.rows.addAll(section.rows)
                } else {
                    sessionPages.add(section)
                }
            }
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppLogger.error(TAG, "Fragment not in Fragment manager anymore", e)
        }
    }

    /**
     * Unlike updateList, a failure in notifyDataSetChanged() here is not caught.
     */
    fun clear() {
        sessionPages.clear()
        notifyDataSetChanged()
    }

    /**
     * -2 is PagerAdapter.POSITION_NONE, so every notifyDataSetChanged() rebuilds all pages with
     * the current search and filters.
     */
    override fun getItemPosition(`object`: Any): Int {
        // treat every page as changed so it is recreated
        return -2
    }

    companion object {
        protected const val TAG = "SessionsViewPagerAdapter"
    }
}
