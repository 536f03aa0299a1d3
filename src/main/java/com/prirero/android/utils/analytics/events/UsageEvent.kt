package com.prirero.android.utils.analytics.events

/** The timed screen event the event list tracks when it starts and stops. */
class UsageEvent : TimedEvent("nav_evt")
