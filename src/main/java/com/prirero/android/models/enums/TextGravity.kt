/*
 * Maps a theme's alignment string to gravity flags for a TextView.
 */
package com.prirero.android.models.enums

import android.view.Gravity

/** A theme's text "alignment" value and the gravity it sets on a TextView. */
enum class TextGravity(val dbString: String, val gravity: Int) {
    /**
     * START and END follow the layout direction, and CENTER_VERTICAL is or-ed in so that left and
     * right text stays vertically centred.
     */
    LEFT("left", Gravity.START or Gravity.CENTER_VERTICAL),
    CENTER("center", Gravity.CENTER),
    RIGHT("right", Gravity.END or Gravity.CENTER_VERTICAL),
    UNDEFINED("", Gravity.NO_GRAVITY);

    companion object {
        /**
         * Case is ignored, so "Center" gives CENTER; UNDEFINED is skipped in the search and
         * returned only as the fallback for null or unmatched values.
         */
        @JvmStatic
        fun fromDbStrig(value: String?): TextGravity =
            values().firstOrNull { it != UNDEFINED && it.dbString.equals(value, ignoreCase = true) } ?: UNDEFINED
    }
}
