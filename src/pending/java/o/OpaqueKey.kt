/*
 * Data class comparing and hashing by its private key string.
 */
package o

data class OpaqueKey(private val key: String)
