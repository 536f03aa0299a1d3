package com.prirero.android.homefeed

import o.NavDocQueue
import shared.PackedOffset
import shared.ScrollConnection
import shared.VelocityHelper

// Follows vertical scrolling with an offset kept between -maxOffset and 0, consuming nothing
internal class OffsetScrollConnection(
    private val offset: NavDocQueue<Float>,
    private val maxOffset: Float,

) : ScrollConnection {
    override fun onPreScroll(available: PackedOffset, source: Int): PackedOffset {
        val delta = available.y
        // A positive delta of 30 with offset -20 gives 10, clamped to 0; the offset never leaves
        // the range.
        offset.value = (offset.value + delta).coerceIn(-maxOffset, 0f)
        // Returning zero lets the scrolling child still receive the whole delta.
        return PackedOffset.Zero
    }

    override fun onPostScroll(consumed: PackedOffset, available: PackedOffset, source: Int): PackedOffset {
        return PackedOffset.Zero
    }

    override suspend fun onPreFling(available: VelocityHelper): VelocityHelper {
        return VelocityHelper.Zero
    }

    override suspend fun onPostFling(consumed: VelocityHelper, available: VelocityHelper): VelocityHelper {
        return VelocityHelper.Zero
    }
}
