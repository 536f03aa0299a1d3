/*
 * A LinearLayout that sets horizontal orientation after its superclass constructor runs, so an
 * orientation given in XML is overridden.
 */
package views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The video call's row of user interactions (fragment_video_call): a horizontal LinearLayout the call screen fills. */
class UserInteractionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = HORIZONTAL
    }
}
