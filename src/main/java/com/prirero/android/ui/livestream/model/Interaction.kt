package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** A live stream's interactions signal: its reaction totals and who is watching. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Interaction(
    val reactions: Reactions? = null,
    val participants: List<Participant>? = null
)
