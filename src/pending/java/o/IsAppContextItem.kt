/*
 * Predicate returning true only for AppContextItem instances; null yields false.
 */
package o

object IsAppContextItem : (Any?) -> Boolean {
    override operator fun invoke(it: Any?): Boolean {
        return (it is AppContextItem)
    }
}
