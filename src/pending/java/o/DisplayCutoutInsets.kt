/*
 * Returns a display cutout's safe inset on each side, in pixels, through one-line accessors.
 */
package o

import android.view.DisplayCutout

internal object DisplayCutoutInsets {
  fun left(cutout: DisplayCutout) = cutout.safeInsetLeft

  fun top(cutout: DisplayCutout) = cutout.safeInsetTop

  fun right(cutout: DisplayCutout) = cutout.safeInsetRight

  fun bottom(cutout: DisplayCutout) = cutout.safeInsetBottom
}
