package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** A live stream's current poll: its execution and the answers this user gave. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Poll(
    val pollExecution: PollExecution? = null,
    val userAnswers: List<String> = emptyList()
)
