/*
 * Draws section headers over a RecyclerView whose adapter groups items by header id, with the
 * current section's header pinned at the top. getItemOffsets reserves space above the first item
 * of each section, and onDrawOver paints the header into that space. Both get the header view
 * through getHeaderViewHolder, which creates, binds, measures and caches one holder per header id.
 * A header id of -1 means the item has no header.
 */
package o;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.State;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.HashMap;
import java.util.Map;

public final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

  /**
   * Interface for ItemDecoration to query for first view of each section.
   */
  private StickyHeaderAdapter adapter;
  /**
   * Holders keyed by header id. A cached holder is not rebound, so it keeps the data from the
   * first position that asked for its id.
   */
  public Map<Long, ViewHolder> headerCache;
  private boolean headerFlag;

  public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
    this.adapter = adapter;
    headerCache = new HashMap<>();
    headerFlag = false;
  }

  @Override
  public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
    // -1 is RecyclerView.NO_POSITION, for example for a view being removed; such views get no
    // offset.
    int position = parent.getChildAdapterPosition(view);
    if (position != -1) {
      long headerId = adapter.getHeaderId(position);
      if (headerId != -1) {
        // Only the first item of a section is offset, by the header's measured height, leaving the
        // gap that onDrawOver paints into.
        if (position == 0 || headerId != adapter.getHeaderId(position - 1)) {
          ViewHolder viewHolder = getHeaderViewHolder(parent, position);
          int header = viewHolder.itemView.getHeight();
          outRect.set(0, header, 0, 0);
          return;
        }
      }
    }
    outRect.set(0, 0, 0, 0);
  }

  private ViewHolder getHeaderViewHolder(RecyclerView parent, int position) {
    long key = adapter.getHeaderId(position);
    if (headerCache.containsKey(key)) {
      return headerCache.get(key);
    }
    ViewHolder holder = adapter.onCreateHeaderViewHolder(parent);
    View header = holder.itemView;
    adapter.onBindHeaderViewHolder(holder, position);
    // Width is exactly the parent width and height is unconstrained, each reduced by the parent's
    // padding and resolved against the header's layout params. Laying out at the origin makes
    // getHeight valid for both offset and drawing.
    int mw = MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(),
      MeasureSpec.EXACTLY);
    int mh = MeasureSpec.makeMeasureSpec(parent.getMeasuredHeight(),
      MeasureSpec.UNSPECIFIED);
    int childWidth = ViewGroup.getChildMeasureSpec(mw, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
    int childHeight = ViewGroup.getChildMeasureSpec(mh, parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);
    header.measure(childWidth, childHeight);
    header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    headerCache.put(key, holder);

    return holder;
  }

  @Override
  public final void onDrawOver(Canvas canvas, RecyclerView parent, State state) {
    int count = parent.getChildCount();
    long previousHeaderId = -1;

    for (int layoutPos = 0; layoutPos < count; layoutPos++) {
      View child = parent.getChildAt(layoutPos);
      int adapterPos = parent.getChildAdapterPosition(child);

      if (adapterPos != -1) {
        long headerId = adapter.getHeaderId(adapterPos);

        if (headerId != -1) {
          // Draws one header per section among the visible children, at the first child of each
          // section.
          if (adapter.getHeaderId(adapterPos) != previousHeaderId) {
            previousHeaderId = headerId;
            ViewHolder holder = getHeaderViewHolder(parent, adapterPos);
            View header = holder.itemView;

            canvas.save();

            int left = child.getLeft();
            // Places the header just above its section's first child; a child at y=200 with a 60px
            // header gives top=140.
            int top = (int) child.getY() - header.getHeight();
            if (layoutPos == 0) {
              // the top header sticks to the top unless the next section's header pushes it up
              int childCount = parent.getChildCount();
              long nextHeaderId = adapter.getHeaderId(adapterPos);
              boolean pushedUp = false;
              for (int j = 1; j < childCount; j++) {
                int nextChildPos = parent.getChildAdapterPosition(parent.getChildAt(j));
                if (nextChildPos != -1) {
                  headerId = adapter.getHeaderId(nextChildPos);
                  if (headerId != nextHeaderId) {
                    View next = parent.getChildAt(j);
                    // With 60px headers, a next-section child at y=100 gives offset -20, so the
                    // pinned header slides up by 20. At y=150 the offset is 30 and the header
                    // stays pinned.
                    int offset = (int) next.getY() - (header.getHeight() + getHeaderViewHolder(parent, nextChildPos).itemView.getHeight());
                    if (offset < 0) {
                      top = offset;
                      pushedUp = true;
                    }
                    break;
                  }
                }
              }
              if (!pushedUp) {
                // Pins the header at the top: a first child at y=-30 would give top=-90, which is
                // clamped to 0.
                top = Math.max(0, top);
              }
            }
            canvas.translate(left, top);
            header.setTranslationX(left);
            header.setTranslationY(top);
            header.draw(canvas);
            canvas.restore();
          }
        }
      }
    }
  }
}
