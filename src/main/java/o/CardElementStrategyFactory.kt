/*
 * Turns a CardElementImpl into a ContentItem by switching on its elementType and choosing the
 * element or strategy class for that type. Most branches attach a config from createConfig, which
 * switches on the same type again, casts the element's config to the matching subclass and swaps
 * each unset value for a fixed default. toModel applies the same fallback to the four margins. The
 * divider builds its config inline, and the actions element gets none. Each item gets a fresh
 * random UUID string as its id, so converting the same element twice yields different ids.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.cardblock.elements.CardElementConfig
import com.prirero.android.cardblock.elements.CardElementImpl
import com.prirero.android.cardblock.elements.CardElementShape
import com.prirero.android.cardblock.elements.CardElementType
import com.prirero.android.cardblock.elements.carousel.CarouselElementConfig
import com.prirero.android.cardblock.elements.divider.DividerElementConfig
import com.prirero.android.cardblock.elements.divider.DividerElementPresenterImpl
import com.prirero.android.cardblock.elements.image.ImageElementConfig
import com.prirero.android.cardblock.elements.mediatext.MediaTextElementConfig
import com.prirero.android.cardblock.elements.text.TextElementConfig
import com.prirero.android.cardblock.elements.text.TextElementStyleType
import com.prirero.android.models.AppScriptInfo
import app.MediaTextElement
import common.ActionsElement
import core.ImageConfig
import core.ImageElement
import core.TextConfig
import java.util.UUID

/**
 * Builds the strategy for a card element, together with the config it is shown with.
 *
 * @see CarouselCardStrategy
 * @see DividerStrategy
 */
internal object CardElementStrategyFactory {

    /**
     * A single Jackson mapper kept for the object's lifetime and reused by every call; it is used
     * only to convert side-title action parameters into a string-keyed map.
     */
    private val mapper: ObjectMapper = ObjectMapper()

    /**
     * The when is an expression with no else branch, so it must list every CardElementType
     * constant plus null. Adding a new enum constant stops this from compiling until a branch is
     * added.
     */
    fun create(impl: CardElementImpl<*>): ContentItem {
        return when (impl.elementType) {
            CardElementType.TEXT -> {
                // Arguments are evaluated in order, so createConfig's hard cast to
                // TextElementConfig runs before the text argument is read. An unset text becomes
                // an empty string.
                TextCardStrategy(
                    id = UUID.randomUUID().toString(),
                    null,
                    config = createConfig(impl) as TextConfig,
                    text = (impl.cardElementConfig as? TextElementConfig)?.text.orEmpty()
                )
            }

            // The cast to MediaTextConfig holds because createConfig builds that type for
            // MEDIATEXT.
            CardElementType.MEDIATEXT -> {
                MediaTextElement(
                    id = UUID.randomUUID().toString(),
                    null,
                    config = createConfig(impl) as MediaTextConfig,
                )
            }

            // Both this branch and createConfig hard-cast to ImageElementConfig, so any other
            // config type throws ClassCastException.
            CardElementType.IMAGE -> {
                ImageElement(
                    id = UUID.randomUUID().toString(),
                    null,
                    config = createConfig(impl) as ImageConfig,
                    url = (impl.cardElementConfig as ImageElementConfig).url
                )
            }

            // blocks is evaluated before config here. map runs eagerly, calling blockView on every
            // block info before asSequence wraps the list. A config that is not a carousel, or a
            // null list, gives an empty sequence, but createConfig's hard cast would still throw
            // in the first case.
            CardElementType.CAROUSEL -> {
                CarouselCardStrategy(
                    id = UUID.randomUUID().toString(),
                    null,
                    blocks = (impl.cardElementConfig as? CarouselElementConfig)
                        ?.cardBlockInfos
                        ?.map { BlockInfoReader.blockView(it) }
                        ?.asSequence()
                        ?: emptySequence(),
                    config = createConfig(impl) as CarouselConfig,
                )
            }

            // Only an id and null are passed, so no config is built for actions.
            CardElementType.ACTIONS -> {
                ActionsElement(
                    id = UUID.randomUUID().toString(),
                    null,
                )
            }

            // The divider's config is built here from its own settings: an unset colour or
            // thickness takes the divider view's default, and margins default to 8.
            CardElementType.DIVIDER -> {
                // The hard cast throws ClassCastException if a DIVIDER element carries any other
                // config type.
                val dividerConfig = impl.cardElementConfig as DividerElementConfig
                DividerElement(
                    id = UUID.randomUUID().toString(),
                    config = DividerConfig(
                        margin = dividerConfig.toModel(8, 8, 8, 8),
                        color = dividerConfig.color ?: DividerElementPresenterImpl.DIVIDER_DEFAULT_COLOR,
                        thickness = dividerConfig.thickness ?: DividerElementPresenterImpl.DIVIDER_DEFAULT_THICKNESS
                    ),
                )
            }

            // createConfig has no VIDEO branch, so this falls through to its else and gets
            // EmptyCardElementConfig.
            CardElementType.VIDEO -> {
                DefaultCardStrategy(
                    id = UUID.randomUUID().toString(),
                    null,
                    config = createConfig(impl),
                )
            }

            // TAG is handled exactly like VIDEO and gets the empty config.
            CardElementType.TAG -> {
                DefaultCardStrategy(
                    id = UUID.randomUUID().toString(),
                    null,
                    config = createConfig(impl),
                )
            }

            // UNKNOWN also falls through to EmptyCardElementConfig.
            CardElementType.UNKNOWN -> {
                DefaultCardStrategy(
                    id = UUID.randomUUID().toString(),
                    null,
                    config = createConfig(impl),
                )
            }

            // A missing element type is not rejected. It becomes a default strategy with the empty
            // config.
            null -> {
                DefaultCardStrategy(
                    id = UUID.randomUUID().toString(),
                    null,
                    config = createConfig(impl),
                )
            }
        }
    }


    /**
     * Returns a MarginAware that the caller casts to the concrete type it expects. Each typed
     * branch hard-casts cardElementConfig, so a config that does not match elementType throws
     * ClassCastException. Types without a branch get EmptyCardElementConfig.
     */
    private fun createConfig(
        impl: CardElementImpl<*>,
    ): MarginAware {
        return when (impl.elementType) {
            CardElementType.CAROUSEL -> {
                val carouselConfig = impl.cardElementConfig as CarouselElementConfig
                // Margins default to 0. An unset cardWeight gives a childWeight of 0.5, while a
                // weight of 0.3 passes through as 0.3.
                CarouselConfig(
                    margin = carouselConfig.toModel(0, 0, 0, 0),
                    childWeight = carouselConfig.cardWeight?.toDouble() ?: 0.5
                )
            }

            CardElementType.TEXT -> {
                val textConfig = impl.cardElementConfig as TextElementConfig
                // Unset values become size 14, colour "#808080" and 30 max lines. Style and
                // alignment become empty strings, leaving their meaning to the consumer.
                TextConfig(
                    margin = textConfig.toModel(0, 0, 0, 0),
                    size = textConfig.size?.toInt() ?: 14,
                    color = textConfig.color ?: "#808080",
                    style = textConfig.style ?: "",
                    alignment = textConfig.alignment ?: "",
                    maxNumOfLines = textConfig.maxNumOfLines?.toInt() ?: 30
                )
            }

            // An empty colour string counts as unset and falls back to "#808080". Sizes of zero or
            // below are replaced, so titleSize 0 gives 18 and titleSize 20 keeps 20; subtitle
            // defaults to 16 and side title to 14. Unset max-line counts become Int.MAX_VALUE,
            // which leaves no practical cap.
            CardElementType.MEDIATEXT -> {
                val mediaTextConfig = impl.cardElementConfig as MediaTextElementConfig
                // An empty title, subtitle or side title becomes null. The side-title action, when
                // present, becomes an AppScriptInfo whose params Jackson converts to Map<String,
                // Any>. Image values default to an empty source, zero sizes and a square shape.
                // Unlike the other types, margins here default to 8.
                MediaTextConfig(
                    title = mediaTextConfig.title.takeIf { it.isNotEmpty() },
                    titleColor = mediaTextConfig.titleColor?.takeIf { it.isNotEmpty() } ?: "#808080",
                    titleFontSize = mediaTextConfig.titleSize?.toInt()?.takeIf { it > 0 } ?: 18,
                    titleStyleType = mediaTextConfig.titleStyle?.let { TextElementStyleType.fromString(it) } ?: MediaTextConfig.defaultTitleStyle,
                    titleMaxNumOfLines = mediaTextConfig.titleMaxNumOfLines?.toInt() ?: Int.MAX_VALUE,

                    subtitle = mediaTextConfig.subtitle.takeIf { !it.isNullOrEmpty() },
                    subtitleColor= mediaTextConfig.subtitleColor?.takeIf { it.isNotEmpty() } ?: "#808080",
                    subtitleFontSize = mediaTextConfig.subtitleSize?.toInt()?.takeIf { it > 0 } ?: 16,
                    subtitleStyleType = mediaTextConfig.subtitleStyle?.let { TextElementStyleType.fromString(it) } ?: MediaTextConfig.defaultSubtitleStyle,
                    subtitleMaxNumOfLines = mediaTextConfig.subTitleMaxNumOfLines?.toInt() ?: Int.MAX_VALUE,

                    sideTitle = mediaTextConfig.sideTitle.takeIf { !it.isNullOrEmpty() },
                    sideTitleColor = mediaTextConfig.sideTitleColor?.takeIf { it.isNotEmpty() } ?: "#808080",
                    sideTitleFontSize = mediaTextConfig.sideTitleSize?.toInt()?.takeIf { it > 0 } ?: 14,
                    sideTitleStyleType = mediaTextConfig.sideTitleStyle?.let { TextElementStyleType.fromString(it) } ?: MediaTextConfig.defaultSideTitleStyle,
                    sideTitleAction = mediaTextConfig.sideTitleAction?.let { action ->
                        AppScriptInfo.fromPathAndParams(
                            jsPath = action.actionPath,
                            scriptParams = mapper.convertValue(
                                action.actionParams,
                                object : TypeReference<Map<String, Any>>() {}
                            )
                        )
                    },

                    imageSrc = mediaTextConfig.imageUrl ?: "",
                    imageWidth = mediaTextConfig.imageWidth?.toInt() ?: 0,
                    imageHeight = mediaTextConfig.imageHeight?.toInt() ?: 0,
                    imageCornerRadius = mediaTextConfig.imageCornerRadius?.toInt() ?: 0,
                    imageShape = mediaTextConfig.imageShape?.let { CardElementShape.fromString(it) }
                        ?: CardElementShape.SQUARE,

                    margin = mediaTextConfig.toModel(8, 8, 8, 8),
                )
            }

            // Every unset number becomes 0 and every unset string becomes "", overlay opacity
            // included as 0f. No non-zero defaults are supplied for images.
            CardElementType.IMAGE -> {
                val imageConfig = impl.cardElementConfig as ImageElementConfig
                ImageConfig(
                    margin = imageConfig.toModel(0, 0, 0, 0),

                    imageWidth = imageConfig.width?.toInt() ?: 0,
                    imageHeight = imageConfig.height?.toInt() ?: 0,
                    imageMaxWidth = imageConfig.maxWidth?.toInt() ?: 0,
                    cornerRadius = imageConfig.cornerRadius?.toInt() ?: 0,

                    title = imageConfig.title ?: "",
                    titleColor = imageConfig.titleColor ?: "",
                    titleSize =  imageConfig.titleSize?.toInt() ?: 0,
                    titleStyle =  imageConfig.titleStyle ?: "",
                    titleMaxNumOfLines =  imageConfig.titleMaxLines?.toInt() ?: 0,

                    subtitle = imageConfig.subtitle ?: "",
                    subtitleColor = imageConfig.subtitleColor ?: "",
                    subtitleSize =  imageConfig.subtitleSize?.toInt() ?: 0,
                    subtitleStyle =  imageConfig.subtitleStyle ?: "",

                    titleOverlayColor =  imageConfig.overlayColor ?: "",
                    titleOverlayOpacity =  imageConfig.overlayOpacity?.toFloat() ?: 0f,
                )
            }

            else -> EmptyCardElementConfig
        }
    }

    // Missing or zero margins fall back to the given defaults.
    private fun CardElementConfig.toModel(
        defaultTop: Int,
        defaultBottom: Int,
        defaultLeft: Int,
        defaultRight: Int,
    ): MarginConfig {
        // Each side is checked on its own. With defaults of 8, a topMargin of 12 stays 12, while 0
        // or null becomes 8. A null cardElementMargin gives all four defaults, so an explicit zero
        // margin cannot be kept when the default is non-zero.
        return MarginConfig(
            top = cardElementMargin?.topMargin?.toInt()?.takeUnless { it == 0 } ?: defaultTop,
            bottom = cardElementMargin?.bottomMargin?.toInt()?.takeUnless { it == 0 } ?: defaultBottom,
            left = cardElementMargin?.leftMargin?.toInt()?.takeUnless { it == 0 } ?: defaultLeft,
            right = cardElementMargin?.rightMargin?.toInt()?.takeUnless { it == 0 } ?: defaultRight
        )
    }
}
