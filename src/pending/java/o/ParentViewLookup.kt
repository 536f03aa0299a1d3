/*
 * Returns a view's parent when that parent is a View, and otherwise null.
 */
package o

import android.view.View

object ParentViewLookup : (View) -> View? {

    override fun invoke(view: View) =
        view.parent as? View
}
