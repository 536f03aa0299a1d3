/*
 * When run, re-enables the captured menu item so it can be tapped again.
 */
package o

import android.view.MenuItem

/** Enables a navigation bar menu item again when its action failed, so it can be tried again. */
class NavigationErrorCallback(private val item: MenuItem) : Runnable {
    override fun run() {
        item.isEnabled = true
    }
}
