package com.prirero.android.utils.analytics.events

/** All the filters were cleared on the agenda's filters screen. */
class AgendaFiltersClearEvent(listId: String) : AgendaFiltersEvent("agenda_filters_clear", listId)
