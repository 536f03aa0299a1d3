package com.prirero.android.utils.analytics.events

/** Tracked when the "nativecalendar" function hands an event to the system's calendar app. */
class ExportCalendarEvent : Event("export_calendar_evt")
