package com.prirero.android.utils.analytics.events

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import o.ConfigHolder

/**
 * Base analytics event; by default carries a random jitter value between 0 and 10000
 * and the current session id.
 */

open class PrireRoAnalyticsEvent(
    val name: String,
    @param:JsonProperty("document_id")
    val docId: String,
    @param:JsonProperty("document_type")
    val docType: String?,
    @param:JsonProperty("app_version")
    val appVersion: String = "2.14.1",
    val jitter: Long = (0L..10000L).random(),
    @field:JsonIgnore
    val doNotTrack: Boolean = false,
    @param:JsonProperty("session_id")
    val sessionId: String? = ConfigHolder.getInstance().createSessionId()
) : Event(name, null)
