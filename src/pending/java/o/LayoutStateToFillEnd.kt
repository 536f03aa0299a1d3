package o

import androidx.compose.ui.node.LayoutNode
import kotlin.math.roundToInt

/**
 * Factory that creates a new [LayoutRecycler] on every [get].
 */
class LayoutStateToFillEnd : Providers.Factory<LayoutRecycler> {
    override fun get(): LayoutRecycler = LayoutStateRecycler()

    /**
     * Collects the alignment line positions of the placed children of [root], relative to [root],
     * and keeps track of the node with pending state.
     */
    class Tracker(private val root: LayoutNode) {

        // This is a shared factory instance; each get() still returns a new recycler.
        companion object {
            @JvmField
            val Default = LayoutStateToFillEnd()
        }

        @JvmField
        var hasPendingPosition = false

        @JvmField
        var hasPendingDraw = false

        @JvmField
        var hasPendingSize = false

        /**
         * Reset together with the other flags, but not part of [hasPending].
         */
        @JvmField
        var hasPendingLayout = false

        @JvmField
        var hasPendingMeasure = false

        /**
         * Node with pending state, as found by [updatePendingNode].
         */
        @JvmField
        var pendingNode: LayoutNode? = null

        /**
         * Whether [values] has to be collected again.
         */
        @JvmField
        var needsUpdate = true

        /**
         * Alignment line positions relative to [root].
         */
        @JvmField
        val values: MutableMap<AlignmentLine, Int> = HashMap()

        private fun hasPending(): Boolean = hasPendingPosition || hasPendingDraw ||
                hasPendingMeasure || hasPendingSize

        fun updateValues() {
            // Values are cleared first, so an exception from an unmeasured wrapper leaves them
            // partly filled and needsUpdate still true.
            values.clear()

            /*
             * Maps the position of [alignLine] in [alignLineOwner] up through the wrappers until
             * the inner wrapper of [root] is reached, then stores it in [values], merging it with
             * a value already stored for the same line.
             */
            fun accumulate(
                alignLine: AlignmentLine,
                value: Int,
                alignLineOwner: NodeWrapper
            ) {
                val position = value.toFloat()
                // The same float bits go into both halves, so x and y both start at the line
                // position and either can be read at the end.
                var offset = Offset.pack(
                    (position.toBits().toLong() shl 32) or (position.toBits().toLong() and 0xffffffffL)
                )
                var wrapper: NodeWrapper = alignLineOwner
                while (true) {
                    val layer = wrapper.modifier
                    if (layer != null) {
                        offset = layer.mapOffset(offset, false)
                    }
                    offset = OffsetMath.plus(offset, wrapper.position)
                    wrapper = wrapper.wrapped!!
                    // Stops before adding the inner wrapper's own position, which keeps the result
                    // relative to root rather than to its parent.
                    if (wrapper == root.`MediaBrowserCompat$CustomActionResultReceiver`) {
                        break
                    }

                    val measureResult = wrapper.measureResult
                        ?: throw IllegalStateException("Asking for measurement result of unmeasured layout modifier")
                    // A wrapper that defines the same line replaces the mapped offset with its own
                    // value, and mapping continues upward from there.
                    if (measureResult.alignmentLines.containsKey(alignLine)) {
                        val linePosition = wrapper.measuredValue(alignLine).toFloat()
                        offset = Offset.pack(
                            (linePosition.toBits().toLong() shl 32) or
                                    (linePosition.toBits().toLong() and 0xffffffffL)
                        )
                    }
                }

                // A horizontal line has a vertical position, so Y is read; rounding is to nearest,
                // e.g. 12.4f gives 12 and 12.6f gives 13.
                val finalPos = if (alignLine is HorizontalAlignmentLine) {
                    Offset.getY(offset).roundToInt()
                } else {
                    Offset.getX(offset).roundToInt()
                }

                // When several children report the same line, the positions are merged rather than
                // the last one winning.
                values[alignLine] = if (values.containsKey(alignLine)) {
                    AlignmentLineMerger.merge(alignLine, values.getValue(alignLine), finalPos)
                } else {
                    finalPos
                }
            }

            val children = if (root.getLifecycle == 0) {
                root.read
            } else {
                root.RatingCompat()
                // This throws if AudioAttributesCompatParcelizer is still null after
                // RatingCompat().
                root.AudioAttributesCompatParcelizer!!
            }
            val size = children.size
            // The do-while loop needs this guard; with no children only root's own lines are
            // stored.
            if (size > 0) {
                val content = children.content
                var i = 0
                do {
                    val child = content[i] as LayoutNode
                    // Children failing this check contribute no lines at all.
                    if (child.MediaMetadataCompat) {
                        // The child's values are refreshed before they are mapped, so stale
                        // positions are not carried up.
                        if (child.IconCompatParcelizer.needsUpdate) {
                            child.initViewTreeOwners()
                        }

                        // Alignment lines already collected by the child's own tracker.
                        for ((alignLine, value) in child.IconCompatParcelizer.values) {
                            accumulate(
                                alignLine,
                                value,
                                child.`MediaBrowserCompat$CustomActionResultReceiver`
                            )
                        }

                        // Alignment lines of the wrappers between the child and the inner wrapper of root.
                        var coordinator: NodeWrapper = child.`MediaBrowserCompat$CustomActionResultReceiver`.wrapped!!
                        while (coordinator != root.`MediaBrowserCompat$CustomActionResultReceiver`) {
                            val measureResult = coordinator.measureResult
                                ?: throw IllegalStateException("Asking for measurement result of unmeasured layout modifier")
                            for (line in measureResult.alignmentLines.keys) {
                                accumulate(line, coordinator.measuredValue(line), coordinator)
                            }
                            coordinator = coordinator.wrapped!!
                        }
                    }
                } while (++i < size)
            }

            // Finally, store the alignment lines of root's own measure result.
            val rootResult = root.`MediaBrowserCompat$CustomActionResultReceiver`.measureResult
                ?: throw IllegalStateException("Asking for measurement result of unmeasured layout modifier")
            // This runs after the children, so root's own lines overwrite any merged child value
            // for the same line.
            values.putAll(rootResult.alignmentLines)
            // This is cleared only when every wrapper was measured.
            needsUpdate = false
        }

        /*
         * Uses root when this tracker has pending state. Otherwise takes the parent's pending node
         * when that one has pending state; failing that, asks the parent of the current pending
         * node to update and takes its pending node.
         */
        fun updatePendingNode() {
            pendingNode = when {
                hasPending() -> root
                else -> {
                    // Without a parent, pendingNode keeps its current value.
                    val layoutNode = root.ParcelableVolumeInfo() ?: return
                    val parentPending = layoutNode.IconCompatParcelizer.pendingNode
                    if (parentPending != null && parentPending.IconCompatParcelizer.hasPending()) {
                        parentPending
                    } else {
                        val pending = pendingNode
                        // pendingNode stays as it is when it is null or the node still has pending
                        // state.
                        if (pending == null || pending.IconCompatParcelizer.hasPending()) {
                            return
                        }
                        // The parent is updated first, so the pendingNode read next is current.
                        pending.ParcelableVolumeInfo()?.IconCompatParcelizer?.updatePendingNode()
                        pending.ParcelableVolumeInfo()?.IconCompatParcelizer?.pendingNode
                    }
                }
            }
        }

        /**
         * Clears all pending flags and the pending node and marks [values] for update.
         */
        fun reset() {
            needsUpdate = true
            hasPendingPosition = false
            hasPendingDraw = false
            hasPendingLayout = false
            hasPendingMeasure = false
            hasPendingSize = false
            pendingNode = null
        }
    }
}
