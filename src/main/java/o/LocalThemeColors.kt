package o

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The colours a Compose sheet over the player draws with (o/CaptionsMenu.kt: 0 text and icons, 2 the divider). */
class ThemeColors(val colors: List<Color>)

/** The player sheets' colours: light on the player's dark background unless a screen provides others. */
val LocalThemeColors = staticCompositionLocalOf { ThemeColors(listOf(Color.White, Color.LightGray, Color.Gray)) }
