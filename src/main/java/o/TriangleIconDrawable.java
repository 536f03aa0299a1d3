/*
 * Draws a filled triangle across the canvas with a two-stroke check mark on top. The fill is
 * orange and the check is white by default, or the constructor sets other colors. Draw resets the
 * bounds to the full canvas and recomputes all geometry from them on every call, so bounds set by
 * a caller are overwritten.
 */
package o;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class TriangleIconDrawable extends Drawable
{
    private int fillColor;
    private int strokeColor;
    
    public TriangleIconDrawable() {
        this.fillColor = Color.parseColor("#fb4f15");
        this.strokeColor = Color.WHITE;
    }
    
    /**
     * A null argument keeps the default, orange fill or white check.
     */
    public TriangleIconDrawable(final Integer n, final Integer n2) {
        this.fillColor = Color.parseColor("#fb4f15");
        this.strokeColor = Color.WHITE;
        if (n != null) {
            this.fillColor = n;
        }
        if (n2 != null) {
            this.strokeColor = n2;
        }
    }
    
    @Override
    public void draw(final Canvas canvas) {
        // Overwrites any caller-set bounds, so every coordinate below is measured from the canvas
        // origin and canvas size.
        this.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(this.fillColor);
        final Rect bounds = this.getBounds();
        final int right = bounds.right;
        final int left = bounds.left;
        final int n = bounds.bottom - bounds.top;
        final Point point = new Point(0, 0);
        final Point point2 = new Point(right - left, 0);
        // The third vertex uses the height for both x and y. On a 100 by 100 canvas the corners
        // are (0,0), (100,0) and (100,100), which is the top-right half split along the diagonal.
        final Point point3 = new Point(n, n);
        final Path path = new Path();
        path.moveTo((float)point.x, (float)point.y);
        path.lineTo((float)point2.x, (float)point2.y);
        path.lineTo((float)point3.x, (float)point3.y);
        canvas.drawPath(path, paint);
        // Check mark drawn on top of the triangle.
        final Paint paint2 = new Paint();
        paint2.setColor(this.strokeColor);
        paint2.setAntiAlias(true);
        // Integer division by ten, so a right edge of 100 gives a 10px stroke.
        paint2.setStrokeWidth((float)(this.getBounds().right / 10));
        paint2.setStyle(Paint.Style.STROKE);
        final int n2 = this.getBounds().centerX();
        final int n3 = this.getBounds().right / 5;
        // On a 100 by 100 canvas the check's vertex is at (70, 45): center x 50 plus 20, and
        // center y 50 minus 5.
        final Point point4 = new Point(n2 + n3, this.getBounds().centerY() - this.getBounds().bottom / 20);
        // For the same canvas, integer division by 6 puts the short arm's end at (54, 29).
        final Point point5 = new Point(point4.x - this.getBounds().right / 6, point4.y - this.getBounds().bottom / 6);
        // The long arm ends at (95, 20), a quarter of the width to the right of the vertex and a
        // quarter of the height above it.
        final Point point6 = new Point(point4.x + this.getBounds().right / 4, point4.y - this.getBounds().bottom / 4);
        canvas.drawLine((float)point4.x, (float)point4.y, (float)point5.x, (float)point5.y, paint2);
        // The long arm starts a twentieth of the width left of the vertex (x 65 in the 100px
        // case), so it overlaps the short arm at the joint.
        canvas.drawLine((float)(point4.x - this.getBounds().right / 20), (float)point4.y, (float)point6.x, (float)point6.y, paint2);
    }
    
    @Override
    public int getOpacity() {
        // Zero is PixelFormat.UNKNOWN.
        return 0;
    }
    
    /**
     * Empty body: alpha changes do not affect what draw paints, and neither do color filters
     * below.
     */
    @Override
    public void setAlpha(final int n) {
    }
    
    @Override
    public void setColorFilter(final ColorFilter colorFilter) {
    }
}
