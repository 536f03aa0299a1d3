/*
 * Callbacks for showing a drawable in its start, end or default state.
 */
package o

import android.graphics.drawable.Drawable

public interface OperationState {
    fun showStart(drawable: Drawable)

    fun showEnd(drawable: Drawable)

    fun showDefault(drawable: Drawable)
}
