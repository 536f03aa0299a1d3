/*
 * Builds a participant row in code: a horizontal line with a 40dp avatar, a name and description
 * column taking the spare width, and an overflow button, set above a divider. The description,
 * overflow button and divider start hidden and appear only through their setters.
 */
package app

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

/** One participant row of a conversation's details: avatar, name, description, an overflow menu and a divider. */
class ParticipantItemView(context: Context) : LinearLayout(context) {

    val avatarView: ImageView
    val nameView: TextView
    val descriptionView: TextView
    val overflowAnchor: ImageView
    private val divider: View

    init {
        orientation = VERTICAL
        val density = resources.displayMetrics.density
        val row = LinearLayout(context).apply { orientation = HORIZONTAL; gravity = Gravity.CENTER_VERTICAL }
        // Sizes are dp times the screen density, cut to whole pixels: at density 2.0 the padding
        // is 16 px and the avatar 80 px square.
        val pad = (8 * density).toInt()
        row.setPadding(pad, pad, pad, pad)
        avatarView = ImageView(context)
        row.addView(avatarView, LayoutParams((40 * density).toInt(), (40 * density).toInt()))
        val texts = LinearLayout(context).apply { orientation = VERTICAL; setPadding(pad, 0, pad, 0) }
        nameView = TextView(context)
        descriptionView = TextView(context).apply { visibility = GONE }
        texts.addView(nameView)
        texts.addView(descriptionView)
        // Zero width with weight 1 lets the text column take whatever width the avatar and the
        // overflow button leave.
        row.addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        overflowAnchor = ImageView(context).apply { setImageResource(android.R.drawable.ic_menu_more); visibility = GONE }
        row.addView(overflowAnchor)
        addView(row)
        divider = View(context).apply { setBackgroundColor(Color.parseColor("#1F000000")); visibility = GONE }
        // The height is 1 pixel and is not scaled by density, so the divider is one pixel thick on
        // every screen.
        addView(divider, LayoutParams(LayoutParams.MATCH_PARENT, 1))
        isClickable = true
    }

    fun setName(name: String?) {
        nameView.text = name
    }

    fun setDescription(description: String?) {
        descriptionView.text = description
        // The description becomes visible even for a null or empty text, and nothing here hides it
        // again.
        descriptionView.visibility = VISIBLE
    }

    fun setDividerVisibility(visible: Boolean) {
        divider.visibility = if (visible) VISIBLE else GONE
    }

    /** Shows the overflow button; a tap on it opens the menu. */
    fun setOverflowMenu(menu: PopupMenu) {
        overflowAnchor.visibility = VISIBLE
        // Each call replaces the click listener, so only the last menu passed is the one that
        // opens.
        overflowAnchor.setOnClickListener { menu.show() }
    }
}
