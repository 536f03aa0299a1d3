package o

/**
 * Replays ContentWrapper with the stored content and ignores the caller's changed value.
 */
class TapAndPressLambda8(
    private val content: (UiComposer, Int) -> Unit,
    private val changed: Int
) : (UiComposer, Int) -> Unit {
    // Re-runs the content with the lowest "changed" bit forced on.
    override fun invoke(composer: UiComposer, unusedChanged: Int) {
        TapAndPress.ContentWrapper(content, composer, changed or 1)
    }
}
