/*
 * Carries the top bar's two colours through Compose: a screen provides an AppColors through
 * LocalAppColors, and the bar reads the background through write and the content colour through
 * contentColor.
 */
package o

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Written from its caller (TopBarComposables.read, the top bar): the colours a Compose bar reads from the screen,
 * its background ([write]) and its content colour.
 */
class AppColors(private val background: Color, private val content: Color) {
    fun write(): Color = background

    fun contentColor(): Color = content
}

/** The bar colours of the Compose screen below; Material's light primary and on-primary unless a screen gives its own. */
val LocalAppColors = staticCompositionLocalOf { AppColors(Color(0xFF6200EE), Color.White) }
