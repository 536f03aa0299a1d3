/*
 * Holds a previous and a next value, and the secondary constructors fill any omitted value with
 * Unset. Its static helpers serve an image request: one picks the placeholder drawable, and one
 * decides whether the request may use an inexact size.
 */
package o

import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.size.Precision

internal class ImageState(
    @JvmField val previous: Any?,
    @JvmField val next: Any?,
) {
    companion object {
        @JvmStatic
        fun resolvePlaceholder(
            params: RequestParams,
            cached: Drawable?,
            placeholderId: Int?,
            placeholderDrawable: Drawable?,
        ): Drawable? = cached ?: if (placeholderId != null) {
            if (placeholderId == 0) null else params.context.loadDrawable(placeholderId)
        } else {
            placeholderDrawable
        }

        @JvmStatic
        fun isInexact(params: RequestParams): Boolean = when (params.precision) {
            Precision.EXACT -> false
            Precision.INEXACT -> true
            // Outside the matching ImageView case, AUTOMATIC is inexact only when there is no
            // default placeholder and the size is OriginalSize.
            Precision.AUTOMATIC -> {
                val target = params.target
                val size = params.size
                when {
                    // An ImageView target sized by a resolver on that same view allows an inexact size.
                    target is ViewTarget<*> && target.view is ImageView &&
                        size is ViewSizeResolver<*> && size.view === target.view -> true
                    else -> params.defaults.placeholder == null && size is OriginalSize
                }
            }
        }
    }

    constructor() : this(Unset, Unset)
    constructor(previous: Any?) : this(previous, Unset)
}
