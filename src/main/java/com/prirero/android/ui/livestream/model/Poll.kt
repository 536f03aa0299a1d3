package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** A live stream's current poll: its execution, the answers this user gave and, once out, its results (answer key to share). */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Poll(
    val pollExecution: PollExecution? = null,
    val userAnswers: List<String> = emptyList(),
    val results: Map<String, Float>? = null
)
