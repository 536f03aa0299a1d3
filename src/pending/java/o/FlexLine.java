/*
 * Holds the measurements of one line of flex items and widens that line's bounding box as item
 * views are added to it.
 */
package o;

import android.view.View;

import com.google.android.flexbox.FlexItem;

import java.util.ArrayList;
import java.util.List;

public final class FlexLine {
    /**
     * bottom and right start at Integer.MIN_VALUE and top and left at Integer.MAX_VALUE, so the
     * first updateBounds call replaces all four through max and min.
     */
    public int bottom = Integer.MIN_VALUE;
    public int crossSize;
    boolean endOfLine;
    public int firstIndex;
    public int itemCount;
    List<Integer> indices = new ArrayList();
    public int left = Integer.MAX_VALUE;
    public int top = Integer.MAX_VALUE;
    public int right = Integer.MIN_VALUE;
    boolean wrapped;
    int lineIndex;
    public int lastIndex;
    public int baseline;
    public int dividerLength;
    public int dividerCount;
    public int mainSize;
    float totalFlexGrow;
    float totalFlexShrink;

    FlexLine() {
    }

    /**
     * Widens the box to hold the view plus its margins, pushed out further by the four ints to the
     * left, top, right and bottom. For example, a view left of 10, a left margin of 2 and i of 3
     * give a candidate left of 5, kept only if it is smaller than the current left.
     */
    public final void updateBounds(View view, int i, int i2, int i3, int i4) {
        FlexItem flexItem = (FlexItem) view.getLayoutParams();
        this.left = Math.min(this.left, (view.getLeft() - flexItem.getMarginLeft()) - i);
        this.top = Math.min(this.top, (view.getTop() - flexItem.getMarginTop()) - i2);
        this.right = Math.max(this.right, view.getRight() + flexItem.getMarginRight() + i3);
        this.bottom = Math.max(this.bottom, view.getBottom() + flexItem.getMarginBottom() + i4);
    }
}
