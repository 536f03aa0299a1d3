/*
 * Response with a mutable `ok` flag and an optional `error` text, both bound to JSON properties.
 */
package com.prirero.android.activation.data

import com.fasterxml.jackson.annotation.JsonProperty

data class DsAccountLoginRecoveryResponse(
  @JsonProperty("ok") var ok: Boolean = false,
  @JsonProperty("error") var error: String? = null
)
