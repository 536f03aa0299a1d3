/*
 * Creates a "nav_pip_evt" event holding a PipProperty built from the duration, the State and the
 * optional analytics params.
 */
package com.prirero.android.utils.analytics.events

import o.PipProperty

class PictureInPictureEvent(duration: Long, state: State, analyticsParams: Map<String, Any?>?) : Event("nav_pip_evt") {

    init {
        initProperty(duration, state, analyticsParams)
    }

    private fun initProperty(
        duration: Long,
        state: State,
        analyticParams: Map<String, Any?>?
    ) {
        // A null params map stays null through this cast.
        super.setProperty(PipProperty(duration, state, analyticParams as Map<String, Any>?))
    }

    enum class State(val value: String) {
        ACTIVE("active"),
        THEATRE("theatre")
    }
}
