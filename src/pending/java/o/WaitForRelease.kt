/*
 * Suspends until no pointer is pressed by delegating to SessionOpenTransform's companion helper.
 */
package o

suspend fun PointerEventScope.waitForRelease() {
    with(SessionOpenTransform) { awaitPointersReleased() }
}
