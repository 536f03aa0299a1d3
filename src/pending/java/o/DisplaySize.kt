/*
 * Writes the display's full real size into the caller's Point, overwriting its fields.
 */
package o

import android.graphics.Point
import android.view.Display

object DisplaySize {
    fun readRealSize(display: Display, point: Point) {
        display.getRealSize(point)
    }
}
