package com.prirero.android.modules.feed.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/** The channel a feed post went to, shown after the author as "<preposition> <name>" (e.g. "in General"). */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FeedChannel(
    @JsonProperty("name") val name: String = "",
    @JsonProperty("preposition") val preposition: String = "",
) : Serializable
