package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** One answer of a poll; key is what results (PollUiState.results) and submitted answers name. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PollAnswer(
    val key: String? = null,
    val text: String? = null
)
