/*
 * Exposes prepare as a Java static method; it takes a possibly null activity and its body is
 * empty.
 */
package app

import android.app.Activity

/**
 * Stand-in for the call the lock managers make on the (not yet attached, so null) activity before showing a lock
 * dialog; its body was not kept in this build, so it does nothing.
 */
object LockScreenHelper {
    @JvmStatic
    fun prepare(activity: Activity?) {
    }
}
