package o

import androidx.compose.runtime.staticCompositionLocalOf

/** The live screen's palette (LiveStreamScreenContent provides it through LiveStreamDefaults.contentModifier()). */
val LocalPalette = staticCompositionLocalOf { LiveStreamDefaults.defaultStyle() }
