/*
 * Provides one shared two-argument callback that takes a String and any value, ignores both and
 * returns nothing.
 */
package o

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class UiRumDebugListener1 internal constructor() : Lambda<Unit>(2), Function2<String, Any?, Unit> {

    override fun invoke(p1: String, p2: Any?) {
    }

    companion object {
        @JvmField
        val INSTANCE = UiRumDebugListener1()
    }
}
