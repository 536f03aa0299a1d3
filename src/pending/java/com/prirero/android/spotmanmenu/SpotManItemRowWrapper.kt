package com.prirero.android.spotmanmenu

import kotlin.jvm.internal.Lambda

class SpotManItemRowWrapper(
    private val action: () -> Unit,
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Forwards to the wrapped action each time; holds no state of its own.
     */
    override fun invoke() {
        action()
    }
}
