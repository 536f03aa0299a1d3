/*
 * Contract for receiving activity resume and pause events and for registering ActivityAction
 * listeners.
 */
package o

import android.app.Activity

interface ActivityHooks {
    interface Listener {
        fun onAction(
            activity: Activity,
            action: ActivityAction
        )
    }

    fun onResumed(activity: Activity)

    fun onPaused(activity: Activity)

    fun addListener(listener: Listener)
}
