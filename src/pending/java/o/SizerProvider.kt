/*
 * Returns a MinWidthSizer on the shared measurer for every spec and ignores the spec.
 */
package o

internal class SizerProvider<T>(private val measurer: IntrinsicMeasurer) : SizerFactory<T> {
    override fun <V : Measurable> createSizer(spec: Mapping<T, V>): Sizer<V> {
        return MinWidthSizer(measurer)
    }
}
