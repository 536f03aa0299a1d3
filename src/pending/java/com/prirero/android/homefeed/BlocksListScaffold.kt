package com.prirero.android.homefeed

import com.fasterxml.jackson.databind.JsonNode
import o.ComposableLambdas
import o.ComposerHandle
import o.SaveableValues
import o.ScrollableSurface

/**
 * Root composable for the blocks list; owns the saveable state holder shared by every nested body.
 */
internal class BlocksListScaffold(
    private val fragment: HomeFeedComposeFragment,
    private val node: JsonNode,
) : (ComposerHandle, Int) -> Unit {

    override fun invoke(composer: ComposerHandle, changed: Int) {
        if ((changed and 0xb xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // With no keys, the holder is created once and restored across recreation rather than
            // rebuilt on recomposition.
            val remember: HomeFeedComposeFragment.BlocksListStateHolder =
                SaveableValues.rememberSaveable(arrayOf<Any>(), null, null, BlocksListStateHolderProvider(fragment), composer, 6)

            ScrollableSurface.show(
                null, null, null,
                ComposableLambdas.create(composer, -819890800, BlocksListContent(node, remember, fragment)),
                composer,
                3072,
                7,
            )
        }
    }
}
