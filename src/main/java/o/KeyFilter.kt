/*
 * One call per key; true means the key is left out of matching.
 */
package o

/** Says which user-profile keys local app scripts must not match on. */
interface KeyFilter {
    fun isBlocked(key: String): Boolean
}
