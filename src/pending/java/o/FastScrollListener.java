/*
 * Keeps a fast scroller in step with a RecyclerView. Scroll-state changes switch the scroller's
 * indicator between start and idle. Each scroll event recomputes a progress value from the view's
 * scroll offset, extent and range and pushes it to the scroller. Only the last scroll state is
 * kept here; everything else is read from the scroller on each callback.
 */
package o;

import java.util.ArrayList;
import java.util.List;

public final class FastScrollListener extends androidx.recyclerview.widget.RecyclerView.OnScrollListener {
    private List<Object> listeners = new ArrayList();
    private final FastScroller fastScroller;
    /**
     * Starts at 0, the idle state, so the first non-idle state reported triggers onScrollStart.
     */
    private int lastScrollState = 0;

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(androidx.recyclerview.widget.RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        // Only crossings of the idle boundary matter: a move between two non-idle states, such as
        // dragging to settling, calls neither indicator method.
        if (i == 0 && this.lastScrollState != 0) {
            this.fastScroller.indicator.onScrollIdle();
        } else if (i != 0 && this.lastScrollState == 0) {
            this.fastScroller.indicator.onScrollStart();
        }
        this.lastScrollState = i;
    }

    public FastScrollListener(FastScroller fastScroller) {
        this.fastScroller = fastScroller;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(androidx.recyclerview.widget.RecyclerView recyclerView, int i, int i2) {
        boolean shouldUpdate = true;
        // Skips the update while nothing is attached, while updates are suppressed, or while the
        // container has no children; the dx and dy deltas are never used.
        if (this.fastScroller.attachedView == null || this.fastScroller.suppressUpdates || this.fastScroller.container.getChildCount() <= 0) {
            shouldUpdate = false;
        }
        if (shouldUpdate) {
            updateScrollProgress(recyclerView);
        }
    }

    final void updateScrollProgress(androidx.recyclerview.widget.RecyclerView recyclerView) {
        int computeVerticalScrollOffset;
        int computeVerticalScrollExtent;
        int computeVerticalScrollRange;
        boolean vertical;
        if (this.fastScroller.orientation == 1) {
            vertical = true;
        } else {
            vertical = false;
        }
        if (vertical) {
            computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
            computeVerticalScrollExtent = recyclerView.computeVerticalScrollExtent();
            computeVerticalScrollRange = recyclerView.computeVerticalScrollRange();
        } else {
            computeVerticalScrollOffset = recyclerView.computeHorizontalScrollOffset();
            computeVerticalScrollExtent = recyclerView.computeHorizontalScrollExtent();
            computeVerticalScrollRange = recyclerView.computeHorizontalScrollRange();
        }
        // Progress is how far the offset has moved through the scrollable span; for example, range
        // 2000, extent 500 and offset 750 give 750 / 1500 = 0.5, and offset 1500 gives 1.0.
        float f = (((float) computeVerticalScrollOffset) / ((float) (computeVerticalScrollRange - computeVerticalScrollExtent)));
        this.fastScroller.setScrollProgress(f);
        for (Object obj : this.listeners) {
        }
    }
}
