/*
 * Draws the divider that a blocks list doc asks for beneath its items. hasDivider decides for each
 * position and is shared by two methods: getItemOffsets reserves the space under the item, and
 * onDraw paints the line into that space. Because both use the same check, they always agree.
 */
package com.prirero.android.adapters.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.BlocksListNavDoc
import o.DeviceUtils

/** The doc's "list_divider": a line of its colour and height (dp) under every block but cards and the last, inset (dp) from the start. */
class DividerDecoration(
    private val adapter: BlocksListRecyclerAdapter?,
    private val divider: BlocksListNavDoc.ListDivider
) : RecyclerView.ItemDecoration() {

    /**
     * The colour string is parsed once, with 0 passed to parseColor as the fallback.
     */
    private val paint = Paint().apply { color = ThemeHelper.getInstance().parseColor(divider.color, 0) }
    /**
     * Never less than one pixel, so a zero-height divider still reserves and draws 1 px.
     */
    private val height = DeviceUtils.dpToPx(divider.height).toInt().coerceAtLeast(1)
    private val inset = DeviceUtils.dpToPx(divider.inset).toInt()

    private fun hasDivider(position: Int, count: Int): Boolean =
        position != RecyclerView.NO_POSITION && position < count - 1 && adapter?.isElevated(position) != true

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasDivider(parent.getChildAdapterPosition(view), state.itemCount)) outRect.bottom = height
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(parent.getChildAdapterPosition(child), state.itemCount)) continue
            val top = child.bottom.toFloat()
            // The line starts inset px from the child's left edge, ends at its right edge, and
            // fills the height reserved below its bottom.
            canvas.drawRect((child.left + inset).toFloat(), top, child.right.toFloat(), top + height, paint)
        }
    }
}
