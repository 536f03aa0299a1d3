/*
 * Jackson fills these fields from a meeting's JSON and skips unknown keys. Any absent key keeps
 * its default, which is null for every field but participants.
 */
package com.prirero.android.modules.meeting.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonValue
import java.io.Serializable

/** An existing meeting a new-meeting screen shows: title, place, start (seconds), duration (minutes), notes, participants. */
@JsonIgnoreProperties(ignoreUnknown = true)
class MeetingData : Serializable {
    /** A duration in minutes, as the data gives it: a plain number. */
    class Duration @JsonCreator constructor(@get:JsonValue val value: Int) : Serializable

    @field:JsonProperty("title")
    var title: String? = null

    @field:JsonProperty("location")
    var location: String? = null

    @field:JsonProperty("start_time")
    var startTime: Long? = null

    @field:JsonProperty("duration")
    var duration: Duration? = null

    @field:JsonProperty("notes")
    var notes: String? = null

    @field:JsonProperty("participants")
    var participants: List<Map<String, Any?>> = ArrayList()
}
