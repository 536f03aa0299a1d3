package o

import android.view.MenuItem
import com.prirero.android.fragments.`NavFragment$5`
import com.prirero.android.models.actions.NavigationBarAction

class NavigationActionClickListener(private val owner: `NavFragment$5`, private val action: NavigationBarAction) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val owner = owner
        val action = action
        // disable further actions
        item.isEnabled = false
        // Both callbacks receive the item so they can act on it once navigation finishes.
        owner.`this$0`.handleNavigationAction(action, NavigationSuccessCallback(owner, item), NavigationErrorCallback(owner, item))
        // Returning true marks the click as consumed.
        return true
    }

}
