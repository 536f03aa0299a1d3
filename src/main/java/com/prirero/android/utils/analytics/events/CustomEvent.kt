package com.prirero.android.utils.analytics.events

import org.json.JSONObject

/** An event that carries its own Mixpanel properties (MixpanelAnalyticsService sends them with the default ones). */
class CustomEvent(eventName: String, val customProperties: JSONObject) : Event(eventName)
