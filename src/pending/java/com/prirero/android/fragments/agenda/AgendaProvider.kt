package com.prirero.android.fragments.agenda

import com.prirero.android.models.navdoc.AgendaNavDoc

/**
 * Supplies the request state and configuration that paging sources read on each load.
 */
interface AgendaProvider {

    val filters: List<Map<String, Any?>>?

    val searchText: String?

    val calendarIndices: ArrayList<Int>

    val agendaNavDoc: AgendaNavDoc

    val emptyStateData: AgendaNavDoc.EmptyStateData?

    val lastNarrowingTimestamp: Long

    val numberOfDays: Int

    /**
     * Gives the page key used when paging starts with no key.
     */
    fun getFirstPage(position: Int): Map<String, Any?>
}
