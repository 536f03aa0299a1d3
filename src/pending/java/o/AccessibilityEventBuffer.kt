/*
 * Holds a mutable list of entries and a timestamp taken from SnapshotEmptyLambda.now() when the
 * buffer is built. The nested scope keeps two state holders. It scales a modifier chain's primary
 * and secondary size by multiplying the holder's current value by the given factor.
 */
package o

class AccessibilityEventBuffer {
    @JvmField
    val items = mutableListOf<EventRegistry.Events.Entry>()
    @JvmField
    var timestamp = SnapshotEmptyLambda.now()

    class ScaledBoxScope : SizeScaleScope {
        @JvmField
        val first = StateFactory.create(DpConverter.wrap(DpConverter.defaultValue()), null)
        @JvmField
        val second = StateFactory.create(DpConverter.wrap(DpConverter.defaultValue()), null)

        // The state is read on each call, so later changes to first or second affect the next
        // scaling.
        override fun scalePrimary(modifier: ModifierChain, scale: Float): ModifierChain =
            SizeOps.applyPrimary(modifier, DpConverter.of(first.current().value * scale))
        override fun scaleSecondary(modifier: ModifierChain, scale: Float): ModifierChain =
            SizeOps.applySecondary(modifier, DpConverter.of(second.current().value * scale))
    }
}
