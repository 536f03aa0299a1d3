package com.prirero.android.homefeed

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.prirero.android.models.navdoc.BlocksListNavDoc
import kotlinx.coroutines.launch
import o.ActionCallback
import common.ComposeUtil
import common.ContentScope
import o.MutableListState
import common.VitalMonitors
import common.VitalReaders

internal class CollapsingToolbarContent(
    private val onClose: ActionCallback?,
    private val monitors: VitalMonitors,
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
    private val searchFlag: MutableListState<Color>
) {
    @Composable
    fun Content(scope: ContentScope) {
        IconButton(
            onClick = {
                onClose?.perform()
                if ((monitors.navDoc!! as BlocksListNavDoc).dataSource?.params?.get("search").let {
                        it is String && it.isNotEmpty()
                    }) {
                    (monitors.navDoc!! as BlocksListNavDoc).dataSource.params["page"] = monitors.page
                    (monitors.navDoc!! as BlocksListNavDoc).dataSource.params.remove("search")
                    // Builds new readers from the current ones with fixed overrides; 496 is passed
                    // as given.
                    val readers = VitalReaders.copyWith(
                        monitors.readers.value as VitalReaders,
                        null, null, true, false, false, null, null, null, null, 496
                    )
                    monitors.readers.set(readers)
                    // The launched job is kept on monitors so the running load can be tracked
                    // later.
                    monitors.loadJob = with(ComposeUtil.scopeOf(monitors)) {
                        launch {
                            monitors.LoadSource(false)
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
