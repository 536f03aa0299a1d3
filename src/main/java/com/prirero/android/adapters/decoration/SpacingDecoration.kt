/*
 * Sets each item's offsets so that neighbours in a row share one horizontal gap and rows are
 * spaced by the vertical amount. With a GridLayoutManager it reads column, span size and row from
 * the span lookup. Otherwise every item is one full-width column, and its row is its position.
 */
package com.prirero.android.adapters.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Even gaps between the cells of a grid (or list): [horizontal] and [vertical] pixels, also at the edges when [includeEdge]. */
class SpacingDecoration(private val horizontal: Int, private val vertical: Int, private val includeEdge: Boolean) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val layoutManager = parent.layoutManager as? GridLayoutManager
        val spanCount = layoutManager?.spanCount ?: 1
        val lookup = layoutManager?.spanSizeLookup
        val column = lookup?.getSpanIndex(position, spanCount) ?: 0
        val spanSize = lookup?.getSpanSize(position) ?: spanCount
        val row = lookup?.getSpanGroupIndex(position, spanCount) ?: position
        if (includeEdge) {
            // Example: with 3 spans and horizontal 30, column 0 gets left 30 and right 10, column
            // 1 gets 20 and 20, and column 2 gets 10 and 30. Every inner gap sums to 30, and both
            // outer edges get 30.
            outRect.left = horizontal - column * horizontal / spanCount
            outRect.right = (column + spanSize) * horizontal / spanCount
            if (row == 0) outRect.top = vertical
            outRect.bottom = vertical
        } else {
            // Without edges the same grid gives 0/20, 10/10 and 20/0, so inner gaps still sum to
            // 30 and the outer edges get nothing.
            outRect.left = column * horizontal / spanCount
            outRect.right = horizontal - (column + spanSize) * horizontal / spanCount
            if (row > 0) outRect.top = vertical
        }
    }
}
