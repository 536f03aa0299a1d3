/*
 * Pairs text with a random UUID-derived id, so repeated texts stay distinct values.
 */
package app

import java.util.UUID

internal data class Message private constructor(val message: String, val id: Long) {

    constructor(message: String) : this(message, UUID.randomUUID().mostSignificantBits)
}
