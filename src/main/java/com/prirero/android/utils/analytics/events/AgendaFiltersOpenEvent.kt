package com.prirero.android.utils.analytics.events

/** The agenda's filters screen was opened. */
class AgendaFiltersOpenEvent(listId: String) : AgendaFiltersEvent("agenda_filters_open", listId)
