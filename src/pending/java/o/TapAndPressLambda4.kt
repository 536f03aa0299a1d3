/*
 * Calls TextLabel.ProvideContent with the bodyStyle of the composer's typography and a composable
 * lambda keyed 225114541. That lambda wraps a TapAndPressLambda3 built from the same four captured
 * values.
 */
package o

class TapAndPressLambda4(
    private val first: ((UiComposer, Int) -> Unit)?,
    private val second: (UiComposer, Int) -> Unit,
    private val parentChanged: Int,
    private val third: Boolean
) : (UiComposer, Int) -> Unit {
    override fun invoke(composer: UiComposer, changed: Int) {
        // Nothing changed since the last composition: skip.
        if ((changed and 0xb) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // The cast gives composableLambda's result the function type passed as
            // ProvideContent's second argument.
            TextLabel.ProvideContent(
                MouseWheelScrollLocal.typography(composer).bodyStyle,
                ComposableLambdas.composableLambda(
                    composer,
                    225114541,
                    TapAndPressLambda3(first, second, parentChanged, third)
                ) as (UiComposer, Int) -> Unit,
                composer,
                48
            )
        }
    }
}
