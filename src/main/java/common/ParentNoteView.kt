/*
 * A horizontal row layout that centres its children vertically and is clickable from creation.
 * @JvmOverloads generates the one-, two- and three-argument constructors that code and XML
 * inflation call.
 */
package common

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

/** The link from a note to what it belongs to (e.g. a session): holds the parent's icon and title in a row. */
class ParentNoteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true
    }
}
