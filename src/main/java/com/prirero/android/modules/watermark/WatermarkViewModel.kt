/*
 * Turns the event's watermark setting into a visibility state.
 */
package com.prirero.android.modules.watermark

import com.prirero.android.domain.data.model.PrireRoEvent

/** Whether the event asks for the watermark over its screens (its event setting "watermark"). */
class WatermarkViewModel(private val event: PrireRoEvent?) {

    enum class WatermarkState { VISIBLE, HIDDEN }

    fun getState(): WatermarkState {
        val setting = event?.eventSettings?.get("watermark")
        // A Boolean is used as is. A map needs "enabled" to be exactly Boolean true, so
        // {"enabled": "true"} stays hidden. A string counts when non-empty. A missing event, a
        // missing setting or any other type gives hidden.
        val enabled = when (setting) {
            is Boolean -> setting
            is Map<*, *> -> setting["enabled"] == true
            is String -> setting.isNotEmpty()
            else -> false
        }
        return if (enabled) WatermarkState.VISIBLE else WatermarkState.HIDDEN
    }
}
