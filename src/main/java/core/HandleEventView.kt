/*
 * Builds a participant row as a FrameLayout by inflating a fixed layout into itself and keeping
 * references to its child views. Callers fill the row through setters that write directly to those
 * children. The overflow icon can be shown or hidden on its own, or wired to a PopupMenu, which
 * also makes it visible.
 */
package core

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import com.bayer.ph.bayerspotme.R
import o.PopupMenuClickListener

class HandleEventView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * These child views are internal, so code in the same module can reach them directly and
     * bypass the setters.
     */
    internal val avatarView: ImageView
    internal val nameView: TextView
    internal val descriptionView: TextView
    private val dividerView: View
    internal val overflowView: ImageView

    init {
        // Passing this as the root attaches the inflated children to this view, so the
        // findViewById calls below must run after it or they find nothing.
        inflate(context, R.layout.in_review_participant, this)
        avatarView = findViewById(R.id.avatar)
        nameView = findViewById(R.id.name)
        descriptionView = findViewById(R.id.description)
        dividerView = findViewById(R.id.divider)
        overflowView = findViewById(R.id.overflow)
    }

    fun setAvatar(avatar: Bitmap) {
        avatarView.setImageBitmap(avatar)
    }

    fun setName(name: String) {
        nameView.text = name
    }

    fun setDescription(description: String) {
        descriptionView.text = description
    }

    fun setDividerVisibility(visible: Boolean) {
        // INVISIBLE keeps the divider's layout space, so the row's height stays the same whether
        // or not the divider is shown.
        dividerView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setOverflowVisibility(visible: Boolean) {
        overflowView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setOverflowMenu(popupMenu: PopupMenu) {
        // Showing the icon here overrides an earlier setOverflowVisibility(false), so a row that
        // has a menu always shows its overflow icon.
        overflowView.visibility = View.VISIBLE
        overflowView.setOnClickListener(PopupMenuClickListener(popupMenu))
    }
}
