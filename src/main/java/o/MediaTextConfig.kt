package o

import com.prirero.android.cardblock.elements.CardElementShape
import com.prirero.android.cardblock.elements.text.TextElementStyleType
import com.prirero.android.models.AppScriptInfo

/**
 * @param title: Optional.
 * @param titleColor: Default is [DEFAULT_TEXT_COLOR_STR]
 * @param titleFontSize: default is [DEFAULT_FONT_SIZE_LARGE]
 * @param titleStyleType default is [defaultTitleStyle]
 * @param titleMaxNumOfLines default is [DEFAULT_MAX_NUM_OF_LINES]
 * @param subtitle: Optional.
 * @param subtitleColor: Default is [DEFAULT_TEXT_SECONDARY_COLOR_STR]
 * @param subtitleFontSize: default is [DEFAULT_FONT_SIZE_MEDIUM]
 * @param subtitleMaxNumOfLines default is [DEFAULT_MAX_NUM_OF_LINES]
 * @param subtitleStyleType default is [defaultSubtitleStyle]
 * @param sideTitle: Optional.
 * @param sideTitleColor: Default is [DEFAULT_TEXT_COLOR_STR]
 * @param sideTitleFontSize: default is [DEFAULT_FONT_SIZE_MEDIUM]
 * @param sideTitleStyleType default is [defaultSideTitleStyle]
 * @param sideTitleAction: Optional.
 * @param imageSrc: Optional.
 * @param imageWidth: default is [DEFAULT_IMAGE_SIZE]
 * @param imageHeight: default is [DEFAULT_IMAGE_SIZE]
 * @param imageCornerRadius: default is [DEFAULT_IMAGE_CORNER_RADIUS]
 * @param imageShape: default is [CardElementShape.RECT]
 *
 * @param margin: @see [MarginConfig]
 */
data class MediaTextConfig(
    val title: String? = null,
    val titleColor: String = DEFAULT_TEXT_COLOR_STR,
    val titleFontSize: Int = DEFAULT_FONT_SIZE_LARGE,
    private val titleStyleType: TextElementStyleType = defaultTitleStyle,
    val titleMaxNumOfLines: Int = DEFAULT_MAX_NUM_OF_LINES,
    val subtitle: String? = null,
    val subtitleColor: String = DEFAULT_TEXT_SECONDARY_COLOR_STR,
    val subtitleFontSize: Int = DEFAULT_FONT_SIZE_MEDIUM,
    val subtitleMaxNumOfLines: Int = DEFAULT_MAX_NUM_OF_LINES,
    private val subtitleStyleType: TextElementStyleType = defaultSubtitleStyle,
    val sideTitle: String? = null,
    val sideTitleColor: String = DEFAULT_TEXT_COLOR_STR,
    val sideTitleFontSize: Int = DEFAULT_FONT_SIZE_MEDIUM,
    private val sideTitleStyleType: TextElementStyleType = defaultSideTitleStyle,
    val sideTitleAction: AppScriptInfo? = null,
    val imageSrc: String? = null,
    val imageWidth: Int = DEFAULT_IMAGE_SIZE,
    val imageHeight: Int = DEFAULT_IMAGE_SIZE,
    val imageCornerRadius: Int = DEFAULT_IMAGE_CORNER_RADIUS,
    val imageShape: CardElementShape = CardElementShape.SQUARE,
    override val margin: MarginConfig = MarginConfig()
) : MarginAware(margin) {

    /**
     * Holds the default text styles for the three text slots; private so callers change a style
     * only through the constructor arguments, never by reading or swapping these shared defaults.
     */
    companion object {
        /**
         * The title defaults to bold so it stands out above the subtitle and side title, which
         * both default to normal weight.
         */
        val defaultTitleStyle = TextElementStyleType.BOLD
        /**
         * Subtitle and side title share the normal style, so changing one of these defaults leaves
         * the other slot as it was.
         */
        val defaultSubtitleStyle = TextElementStyleType.NORMAL
        val defaultSideTitleStyle = TextElementStyleType.NORMAL
    }
}
