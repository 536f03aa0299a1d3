/*
 * Holds a frame source, chosen when each instance is built by the device's API level, plus an
 * array of attribute ids with named positions into it.
 */
package o

import android.os.Build

class PixelOpacity {
    /**
     * Evaluated once in the constructor, so the chosen source stays fixed for the instance's
     * lifetime.
     */
    val frameSource: FrameSource = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        // Below API 28, InvalidationResult is used instead of ChoreographerFrameSource.
        InvalidationResult()
    } else {
        ChoreographerFrameSource()
    }

    object Attrs {
        const val INDEX_0: Int = 0
        const val INDEX_10: Int = 10
        const val INDEX_1: Int = 1
        const val INDEX_2: Int = 2
        const val INDEX_3: Int = 3
        const val INDEX_4: Int = 4
        const val INDEX_5: Int = 5
        const val INDEX_6: Int = 6
        const val INDEX_7: Int = 7
        const val INDEX_8: Int = 8
        const val INDEX_9: Int = 9
        const val INDEX_11: Int = 11
        const val INDEX_12: Int = 12
        /**
         * Thirteen entries at positions 0 through 12; each INDEX_n constant equals its own
         * position, so INDEX_10 selects the eleventh entry.
         */
        val ATTRS = intArrayOf(
            16843037,
            2130969825,
            2130969826,
            2130969827,
            2130969828,
            2130969829,
            2130969830,
            2130969831,
            2130969832,
            2130969833,
            2130969834,
            2130969835,
            2130969836,
        )
    }
}
