/*
 * Holds a participant's fields as a meeting block lists them, each defaulting to an empty string.
 */
package com.prirero.android.modules.meeting.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/** A meeting's participant as a meeting block lists it: names and avatar url. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MeetingParticipant(
        @JsonProperty("id") val id: String = "",
        @JsonProperty("fname") val name: String = "",
        @JsonProperty("lname") val lastName: String = "",
        @JsonProperty("image_url") val imageUrl: String = "",
        @JsonProperty("status") val status: String = ""
) : Serializable {
    /**
     * Joins first and last name with a space, then trims. fname "X" with an empty lname gives "X",
     * and both empty give an empty string.
     */
    val fullName: String
        get() = "$name $lastName".trim()
}
