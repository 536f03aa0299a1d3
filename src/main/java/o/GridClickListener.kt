/*
 * Forwards each click to the search bar listener's onGridClicked callback.
 */
package o

import android.view.View

class GridClickListener(private val type: app.SearchBar) : View.OnClickListener {
    override fun onClick(v: View?) {
        type.listener.onGridClicked()
    }
}
