/*
 * Draws a selection mark for one row: a checkbox when useToggle is true, otherwise a radio button,
 * either one showing selected, followed by an 8 dp gap. Both marks get a null change handler, so
 * they do not react to taps themselves.
 */
package o

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Content lambda for a row that shows either a toggle or a select control followed by an 8 dp
 * spacer.
 *
 * Source Compose form of the compiled lambda (its inlined Row's groups and node, the Composer and the change flags are
 * the compiler's again): ToggleControl is material's Checkbox, SelectControl its RadioButton.
 */
internal class PollAnswerControl(
    private val useToggle: Boolean,
    private val selected: Boolean,
    private val palette: LiveStreamColors,
    private val parentChanged: Int,
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        Row {
            // The two branches use distinct group keys so switching useToggle replaces the control
            // instead of reusing its slots.
            if (useToggle) {
                // The two positional colors are the checked and unchecked colors, so a selected
                // mark uses palette.primary and an unselected one uses the first entry of
                // palette.resolveContent().
                Checkbox(
                    selected,
                    null,
                    colors = CheckboxDefaults.colors(palette.primary, palette.resolveContent()[0])
                )
            } else {
                // Same pairing as the checkbox: the selected color first, then the unselected one.
                RadioButton(
                    selected,
                    null,
                    colors = RadioButtonDefaults.colors(palette.primary, palette.resolveContent()[0])
                )
            }
            // Keeps anything placed after this control 8 dp away from it.
            Spacer(Modifier.size(8.dp))
        }
    }
}
