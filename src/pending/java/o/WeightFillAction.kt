/*
 * Inspector callback that appends the weight and fill values, under those names, to the info's
 * property entries on each call.
 */
package o

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class WeightFillAction(private val weight: Float, private val fill: Boolean) : Lambda<Unit>(1), Function1<Inspector.Info, Unit> {
    override fun invoke(info: Inspector.Info) {
        info.properties.entries.add(NamedValue("weight", weight))
        info.properties.entries.add(NamedValue("fill", fill))
    }
}
