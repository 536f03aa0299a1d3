/*
 * Chooses which TapAndPress content to emit, based on whether first is null and on flag. Each of
 * the three branches sits in its own composer group with a distinct key. Each branch narrows the
 * captured parentChanged bits before passing them down.
 */
package o

class TapAndPressLambda3(
    private val first: ((UiComposer, Int) -> Unit)?,
    private val second: (UiComposer, Int) -> Unit,
    private val parentChanged: Int,
    private val flag: Boolean
) : (UiComposer, Int) -> Unit {
    override fun invoke(composer: UiComposer, changed: Int) {
        // Nothing changed since the last composition: skip.
        if ((changed and 0xb) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else when (first) {
            null -> {
                composer.startGroup(59708346)
                // Moves bits 22 to 24 of parentChanged into bits 1 to 3. For example, 0x400000
                // becomes 0x2.
                TapAndPress.ContentWrapper(second, composer, parentChanged shr 21 and 0xe)
                composer.endGroup()
            }

            else -> when {
                flag -> {
                    composer.startGroup(59708411)
                    // Passes second before first, the reverse of the field order. It adds
                    // parentChanged bits 4 to 6 (mask 0x70) unchanged to the shifted bits.
                    TapAndPress.PressedContent(
                        second,
                        first,
                        composer,
                        parentChanged shr 21 and 0xe or (parentChanged and 0x70)
                    )
                    composer.endGroup()
                }

                else -> {
                    composer.startGroup(59708478)
                    TapAndPress.ReleasedContent(
                        second,
                        first,
                        composer,
                        parentChanged shr 21 and 0xe or (parentChanged and 0x70)
                    )
                    composer.endGroup()
                }
            }
        }
    }
}
