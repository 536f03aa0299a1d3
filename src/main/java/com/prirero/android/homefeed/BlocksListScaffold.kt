package com.prirero.android.homefeed

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import com.fasterxml.jackson.databind.JsonNode

/**
 * Root composable for the blocks list; owns the saveable state holder shared by every nested body.
 */
internal class BlocksListScaffold(
    private val fragment: HomeFeedComposeFragment,
    private val node: JsonNode,
) {

    @Composable
    fun Content() {
        // With no keys, the holder is created once and restored across recreation rather than
        // rebuilt on recomposition (the holder itself is not saved: its saver stores nothing).
        val remember: HomeFeedComposeFragment.BlocksListStateHolder =
            rememberSaveable(saver = Saver<HomeFeedComposeFragment.BlocksListStateHolder, Any>({ null }, { null }), init = BlocksListStateHolderProvider(fragment))

        MaterialTheme(
            content = { BlocksListContent(node, remember, fragment).Content() },
        )
    }
}
