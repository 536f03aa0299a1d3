/*
 * Maps a theme's vertical alignment string to a RelativeLayout rule verb, such as
 * ALIGN_PARENT_TOP, for placing a view.
 */
package com.prirero.android.models.enums

import android.widget.RelativeLayout

/** A theme's "alignment_vertical" value and the RelativeLayout rule that places the view. */
enum class VerticalGravity(val dbString: String, val alignmentRule: Int) {
    TOP("top", RelativeLayout.ALIGN_PARENT_TOP),
    CENTER("center", RelativeLayout.CENTER_VERTICAL),
    BOTTOM("bottom", RelativeLayout.ALIGN_PARENT_BOTTOM);

    companion object {
        /**
         * The match ignores case; null or an unknown value falls back to CENTER, since there is no
         * undefined constant.
         */
        @JvmStatic
        fun fromDbStrig(value: String?): VerticalGravity =
            values().firstOrNull { it.dbString.equals(value, ignoreCase = true) } ?: CENTER
    }
}
