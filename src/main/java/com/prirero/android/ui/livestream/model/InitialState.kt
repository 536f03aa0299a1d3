package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** A live stream's initial state (.../initial-state): its questions, current poll and viewers' reactions. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class InitialState(
    val questions: List<Question>? = null,
    val poll: Poll? = null,
    val viewers: Reactions? = null
)
