package com.prirero.android.homefeed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import app.BlocksListState
import o.SectionComposables

/**
 * Composable body that wraps the readers list in a pull-to-refresh layout, using the fragment's
 * view model state and the shared list state holder.
 */
internal class ReadersBoxContent(
    private val fragment: HomeFeedComposeFragment,
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
) {

    @Suppress("UNUSED_PARAMETER")
    @Composable
    fun Content(padding: PaddingValues) {
        val postReaders: BlocksListState = fragment.viewModel.stateBox.value
        // The refresh indicator follows refresh from the current state, so it stops only
        // when the view model reports the refresh done.
        val refreshState = rememberSwipeRefreshState(postReaders.refresh)

        val enabled = holder.enabled
        // Leaves 56 dp at the top so content starts below the title bar.
        val contentPadding = PaddingValues(top = 56.dp)
        val action = RefreshAction(holder, fragment)
        SwipeRefresh(
            state = refreshState,
            onRefresh = action,
            swipeEnabled = enabled,
            indicatorPadding = contentPadding,
            indicator = SectionComposables.background,
            clipIndicatorToPadding = false,
            content = { BlocksListLoadContent(fragment, postReaders, holder).Content() },
        )
    }

}
