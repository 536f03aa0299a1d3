/*
 * Supplies the agenda pager with one day page per enabled day, mapping each pager position through
 * the provider's calendar indices. All pages are rebuilt whenever onNavReady is called.
 */
package com.prirero.android.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.prirero.android.fragments.agenda.AgendaDayFragment
import com.prirero.android.fragments.agenda.AgendaProvider

/** The agenda's day pages: one AgendaDayFragment per enabled day, given its calendar index. */
class AgendaViewPagerAdapter(
    fragmentManager: FragmentManager,
    private val agendaProvider: AgendaProvider,
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = agendaProvider.numberOfDays

    /**
     * Positions count enabled days only: with calendar indices [0, 2, 3], page 1 shows calendar
     * day 2.
     */
    override fun getItem(position: Int): Fragment =
        AgendaDayFragment.newInstance(agendaProvider.calendarIndices[position])

    /** The calendar (or the filters) changed: the pages are built again. */
    fun onNavReady() {
        notifyDataSetChanged()
    }

    /**
     * Returning POSITION_NONE for every item makes notifyDataSetChanged drop and recreate all
     * pages instead of keeping old ones.
     */
    override fun getItemPosition(item: Any): Int = POSITION_NONE
}
