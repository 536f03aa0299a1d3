/*
 * Extends a view-backed target with an operation to clear it.
 */
package o

import android.view.View

interface ClearableViewTarget<T : View> : ViewBackedTarget<T> {

    public fun clear()
}
