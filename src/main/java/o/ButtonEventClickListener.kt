/*
 * On a click, marks this item as selected in its group, then runs each event string, in order, as
 * a parsed function on the fragment.
 */
package o

import android.view.View
import androidx.fragment.app.Fragment
import common.Logger

class ButtonEventClickListener(
    private val button: ButtonGroup.GroupItem,
    private val events: List<String>,
    private val fragment: Fragment
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // Select current Button
        (button.parent as ButtonGroup).select(button)

        // Each event runs on its own: a failure is logged and the rest still run.
        events.forEach { event ->
            try {
                PrireRoUri.parse(event).toFunction()?.execute(fragment)
            } catch (e: Exception) {
                Logger.logError("Unable to execute event: $event")
            }
        }
    }
}
