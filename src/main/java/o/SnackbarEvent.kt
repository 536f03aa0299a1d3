/*
 * Pairs a snackbar key with a random id so repeated keys normally stay unequal events.
 */
package o

import java.util.UUID

data class SnackbarEvent private constructor(val id: Long, val key: String) {
    constructor(key: String) : this(UUID.randomUUID().mostSignificantBits, key)
}
