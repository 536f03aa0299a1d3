package com.prirero.android.homefeed

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import o.ColorPacker
import o.ComposableLambdas
import o.ComposerHandle
import o.ScreenScaffold

/**
 * Scaffold body for the blocks list, with a title slot and a background colour taken from the
 * "view" theme entry of the node.
 */
internal class BlocksListContent(
    private val node: JsonNode,
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
    private val fragment: HomeFeedComposeFragment,
) : (ComposerHandle, Int) -> Unit {

    override fun invoke(composer: ComposerHandle, changed: Int) {
        // Skips recomposition only when the composer is skipping and the change bits show
        // unchanged inputs.
        if ((changed and 0xb xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val borderStroke = ComposableLambdas.create(composer, -819890717, BlocksListTitle(holder, fragment))
            // Falls back to ContrastModeColor.Background4 when the node gives no "view" colour.
            val colorCode: Int = Themer.color("view", node, ContrastModeColor.Background4)
            // The color int goes into the upper 32 bits of the packed color value
            val backgroundColor = ColorPacker.fromBits(colorCode.toULong() shl 32)

            ScreenScaffold.layout(
                null, null, null, null, null,
                borderStroke,
                0, false, null, false, null, 0.0f, 0L, 0L, 0L,
                backgroundColor,
                0L,
                ComposableLambdas.create(composer, -819888486, ReadersBoxContent(fragment, holder)),
                composer,
                2293760,
                12582912,
                98271,
            )
        }
    }
}
