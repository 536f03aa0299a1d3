/*
 * Builds one composable lambda when the object is initialised and exposes it as dragTick, which
 * passes a TapAndPressScope on to TapAndPressContent.content or skips its group.
 */
package o

object DraggableAwaitDrag {
    @JvmStatic
    val dragTick: (TapAndPressScope, Composer, Int) -> Unit

    init {
        val dragTickLambda = ComposableLambdaImpl(996639038, false)
        dragTickLambda.update { scope: TapAndPressScope, composer: Composer, changed: Int ->
            var dirty = changed
            // Records whether the scope changed before deciding to skip
            if ((dirty and 0xe) == 0) {
                dirty = dirty or if (composer.changed(scope)) 4 else 2
            }
            if ((dirty and 0x5b) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Only the scope is forwarded, with its flags masked to dirty and 0xe; every other
                // argument is a fixed null, false or zero.
                TapAndPressContent.content(scope, null, false, null, 0L, 0L, 0L, 0.0f, composer, dirty and 0xe, 254)
            }
        }
        dragTick = dragTickLambda as (TapAndPressScope, Composer, Int) -> Unit
    }
}
