/*
 * Draws one lazy-list row: the fragment turns the item at the given index, together with the
 * current image info, into composable content.
 */
package com.prirero.android.homefeed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.BlocksListItem

internal class LazyItemRenderer internal constructor(
    private val items: List<BlocksListItem>,
    private val fragment: HomeFeedComposeFragment,
    private val state: State<ImageInfo>,
) {
    @Suppress("UNUSED_PARAMETER")
    @Composable
    fun Content(scope: LazyItemScope, index: Int) {
        // Reading state.value inside the composable makes the row recompose when the image info
        // changes.
        fragment.toComposable(items[index], state.value)
    }
}
