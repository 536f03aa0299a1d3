/*
 * Singleton predicate true only for SelectedItem instances, false for null.
 */
package app

object IsSelectedItem : (Any?) -> Boolean {

    override fun invoke(p1: Any?): Boolean = (p1 is SelectedItem)
}
