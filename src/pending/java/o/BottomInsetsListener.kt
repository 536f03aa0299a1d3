/*
 * Sets the thumbnail bar's bottom margin to a dimension resource plus the bottom window inset, but
 * never below minBottom. The insets are returned unchanged for further handling.
 */
package o

import android.view.View
import android.widget.FrameLayout
import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar
import kotlin.math.max

class BottomInsetsListener(
    private val anchorView: AnchorView,
    private val layoutParams: FrameLayout.LayoutParams,
    private val minBottom: Int,
    private val thumbnailBar: PdfStaticThumbnailBar
) : InsetsListenerBase {

    override fun onApplyWindowInsets(view: View, insets: InsetsDelta): InsetsDelta {
        val extraPadding =
            anchorView.resources.getDimension(2131165747).toInt() +
                insets.bottomInset() // Add the bottom window inset.

        // For example, 48 + 24 = 72 with a minBottom of 100 gives a margin of 100.
        layoutParams.bottomMargin = max(extraPadding, minBottom)
        // Assigning the params back makes the bar apply the changed margin.
        thumbnailBar.layoutParams = layoutParams
        return insets
    }
}
