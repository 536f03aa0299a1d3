/*
 * Moves a collapsed caret up or down by one visible-bounds height in laid-out text, and builds
 * edit items for the current selection. Both slope methods call slopOffset. It measures the inner
 * coordinates' bounding box within the outer ones and takes the cursor rect at the selection end.
 * It then shifts that rect's top by the height times the direction and maps the resulting layout
 * offset back through writeObserver. Both methods return the same instance so calls can be
 * chained.
 */
package o

class HorizontalSlopDetector(
    @JvmField val source: SnapshotFlowSource,
    observer: WriteObserver,
    private val slopState: LayoutHolder.Entry?,
    transition: SlopTransition
) : PointerSlopState<HorizontalSlopDetector>(source.content, source.selection, slopState?.layout, observer, transition) {
    /**
     * With a collapsed selection, the function's item becomes a one-element list, or null if it
     * yields none; otherwise two fixed items are returned.
     */
    fun items(function: (HorizontalSlopDetector).() -> RecomposerItem?): List<RecomposerItem>? {
        return if (selection.isCollapsed) {
            function()?.let { listOf(it) }
        } else {
            listOf(
                RecomposeScopeEndItem("", 0),
                SnapshotFlowReadObserver(
                    selection.min,
                    selection.min
                )
            )
        }
    }

    fun negativeSlope(): HorizontalSlopDetector {
        // Empty text or a null slopState leaves the selection unchanged, and the instance is still
        // returned.
        if (this.content.text.isNotEmpty()) {
            slopState?.let {
                val slope = slopOffset(it, -1)
                selection = SelectionRange(RangePacking.pack(slope, slope))
            }
        }
        return this
    }

    fun positiveSlope(): HorizontalSlopDetector {
        if (this.content.text.isNotEmpty()) {
            slopState?.let {
                val slope = slopOffset(it, 1)
                selection = SelectionRange(RangePacking.pack(slope, slope))
            }
        }
        return this
    }

    private fun slopOffset(it: LayoutHolder.Entry, d: Int): Int {
        val start = it.innerCoordinates
        val end = it.outerCoordinates
        // If either coordinates object is null, zero bounds give a zero height, so the hit point
        // stays at the cursor's top.
        val startBounds = start?.let { end?.boundingBoxOf(start, true) } ?: Bounds.zero()

        val i = writeObserver.toLayoutOffset(source.selection.end)
        val recognizerOffset = it.layout.geometry.cursorRectAt(i)

        val limit = startBounds.right - startBounds.left
        val orientation = startBounds.bottom - startBounds.top
        val position = recognizerOffset.left
        val offset = recognizerOffset.top

        // Height of the visible bounds, moved d times downwards from the cursor's top.
        val boundsHeight = PackedSize((limit.toBits().toLong() shl 32) or (orientation.toBits().toLong() and 0xffffffffL)).height
        // Example: a cursor top of 40 and a bounds height of 100 with d = -1 give a target y of
        // -60.
        val target = PackedOffset((position.toBits().toLong() shl 32) or ((offset + boundsHeight * d).toBits().toLong() and 0xffffffffL))
        // offsetAt resolves the shifted point to a layout offset, which is then converted back to
        // a source offset.
        return writeObserver.fromLayoutOffset(it.layout.geometry.offsetAt(target))
    }
}
