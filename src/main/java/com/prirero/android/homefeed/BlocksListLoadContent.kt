/*
 * Composable wrapper that draws the home feed for one blocks-list state by passing it and the
 * holder to the fragment's HomeFeedContent.
 */
package com.prirero.android.homefeed

import androidx.compose.runtime.Composable
import app.BlocksListState

internal class BlocksListLoadContent internal constructor(
    private val fragment: HomeFeedComposeFragment,
    private val request: BlocksListState,
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
) {
    @Composable
    fun Content() {
        fragment.HomeFeedContent(request, holder)
    }
}
