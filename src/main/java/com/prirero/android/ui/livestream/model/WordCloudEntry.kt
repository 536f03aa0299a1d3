package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** One word of a word-cloud poll's results with its vote count. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class WordCloudEntry(
    val text: String = "",
    val votes: Int = 0
)
