package com.prirero.android.homefeed

import android.graphics.Color

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptInfo

/**
 * Scaffold body for the blocks list, with the "write a post" button and a background colour taken from the
 * "view" theme entry of the node.
 */
internal class BlocksListContent internal constructor(
    private val node: JsonNode,
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
    private val fragment: HomeFeedComposeFragment,
) {

    @Composable
    fun Content() {
        // Falls back to ContrastModeColor.Background4 when the node gives no "view" colour.
        val colorCode: Int = Themer.backgroundColorOrDefault("view", node, ContrastModeColor.Background4) ?: Color.WHITE
        // The color int goes into the upper 32 bits of the packed color value
        val backgroundColor = androidx.compose.ui.graphics.Color(colorCode)

        Scaffold(
            floatingActionButton = { FloatingButton() },
            backgroundColor = backgroundColor,
            content = { padding: PaddingValues ->
                // The toolbar over the list follows its scroll up to its own height.
                val offset = remember { mutableStateOf(0f) }
                val maxOffset = with(LocalDensity.current) { 56.dp.toPx() }
                val connection = remember(maxOffset) { OffsetScrollConnection(offset, maxOffset) }
                Box(Modifier.nestedScroll(connection)) {
                    ReadersBoxContent(fragment, holder).Content(padding)
                    CollapsingToolbar(fragment, holder).Content(offset, maxOffset)
                }
            },
        )
    }

    /** The floating "write a post" button, shown when the doc has a write-a-post action. */
    @Composable
    fun FloatingButton() {
        val info: AppScriptInfo? = holder.appScriptInfo
        if (info != null) {
            val action = WriteAPostAction(fragment, info)
            val themeHelper: ThemeHelper = fragment.themeHelper
            // Button coloured like the navigation bar background, white when unset
            FloatingActionButton(
                onClick = action,
                backgroundColor = androidx.compose.ui.graphics.Color(
                    themeHelper.parseColor(
                        themeHelper.themeJson.default.path("navigation_bar").path("background_color")
                            .asText(),
                        Color.WHITE
                    )
                ),
                content = { WriteAPostIcon(fragment).Content() },
            )
        }
    }
}
