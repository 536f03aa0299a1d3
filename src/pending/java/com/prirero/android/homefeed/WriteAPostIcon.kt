package com.prirero.android.homefeed

import o.ColorValue
import shared.ComposeContext
import o.DpConverter
import shared.IconCache
import shared.IconContent
import shared.LineCap
import shared.LineJoin
import shared.PathBuilder
import shared.PathNode
import shared.SolidColorBrush
import shared.VectorDefaults
import shared.VectorIcon

internal class WriteAPostIcon internal constructor(private val fragment: HomeFeedComposeFragment) :
    (ComposeContext, Int) -> Unit {
    override fun invoke(composer: ComposeContext, changed: Int) {
        // Skips only when the composer reports skipping and the masked change bits match.
        if ((changed and 0xb xor 2) == 0 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            var icon: VectorIcon? = IconCache.cachedIcon
            // Later calls reuse the shared cached icon instead of rebuilding the path.
            if (icon == null) {
                // The plus icon is built once and cached
                val width = DpConverter(24f)
                val height = DpConverter(24f)
                val builder = VectorIcon.Builder("Filled.Add", width, height)
                val fillType = VectorDefaults.defaultFillType()
                val fill = SolidColorBrush(ColorValue.Black)
                val cap = LineCap.Default
                val join = LineJoin.Default
                val path = PathBuilder()
                // Traces a cross with arms 2 wide on a 24 by 24 canvas, spanning 5 to 19 each way.
                path.nodes.add(PathNode.MoveTo(19f, 13f))
                path.nodes.add(PathNode.RelativeHorizontalTo(-6f))
                path.nodes.add(PathNode.RelativeVerticalTo(6f))
                path.nodes.add(PathNode.RelativeHorizontalTo(-2f))
                path.nodes.add(PathNode.RelativeVerticalTo(-6f))
                path.nodes.add(PathNode.HorizontalTo(5f))
                path.nodes.add(PathNode.RelativeVerticalTo(-2f))
                path.nodes.add(PathNode.RelativeHorizontalTo(6f))
                path.nodes.add(PathNode.VerticalTo(5f))
                path.nodes.add(PathNode.RelativeHorizontalTo(2f))
                path.nodes.add(PathNode.RelativeVerticalTo(6f))
                path.nodes.add(PathNode.RelativeHorizontalTo(6f))
                path.nodes.add(PathNode.RelativeVerticalTo(2f))
                path.nodes.add(PathNode.Close)
                icon = builder.addPath(
                    path.nodes, fillType, "", fill, 1f, null, 1f, 1f, cap, join, 1f, 0f, 1f, 0f
                ).build()
                IconCache.cachedIcon = icon
            }
            IconContent.icon(
                icon,
                "",
                null,
                ColorValue(fragment.themeHelper.primary().toULong() shl 32),
                composer,
                48,
                4
            )
        }
    }
}
