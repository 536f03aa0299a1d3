/*
 * A text view that styles itself in init, which runs after the super constructor has applied XML
 * attributes. Its centring, red colour and clickability therefore override any set in a layout.
 */
package o

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** The "leave group" button of a conversation's details: a red, centred, clickable label. */
class LeaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.RED)
        isClickable = true
        isFocusable = true
    }
}
