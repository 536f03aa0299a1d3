/*
 * Shows the translated text for key feed.post inside a row, coloured with the current theme
 * colour.
 */
package com.prirero.android.homefeed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.prirero.android.helpers.Themer

internal class WriteAPostBlockContent(
    private val fragment: HomeFeedComposeFragment,
) {

    @Suppress("UNUSED_PARAMETER")
    @Composable
    fun Content(scope: RowScope) {
        val writeContent = fragment.trHelper.translate(
            "feed.post",
        )

        Text(
            writeContent,
            color = Color(
                Themer.currentColor() ?: android.graphics.Color.BLACK,
            ),
        )
    }
}
