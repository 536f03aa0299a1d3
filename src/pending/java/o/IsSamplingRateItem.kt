/*
 * Predicate returning true only for SamplingRateItem instances; null yields false.
 */
package o

object IsSamplingRateItem : (Any?) -> Boolean {
    override operator fun invoke(it: Any?): Boolean {
        return (it is SamplingRateItem)
    }
}
