/*
 * Answers every style query of EventStyleProvider with constants, whatever key, node or contrast
 * mode comes in: both navigation bar foreground colours share one packed colour, the other colours
 * are Color.Unspecified or null, text styles are TextStyle.Default, and black-and-white mode is
 * off.
 */
package app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import o.EventStyleProvider

/**
 * A [EventStyleProvider] that ignores its inputs and returns fixed values.
 */
class FixedEventStyleProvider : EventStyleProvider {
    /**
     * The 32-bit value is masked and shifted into the upper half of the 64-bit color, leaving the
     * lower 32 bits zero.
     */
    override fun navigationBarTitleColor(): Color = Color((4294659861L.toULong() and 0xffffffffUL) shl 32)
    /**
     * The same packed value as the title colour, so title and icons always match.
     */
    override fun navigationBarIconColor(): Color = Color((4294659861L.toULong() and 0xffffffffUL) shl 32)
    /**
     * Color.Unspecified lets callers that check isSpecified fall back to their own default.
     */
    override fun navigationBarBackgroundColor(): Color = Color.Unspecified
    override fun themedColor(node: JsonNode, key: String, contrastColor: ContrastModeColor): Color = Color.Unspecified
    override fun color(key: String, node: JsonNode): Color = Color.Unspecified
    /**
     * The receiver colour is discarded too: any colour with any contrast gives Unspecified.
     */
    override fun Color.withContrast(contrastColor: ContrastModeColor, flag: Boolean): Color = Color.Unspecified
    override fun textStyle(key: String, node: JsonNode, contrastColor: ContrastModeColor): TextStyle = TextStyle.Default
    /**
     * The only nullable getter always returns null, so every key counts as absent.
     */
    override fun colorOrNull(node: JsonNode, key: String): Color? = null
    /**
     * Reports itself as disabled; every color getter other than accent and brand returns the
     * default value.
     */
    override val isBlackAndWhite: Boolean = false
}
