/*
 * A fun interface, so a Kotlin lambda can serve as the delete-key listener.
 */
package o

/** Told by [ScopedEditText] when the delete key is pressed in its field. */
fun interface InputScope {
    fun onDeleteKey()
}
