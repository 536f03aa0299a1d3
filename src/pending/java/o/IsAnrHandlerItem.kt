/*
 * Predicate returning true only for AnrHandlerItem instances; null yields false.
 */
package o

object IsAnrHandlerItem : (Any?) -> Boolean {
    override operator fun invoke(it: Any?): Boolean {
        return (it is AnrHandlerItem)
    }
}
