/*
 * Supplies one shared predicate that returns true only when its argument is a Topic, and false
 * otherwise, including for null.
 */
package o

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class UiRumDebugListener10 : Lambda<Boolean>(1), Function1<Any?, Boolean> {

    override fun invoke(p1: Any?): Boolean {
        return p1 is Topic
    }

    companion object {
        @JvmField
        val INSTANCE = UiRumDebugListener10()
    }
}
