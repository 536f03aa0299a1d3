package o

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor

/** The theme's colours and text styles for Compose screens; ThemeColorProvider answers them from the event theme. */
interface ThemeColorSource {
    fun navigationBarTitleColor(): Color
    fun navigationBarIconColor(): Color
    fun navigationBarBackgroundColor(): Color
    fun textStyle(styleName: String, theme: JsonNode, contrastColor: ContrastModeColor): TextStyle
    fun themedColor(node: JsonNode, key: String, contrastColor: ContrastModeColor): Color
    fun color(key: String, node: JsonNode): Color
    fun colorOrNull(node: JsonNode, key: String): Color?
    fun Color.withContrast(color: ContrastModeColor, isBackgroundLight: Boolean): Color
    val isBlackAndWhite: Boolean
}
