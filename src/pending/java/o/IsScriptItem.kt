/*
 * Predicate returning true only for ScriptItem instances; null yields false.
 */
package o

object IsScriptItem : (Any?) -> Boolean {
    override operator fun invoke(it: Any?): Boolean {
        return (it is ScriptItem)
    }
}
