/*
 * Click listener that opens the given PopupMenu whenever the view is clicked.
 */
package o

import android.view.View
import android.widget.PopupMenu

class PopupMenuClickListener(private val menu: PopupMenu) : View.OnClickListener {
    override fun onClick(view: View) {
        menu.show()
    }
}
