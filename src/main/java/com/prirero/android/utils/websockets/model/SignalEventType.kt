/*
 * Maps a wire string to a SignalEventType by exact, case-sensitive match on type. Any unmatched
 * string yields UNKNOWN, as does the empty string.
 */
package com.prirero.android.utils.websockets.model

enum class SignalEventType(val type: String) {
    RECONNECTED("reconnected"),
    UNKNOWN("");

    companion object {
        fun fromString(type: String): SignalEventType {
            SignalEventType.values().forEach {
                if (it.type == type) return it
            }
            return UNKNOWN
        }
    }
}
