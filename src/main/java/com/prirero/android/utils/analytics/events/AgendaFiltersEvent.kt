/*
 * Builds an agenda-filter analytics event: the init block creates an AgendaFiltersEventProperty
 * keyed by listId and hands it to the Event base through setProperty, then fills in whichever
 * optional filter fields were supplied.
 */
package com.prirero.android.utils.analytics.events

import app.AgendaFiltersEventProperty

open class AgendaFiltersEvent(
    agendaFilterEventName: String,
    private val listId: String,
    private val hasBeenApplied: Boolean? = null,
    private val filters: String? = null,
    private val query: String? = null
) : Event(agendaFilterEventName), AnalyticEvent {

    init {
        initProperty()
    }

    private fun initProperty() {
        val property = AgendaFiltersEventProperty(listId = listId)
        super.setProperty(property)
        // Optional values are only set when present
        hasBeenApplied?.let { property.hasBeenApplied = it }
        filters?.let { property.filters = it }
        query?.let { property.query = it }
    }
}
