/*
 * Singleton predicate true only for MatchedItem instances, so null yields false.
 */
package app

object IsMatchedItem : (Any?) -> Boolean {

    override fun invoke(p1: Any?): Boolean {
        return p1 is MatchedItem
    }
}
