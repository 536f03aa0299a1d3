/*
 * Equality policy that treats every pair as different and merges to null.
 */
package o

object NeverEqualPolicy : EqualityPolicy<Any?> {
    override fun merge(): Any? = null
    override fun equivalent(a: Any?, b: Any?) = false
    override fun toString() = "NeverEqualPolicy"
}
