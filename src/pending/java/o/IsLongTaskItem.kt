/*
 * Predicate returning true only for LongTaskItem instances; null yields false.
 */
package o

object IsLongTaskItem : (Any?) -> Boolean {
    override operator fun invoke(it: Any?): Boolean {
        return (it is LongTaskItem)
    }
}
