/*
 * Spaces the select sheet's rows 16dp apart and draws a divider drawable at the bottom edge of
 * each visible row, inset by the list's left and right padding.
 */
package com.prirero.android.models.block.common.select.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bayer.ph.bayerspotme.R
import androidx.core.content.ContextCompat
import o.DeviceUtils

class SelectBlockItemDecoration(
    val context: Context
) : RecyclerView.ItemDecoration() {
    /**
     * 16dp becomes whole pixels, with any fraction dropped by toInt.
     */
    private val verticalSpacing = DeviceUtils.dpToPx(16f).toInt()
    /**
     * Throws at construction if the drawable cannot be loaded.
     */
    private val dividerDrawable: Drawable = ContextCompat.getDrawable(context, R.drawable.select_block_decorator)!!

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the bottom gap is reserved; the divider is drawn where that gap starts.
        outRect.bottom = verticalSpacing
    }

    // Draws the divider right below every visible child
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val verticalSpacing = parent.paddingLeft
        val width = parent.width
        val verticalSpacing2 = parent.paddingRight
        // childCount counts only attached children, so off-screen rows get no divider.
        val fruitsCount = parent.childCount
        // The guard keeps the do-while from reading a child when the list is empty.
        if (fruitsCount > 0) {
            var i = 0
            do {
                val fruitIndex = i++
                val fruitView: View = parent.getChildAt(fruitIndex)
                val params =
                    fruitView.layoutParams as RecyclerView.LayoutParams
                // Example: a child bottom of 200 with no margin and a 2px-high drawable in a
                // 1080-wide list with 16px padding on each side gives bounds of 16..1064 across
                // and 200..202 down.
                val top: Int = fruitView.getBottom() + params.bottomMargin
                val bottom = top + dividerDrawable.intrinsicHeight
                dividerDrawable.setBounds(verticalSpacing, top, width - verticalSpacing2, bottom)
                dividerDrawable.draw(canvas)
            } while (i < fruitsCount)
        }
    }
}
