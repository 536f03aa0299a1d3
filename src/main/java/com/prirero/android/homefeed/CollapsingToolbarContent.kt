/*
 * Draws the toolbar's close button in a row and ties its click to clearing the search. On click it
 * first runs the optional close callback. Only when the view model's navigation document holds a
 * non-empty search string does it swap that search parameter for the saved page, reset the shown
 * state to a bare loader, cancel any running load job and launch a new load in the view model
 * scope. In every case the holder's search text is then set to empty.
 */
package com.prirero.android.homefeed

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.prirero.android.models.navdoc.BlocksListNavDoc
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.BlocksListViewModel
import kotlinx.coroutines.launch
import o.ActionCallback

internal class CollapsingToolbarContent(
    private val onClose: ActionCallback?,
    private val monitors: BlocksListViewModel,
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
    private val searchFlag: MutableState<Color>
) {
    @Composable
    fun Content(scope: RowScope) {
        IconButton(
            onClick = {
                onClose?.onAction()
                if ((monitors.navDoc!! as BlocksListNavDoc).dataSource?.params?.get("search").let {
                        it is String && it.isNotEmpty()
                    }) {
                    (monitors.navDoc!! as BlocksListNavDoc).dataSource.params["page"] = monitors.pageHolder
                    (monitors.navDoc!! as BlocksListNavDoc).dataSource.params.remove("search")
                    // The feed reloads with the loader shown over no items.
                    val readers = monitors.stateBox.value.copy(items = null, error = null, showLoader = true, refresh = false)
                    monitors.stateBox.value = readers
                    monitors.job?.cancel()
                    monitors.job = with(monitors.viewModelScope) {
                        launch {
                            monitors.loadInlineAsync(false)
                        }
                    }
                }
                holder.setSearch("")
            },
            content = {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = "very empty",
                    tint = HomeFeedComposeFragment.toolbarTintFor(searchFlag)
                )
            }
        )
    }
}
