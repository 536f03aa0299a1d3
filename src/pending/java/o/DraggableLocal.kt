/*
 * Declares a dynamic composition local of ColorValue whose default is the boxed default color,
 * with changes compared by EqualityPolicy.
 */
package o

object DraggableLocal {
    @JvmStatic
    val value: ProvidableCompositionLocal<ColorValue>

    init {
        val defaultFactory: () -> ColorValue = { ColorValue.box(ColorValue.defaultColor()) }
        @Suppress("UNCHECKED_CAST")
        val policy = EqualityPolicy as SnapshotMutationPolicy<ColorValue>
        value = DynamicProvidableCompositionLocal(policy, defaultFactory)
    }
}
