/*
 * Stores optional color overrides for eight slots plus an appearance choice, and resolves any slot
 * to its override or to a caller-given fallback. Both public constructors end up binding the
 * instance from ThemeHelper.getInstance(). The nested Task wraps one event dispatch as a Runnable.
 */
package com.prirero.android.helpers

import android.graphics.Color
import events.EventBus

class ContrastModeHelper private constructor(val themeHelper: ThemeHelper) {

    enum class Appearance {
        Dark, Light, Default
    }

    /**
     * The marker value is ignored.
     */
    constructor(marker: Byte) : this(ThemeHelper.getInstance())

    constructor() : this(0.toByte())

    var primary: Int? = null
    var foreground1: Int? = null
    var foreground2: Int? = null
    var background1: Int? = null
    var background2: Int? = null
    var background3: Int? = null
    var background4: Int? = null
    var background5: Int? = null
    var appearance: Appearance = Appearance.Default

    /**
     * Default means no appearance has been chosen.
     */
    fun hasAppearance(): Boolean = appearance != Appearance.Default

    fun colorFor(
        color: ContrastModeColor,
        default: Int = Color.WHITE
    ): Int {
        // This when has no else branch, so every new ContrastModeColor case needs a branch here.
        val custom: Int? = when (color) {
            ContrastModeColor.Primary -> primary
            ContrastModeColor.Foreground1 -> foreground1
            ContrastModeColor.Foreground2 -> foreground2
            ContrastModeColor.Background1 -> background1
            ContrastModeColor.Background2 -> background2
            ContrastModeColor.Background3 -> background3
            ContrastModeColor.Background4 -> background4
            ContrastModeColor.Background5 -> background5
        }
        // If background2 is null, colorFor(Background2) returns Color.WHITE.
        return custom ?: default
    }

    // Passes the stored event id and payload to the subscription's handler when run.
    class Task(var r: EventBus.Subscription, var i: Int, var p: Any?) : Runnable {
        override fun run() {
            // The fields are mutable, so this dispatches the values held when run() executes, not
            // those passed at construction.
            r.handler.dispatch(i, p)
        }
    }
}
