package com.prirero.android.utils.analytics.events

/** The agenda's filters screen was closed: applied or not, with the selected filters (JSON) when applied. */
class AgendaFiltersCloseEvent(listId: String, hasBeenApplied: Boolean, filters: String?) :
    AgendaFiltersEvent("agenda_filters_close", listId, hasBeenApplied = hasBeenApplied, filters = filters)
