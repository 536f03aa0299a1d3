package common

import android.graphics.Rect

/** A window's bounds (what androidx.window keeps in its WindowMetrics): the edges of the rectangle it was given. */
data class WindowBounds(val left: Int, val top: Int, val right: Int, val bottom: Int) {
    constructor(bounds: Rect) : this(bounds.left, bounds.top, bounds.right, bounds.bottom)
}
