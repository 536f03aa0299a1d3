package com.prirero.android.spotmanmenu

import kotlin.jvm.internal.Lambda

class SpotManNewProfileRow2Action3(
    private val action: () -> Unit,
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Forwards to the wrapped action each time it is invoked.
     */
    override fun invoke() {
        action()
    }
}
