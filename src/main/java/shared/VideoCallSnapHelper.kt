/*
 * Snaps a horizontally scrolling list of call tiles so that an eligible tile's start lands on the
 * parent's start edge after a scroll or fling. findSnapView picks the eligible child whose center
 * is nearest the container's center. findTargetSnapPosition picks a neighbouring position by fling
 * direction, and calculateDistanceToFinalSnap gives the horizontal offset to reach it. Only
 * holders accepted by isSnapCandidate count, and both finders look them up through the stored
 * RecyclerView, so attachToRecyclerView must run first.
 */
package shared

import android.graphics.PointF
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.OrientationHelper as LayoutOrientationHelper
import androidx.recyclerview.widget.SnapHelper as BaseSnapHelper
import app.ActiveSpeakerAdapter
import o.ParticipantsAdapter

class VideoCallSnapHelper : BaseSnapHelper() {
    /**
     * Kept so the finders can map child views to holders; it is dereferenced with !!, so snapping
     * before attach throws.
     */
    private var recyclerView: RecyclerView? = null
    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
        super.attachToRecyclerView(recyclerView)
    }

    private lateinit var helper: LayoutOrientationHelper

    /**
     * Scrolling by the child's decorated start moves that edge to the parent's start; the vertical
     * component is always 0.
     */
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        return intArrayOf(
            orientationHelper(layoutManager).getDecoratedStart(targetView),
            0
        )
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        if (layoutManager == null) return null
        val childCount = layoutManager.childCount
        if (childCount == 0) return null
        val orientationHelper = orientationHelper(layoutManager)
        val start = orientationHelper.startAfterPadding
        // Example: padding 0 and width 1000 give a center of 500, and a child at 300 with width
        // 300 has center 450 and distance 50.
        val containerCenter = start + orientationHelper.totalSpace / 2
        var closestDistance = Integer.MAX_VALUE
        var closestChild: View? = null
        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i)
            if (child != null && isSnapCandidate(recyclerView!!.findContainingViewHolder(child))) {
                val childStart = orientationHelper.getDecoratedStart(child)
                val childEnd = childStart + orientationHelper.getDecoratedMeasurement(child)
                val childCenter = childStart + (childEnd - childStart) / 2
                val distance = kotlin.math.abs(childCenter - containerCenter)
                // The strict comparison keeps the earlier child on a tie.
                if (distance < closestDistance) {
                    closestDistance = distance
                    closestChild = child
                }
            }
        }
        return closestChild
    }

    override fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager?,
        velocityX: Int,
        velocityY: Int
    ): Int {
        if (layoutManager == null) return -1
        val itemCount = layoutManager.itemCount
        if (itemCount == 0) return -1
        val orientationHelper = orientationHelper(layoutManager)
        var closestDistanceBeforeTarget = Integer.MIN_VALUE
        var closestDistanceAfterTarget = Integer.MAX_VALUE
        var closestBeforeTarget: View? = null
        var closestAfterTarget: View? = null
        val childCount = layoutManager.childCount
        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i)
            if (child != null && isSnapCandidate(recyclerView!!.findContainingViewHolder(child))) {
                val childStart = orientationHelper.getDecoratedStart(child)
                val childEnd = childStart + orientationHelper.getDecoratedMeasurement(child)
                val start = orientationHelper.startAfterPadding
                val containerCenter = start + orientationHelper.totalSpace / 2
                val childCenter = childStart + (childEnd - childStart) / 2
                val distance = childCenter - containerCenter

                // Tracks the eligible child nearest the center on the start side. The +1 makes
                // this a strict comparison starting from MIN_VALUE, and a child exactly at the
                // center counts on both sides.
                if (distance <= 0 && distance >= closestDistanceBeforeTarget + 1) {
                    closestDistanceBeforeTarget = distance
                    closestBeforeTarget = child
                }
                if (distance >= 0 && distance < closestDistanceAfterTarget) {
                    closestDistanceAfterTarget = distance
                    closestAfterTarget = child
                }
            }
        }

        // A velocity of 0 counts as backward.
        val forward = if (layoutManager.canScrollHorizontally()) {
            velocityX > 0
        } else {
            velocityY > 0
        }

        if (forward && closestAfterTarget != null) {
            return layoutManager.getPosition(closestAfterTarget)
        }

        if (!forward && closestBeforeTarget != null) {
            return layoutManager.getPosition(closestBeforeTarget)
        }

        // Reached only when no eligible child lies on the fling side, so the nearest child on the
        // other side is used and stepped from.
        val visibleView = if (forward) {
            closestBeforeTarget
        } else {
            closestAfterTarget
        } ?: return -1

        val visiblePos = layoutManager.getPosition(visibleView)
        // True when the vector toward the last item points negative, meaning the layout runs in
        // reverse. A null vector, or a layout manager without the interface, counts as not
        // reversed.
        val deltaJump = if (layoutManager is RecyclerView.SmoothScroller.ScrollVectorProvider) {
            val vectorForEnd: PointF? = (layoutManager as RecyclerView.SmoothScroller.ScrollVectorProvider)
                .computeScrollVectorForPosition(layoutManager.itemCount - 1)
            if (vectorForEnd != null) {
                vectorForEnd.x < 0 || vectorForEnd.y < 0
            } else {
                false
            }
        } else {
            false
        }
        // Step back when the layout direction matches the fling direction, forward otherwise.
        val deltaThreshold = if (deltaJump == forward) -1 else 1
        // Example: a forward fling in a normal layout with visible position 4 gives 5; with 5
        // items that is out of range and -1 is returned.
        val targetPos = visiblePos + deltaThreshold
        if (targetPos < 0 || targetPos >= itemCount) {
            return -1
        }
        return targetPos
    }

    /**
     * Always builds a horizontal helper and caches it, rebuilding only when a different layout
     * manager is passed.
     */
    private fun orientationHelper(layoutManager: RecyclerView.LayoutManager): LayoutOrientationHelper {
        return if (!this::helper.isInitialized || helper.layoutManager != layoutManager) {
            LayoutOrientationHelper.createHorizontalHelper(layoutManager).also { newHelper -> helper = newHelper }
        } else {
            helper
        }
    }

    companion object {
        /**
         * Speaker holders always qualify, and participant holders only when their participant
         * exists and has no subscriber. Anything else, including null, is skipped.
         */
        private fun isSnapCandidate(viewHolder: RecyclerView.ViewHolder?): Boolean {
            return when (viewHolder) {
                is ActiveSpeakerAdapter.SpeakerViewHolder -> true
                is ParticipantsAdapter.ParticipantViewHolder -> viewHolder.participant?.hasSubscriber == false
                else -> false
            }
        }
    }
}
