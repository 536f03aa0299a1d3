/*
 * Sends each action map unchanged to AppEvents.send. processActions sends a list's maps one at a
 * time in order and does nothing for a null list.
 */
package o

import com.prirero.android.appscripts.AppEvents

/**
 * Runs the action maps ({method, params}) that blocks and bottom tabs carry: each goes onto the app-events bus like
 * an app script's events do, and the bus runs the function its method names.
 */
object ActionProcessor {

    @JvmStatic
    fun process(action: Map<String, Any?>) {
        AppEvents.send(action)
    }

    @JvmStatic
    fun processActions(actions: List<Map<String, Any?>>?) {
        actions?.forEach { process(it) }
    }
}
