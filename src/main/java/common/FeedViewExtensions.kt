/*
 * Kotlin extensions on the feed's views. None keeps state; each acts only on the view it is called
 * on.
 */
package common

import android.graphics.Color
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.LinearLayout
import android.widget.TextView

// View helpers of the feed's posts and replies: dividers between replies, clickable text buttons, on-screen share.

/** Adds a 1px line of [color] (e.g. "#969696") across this layout. */
fun LinearLayout.addDivider(color: String) {
    val divider = View(context)
    divider.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
    // Color.parseColor throws IllegalArgumentException for a colour string it cannot read.
    divider.setBackgroundColor(Color.parseColor(color))
    addView(divider)
}

/** Gives this view the theme's ripple as background (a tappable text button). */
fun View.applyClickableBackground() {
    val outValue = TypedValue()
    // Resolves the theme attribute to its drawable resource id; true follows references to the
    // final resource.
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    setBackgroundResource(outValue.resourceId)
}

fun TextView.applyTextAppearance(style: Int) {
    setTextAppearance(style)
}

/** The share of [view]'s height this parent shows on screen (0 when it is not shown at all). */
fun ViewParent?.visibleFraction(view: View): Double {
    // A zero height returns 0 before any division.
    if (this == null || view.height == 0) return 0.0
    val visible = Rect()
    // getGlobalVisibleRect returns false when no part of the view is on screen.
    if (!view.getGlobalVisibleRect(visible)) return 0.0
    // For example, 50px of a 200px view showing gives 0.25.
    return visible.height().toDouble() / view.height
}
