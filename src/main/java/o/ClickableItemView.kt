/*
 * A FrameLayout that inflates a layout holding a text, an icon and a divider, then styles them
 * from XML attributes read once at construction. The init block sets default colours, overrides
 * them from the styled attributes and applies them to the child views. Each public setter later
 * updates a field and its view together. The icon is shown only when a nonzero drawable resource
 * is set.
 */
package o

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes

class ClickableItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var text: String? = null
    private var textColor: Int
    private var iconColor: Int
    private var dividerColor: Int
    @DrawableRes
    private var iconRes: Int = 0

    private val textView: TextView
    private val iconView: ImageView
    private val dividerView: View

    /**
     * Defaults are assigned before the attribute read because getColor falls back to the current
     * field value when an attribute is absent.
     */
    init {
        textColor = -570425344
        iconColor = -11908534
        dividerColor = -1644826

        inflate(context, 2131624011, this)
        textView = findViewById(com.bayer.ph.bayerspotme.R.id.text)
        iconView = findViewById(com.bayer.ph.bayerspotme.R.id.icon)
        dividerView = findViewById(com.bayer.ph.bayerspotme.R.id.divider)

        // Attribute indices: 0 icon, 1 icon color, 2 divider color, 3 title, 4 title color
        context.theme.obtainStyledAttributes(
            attrs, com.bayer.ph.bayerspotme.R.styleable.ClickableItemView, 0, 0
        ).apply {
            try {
                text = getString(3)
                iconRes = getResourceId(0, 0)
                textColor = getColor(4, textColor)
                iconColor = getColor(1, iconColor)
                dividerColor = getColor(2, dividerColor)
            } finally {
                // recycle sits in finally so the TypedArray is returned even if a read throws.
                recycle()
            }
        }

        textView.text = text
        textView.setTextColor(textColor)
        // A resource id of 0 means no icon attribute was given, so the icon view is removed from
        // layout with GONE.
        if (iconRes != 0) {
            iconView.visibility = View.VISIBLE
            iconView.setImageResource(iconRes)
            iconView.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
        } else {
            iconView.visibility = View.GONE
        }
        dividerView.setBackgroundColor(dividerColor)
    }

    fun setText(text: String) {
        this.text = text
        textView.text = text
    }

    /**
     * Unlike init, this does not set the colour filter again; any filter already on the ImageView
     * stays in place.
     */
    fun setIconRes(@DrawableRes iconRes: Int) {
        this.iconRes = iconRes
        if (iconRes != 0) {
            iconView.visibility = View.VISIBLE
            iconView.setImageResource(iconRes)
        } else {
            iconView.visibility = View.GONE
        }
    }

    fun setTextColor(color: Int) {
        textColor = color
        textView.setTextColor(color)
    }

    fun setIconColor(color: Int) {
        iconColor = color
        iconView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    fun setDividerColor(color: Int) {
        dividerColor = color
        dividerView.setBackgroundColor(color)
    }
}
