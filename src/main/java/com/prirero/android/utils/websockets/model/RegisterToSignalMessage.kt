/*
 * A register message: getType returns "registerToSignal", and Jackson writes signalType through
 * its annotated getter as "signalType".
 */
package com.prirero.android.utils.websockets.model

import com.fasterxml.jackson.annotation.JsonProperty

/** Asks the signal server to send this socket the signals of [signalType]. */
class RegisterToSignalMessage(@get:JsonProperty("signalType") val signalType: String) : WebSocketMessage() {
    override fun getType(): String = "registerToSignal"
}
