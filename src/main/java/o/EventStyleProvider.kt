/*
 * Declares how event colors and text styles are derived from a JSON event definition and event
 * name, with a ContrastModeColor fallback where a value may be missing, plus the navigation bar
 * title, icon and background colors and a black-and-white flag.
 */
package o

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor

interface EventStyleProvider {

    fun themedColor(eventDefinition: JsonNode, eventName: String, fallback: ContrastModeColor): Color

    fun textStyle(eventName: String, eventDefinition: JsonNode, contrastModeColor: ContrastModeColor): TextStyle

    fun colorOrNull(eventDefinition: JsonNode, eventName: String): Color?

    fun color(eventName: String, eventDefinition: JsonNode): Color

    fun navigationBarTitleColor(): Color

    /**
     * As a member extension, this can only be called where an EventStyleProvider is in scope as a
     * receiver.
     */
    fun Color.withContrast(contrastModeColor: ContrastModeColor, isTabRow: Boolean): Color

    fun navigationBarIconColor(): Color

    fun navigationBarBackgroundColor(): Color

    val isBlackAndWhite: Boolean
}
