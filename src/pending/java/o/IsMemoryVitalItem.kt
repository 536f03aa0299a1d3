/*
 * Predicate returning true only for MemoryVitalItem instances; null yields false.
 */
package o

object IsMemoryVitalItem : (Any?) -> Boolean {
    override operator fun invoke(it: Any?): Boolean {
        return (it is MemoryVitalItem)
    }
}
