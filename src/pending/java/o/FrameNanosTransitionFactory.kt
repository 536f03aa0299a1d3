/*
 * Implements the column scope's weight and align by chaining a new element onto the given
 * modifier, attaching an inspector callback only while inspector settings are enabled.
 */
package o

import kotlin.jvm.functions.Function1

object FrameNanosTransitionFactory : ColumnLayoutScope {
    // The element is built with the requested weight and fill.
    override fun weight(modifier: FocusModifier, weight: Float, fill: Boolean): FocusModifier {
        val action = if (InspectorSettings.isEnabled()) {
            WeightFillAction(weight, fill)
        } else {
            InspectorSettings.noInfo()
        }
        return modifier.then(WeightElement(weight, fill, action))
    }

    /**
     * Unlike weight, the callback attached here records no properties for the alignment.
     */
    override fun align(modifier: FocusModifier, alignment: ComposeKeys.Call): FocusModifier {
        val action = if (InspectorSettings.isEnabled()) {
            FrameNanosNoOpAction(alignment)
        } else {
            InspectorSettings.noInfo()
        }
        return modifier.then(AlignElement(alignment, action))
    }
}
