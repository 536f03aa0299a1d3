package com.prirero.android.activation.account

import com.fasterxml.jackson.annotation.JsonProperty

/** The account service's answer to a sign-up: ok, or the error it refused it with. */
data class DsAccountLoginSignUpResponse(
    @JsonProperty("ok") val ok: Boolean = false,
    @JsonProperty("error") val error: String? = null,
)
