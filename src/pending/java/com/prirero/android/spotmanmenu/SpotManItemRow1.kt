package com.prirero.android.spotmanmenu

import kotlin.jvm.internal.Lambda

/**
 * No-op click handler; invoking it has no effect.
 */
object SpotManItemRow1 : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
