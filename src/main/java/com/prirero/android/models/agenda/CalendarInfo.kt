/*
 * Reads the agenda's days and its starting day from JSON. A missing "days" leaves an empty list,
 * and a missing "selected_day" leaves 0, the first day.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/** The agenda's calendar (its calendar data source): the days and the index of the day shown first. */
@JsonIgnoreProperties(ignoreUnknown = true)
class CalendarInfo : Serializable {
    @JsonProperty("days")
    var days: List<DayInfo> = emptyList()

    @JsonProperty("selected_day")
    var selectedDay: Int = 0

    companion object {
        private const val serialVersionUID = 1L
    }
}
