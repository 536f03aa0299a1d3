/*
 * Renders a 56 dp row that is shifted by the scroll offset and switches between a trailing search
 * icon and a search field. Three remembered states drive it: searching, collapsed and the icon
 * tint. After each composition a side effect marks the bar collapsed while searching or once the
 * offset reaches -maxOffset, and the tint is then derived from collapsed. The field edits the
 * holder's searchQuery, CollapsingToolbarMenuClick handles the keyboard Search action with the
 * view model and holder, and the close callback sets searching back to false.
 */
package com.prirero.android.homefeed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import o.ActionCallback

/**
 * Written here: the first commit keeps only this toolbar's lambdas (CollapsingToolbarClick, -Content, -MenuClick,
 * -SizeMapper, -Toggle, -ElementsColor, -SearchSink). The home feed's top bar over the list: it moves up with the
 * list's scroll ([offset], kept by OffsetScrollConnection) and turns solid once the header is gone; its search icon
 * opens a search field whose keyboard search runs the feed's search and whose close icon clears it.
 */
internal class CollapsingToolbar(
    private val fragment: HomeFeedComposeFragment,
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
) {
    @Composable
    fun Content(offset: MutableState<Float>, maxOffset: Float) {
        // remember keeps these across recompositions but not when the composable leaves
        // composition, so a recreated view starts collapsed and not searching.
        val collapsed = remember { mutableStateOf(false) }
        val searching = remember { mutableStateOf(false) }
        val tint = remember { mutableStateOf(Color.White) }
        val toggle = remember { CollapsingToolbarToggle(collapsed) }
        // collapsed is updated after the composition is applied, which triggers another
        // composition when it changes; with maxOffset 200, an offset of -200 collapses the bar,
        // while -150 leaves it expanded unless searching.
        SideEffect { toggle(searching.value || offset.value <= -maxOffset) }
        // Recomputed on every composition from the current collapsed value.
        tint.value = CollapsingToolbarElementsColor(collapsed).invoke()
        // Remembered so that the close content receives the same callback object on every
        // recomposition.
        val onClose = remember {
            object : ActionCallback {
                override fun onAction() {
                    searching.value = false
                }
            }
        }
        // Opaque white once collapsed and transparent over the header otherwise; the height stays
        // 56 dp in both branches.
        Row(
            modifier = Modifier
                .offset(CollapsingToolbarSizeMapper(offset))
                .fillMaxWidth()
                .height(56.dp)
                .background(if (collapsed.value) Color.White else Color.Transparent),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (searching.value) {
                // The text lives in the holder rather than in remembered state, so closing and
                // reopening the field shows the earlier query unless something resets it.
                TextField(
                    value = holder.searchQuery.value,
                    onValueChange = CollapsingToolbarSearchSink(holder),
                    modifier = Modifier.weight(1f),
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = CollapsingToolbarMenuClick(null, fragment.viewModel, holder)),
                )
                // Receives the RowScope so its content is laid out in this row after the field.
                CollapsingToolbarContent(onClose, fragment.viewModel, holder, tint).Content(this)
            } else {
                // The spacer takes all free width, which pushes the search icon to the end.
                Spacer(Modifier.weight(1f))
                // CollapsingToolbarClick receives the searching state through which the field is
                // opened.
                IconButton(onClick = CollapsingToolbarClick(searching)) {
                    Icon(Icons.Filled.Search, contentDescription = "search", tint = tint.value)
                }
            }
        }
    }
}
