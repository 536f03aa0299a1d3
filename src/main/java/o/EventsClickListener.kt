/*
 * On click, parses each event string into a function and runs it on the fragment. A failing event
 * is logged with its exception, and the rest continue.
 */
package o

import android.view.View
import androidx.fragment.app.Fragment

class EventsClickListener(
    private val events: List<String>,
    private val fragment: Fragment
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        events.forEach { event ->
            try {
                PrireRoUri.parse(event).toFunction()?.execute(fragment)
            } catch (e: Exception) {
                common.AppLogger.logError("EventsClickListener", "Unable to execute event string: $event", e)
            }
        }
    }
}
