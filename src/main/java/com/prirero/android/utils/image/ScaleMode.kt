/*
 * Maps the scale-mode strings of themes and rows onto ImageView scale types. parse accepts either
 * a constant's key such as "aspect_fill" or its enum name such as "AspectFill", ignoring case.
 * Anything unmatched, null included, becomes AspectFit.
 */
package com.prirero.android.utils.image

import android.widget.ImageView

/** How an image fills its view ("scale_mode" / "img_scale_mode" in themes and rows), as an ImageView scale type. */
enum class ScaleMode(val key: String, val scaleType: ImageView.ScaleType) {
    AspectFit("aspect_fit", ImageView.ScaleType.FIT_CENTER),
    AspectFill("aspect_fill", ImageView.ScaleType.CENTER_CROP),
    Fill("fill", ImageView.ScaleType.FIT_XY),
    Center("center", ImageView.ScaleType.CENTER);

    companion object {
        @JvmStatic
        fun defaultScale(): ScaleMode = AspectFit

        /** The mode named by [value] (case ignored); the default for anything else. */
        @JvmStatic
        fun parse(value: String?): ScaleMode =
            values().firstOrNull { it.key.equals(value, ignoreCase = true) || it.name.equals(value, ignoreCase = true) }
                ?: defaultScale()

        /**
         * Same result as parse: "FILL" and "fill" both give Fill.
         */
        @JvmStatic
        fun fromString(value: String?): ScaleMode = parse(value)
    }
}
