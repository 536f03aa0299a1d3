/*
 * Lays out a toolbar's children in a horizontal LinearLayout and holds the space views and
 * flexible-space flag that other code fills; the view itself never reads them.
 */
package o

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.view.View

/**
 * Written here (the first commit names it only from ToolbarHelper): a nav doc's toolbar container, a horizontal
 * row of its buttons, with the spaces ToolbarHelper collects for it.
 */
class ToolbarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val spaces: MutableList<View> = ArrayList()
    var hasFlexibleSpace = false

    class FixedSpace(context: Context, width: Int) : View(context) {
        init {
            // The fixed space reserves its width through minimumWidth, which measuring honours.
            minimumWidth = width
        }
    }

    class FlexibleSpace(context: Context) : View(context)
}
