/*
 * Turns per-row swipe actions into ItemTouchHelper behaviour for a list nav fragment. getSwipeDirs
 * reads the row's SwipeAction list, enables the matching directions and, on first use, builds the
 * coloured backgrounds and starts the icon loads. onChildDraw paints those backgrounds and icons
 * under the moving row, and onSwiped resets the row and runs the matched action's script. Both
 * sides share the fields filled by setNegativeAction and setPositiveAction, so a side stays blank
 * until getSwipeDirs has been asked about a row offering it; positive means a right swipe (dX >
 * 0), negative a left one.
 */
package com.prirero.android.fragments

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.prirero.android.models.block.SwipeAction
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

import java.util.concurrent.atomic.AtomicBoolean

import common.ImageLoader
import common.ServiceLocator

/**
 * Drag and swipe defaults are both 0, so every direction a row allows comes from getSwipeDirs.
 */
class ListNavFragmentSwipeCallback(
    private val fragment: ListNavFragment
) : ItemTouchHelper.SimpleCallback(0, 0) {

    /**
     * Pixel sizes from the system display density, computed on first use and then cached.
     */
    private var iconMarginPx: Int? = null
    private var iconSizePx: Int? = null
    private var negativeBackground: ColorDrawable? = null
    private var positiveBackground: ColorDrawable? = null

    /**
     * onChildDraw skips a side whose icon is still null and draws only its background.
     */
    internal var negativeIcon: Drawable? = null
    internal var positiveIcon: Drawable? = null

    // Make sure the background and icon of each side are only loaded once
    private val negativeLoaded = AtomicBoolean(false)
    /**
     * getAndSet flips the flag before loading starts, so once a side is set, later calls for any
     * row, with any colours, leave it unchanged.
     */
    private val positiveLoaded = AtomicBoolean(false)

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)

        // Disabled while an item is being swiped (action state 1)
        fragment.navView
            ?.getHolder()
            ?.swipeRefreshLayout
            ?.apply {
                // Any other state, including idle after the swipe ends, turns refresh back on, so
                // a pull-to-refresh can't start mid-swipe.
                isEnabled = actionState != 1
            }
    }

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        var dirs = super.getSwipeDirs(recyclerView, viewHolder)
        // A row with no position or no actions keeps the default 0, so it can't be swiped.
        val actions = getSwipeActions(viewHolder) ?: return dirs

        // Swipe direction flags: 4 = left, 8 = right
        val any = actions.firstOrNull { it.direction == SwipeAction.Direction.ANY }
        // ANY fills both sides; since each side loads once, a RIGHT or LEFT entry checked
        // afterwards keeps ANY's colours and icon but still adds its flag.
        if (any != null) {
            setNegativeAction(
                (any.backgroundColor),
                (any.icon),
                (any.iconTint)
            )

            setPositiveAction(
                (any.backgroundColor),
                (any.icon),
                (any.iconTint)
            )

            // 12 is 4 | 8, so both directions are allowed.
            dirs = 12
        }

        val right = actions.firstOrNull { it.direction == SwipeAction.Direction.RIGHT }
        if (right != null) {
            setPositiveAction(
                (right.backgroundColor),
                (right.icon),
                (right.iconTint)
            )

            // A RIGHT action fills the positive side, which onChildDraw draws when dX > 0.
            dirs = dirs or 8
        }

        val left = actions.firstOrNull { it.direction == SwipeAction.Direction.LEFT }
        if (left != null) {
            setNegativeAction(
                (left.backgroundColor),
                (left.icon),
                (left.iconTint)
            )

            dirs = dirs or 4
        }

        return dirs
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView

        if (dX > 0) {
            positiveBackground?.run {
                setBounds(
                    itemView.left,
                    itemView.top,
                    itemView.left + dX.toInt(),
                    itemView.bottom
                )
                draw(c)
            }
        } else {
            // dX is 0 at rest, which lands here with an empty rectangle; with right edge 1080 and
            // dX -200 the fill spans x 880 to 1080.
            negativeBackground?.run {
                setBounds(
                    itemView.right + dX.toInt(),
                    itemView.top,
                    itemView.right,
                    itemView.bottom
                )
                draw(c)
            }
        }

        // Icon drawing
        val margin = (
            iconMarginPx ?: Resources.getSystem().displayMetrics.run {
                (8 * density).toInt().also { iconMarginPx = it }
            }
            )

        // The 8 dp margin is cached in iconMarginPx; at density 2.0 it is 16 px.
        if (dX > 0) {
            positiveIcon?.run {
                // Centres the icon vertically: top 100, bottom 220 and height 48 give 100 + (120 -
                // 48) / 2 = 136.
                val top = itemView.top + (itemView.bottom - itemView.top - intrinsicHeight) / 2
                // The icon is fixed relative to the row's left edge, not to dX, so the swipe
                // gradually uncovers it.
                val x = margin + itemView.left
                setBounds(x, top, x + intrinsicWidth, top + intrinsicHeight)
                draw(c)
            }
        } else {
            negativeIcon?.run {
                val top = itemView.top + (itemView.bottom - itemView.top - intrinsicHeight) / 2
                // With right edge 1080 and margin 16, x is 1064 and a 48 px icon spans 1016 to
                // 1064.
                val x = itemView.right - margin

                setBounds(x - intrinsicWidth, top, x, top + intrinsicHeight)
                draw(c)
            }
        }

        // Called last, so the default translation moves the row over the background and icon
        // already drawn.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // The row is reset first, then the actions are read from the same adapter position.
        fragment.resetPosition(viewHolder)

        // Get actions list
        val actions = getSwipeActions(viewHolder) ?: return

        ServiceLocator.appScriptsExecutor()
            .run {
                // ANY wins whatever the direction; otherwise direction 8 picks RIGHT and anything
                // else LEFT, and no match runs nothing.
                val any = actions.firstOrNull { it.direction == SwipeAction.Direction.ANY }
                if (any != null) {
                    executeAppScript(
                        any.action,
                        errorCallback = WriteErrorHandler(fragment)
                    )
                } else {
                    // 8 = swiped right
                    val match = if (8 == direction)
                        actions.firstOrNull { it.direction == SwipeAction.Direction.RIGHT }
                    else
                        actions.firstOrNull { it.direction == SwipeAction.Direction.LEFT }

                    if (match != null) {
                        executeAppScript(
                            match.action,
                            errorCallback = WriteErrorHandlerCopy(fragment)
                        )
                    }
                }
            }
    }

    /**
     * With drag flags of 0 no move ever starts, so false is simply returned.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ) = false

    private fun getSwipeActions(viewHolder: RecyclerView.ViewHolder): List<SwipeAction>? {
        val position = viewHolder.absoluteAdapterPosition
        // NO_POSITION (-1) happens while the row is being removed or rebound; it yields null
        // instead of an index error.
        val item = if (RecyclerView.NO_POSITION == position) {
            null
        } else {
            // Throws if navView or its adapter is null, or if the item at that position isn't a
            // BaseRowInfo.
            fragment.navView!!.getAdapter()!!.visibleList[position] as BaseRowInfo?
        }

        return item?.swipeActions
    }

    private fun setNegativeAction(backgroundColor: String, icon: String, iconTint: String) {
        // Only load if not already loaded
        if (!negativeLoaded.getAndSet(true)) {
            // Loading hasn't happened yet; do it now
            negativeBackground = ColorDrawable(fragment.themeHelper.parseColor(backgroundColor, 0))

            // The 48 dp icon size is shared by both sides; at density 3.0 it is 144 px.
            val size = iconSizePx ?: Resources.getSystem().displayMetrics.run {
                (48 * density).toInt().also { iconSizePx = it }
            }

            val tint = fragment.themeHelper.parseColor(iconTint, Color.WHITE)

            // The target receives the tint and this callback; requireContext throws if the
            // fragment is detached.
            o.ImageLoader.loadDrawable(icon, fragment.requireContext(), size, size, ReadDrawableTarget(tint, this))
        }
    }

    /**
     * Same as setNegativeAction, for the right-swipe side, with its own flag and target.
     */
    private fun setPositiveAction(backgroundColor: String, icon: String, iconTint: String) {
        // Only load if not already loaded
        if (!positiveLoaded.getAndSet(true)) {
            // Loading hasn't happened yet; do it now
            positiveBackground = ColorDrawable(fragment.themeHelper.parseColor(backgroundColor, 0))

            val size = iconSizePx ?: Resources.getSystem().displayMetrics.run {
                (48 * density).toInt().also { iconSizePx = it }
            }

            val tint = fragment.themeHelper.parseColor(iconTint, Color.WHITE)

            o.ImageLoader.loadDrawable(icon, fragment.requireContext(), size, size, WriteDrawableTarget(tint, this))
        }
    }
}
