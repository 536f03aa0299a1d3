/*
 * Supplies the toolbar elements' color: the fixed color literal when the fragment reports the
 * toolbar collapsed for the given state, otherwise white at 0.9 alpha.
 */
package com.prirero.android.homefeed

import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.MutableState

internal class CollapsingToolbarElementsColor(private val expanded: MutableState<Boolean>) : () -> androidx.compose.ui.graphics.Color {
    override fun invoke(): androidx.compose.ui.graphics.Color {
        val value = if (HomeFeedComposeFragment.toolbarCollapsed(expanded)) Color(0xFF18191A) else Color.White.copy(
            alpha = 0.9f
        )
        return value
    }
}
