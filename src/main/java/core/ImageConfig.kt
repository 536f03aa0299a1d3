package core

import o.MarginAware
import o.MarginConfig

/**
 * How a card's image element (core.ImageElement) is shown, as o/CardElementStrategyFactory builds it from the
 * element's JSON config: margins, image size, title, subtitle and the title's overlay. Written from that caller.
 */
data class ImageConfig(
    override val margin: MarginConfig,
    val imageWidth: Int,
    val imageHeight: Int,
    val imageMaxWidth: Int,
    val cornerRadius: Int,
    val title: String,
    val titleColor: String,
    val titleSize: Int,
    val titleStyle: String,
    val titleMaxNumOfLines: Int,
    val subtitle: String,
    val subtitleColor: String,
    val subtitleSize: Int,
    val subtitleStyle: String,
    val titleOverlayColor: String,
    val titleOverlayOpacity: Float,
) : MarginAware(margin)
