package com.prirero.android.activation.account

import com.fasterxml.jackson.annotation.JsonProperty

/** Whether the account service knows an account for the e-mail. */
data class DsPrireRoAccountExistsResponse(
    @JsonProperty("exists") val exists: Boolean = false,
)
