/*
 * Draws a row of page-indicator dots over a RecyclerView, centred horizontally and placed at half
 * the top padding. The dot count comes from the adapter's item count: the first item gets one dot
 * and the rest are grouped by four. All dots are painted gray, then the dot for the group holding
 * the first visible item is painted white. Nothing is drawn without an adapter, and no white dot
 * is drawn without a linear or grid layout manager or a laid-out visible item.
 */
package o

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.ranges.coerceAtLeast

class DotsItemDecoration : RecyclerView.ItemDecoration() {
    private var spacing: Int = (Resources.getSystem().displayMetrics.density * 4f).toInt()
    private val radius = (Resources.getSystem().displayMetrics.density * 4f).toInt().toFloat()
    private val strokeWidth = (Resources.getSystem().displayMetrics.density * 1f).toInt().toFloat()

    private val inactivePaint = Paint().apply {
        strokeCap = Paint.Cap.ROUND
        strokeWidth = this@DotsItemDecoration.strokeWidth
        style = Paint.Style.FILL
        isAntiAlias = true
        color = Color.GRAY
    }

    private val activePaint = Paint().apply {
        strokeCap = Paint.Cap.ROUND
        strokeWidth = this@DotsItemDecoration.strokeWidth
        style = Paint.Style.FILL
        isAntiAlias = true
        color = Color.WHITE
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)

        var countRightColumn = 0
        var countLeftColumn = 0

        // The first item gets its own dot; the remaining items are grouped by four.
        parent.adapter?.let {
            with(it.itemCount - 1) {
                // With itemCount 10, this is 9, giving 9/4 + 1 + 1 = 4 dots. With itemCount 0,
                // this is -1, and -1/4 is 0 while min(1, -1) is -1, so the result is 0 dots.
                countLeftColumn = this / 4 + Math.min(1, this % 4) + 1
                countRightColumn = countLeftColumn
            }
        } ?: return

        // The row is n diameters plus n-1 gaps; the coercion keeps the gap term at zero when there
        // are no dots.
        val width = (countLeftColumn) * (2 * radius) + (countRightColumn - 1).coerceAtLeast(0) * spacing
        val startX = (parent.width - width) / 2f
        var y = parent.paddingTop / 2f

        // This local shadows the field and is the step between dot centres: one diameter plus one
        // gap.
        val spacing = radius * 2 + spacing

        var x = startX + radius
        for (i in 0 until countLeftColumn) {
            canvas.drawCircle(x, y, radius, inactivePaint)
            x += spacing
        }

        val layoutManager = parent.layoutManager
        val position = when (layoutManager) {
            is GridLayoutManager -> {
                layoutManager.findFirstVisibleItemPosition()
            }
            is LinearLayoutManager -> {
                layoutManager.findFirstVisibleItemPosition()
            }
            else -> return
        }

        if (position == RecyclerView.NO_POSITION) return

        // Stops if the layout manager has no view for that position, leaving only the gray dots.
        parent.layoutManager?.findViewByPosition(position) ?: return

        // Uses the same grouping as the dot count: position 0 gives dot 0, positions 1–4 give dot
        // 1, and position 5 gives (5-1)/4 + 1 = 2.
        val count = if (position == 0) {
            0
        } else {
            (position - 1) / 4 + 1
        }

        canvas.drawCircle(startX + radius + count * spacing, y, radius, activePaint)
    }
}
