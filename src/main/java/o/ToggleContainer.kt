/*
 * Wraps content in a MaterialTheme whose colors switch between a dark scheme and a light scheme
 * built from Palette.
 */
package o

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import common.ServiceLocator
import com.prirero.android.helpers.ContrastModeHelper

private val onStyle =
    darkColors(Palette.first, Palette.third, Palette.fourth)

private val offStyle =
    lightColors(Palette.second, Palette.third, Palette.fourth)

// Uses the contrast colors whenever a non-default appearance is active.
@Composable
fun ToggleContainer(enabled: Boolean = ServiceLocator.contrastModeHelper().appearance != ContrastModeHelper.Appearance.Default, content: @Composable () -> Unit) {
    // When a call omits enabled, its default is read from the contrast helper at that call.
    // Typography comes from BodyTypography.write().
    MaterialTheme(
        if (enabled) onStyle else offStyle,
        BodyTypography.write(),
        Shapes(),
        content
    )
}
