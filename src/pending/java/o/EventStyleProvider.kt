package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor

/**
 * Supplies event colours and text styles, with some lookups taking a contrast-mode fallback.
 */
interface EventStyleProvider {

    fun getTextColor(eventDefinition: JsonNode, eventName: String, fallback: ContrastModeColor): Long

    fun getNameParams(eventName: String, eventDefinition: JsonNode, contrastModeColor: ContrastModeColor): TextStyleParams

    fun getDateColor(eventDefinition: JsonNode, eventName: String): DateColors

    fun getEventColor(eventName: String, eventDefinition: JsonNode): Long

    fun getPrimaryColor(): Long

    /**
     * Picks a colour from the fallback and contrast mode, and can differ for tab rows.
     */
    fun resolveColor(fallbackColor: Long, contrastModeColor: ContrastModeColor, isTabRow: Boolean): Long

    fun getSecondaryColor(): Long

    fun getDefaultColor(): Long

    fun isContrastMode(): Boolean
}
