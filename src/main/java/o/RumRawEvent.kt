/*
 * A sealed RUM event type. Its AddError object has a static report that takes the errors the
 * global RUM monitor has kept and logs each at debug level under the tag "rum".
 */
package o

import com.datadog.android.rum.GlobalRum

/** RUM's raw events as ComponentManager reports them (Datadog's SDK is a stand-in here: nothing leaves the machine). */
sealed class RumRawEvent {
    object AddError : RumRawEvent() {
        /** Writes the errors the RUM monitor has kept to the app's log (ComponentManager, when the app comes to the foreground). */
        @JvmStatic
        fun report() {
            // toList takes a snapshot first, so logging iterates over a separate list.
            GlobalRum.get().errors.toList().forEach { common.AppLogger.logDebug("rum", it) }
        }
    }
}
