package o

import androidx.compose.runtime.Composable
import com.prirero.android.helpers.ContrastModeHelper

/**
 * Both styles are built once and shared by every ToggleContainer.
 */
private val onStyle =
    ThemeColors.contrastColors(Palette.first, Palette.third, Palette.fourth)

private val offStyle =
    ThemeColors.defaultColors(Palette.second, Palette.third, Palette.fourth)

// Uses the contrast colors whenever a non-default appearance is active.
@Composable
fun ToggleContainer(enabled: Boolean = ContrastSettings.current().appearance != ContrastModeHelper.Appearance.Default, content: @Composable () -> Unit) {
    // Typography and shapes stay the same in both modes; only the color set changes.
    ThemeProvider.provide(
        if (enabled) onStyle else offStyle,
        AppTypography.typography(),
        AppShapes.shapes(),
        content
    )
}
