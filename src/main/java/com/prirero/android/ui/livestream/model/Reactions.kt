package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** A live stream's reaction totals (the node's live-stream reactions log). */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Reactions(
    val claps: Int = 0
)
