package views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The splash picture of the loading (sync) screen; it remembers whether its picture has been shown already. */
class SplashView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    /** Set once the splash picture has been drawn, so it is not animated in again. */
    var alreadyRendered: Boolean = false
}
