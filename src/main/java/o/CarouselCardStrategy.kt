package o

import com.prirero.android.models.AppScriptInfo

/** A card's carousel element as o/CardElementStrategyFactory builds it: its blocks (as o/BlockInfoReader maps them) and its config. Written from that caller. */
data class CarouselCardStrategy(
    override val id: String,
    override val action: AppScriptInfo?,
    val blocks: Sequence<BaseBlock>,
    val config: CarouselConfig,
) : ContentItem(id, action)
