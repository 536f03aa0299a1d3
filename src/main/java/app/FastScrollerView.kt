/*
 * Draws a handle that mirrors the attached RecyclerView's scroll fraction and turns touches into
 * list positions. A scroll listener on the list works out progress and asks for a redraw; onDraw
 * places the handle from that fraction; onTouchEvent maps the touch's height fraction to an
 * adapter index.
 */
package app

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The indexed list's fast scroller: a handle on the list's edge that follows its scroll position; dragging it scrolls the list. */
class FastScrollerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }
    private var recyclerView: RecyclerView? = null
    private var progress = 0f

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
            // Range is what is left to scroll; a list that fits on screen gives 0 and the handle
            // stays at the top. Range 1000, extent 400 and offset 300 give 300 / 600 = 0.5.
            val range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent()
            progress = if (range > 0) rv.computeVerticalScrollOffset().toFloat() / range else 0f
            invalidate()
        }
    }

    fun setRecyclerView(recyclerView: RecyclerView) {
        // Removing the listener first keeps an earlier list from still moving this handle.
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
    }

    fun setHandleColor(color: Int) {
        handlePaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The handle is one eighth of the height and travels over the rest: height 800 gives a 100
        // px handle whose top runs from 0 to 700, 350 at progress 0.5.
        val handle = height / 8f
        val top = (height - handle) * progress
        canvas.drawRect(0f, top, width.toFloat(), top + handle, handlePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val rv = recyclerView ?: return false
        val count = rv.adapter?.itemCount ?: 0
        // With no list, no items or an unmeasured view the touch is not consumed and goes to other
        // handlers.
        if (count == 0 || height == 0) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // The touch height is clamped to 0..1 and scaled to the last index: with 50 items,
                // a touch halfway down gives 0.5 × 49 = 24.5, truncated to position 24.
                val position = ((event.y / height).coerceIn(0f, 1f) * (count - 1)).toInt()
                rv.scrollToPosition(position)
                return true
            }
        }
        // Other actions, such as ACTION_UP, get View's default handling.
        return super.onTouchEvent(event)
    }
}
