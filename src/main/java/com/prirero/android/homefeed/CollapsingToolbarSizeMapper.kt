package com.prirero.android.homefeed

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/**
 * The vertical offset comes from the current float value, rounded to the nearest whole pixel.
 */
internal class CollapsingToolbarSizeMapper(private val size: State<Float>) : (Density) -> IntOffset {
    // The rounded value goes into the low 32 bits of the packed result (the offset's y).
    override fun invoke(constraints: Density) =
        IntOffset(0, size.value.roundToInt())
}
