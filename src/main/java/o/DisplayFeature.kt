/*
 * Describes a display feature solely by the screen rectangle it covers.
 */
package o

import android.graphics.Rect

/** A feature of the device's display, such as a fold or a hinge (androidx.window's DisplayFeature): the area it takes. */
interface DisplayFeature {
    val bounds: Rect
}
