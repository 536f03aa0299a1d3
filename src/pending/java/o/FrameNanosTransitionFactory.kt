package o

import kotlin.jvm.functions.Function1

object FrameNanosTransitionFactory : ColumnLayoutScope {
    // The element is always built with weight 1 and fill enabled.
    override fun weight(modifier: FocusModifier, weight: Float, fill: Boolean): FocusModifier {
        // Inspector info is built only when inspection is enabled. Otherwise the shared no-info
        // action is attached.
        val action = if (InspectorSettings.isEnabled()) {
            WeightFillAction(1.0f, true)
        } else {
            InspectorSettings.noInfo()
        }
        return modifier.then(WeightElement(1.0f, true, action))
    }

    /**
     * The alignment itself is passed to AlignElement either way.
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
