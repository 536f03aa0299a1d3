package app

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor

/**
 * A [ColorProvider] that ignores its inputs and returns fixed values.
 */
class EventMapper : ColorProvider {
    /**
     * The 32-bit value is masked and shifted into the upper half of the 64-bit color, leaving the
     * lower 32 bits zero.
     */
    override fun accentColor(): Long = ColorValue.fromBits((4294659861L.toULong() and 0xffffffffUL) shl 32)
    override fun brandColor(): Long = ColorValue.fromBits((4294659861L.toULong() and 0xffffffffUL) shl 32)
    override fun defaultColor(): Long = ColorValue.Default
    override fun themeColor(node: JsonNode, key: String, contrastColor: ContrastModeColor): Long = ColorValue.Default
    override fun resolveColor(key: String, node: JsonNode): Long = ColorValue.Default
    override fun adjustColor(color: Long, contrastColor: ContrastModeColor, flag: Boolean): Long = ColorValue.Default
    override fun textStyle(key: String, node: JsonNode, contrastColor: ContrastModeColor): TextStyleParams = TextStyleParams.Default
    /**
     * Reports itself as disabled; every color getter other than accent and brand returns the
     * default value.
     */
    override fun isEnabled(): Boolean = false
}
