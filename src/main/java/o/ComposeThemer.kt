package o

import androidx.compose.runtime.staticCompositionLocalOf
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer

/**
 * The side menu's theme lookups: the first commit's ThemeColorProvider (colours and text styles) plus the row section and
 * the colour-int background it lacks.
 */
class ComposeThemer(private val contrastModeHelper: ContrastModeHelper) : EventStyleProvider by ThemeColorProvider() {

    /** The style of a row of [type] in the nav theme [nav] (the nav's section named after the render type). */
    fun getRow(type: String, nav: JsonNode?, row: JsonNode?): JsonNode = nav?.path(type) ?: MissingNode.getInstance()

    /** The background colour of [key] in [theme] ([colorId] in contrast mode), as a colour int. */
    fun backgroundColor(key: String, theme: JsonNode, colorId: ContrastModeColor?): Int =
        Themer.backgroundColorOrDefault(key, theme, colorId) ?: android.graphics.Color.WHITE
}

/** The themer of the Compose screen below. */
val LocalComposeThemer = staticCompositionLocalOf<ComposeThemer> { error("no ComposeThemer provided") }

/** The nav theme (the screen's section of the event theme) of the Compose screen below. */
val LocalNavTheme = staticCompositionLocalOf<JsonNode> { MissingNode.getInstance() }
