/*
 * Reads one calendar day from JSON for the day picker. A day counts as enabled unless "enabled" is
 * false. paginationInfo, the page key that loads the day's first sessions, stays null when "page"
 * is absent.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/** One day of the agenda's calendar: what the day picker shows and the first page key of its sessions. */
@JsonIgnoreProperties(ignoreUnknown = true)
class DayInfo : Serializable {
    @JsonProperty("date")
    var date: String? = null

    @JsonProperty("day_of_week")
    var dayOfWeek: String? = null

    @JsonProperty("accessibility_text")
    var accessibilityText: String? = null

    @JsonProperty("enabled")
    var isEnabled: Boolean = true

    @JsonProperty("page")
    var paginationInfo: Map<String, Any?>? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
