/*
 * Supplies a rectangle on demand through its single bounds method.
 */
package o

import android.graphics.Rect

interface RectProvider {
    fun bounds(): Rect
}
