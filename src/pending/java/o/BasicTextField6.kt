/*
 * Wraps a call to BasicTextField.AwaitSecondDownContent as a (UiComposer, Int) function object. It
 * captures every argument except the composer when it is constructed, and takes the composer only
 * when it is invoked.
 */
package o

import androidx.preference.PreferenceGroup

class BasicTextField6(
    private val enabled: Boolean,
    private val count: Int,
    private val content: (UiComposer, Int) -> Unit,
    private val header: (PreferenceGroup.write, UiComposer, Int) -> Unit,
    private val footer: (UiComposer, Int) -> Unit,
    private val leading: (UiComposer, Int) -> Unit,
    private val trailing: (UiComposer, Int) -> Unit,
    private val changed: Int
) : (UiComposer, Int) -> Unit {
    // Re-runs the content with the lowest "changed" bit forced on.
    override fun invoke(composer: UiComposer, unusedChanged: Int) {
        // The incoming changed argument is ignored. The captured value is ORed with 1, so a
        // captured 4 becomes 5, and an odd value passes through unchanged.
        BasicTextField.AwaitSecondDownContent(
            enabled,
            count,
            content,
            header,
            footer,
            leading,
            trailing,
            composer,
            changed or 1
        )
    }
}
