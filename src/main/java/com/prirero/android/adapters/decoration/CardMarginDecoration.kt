/*
 * Adds space around the list items that the blocks adapter reports as elevated and leaves every
 * other item untouched.
 */
package com.prirero.android.adapters.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bayer.ph.bayerspotme.R
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter

/** Gives the blocks drawn as cards (elevated) the block margin around them, so their shadows show. */
class CardMarginDecoration(private val adapter: BlocksListRecyclerAdapter?) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A missing adapter, a view not bound to a position, or a block that is not elevated keeps
        // zero offsets.
        if (adapter == null || position == RecyclerView.NO_POSITION || !adapter.isElevated(position)) return
        val margin = view.resources.getDimensionPixelSize(R.dimen.block_margin)
        // Half the margin above and half below puts two stacked cards one full margin apart. With
        // a 16 px margin, each card gets 16 at the sides and 8 at the top and bottom.
        outRect.set(margin, margin / 2, margin, margin / 2)
    }
}
