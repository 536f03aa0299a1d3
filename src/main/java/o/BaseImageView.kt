package o

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Written from its one user, o.FitToScreenImageView (exists nowhere under any name): the app's image view base, an
 * AppCompat image view with the three framework constructors.
 */
open class BaseImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatImageView(context, attrs, defStyle)
