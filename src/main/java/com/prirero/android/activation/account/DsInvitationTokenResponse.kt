/*
 * Jackson-bound reply holding either an error text or an invitation token.
 */
package com.prirero.android.activation.account

import com.fasterxml.jackson.annotation.JsonProperty

data class DsInvitationTokenResponse(
    @JsonProperty("error") val error: String? = null,
    @JsonProperty("token") val token: String = "",
)
