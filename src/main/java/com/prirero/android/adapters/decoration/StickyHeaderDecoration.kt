/*
 * Paints a header view over the children after they are drawn. The adapter names the header for
 * the first visible position, holderFor builds and lays out a holder for it, and a later header
 * child near the top shifts the drawing upward. header and headerHolder are always replaced
 * together, so the cached holder always renders the cached info.
 */
package com.prirero.android.adapters.decoration

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo

/**
 * Keeps the last sticky header block (theme "sticky_header") above the first visible block drawn at the top of the list,
 * pushed up by the next sticky header as it arrives.
 */
class StickyHeaderDecoration(private val adapter: BlocksListRecyclerAdapter?) : RecyclerView.ItemDecoration() {

    private var header: BlockInfo<*, *>? = null
    private var headerHolder: BlockCreator.BlockViewHolder? = null

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = adapter ?: return
        val first = parent.getChildAt(0) ?: return
        val position = parent.getChildAdapterPosition(first)
        if (position == RecyclerView.NO_POSITION) return
        val info = adapter.getStickyHeader(position) ?: return
        val holder = holderFor(info, parent)
        val view = holder.itemView
        var offset = 0
        // The loop starts at index 1 because child 0 lies under the drawn header. The first later
        // header whose top is above the drawn header's bottom sets the offset.
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            val childPosition = parent.getChildAdapterPosition(child)
            if (childPosition != RecyclerView.NO_POSITION && adapter.isStickyHeader(childPosition) && child.top < view.height) {
                // The offset is negative. A drawn header 48 px tall and a next header at top 30
                // give -18, so the drawn one ends at 30, where the next begins.
                offset = child.top - view.height
                break
            }
        }
        // Saving and restoring the canvas keeps the translation from moving anything drawn after
        // this.
        canvas.save()
        canvas.translate(0f, offset.toFloat())
        view.draw(canvas)
        canvas.restore()
    }

    private fun holderFor(info: BlockInfo<*, *>, parent: RecyclerView): BlockCreator.BlockViewHolder {
        val cached = headerHolder
        // The info is compared with equals. A different header builds and themes a fresh holder.
        if (cached != null && header == info) return cached
        val holder = info.blockType.createBlockViewHolder(parent, false)
        @Suppress("UNCHECKED_CAST")
        (info.newBlockCreator as BlockCreator<*, *, BlockCreator.BlockViewHolder>).withViewHolder(holder).setupBlockView().themeBlockView()
        // The list never lays out this holder, so it is measured here at the list's exact width
        // and at whatever height its content needs, then placed at 0,0. draw needs that size.
        val width = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        holder.itemView.measure(width, height)
        holder.itemView.layout(0, 0, holder.itemView.measuredWidth, holder.itemView.measuredHeight)
        header = info
        headerHolder = holder
        return holder
    }
}
