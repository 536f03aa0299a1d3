package core

import android.app.Activity
import android.view.MenuItem
import com.prirero.android.fragments.NavFragment

/**
 * Enables the menu item on the UI thread while the fragment is still added.
 */
class EnableMenuItemAction(
    private val fragment: NavFragment<*, *>,
    private val item: MenuItem
) : () -> Any? {

    override fun invoke(): Any? {
        val activity: Activity? = fragment.activity
        // A detached fragment has no activity to post to, so the item stays disabled.
        if (activity != null && fragment.isAdded) {
            activity.runOnUiThread(MenuItemEnabler(item))
        }
        // Returns null only to satisfy the function type.
        return null
    }
}
