/*
 * Predicate returning true only for VitalExecutorItem instances; null yields false.
 */
package o

object IsVitalExecutorItem : (Any?) -> Boolean {
    override operator fun invoke(it: Any?): Boolean {
        return (it is VitalExecutorItem)
    }
}
