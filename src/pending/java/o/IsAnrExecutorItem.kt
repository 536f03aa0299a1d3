/*
 * Predicate returning true only for AnrExecutorItem instances; null yields false.
 */
package o

object IsAnrExecutorItem : (Any?) -> Boolean {
    override operator fun invoke(it: Any?): Boolean {
        return (it is AnrExecutorItem)
    }
}
