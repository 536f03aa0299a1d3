package com.prirero.android.pushtoken

import com.fasterxml.jackson.annotation.JsonProperty

/** The event node's answer to a push registration: the id of the stored push token. */
data class PushToken(@param:JsonProperty("push_token_id") val pushTokenId: String? = null)
