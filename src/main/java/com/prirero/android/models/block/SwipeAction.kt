/*
 * Describes one swipe action as Jackson reads it, skipping unknown keys; the nested Direction enum
 * maps the JSON strings any, left and right to its constants.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.AppScriptInfo
import java.io.Serializable

/** One swipe action of a list row or block: the side it opens on, its colours and icon, and the app script it runs. */
@JsonIgnoreProperties(ignoreUnknown = true)
class SwipeAction : Serializable {
    enum class Direction {
        @JsonProperty("any") ANY,
        @JsonProperty("left") LEFT,
        @JsonProperty("right") RIGHT,
    }

    /**
     * Null when the key is absent, a case that none of the constants stands for.
     */
    @JsonProperty("direction")
    var direction: Direction? = null

    /**
     * The string fields default to empty rather than null, and action to a fresh AppScriptInfo, so
     * a missing key still leaves a non-null value.
     */
    @JsonProperty("background_color")
    var backgroundColor: String = ""

    @JsonProperty("icon")
    var icon: String = ""

    @JsonProperty("icon_tint")
    var iconTint: String = ""

    @JsonProperty("action")
    var action: AppScriptInfo = AppScriptInfo()
}
