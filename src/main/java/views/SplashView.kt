package views

import android.content.Context
import android.util.AttributeSet
import o.FitToScreenImageView

/**
 * The splash picture of the loading (sync) screen, under the name the first commit's FragmentSyncBinding and layout give
 * it: the first commit's o.FitToScreenImageView (the picture fitted to the screen, and whether it was shown already).
 */
class SplashView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FitToScreenImageView(context, attrs, defStyleAttr)
