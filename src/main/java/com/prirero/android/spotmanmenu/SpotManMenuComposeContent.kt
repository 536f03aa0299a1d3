package com.prirero.android.spotmanmenu

import menu.SpotManRow
import o.UiState
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import common.SpotManMenuViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

/**
 * The side menu's content: the loading spinner, the rows, and while a sync runs the syncing card over them (the list
 * then takes no scrolling from the user).
 */
@Composable
internal fun SpotManMenuComposeContent(
    fragment: SpotManMenuComposeFragment,
    scope: CoroutineScope,
    pressState: LazyListState,
    listState: UiState<List<SpotManRow>>
) {
    // Loading spinner
    if (listState.loading) {
        fragment.CenteredProgressIndicator()
    }
    // With a null list nothing is drawn.
    val list = listState.data
    if (list != null) {
        // The list is drawn with pressState. The spinner above and the syncing card below
        // are laid out around it.
        fragment.SpotManList(list, pressState)
    }

    // The syncing flag chooses between two task kinds, and exactly one is launched per pass.
    // When it is set, the syncing card is also drawn over the list.
    if (listState.syncing) {
        // Remembered task, recreated when pressState changes: the mutate call at PreventUserInput
        // priority stays open until the calling coroutine is cancelled.
        val showTask: suspend CoroutineScope.() -> Unit = remember(pressState) {
            { pressState.scroll(MutatePriority.PreventUserInput) { awaitCancellation() } }
        }
        // The launch runs on every pass through this branch, not only when the task is
        // rebuilt.
        scope.launch(block = showTask)

        // Full-size box holding the syncing card
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // In any appearance other than Default, the card background is taken from the
            // Background2 contrast color.
            val background: Color = if (fragment.contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                Color(fragment.contrastModeHelper.colorFor(ContrastModeColor.Background2))
            } else {
                Color.White
            }
            // The shadow and the background both use 8 with the same corner shape, so their rounded
            // outlines match.
            Column(
                Modifier.shadow(8.dp, RoundedCornerShape(8.dp), false)
                    .background(background, RoundedCornerShape(8.dp)).padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The spinner color comes from Themer.
                val accentColor: Int = Themer.currentColor() ?: android.graphics.Color.GRAY
                CircularProgressIndicator(color = Color(accentColor))
                // The syncing label is looked up by the key "sync.syncing" through trHelper.
                val syncingText: String = fragment.trHelper.translate("sync.syncing")
                // In non-Default appearances the label uses the Foreground1 contrast color.
                val textColor: Color = if (fragment.contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                    Color(fragment.contrastModeHelper.colorFor(ContrastModeColor.Foreground1))
                } else {
                    Color.Unspecified
                }
                Text(syncingText, Modifier.padding(top = 16.dp), color = textColor)
            }
        }
    } else {
        // This mirrors the show branch: an empty block under mutate at PreventUserInput priority
        // ends the blocking one.
        val hideTask: suspend CoroutineScope.() -> Unit = remember(pressState) {
            { pressState.scroll(MutatePriority.PreventUserInput) { } }
        }
        // The hide task is also launched on every pass while the flag is clear.
        scope.launch(block = hideTask)
    }
}
