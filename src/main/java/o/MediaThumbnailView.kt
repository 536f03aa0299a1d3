/*
 * Frame layout that inflates its thumbnail layout and exposes the image, overlay and progress bar
 * children.
 */
package o

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.bayer.ph.bayerspotme.R

class MediaThumbnailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Keep this above the properties: initializers run in source order, so findViewById needs the
     * inflated children first.
     */
    init {
        // media thumbnail layout
        View.inflate(context, 2131624209, this)
    }

    val image: ImageView = findViewById(R.id.image)
    val overlay: View = findViewById(R.id.overlay)
    val progressBar: ProgressBar = findViewById(R.id.progressBar)
}
