/*
 * The counterpart of the register message: getType returns "unregisterFromSignal", and signalType
 * is written under the "signalType" key.
 */
package com.prirero.android.utils.websockets.model

import com.fasterxml.jackson.annotation.JsonProperty

/** Tells the signal server this socket no longer wants the signals of [signalType]. */
class UnregisterFromSignalMessage(@get:JsonProperty("signalType") val signalType: String) : WebSocketMessage() {
    override fun getType(): String = "unregisterFromSignal"
}
