package o

import com.prirero.android.models.AppScriptInfo
import core.TextConfig

/** A card's text element as o/CardElementStrategyFactory builds it: the text and the config it is shown with. Written from that caller. */
data class TextCardStrategy(
    override val id: String,
    override val action: AppScriptInfo?,
    val config: TextConfig,
    val text: String,
) : ContentItem(id, action)
