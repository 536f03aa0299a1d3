/*
 * When run, sets the held menu item enabled; identical to the error callback.
 */
package o

import android.view.MenuItem

/** Enables a navigation bar menu item again once its action has run. */
class NavigationSuccessCallback(private val item: MenuItem) : Runnable {
    override fun run() {
        item.isEnabled = true
    }
}
