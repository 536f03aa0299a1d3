/*
 * Decides per row, from the row's swipe actions, which directions a list item can be swiped,
 * paints a colored background and icon behind the row while it slides, and runs the matching app
 * script once the swipe completes. actionsFor reads the actions from the fragment's adapter,
 * getSwipeDirs uses them to set up both sides' drawables once, onChildDraw paints whatever has
 * been set up, and onSwiped executes the script. The left/right drawables are shared by every row,
 * and the first action to set up a side fixes its look for this callback's lifetime.
 */
package com.prirero.android.fragments

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.models.block.SwipeAction

import java.util.concurrent.atomic.AtomicBoolean

import common.ImageLoader
import common.ServiceLocator

class BlocksListSwipeCallback(private val fragment:BlocksListNavFragment) :
    ItemTouchHelper.SimpleCallback(0, 0) { // 0 = no movement

    /**
     * One-shot guards: getAndSet(true) lets only the first setup call per side create its
     * background and start its icon load.
     */
    private val rightBackgroundSet = AtomicBoolean(false)
    private val leftBackgroundSet = AtomicBoolean(false)

    /**
     * Shown behind the row when dX <= 0, i.e. for a leftward swipe; set from a LEFT or ANY action.
     */
    private var rightBackground:ColorDrawable? = null
    private var leftBackground:ColorDrawable? = null

    /**
     * Drawn only when non-null, so a row swipes with just its background until an icon is
     * assigned.
     */
    var rightIcon:Drawable? = null
    var leftIcon:Drawable? = null

    /**
     * Screen pixels from the system density, e.g. density 2.5 gives a margin of 20 and an action
     * size of 120.
     */
    private val iconMargin = (Resources.getSystem().displayMetrics.density * 8f).toInt()
    private val actionWidth = (Resources.getSystem().displayMetrics.density * 48f).toInt()

    override fun onSelectedChanged(viewHolder:RecyclerView.ViewHolder?, actionState:Int) {
        super.onSelectedChanged(viewHolder, actionState)
        fragment
            .navView
            ?.view
            ?.run {
                // disable the view while an item is being swiped (1 = swipe state)
                isEnabled = actionState != 1
            }
    }

    override fun getSwipeDirs(recyclerView:RecyclerView, viewHolder:RecyclerView.ViewHolder):Int {
        // SimpleCallback was built with 0 swipe directions, so a row without actions cannot be
        // swiped.
        val dirs = super.getSwipeDirs(recyclerView, viewHolder)
        val swipeActions = actionsFor(viewHolder)
            ?: return dirs

        var d = dirs
        // An ANY action is set up first, so it claims both sides' drawables and later RIGHT or
        // LEFT setups leave them unchanged.
        val any = swipeActions.firstOrNull { it.direction == SwipeAction.Direction.ANY }
        if (any != null) {
            setupRight(any.backgroundColor, any.icon, any.iconTint)
            setupLeft(any.backgroundColor, any.icon, any.iconTint)
            d = 12 // right (8) and left (4)
        }

        swipeActions
            .firstOrNull { it.direction == SwipeAction.Direction.RIGHT }
            ?.also {
                // A rightward swipe uncovers the row's left edge, hence the left background for
                // RIGHT.
                setupLeft(it.backgroundColor, it.icon, it.iconTint)
                d = d or 8 // right
            }

        swipeActions.firstOrNull { it.direction == SwipeAction.Direction.LEFT }
            ?.also {
                setupRight(it.backgroundColor, it.icon, it.iconTint)
                d = d or 4 // left
            }
        return d
    }

    override fun onMove(
        recyclerView:RecyclerView,
        fromVH:RecyclerView.ViewHolder,
        toVH:RecyclerView.ViewHolder,
    ):Boolean = false

    override fun onChildDraw(
        c:Canvas,
        recyclerView:RecyclerView,
        viewHolder:RecyclerView.ViewHolder,
        dX:Float,
        dY:Float,
        actionState:Int,
        isCurrentlyActive:Boolean,
    ) {
        val itemView = viewHolder.itemView

        // dX > 0 means the row moved right; the background fills only the uncovered strip, e.g.
        // left 0 and dX 150 gives 0..150.
        if (dX > 0) {
            leftBackground?.apply {
                val right = itemView.left + dX.toInt()
                setBounds(itemView.left, itemView.top, right, itemView.bottom)
                draw(c)
            }
        } else {
            rightBackground?.apply {
                val left = itemView.right + dX.toInt()
                setBounds(left, itemView.top, itemView.right, itemView.bottom)
                draw(c)
            }
        }

        if (dX > 0) {
            leftIcon?.apply {
                val intrinsicWidth = intrinsicWidth
                val intrinsicHeight = intrinsicHeight

                val left = itemView.left + iconMargin
                val right = left + intrinsicWidth
                // Centers the icon vertically: top 100, bottom 196, icon height 48 gives 100 + (96
                // - 48) / 2 = 124.
                val top = itemView.top + (itemView.bottom - itemView.top - intrinsicHeight) / 2
                val bottom = top + intrinsicHeight
                setBounds(left, top, right, bottom)
                draw(c)
            }
        } else {
            rightIcon?.apply {
                val intrinsicWidth = intrinsicWidth
                val intrinsicHeight = intrinsicHeight

                val right = itemView.right - iconMargin
                val left = right - intrinsicWidth
                val top = itemView.top + (itemView.bottom - itemView.top - intrinsicHeight) / 2
                val bottom = top + intrinsicHeight
                setBounds(left, top, right, bottom)
                draw(c)
            }
        }

        // Called after painting the backgrounds so the row itself is drawn over them.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun onSwiped(viewHolder:RecyclerView.ViewHolder, direction:Int) {
        fragment.resetPosition(viewHolder)
        // Nothing is executed when the holder has no adapter position or its data carries no swipe
        // actions.
        val swipeActions = actionsFor(viewHolder) ?: return

        // An action for any direction takes precedence over directional ones.
        val executor = ServiceLocator.appScriptsExecutor()
        swipeActions
            .firstOrNull { it.direction == SwipeAction.Direction.ANY }
            ?.run {
                val callback = OnASErrorHandler(fragment)
                executor.executeAppScript(action, errorCallback = callback)
            }
            ?: run {
                // When no ANY action exists, only direction 8 selects RIGHT; every other direction
                // is treated as LEFT.
                val any = if ( // Pick the action matching the exact swipe direction (8 = right)
                    direction == 8
                ) {
                    swipeActions.firstOrNull { it.direction == SwipeAction.Direction.RIGHT }
                } else { // Direction.LEFT
                    swipeActions.firstOrNull { it.direction == SwipeAction.Direction.LEFT }
                }
                val callback = OnASErrorHandler(fragment)
                // A missing action for that direction, or a null script, runs nothing.
                any?.action?.apply {
                    executor.executeAppScript(this, errorCallback = callback)
                }
            }
    }

    private fun actionsFor(holder:RecyclerView.ViewHolder):List<SwipeAction>? {
        val listNavFragment = fragment
        val position = holder.absoluteAdapterPosition
        // -1 is RecyclerView's NO_POSITION, e.g. for a row already removed from the adapter.
        if (-1 == position) return null
        val adapter = listNavFragment.adapter
        // Expects every adapter item to be a BlockInfo; the cast throws otherwise.
        val item = adapter.list[position] as BlockInfo<*, *>
        val embeddedBlockData = item.embeddedBlockData
        return (embeddedBlockData as? MultipleActionBlockData<*>)?.swipeActions
    }

    private fun setupRight(backgroundColor:String, icon:String, iconTint:String) {
        if (!rightBackgroundSet.getAndSet(true)) {
            // An unparseable color falls back to transparent, and the icon tint to white.
            rightBackground = ColorDrawable(fragment.themeHelper.parseColor(backgroundColor, Color.TRANSPARENT))
            val i = fragment.themeHelper.parseColor(iconTint, Color.WHITE)
            o.ImageLoader.loadDrawable(
                url = icon,
                context = fragment.requireContext(),
                originWidth = actionWidth,
                originHeight = actionWidth,
                callback = TintedDrawableTarget(i, this),
            )
        }
    }

    private fun setupLeft(backgroundColor:String, icon:String, iconTint:String) {
        if (!leftBackgroundSet.getAndSet(true)) {
            leftBackground = ColorDrawable(fragment.themeHelper.parseColor(backgroundColor, Color.TRANSPARENT))
            val c = fragment.themeHelper.parseColor(iconTint, Color.WHITE)
            o.ImageLoader.loadDrawable(
                url = icon,
                context = fragment.requireContext(),
                originWidth = actionWidth,
                originHeight = actionWidth,
                callback = FallbackDrawableTarget(c, this),
            )
        }
    }
}
