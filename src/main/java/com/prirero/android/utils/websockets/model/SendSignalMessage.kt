/*
 * A send message: getType returns "sendSignal", and Jackson writes the signal map under the
 * "signal" key.
 */
package com.prirero.android.utils.websockets.model

import com.fasterxml.jackson.annotation.JsonProperty

/** Sends [signal] (a map with its "type") to the signal server. */
class SendSignalMessage(@get:JsonProperty("signal") val signal: Map<String, Any>) : WebSocketMessage() {
    override fun getType(): String = "sendSignal"
}
