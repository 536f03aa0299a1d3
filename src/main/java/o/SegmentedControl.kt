/*
 * A LinearLayout fixed to horizontal orientation in init, so every overloaded constructor,
 * including XML inflation, lays its segments in a row.
 */
package o

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The toolbar's segmented control (root of segmentedcontrol_toolbar): a horizontal row holding its segments. */
class SegmentedControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = HORIZONTAL
    }
}
