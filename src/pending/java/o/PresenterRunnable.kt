/*
 * Runs Presenter.execute as a Runnable and offers a helper that appends alignment-line padding to
 * a modifier.
 */
package o

class PresenterRunnable(val presenter: Presenter) : Runnable {
    override fun run() {
        presenter.execute()
    }

    companion object {
        @JvmStatic
        fun paddingFrom(modifier: FocusModifier, alignmentLine: FabContent, before: Float = DpConverter.unspecified(), after: Float = DpConverter.unspecified()): FocusModifier {
            // Both paddings default to unspecified; inspector entries for the alignment line,
            // before and after are recorded only while inspection is enabled, and otherwise the
            // no-op info is passed.
            return modifier.then(SpringEstimationFnPrime(alignmentLine, before, after, if (SwipeableHelper.isInspectorEnabled()) {
                {
                    info: InspectorScope.Info ->
                    info.properties.elements.add(ValueElement("alignmentLine", alignmentLine))
                    info.properties.elements.add(ValueElement("before", DpConverter.of(before)))
                    info.properties.elements.add(ValueElement("after", DpConverter.of(after)))
                }
            } else {
                SwipeableHelper.noInspectorInfo()
            }))
        }
    }
}
