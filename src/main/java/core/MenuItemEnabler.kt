package core

import android.view.MenuItem

/**
 * Runs on main thread and enables the menu option.
 */
class MenuItemEnabler(private val item: MenuItem) : Runnable {

    /**
     * Must run on the main thread, because menu items are UI state.
     */
    override fun run() {
        item.isEnabled = true
    }
}
