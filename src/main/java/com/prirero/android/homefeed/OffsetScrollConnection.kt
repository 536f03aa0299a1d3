/*
 * Tracks how far the collapsing toolbar is pushed by vertical drags, while the list below receives
 * every scroll and fling unchanged.
 */
package com.prirero.android.homefeed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

// Follows vertical scrolling with an offset kept between -maxOffset and 0, consuming nothing
internal class OffsetScrollConnection(
    private val offset: MutableState<Float>,
    private val maxOffset: Float,

) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val delta = available.y
        // Upward drags give a negative y. With maxOffset 150, a delta of -40 from 0 gives -40, and
        // a further -200 clamps to -150. Downward deltas bring the offset back toward 0.
        offset.value = (offset.value + delta).coerceIn(-maxOffset, 0f)
        // Returning zero leaves the whole delta to the child list, so the list scrolls as usual.
        return Offset.Zero
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        return Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        return Velocity.Zero
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        return Velocity.Zero
    }
}
