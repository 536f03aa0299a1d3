package o

import com.prirero.android.models.AppScriptInfo

/** A card element of a kind with no element of its own (video, tag, unknown), as o/CardElementStrategyFactory builds it. Written from that caller. */
data class DefaultCardStrategy(
    override val id: String,
    override val action: AppScriptInfo?,
    val config: MarginAware,
) : ContentItem(id, action)
