package o

/**
 * Replays one ReleasedContent call from stored arguments and ignores the caller's changed value.
 */
class TapAndPressLambda2(
    private val first: (UiComposer, Int) -> Unit,
    private val second: (UiComposer, Int) -> Unit,
    private val changed: Int
) : (UiComposer, Int) -> Unit {
    // Re-runs the content with the lowest "changed" bit forced on.
    override fun invoke(composer: UiComposer, unusedChanged: Int) {
        TapAndPress.ReleasedContent(first, second, composer, changed or 1)
    }
}
