/*
 * Contract for reading a duration, a count and several flags, and for receiving an attribute map.
 */
package o

interface StateMonitor {
    companion object

    fun duration(): Long

    fun setAttributes(attributes: Map<String, Any?>)

    fun isSet(key: String): Boolean

    fun isActive(): Boolean

    fun isReady(): Boolean

    fun count(): Int

    fun isEnabled(): Boolean

}
