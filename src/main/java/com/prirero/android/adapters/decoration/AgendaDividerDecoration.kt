/*
 * Draws a horizontal divider above each visible agenda row and reserves space for it, using a
 * separate, taller drawable for the row whose id matches the adapter's current-or-next session.
 * getItemOffsets opens a gap at the top of each row, and onDrawOver then paints the divider from
 * the row's decorated top edge, following any translation. Both methods do nothing unless the
 * RecyclerView's adapter is an AgendaDayRecyclerAdapter.
 */
package com.prirero.android.adapters.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bayer.ph.bayerspotme.R
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import kotlin.math.roundToInt
import androidx.core.content.ContextCompat as DrawableResolver

class AgendaDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Reused for every child on every draw pass so no Rect is allocated per row.
     */
    private val bounds = Rect()

    private val divider: Drawable = DrawableResolver.getDrawable(context, R.drawable.divider_line_agenda)!!
    private val dividerCurrentSession: Drawable = DrawableResolver.getDrawable(context, R.drawable.divider_line_agenda_current)!!

    private val leftMargin = context.resources.getDimension(R.dimen.agenda_date_view_width).roundToInt()

    /**
     * The current-session drawable is pushed this far left of the normal divider start, into the
     * date column.
     */
    private val bulletSize = dividerCurrentSession.intrinsicHeight

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        super.onDrawOver(canvas, parent, state)

        // Returns before canvas.save(), so the save/restore pair stays balanced.
        val adapter = parent.adapter as? AgendaDayRecyclerAdapter ?: return
        canvas.save()

        val left: Int
        val right: Int

        if (parent.clipToPadding) {
            // The left edge is shifted by the date column width, so with padding 0 and a 48 px
            // column it starts at 48.
            left = parent.paddingLeft + leftMargin
            right = parent.width - parent.paddingRight
            // Clips to the padded area so dividers never paint into the parent's padding.
            canvas.clipRect(parent.paddingLeft, parent.paddingTop, right, parent.height - parent.paddingBottom)

        } else {
            left = leftMargin
            right = parent.width
        }

        val childCount = parent.childCount
        // Looked up once per draw pass and compared against every visible row.
        val currentSessionId = adapter.findCurrentOrNextSessionId()

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)

            parent.getDecoratedBoundsWithMargins(child, bounds)

            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue

            // Adds the row's translationY so the divider moves with rows that are being animated.
            val bottom = bounds.top + child.translationY.roundToInt()

            val row = adapter.peek(position)
            // A null row from peek never matches the non-null id string, so it gets the normal
            // divider.
            val isCurrentSession = currentSessionId == row?.id

            if (isCurrentSession) {
                val top = bottom + dividerCurrentSession.intrinsicHeight

                // With leftMargin 48 and an intrinsic height of 16, the bounds start at x = 32.
                dividerCurrentSession.setBounds(left - bulletSize, bottom, right, top)
                dividerCurrentSession.draw(canvas)
            } else {
                val top = bottom + divider.intrinsicHeight

                divider.setBounds(left, bottom, right, top)
                divider.draw(canvas)
            }
        }

        canvas.restore()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        super.getItemOffsets(outRect, view, parent, state)
        val adapter = parent.adapter as? AgendaDayRecyclerAdapter ?: return

        val position = parent.getChildAdapterPosition(view)
        val currentSessionId = adapter.findCurrentOrNextSessionId()

        if (position == RecyclerView.NO_POSITION) {
            return
        }

        val isCurrentSession = currentSessionId == adapter.peek(position)?.id

        if (isCurrentSession) {
            // Only half the current drawable's height is reserved; with a 16 px drawable, 8 px are
            // reserved and the rest overlaps the row drawn from bounds.top.
            outRect.set(0, dividerCurrentSession.intrinsicHeight / 2, 0, 0)
        } else {
            outRect.set(0, divider.intrinsicHeight, 0, 0)
        }
    }
}
