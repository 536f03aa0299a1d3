/*
 * Builds composable lambdas at initialisation and exposes the second as second, which calls
 * LineContent.content with null and zero arguments unless the composer lets it skip its group.
 */
package o

object DraggableDebugInspectorInfo {
    @JvmStatic
    val second: (Composer, Int) -> Unit

    init {
        // This lambda is built but never stored
        ComposableLambdaImpl(182187156, false).update { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                LineContent.content(null, 0.0f, 0L, composer, 3072, 7)
            }
        }
        val secondLambda = ComposableLambdaImpl(-1480449365, false)
        secondLambda.update { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The values 3072 and 7 are passed the same on every call, whatever changed holds.
                LineContent.content(null, 0.0f, 0L, composer, 3072, 7)
            }
        }
        second = secondLambda as (Composer, Int) -> Unit
    }
}
