/*
 * Pads a list evenly at the sides, and vertically only at its two outer ends, by setting each
 * item's offsets from its adapter position.
 */
package com.prirero.android.adapters.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The padding of a blocks list ("list_padding", in px here): [horizontal] on both sides of every block, [vertical] above the first and below the last. */
class PaddingDecoration(private val horizontal: Int, private val vertical: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = horizontal
        outRect.right = horizontal
        // With a single item, position 0 is also the last one, so that item gets the vertical
        // padding both above and below.
        outRect.top = if (position == 0) vertical else 0
        // Items in the middle get no vertical offset, so neighbouring blocks stay flush.
        outRect.bottom = if (position == state.itemCount - 1) vertical else 0
    }
}
