package com.prirero.android.bottombar.data

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/** What a tab's badge data source answers: the count, and whether a badge shows even when the count is 0. */
data class Badge(
    @JsonProperty("badge") val badge: Int = 0,
    @JsonProperty("display_empty_badge") val displayEmptyBadge: Boolean = false,
) : Serializable
