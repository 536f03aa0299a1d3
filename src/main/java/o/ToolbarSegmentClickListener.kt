package o

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Written here (the first commit names it only from ToolbarHelper): a tap on a segment of a toolbar's segmented
 * control selects it in its group, then runs the segment's tap targets.
 */
class ToolbarSegmentClickListener(
    private val segment: ButtonGroup.GroupItem,
    private val actions: List<String>,
    private val fragment: Fragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        (segment.parent as? ButtonGroup)?.select(segment)
        EventsClickListener(actions, fragment).onClick(v)
    }
}
