package com.prirero.android.utils.analytics.events

/** Tracked when the "nativeaddressbook" function hands a contact to the system's contacts app. */
class ExportContactEvent : Event("export_contact_evt")
