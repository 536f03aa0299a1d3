package com.prirero.android.activation.data

import com.fasterxml.jackson.annotation.JsonProperty

/** The answer to a public-login activation or a token revocation: the URL to open next, if any. */
data class DsPublicLoginExtraResponse(
    @JsonProperty("url") val url: String = "",
)
