/*
 * Predicate returning true only for AnrRunnableItem instances; null yields false.
 */
package o

object IsAnrRunnableItem : (Any?) -> Boolean {
    override operator fun invoke(it: Any?): Boolean {
        return (it is AnrRunnableItem)
    }
}
