package o

/**
 * Replays one PressedContent call from stored arguments and ignores the caller's changed value.
 */
class TapAndPressLambda1(
    private val pressed: (UiComposer, Int) -> Unit,
    private val released: (UiComposer, Int) -> Unit,
    private val changed: Int
) : (UiComposer, Int) -> Unit {
    // Re-runs the content with the lowest "changed" bit forced on.
    override fun invoke(composer: UiComposer, unusedChanged: Int) {
        TapAndPress.PressedContent(pressed, released, composer, changed or 1)
    }
}
