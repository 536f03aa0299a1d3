/*
 * Supplies Compose colors and text styles for event screens from theme JSON, switching to
 * contrast-mode colors whenever the contrast helper's appearance is not Default. Both helpers are
 * captured once at construction, but appearance is read on every call. Results therefore follow
 * appearance changes without rebuilding the provider. Navigation bar colors come from the default
 * theme's navigation_bar section, while other lookups go through Themer with the node the caller
 * passes.
 */
package o

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer

class ThemeColorProvider : EventStyleProvider {
    private val themeHelper = ThemeHelper.getInstance()
    private val contrastHelper = ServiceLocator.contrastModeHelper()

    /**
     * Recomputed on every read; the title and icon getters both use it, so they always share one
     * color.
     */
    private val navigationBarColor: Color
        get() {
            val navigationBarNode =
                themeHelper.defaultTheme()
                    .getDefault()
                    .path("navigation_bar")

            val color =
                if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
                    // In contrast modes the title color comes from the Primary contrast color,
                    // falling back to opaque black.
                    contrastHelper.colorFor(ContrastModeColor.Primary, android.graphics.Color.BLACK)
                } else {
                    // Jackson's path() never returns null, so a missing title or font_color still
                    // reaches parseColor. There it falls back to -1, which is 0xFFFFFFFF, opaque
                    // white as an ARGB int.
                    themeHelper.parseColor(
                        navigationBarNode
                            .path("title")
                            .path("font_color")
                            .asText(),
                        -1,
                    )
                }

            return Color(color)
        }

    override fun navigationBarTitleColor() = navigationBarColor

    override fun navigationBarIconColor() = navigationBarColor

    /**
     * Throws if the named section cannot be resolved or yields no font color. A missing font size
     * becomes TextUnit.Unspecified, so the size is inherited from the surrounding style.
     */
    override fun textStyle(
        styleName: String,
        theme: JsonNode,
        contrastColor: ContrastModeColor,
    ): TextStyle {
        // 1. Find the style node
        val styleNode = Themer.resolveSection(styleName, theme)!!
        // 2. Obtain the font size
        val fontSize = Themer.fontSize(styleNode)
            ?.let { it.toFloat().sp }
            ?: TextUnit.Unspecified
        // 3. Obtain the font color
        val fontColor = Color(Themer.fontColor(styleNode, contrastColor)!!)
        return TextStyle(
            color = fontColor,
            fontSize = fontSize,
        )
    }

    override fun themedColor(node: JsonNode, key: String, contrastColor: ContrastModeColor): Color =
        Color(Themer.color(key, node, contrastColor))

    override fun color(key: String, node: JsonNode): Color =
        Color(Themer.backgroundColorOrDefault(key, node, null)!!)

    /**
     * Returns null when the node has no icon color under key; otherwise the value is converted to
     * an ARGB Int before wrapping.
     */
    override fun colorOrNull(node: JsonNode, key: String): Color? =
        Themer.iconColor(key, node)
            ?.let { Color(it.toInt()) }

    /**
     * Replaces the receiver with the contrast color when the appearance is not Default and the
     * background is dark, or when the appearance is Dark and the background is light. Otherwise
     * the receiver is returned unchanged. So in Dark appearance every background gets the contrast
     * color, and in Default none does.
     */
    override fun Color.withContrast(
        color: ContrastModeColor,
        isBackgroundLight: Boolean,
    ): Color =
        if ((contrastHelper.appearance != ContrastModeHelper.Appearance.Default && !isBackgroundLight) ||
            (contrastHelper.appearance == ContrastModeHelper.Appearance.Dark && isBackgroundLight)
        ) {
            Color(contrastHelper.colorFor(color))
        } else {
            this
        }

    /**
     * True in every non-Default appearance, the same condition the navigation bar colors switch
     * on.
     */
    override val isBlackAndWhite: Boolean
        get() = contrastHelper.appearance != ContrastModeHelper.Appearance.Default

    override fun navigationBarBackgroundColor(): Color {
        val navigationBarNode =
            themeHelper.defaultTheme()
                .getDefault()
                .path("navigation_bar")

        // Contrast modes take Background3 with white as fallback; Default reads
        // navigation_bar.background_color, also falling back to white.
        val color =
            if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
                contrastHelper.colorFor(ContrastModeColor.Background3, -1)
            } else {
                themeHelper.parseColor(
                    navigationBarNode
                        .path("background_color")
                        .asText(),
                    -1,
                )
            }

        return Color(color)
    }
}
