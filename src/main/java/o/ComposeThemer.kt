package o

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer

/**
 * Theme lookups for Compose screens (the side menu's ComposeThemer / RowThemePalette / ThemeSwitcher): the same theme
 * JSON the view screens read through Themer, answered as Compose colours and text styles.
 */
class ComposeThemer(private val contrastModeHelper: ContrastModeHelper) {

    /** The style of a row of [type] in the nav theme [nav] (the nav's section named after the render type). */
    fun getRow(type: String, nav: JsonNode?, row: JsonNode?): JsonNode = nav?.path(type) ?: MissingNode.getInstance()

    /** The text style of [key] in [theme]: its font size and font colour ([colorId] in contrast mode). */
    fun textStyle(key: String, theme: JsonNode, colorId: ContrastModeColor?): TextStyle {
        val section = Themer.resolveSection(key, theme) ?: theme
        val size = Themer.fontSize(section)
        return TextStyle(color = Color(Themer.fontColor(section, colorId) ?: android.graphics.Color.BLACK),
            fontSize = if (size != null) size.sp else TextUnit.Unspecified)
    }

    /** The background colour of [key] in [theme] (Primary in contrast mode). */
    fun color(key: String, theme: JsonNode): Color =
        Color(Themer.backgroundColorOrDefault(key, theme, ContrastModeColor.Primary) ?: android.graphics.Color.WHITE)

    /** The colour in [theme]'s [field] ([colorId] in contrast mode). */
    fun color(theme: JsonNode, field: String, colorId: ContrastModeColor): Color =
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) Color(contrastModeHelper.colorFor(colorId))
        else Color(ThemeHelper.getInstance().colorOr(theme.path(field).asText(), android.graphics.Color.WHITE))

    /** The icon colour of [key] in [theme], or null where the theme sets none. */
    fun optionalColor(theme: JsonNode, key: String): Color? = Themer.iconColor(key, theme)?.let { Color(it) }

    /** The background colour of [key] in [theme] ([colorId] in contrast mode), as a colour int. */
    fun backgroundColor(key: String, theme: JsonNode, colorId: ContrastModeColor?): Int =
        Themer.backgroundColorOrDefault(key, theme, colorId) ?: android.graphics.Color.WHITE
}

/** The themer of the Compose screen below. */
val LocalComposeThemer = staticCompositionLocalOf<ComposeThemer> { error("no ComposeThemer provided") }

/** The nav theme (the screen's section of the event theme) of the Compose screen below. */
val LocalNavTheme = staticCompositionLocalOf<JsonNode> { MissingNode.getInstance() }
