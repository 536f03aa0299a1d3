package com.prirero.android.homefeed

import kotlin.math.roundToInt
import common.Constraints
import o.NavDocQueue
import common.PackedSize

/**
 * Width comes from the current float size, rounded to the nearest whole pixel.
 */
internal class CollapsingToolbarSizeMapper(private val size: NavDocQueue<Float>) : (Constraints) -> PackedSize {
    // The rounded value goes into the low 32 bits of the packed result.
    override fun invoke(constraints: Constraints) =
        PackedSize.box(PackedSize.pack(size.value.roundToInt().toLong() and 0xffffffffL))
}
