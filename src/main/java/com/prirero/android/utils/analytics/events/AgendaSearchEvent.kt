package com.prirero.android.utils.analytics.events

/** The agenda was searched: its list id, the query and the selected filters (JSON). */
class AgendaSearchEvent(listId: String, query: String, filters: String) :
    AgendaFiltersEvent("agenda_search", listId, filters = filters, query = query)
