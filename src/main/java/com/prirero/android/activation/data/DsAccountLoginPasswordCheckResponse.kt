package com.prirero.android.activation.data

import com.fasterxml.jackson.annotation.JsonProperty

/** The account service's strength score of a password (0 low … 3 very strong). */
data class DsAccountLoginPasswordCheckResponse(
    @JsonProperty("score") val score: Int = 0,
)
