/*
 * Waits for a pointer down by calling awaitDown with false.
 */
package o

suspend fun PointerEventScope.pointerDown() =
    awaitDown(false)
