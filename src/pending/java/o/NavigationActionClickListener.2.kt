package o

import android.view.MenuItem

import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.actions.NavigationBarAction

class NavigationActionClickListener(
    private val frg: NavFrg,
    private val action: NavigationBarAction
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        frg.handleNavigationAction(action)

        // Returning true marks the menu click as consumed.
        return true
    }
}
