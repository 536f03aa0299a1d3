package o

import android.view.MenuItem
import com.prirero.android.models.actions.NavigationBarAction

class NavigationActionClickListener(private val owner: NavigationActionHandler, private val action: NavigationBarAction) : MenuItem.OnMenuItemClickListener {

    /** What runs a navigation bar action (NavFragment, NavFrg); the callbacks run when the action ends. */
    fun interface NavigationActionHandler {
        fun handleNavigationAction(action: NavigationBarAction, onSuccess: Runnable?, onError: Runnable?)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val owner = owner
        val action = action
        // disable further actions
        item.isEnabled = false
        // Both callbacks receive the item so they can act on it once navigation finishes.
        owner.handleNavigationAction(action, NavigationSuccessCallback(item), NavigationErrorCallback(item))
        // Returning true marks the click as consumed.
        return true
    }

}
