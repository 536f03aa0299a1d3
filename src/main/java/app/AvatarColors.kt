/*
 * Delegates to o.AvatarColors with the id's String.hashCode, so equal ids reach it with the same
 * key.
 */
package app

/** The avatar colour of a participant id: o.AvatarColors' palette and rule, keyed on the id's hash. */
object AvatarColors {
    fun colorFor(id: String): Int = o.AvatarColors.colorFor(id.hashCode())
}
