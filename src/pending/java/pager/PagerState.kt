/*
 * Keeps the state of a pager built on a scrolling list, where ListState does the scrolling and the
 * page count and in-page offset are derived from its layout info. The current page is a writable
 * value that nothing in this class writes after construction. animateScrollToPage validates the
 * page, publishes it in targetPageState while running, snaps far jumps close to the target and
 * then animates. The Scrollable methods pass straight to the list, and the saver keeps only the
 * current page.
 */
package pager

import androidx.compose.foundation.MutatePriority
import kotlin.math.abs
import kotlin.math.roundToInt

class PagerState(
    currentPage: Int
) : Scrollable {
    /**
     * Pixels trimmed from the viewport end when jumpTargetPage measures how much of each item
     * shows.
     */
    var endContentPadding: Int = 0
    val listState: ListState =
        ListState(currentPage)
    val currentPageState: WritableState<Int> =
        WritableStates.writableStateOf(Integer.valueOf(currentPage), null)
    val pageCountState: ReadableState<Int> =
        DerivedStates.derivedStateOf { listState.layoutInfoState.value.totalItemCount }
    val currentPageOffsetState: ReadableState<Float> =
        DerivedStates.derivedStateOf {
            // Share of the current page scrolled past the start: offset -150 with size 600 gives
            // 0.25. The value is clamped to [-1, 1] and is 0 when the current page is not visible.
            val info = currentPageLayoutInfo(this)
            if (info != null) ((-info.offset).toFloat() / info.size).coerceIn(-1.0f, 1.0f) else 0.0f
        }
    /**
     * animateScrollToPage sets this and its finally block clears it, even on cancellation or
     * error.
     */
    val targetPageState: WritableState<Int?> = WritableStates.writableStateOf(null, null)
    val pendingTargetPageState: WritableState<Int?> = WritableStates.writableStateOf(null, null)

    constructor() : this(0)

    // The visible item with the largest on-screen part.
    val jumpTargetPage: VisibleItem.Info?
        get() {
            val layoutInfo = listState.layoutInfoState.value
            val it = layoutInfo.visibleItems.iterator()
            // No visible items gives null, and a single visible item is returned without
            // measuring.
            if (!it.hasNext()) return null
            var called = it.next()
            if (!it.hasNext()) return called
            // The visible part is clipped to [0, viewportEnd - endContentPadding]. With
            // viewportEnd 800, an item at -200 of size 600 and one at 400 of size 600 both show
            // 400, and the strict < keeps the earlier item.
            val visibleSize = Math.max(called.offset, 0)
            var calledBottomOffset = Math.min(
                called.offset + called.size,
                layoutInfo.viewportEnd - endContentPadding
            ) - visibleSize
            do {
                val o = it.next()
                val yPagerOnItemPosition = Math.max(o.offset, 0)
                val visibleSize2 = Math.min(
                    o.offset + o.size,
                    layoutInfo.viewportEnd - endContentPadding
                ) - yPagerOnItemPosition
                if (calledBottomOffset < visibleSize2) {
                    calledBottomOffset = visibleSize2
                    called = o
                }
            } while (it.hasNext())
            return called
        }

    suspend fun animateScrollToPage(page: Int, pageOffset: Float = 0f) {
        if (pageCountState.value == 0) {
            require(page == 0) { "page must be 0 when pageCount is 0" }
        } else {
            require(page >= 0 && page < pageCountState.value) { "page[$page] must be >= 0 and < pageCount" }
        }
        // The page count is read once more here; the value is not used.
        pageCountState.value
        try {
            targetPageState.value = page
            val currentIndex = listState.scrollPosition.indexState.value.index
            // Far jumps first snap to within three pages of the target.
            if (abs(page - currentIndex) > 3) {
                // Example: from page 2 to page 10 the list first jumps to 7; from 10 to 2 it jumps
                // to 5.
                ListState.scrollToItem(listState, if (page > currentIndex) page - 3 else page + 3)
            }
            if (pageOffset <= 0.005f) {
                ListState.animateScrollToItem(listState, page)
            } else {
                val layoutInfo = listState.layoutInfoState.value
                val target = layoutInfo.visibleItems.firstOrNull { it.index == page }
                // The pixel offset is a fraction of the target's own size, so 0.5 of a 600-pixel
                // page is 300. If no item is visible at all, no scroll happens.
                if (target != null) {
                    ListScrolling.animateScrollToItem(listState, page, (target.size * pageOffset).roundToInt())
                } else if (layoutInfo.visibleItems.isNotEmpty()) {
                    // The target is not laid out yet: scroll using the size of the first visible item,
                    // then correct the offset once the target's real size is known.
                    val estimatedSize = layoutInfo.visibleItems.first().size
                    ListScrolling.animateScrollToItem(listState, page, (estimatedSize * pageOffset).roundToInt())
                    // After the first animation the target must be laid out, or first throws
                    // NoSuchElementException. The second pass runs only when the estimate
                    // differed.
                    val laidOut = listState.layoutInfoState.value.visibleItems.first { it.index == page }
                    if (laidOut.size != estimatedSize) {
                        ListScrolling.animateScrollToItem(listState, page, (laidOut.size * pageOffset).roundToInt())
                    }
                }
            }
        } finally {
            targetPageState.value = null
        }
    }

    override suspend fun scroll(
        priority: MutatePriority,
        function: suspend ScrollingScope.() -> Unit
    ) {
        this.listState.scroll(priority, function)
    }

    override fun dispatchDelta(delta: Float): Float {
        return this.listState.scrollableState.dispatchDelta(delta)
    }

    override fun isScrolling(): Boolean {
        return this.listState.scrollableState.isScrolling()
    }

    override fun toString(): String {
        return "PagerState(pageCount=${pageCountState.value}, currentPage=${currentPageState.value}, currentPageOffset=${currentPageOffsetState.value})"
    }

    companion object {
        /**
         * Keeps only currentPage and rebuilds through PagerStateFactory, so a restored pager is
         * positioned from that page alone.
         */
        @JvmStatic
        val saver: StateSaver<PagerState, *> = Savers.listSaver(PageCountListProvider, PagerStateFactory)

        /**
         * Walks visible items from last to first for the current page index, or returns null.
         */
        @JvmStatic
        fun currentPageLayoutInfo(preference: PagerState): VisibleItem.Info? {
            val visibleItems = preference.listState.layoutInfoState.value.visibleItems
            val listIterator = visibleItems.listIterator(visibleItems.size)
            var called: VisibleItem.Info
            do {
                if (listIterator.hasPrevious()) {
                    called = listIterator.previous()
                } else {
                    return null
                }
            } while (called.index != preference.currentPageState.value)
            return called
        }
    }
}
