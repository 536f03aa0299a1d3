/*
 * Builds four composable lambdas once, when the object is initialised, and exposes them as static
 * function values. Three take only a composer and flags and draw nothing, skipping their group
 * when allowed; the fourth passes a TapGesturesScope on to TapGesturesContent.content.
 */
package o

object DraggableAwaitDownAndSlop {
    @JvmStatic
    val slopEmpty: (Composer, Int) -> Unit

    @JvmStatic
    val pressEmpty: (Composer, Int) -> Unit

    @JvmStatic
    val gesturesContent: (TapGesturesScope, Composer, Int) -> Unit

    @JvmStatic
    val tapEmpty: (Composer, Int) -> Unit

    init {
        val slopLambda = ComposableLambdaImpl(2069405901, false)
        slopLambda.update { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
        slopEmpty = slopLambda as (Composer, Int) -> Unit

        val pressLambda = ComposableLambdaImpl(-231850563, false)
        pressLambda.update { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
        pressEmpty = pressLambda as (Composer, Int) -> Unit

        val gesturesLambda = ComposableLambdaImpl(-147687984, false)
        gesturesLambda.update { scope: TapGesturesScope, composer: Composer, changed: Int ->
            var dirty = changed
            // Records whether the scope changed before deciding to skip
            if ((dirty and 0xe) == 0) {
                dirty = dirty or if (composer.changed(scope)) 4 else 2
            }
            // With changed 0 and a changed scope, dirty becomes 4, and 4 and 0x5b is 0, not 18, so
            // the content is called rather than skipped.
            if ((dirty and 0x5b) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TapGesturesContent.content(scope, null, null, composer, dirty and 0xe, 6)
            }
        }
        gesturesContent = gesturesLambda as (TapGesturesScope, Composer, Int) -> Unit

        val tapLambda = ComposableLambdaImpl(-900670499, false)
        tapLambda.update { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
        tapEmpty = tapLambda as (Composer, Int) -> Unit
    }
}
