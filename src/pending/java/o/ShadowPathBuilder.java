/*
 * Records a shape in two forms as it is built. Each lineTo or addArc appends a PathOp that later
 * replays the outline into a Path, and a ShadowOp that later draws that edge's or arc's shadow.
 * The builder keeps a current point and a heading angle. Before each new segment, arcToAngle
 * inserts a zero-radius corner shadow that turns the heading to the segment's heading. reset must
 * come first to set the start point and end heading. createShadowDrawer closes the final turn and
 * snapshots the shadow ops with a matrix.
 */
package o;

import android.graphics.RectF;

public final class ShadowPathBuilder {
    @Deprecated
    private float endAngle;
    @Deprecated
    public float startX;
    @Deprecated
    public float startY;
    @Deprecated
    public float currentX;
    @Deprecated
    public float currentY;
    /**
     * The heading of the last segment, which arcToAngle uses as the start of its next corner.
     */
    @Deprecated
    private float currentAngle;
    private final java.util.List<ShadowPathBuilder.PathOp> pathOps = new java.util.ArrayList();
    private final java.util.List<ShadowPathBuilder.ShadowOp> shadowOps = new java.util.ArrayList();

    public ShadowPathBuilder() {
        super();
        // Starts at the origin with heading 270 and zero sweep, so endAngle is also 270.
        this.reset(0f, 0f, 270f, 0f);
    }

    public final void reset(float startX, float startY, float startAngle, float sweep) {
        this.startX = startX;
        this.startY = startY;
        this.currentX = startX;
        this.currentY = startY;
        this.currentAngle = startAngle;
        // For example, start 270 with sweep 180 gives 450 % 360 = 90. Java's % keeps the sign, so
        // a negative sum stays negative.
        this.endAngle = (startAngle + sweep) % 360.0f;
        // Both lists are emptied together so that path ops and shadow ops describe the same shape.
        this.pathOps.clear();
        this.shadowOps.clear();
    }

    public final void lineTo(float x, float y) {
        ShadowPathBuilder.LinePathOp pathOp = new ShadowPathBuilder.LinePathOp();
        pathOp.x = x;
        pathOp.y = y;
        this.pathOps.add(pathOp);
        // The shadow pivots on the previous point, so it is created before currentX and currentY
        // move to the new end.
        ShadowPathBuilder.LineShadowOp shadowOp = new ShadowPathBuilder.LineShadowOp(
                pathOp, this.currentX, this.currentY);
        // angle() comes from atan of the slope, so it lies in -90..90. A horizontal segment gives
        // heading 0 + 270 = 270 whichever way it runs.
        float initialRotation = shadowOp.angle() + 270.0f;
        float shadowAngle = shadowOp.angle();
        // The corner shadow is queued before the edge shadow, so it is drawn first.
        this.arcToAngle(initialRotation);
        this.shadowOps.add(shadowOp);
        this.currentAngle = shadowAngle + 270.0f;
        this.currentX = x;
        this.currentY = y;
    }

    public final void addArc(float left, float top, float right, float bottom, float startAngle, float sweep) {
        ShadowPathBuilder.ArcPathOp pathOp = new ShadowPathBuilder.ArcPathOp(left, top, right, bottom);
        pathOp.startAngle = startAngle;
        pathOp.sweep = sweep;
        this.pathOps.add(pathOp);
        ShadowPathBuilder.ArcShadowOp shadowOp = new ShadowPathBuilder.ArcShadowOp(pathOp);
        float shadowAngle = startAngle + sweep;
        boolean isReversed = sweep < 0.0f;
        // A negative sweep flips both headings by 180. For example, start 0 with sweep -90 gives
        // an end heading of (-90 + 180) % 360 = 90 and a start heading of 180.
        float initialRotation = isReversed ? (shadowAngle + 180.0f) % 360.0f : shadowAngle;
        float shadowStartAngle = isReversed ? (startAngle + 180.0f) % 360.0f : startAngle;
        this.arcToAngle(shadowStartAngle);
        this.shadowOps.add(shadowOp);
        this.currentAngle = initialRotation;
        // The new point is the oval's centre plus the half-extents times cos and sin of the end
        // angle. For example, the box 0,0,10,10 with start 0 and sweep 90 ends at about (5, 10).
        this.currentX = (left + right) * 0.5f + (right - left) / 2.0f * (float) Math.cos(Math.toRadians(shadowAngle));
        this.currentY = (top + bottom) * 0.5f + (bottom - top) / 2.0f * (float) Math.sin(Math.toRadians(shadowAngle));
    }

    public final void applyToPath(android.graphics.Matrix matrix, android.graphics.Path path) {
        int pathOpCount = this.pathOps.size();

        // Replays the ops in insertion order, so the path follows the order of the builder calls.
        for (int i = 0; i < pathOpCount; ++i) {
            ShadowPathBuilder.PathOp pathOp = this.pathOps.get(i);
            pathOp.applyTo(matrix, path);
        }
    }

    final ShadowPathBuilder.ShadowOp createShadowDrawer(android.graphics.Matrix transform) {
        // This changes the builder: it appends the closing corner and updates currentAngle. A
        // second call adds nothing once the heading already equals endAngle.
        this.arcToAngle(this.endAngle);
        // The list and the matrix are copied, so a later reset or further segments leave the
        // returned drawer unchanged. The op objects themselves stay shared.
        android.graphics.Matrix matrixCopy = new android.graphics.Matrix(transform);
        java.util.List<ShadowPathBuilder.ShadowOp> opsCopy = new java.util.ArrayList(this.shadowOps);
        return new CompositeShadowDrawer(opsCopy, matrixCopy);
    }

    // Adds a zero-radius corner shadow turning from the current angle to the given one; turns over 180 degrees are skipped.
    private void arcToAngle(float endAngle) {
        float startAngle = this.currentAngle;
        if (startAngle == endAngle) {
            return;
        }

        // For example, current 270 and end 0 give (0 - 270 + 360) % 360 = 90, and a corner is
        // added. Current 0 and end 270 give 270, which is skipped and leaves currentAngle
        // unchanged.
        float sweep = (endAngle - startAngle + 360.0f) % 360.0f;
        if (!(sweep > 180.0f)) {
            // The oval has zero size at the current point. ArcShadowOp then grows it by the shadow
            // size, so the corner becomes a wedge whose radius is the shadow size.
            ShadowPathBuilder.ArcPathOp arcOp = new ShadowPathBuilder.ArcPathOp(this.currentX, this.currentY, this.currentX, this.currentY);
            arcOp.startAngle = this.currentAngle;
            arcOp.sweep = sweep;
            this.shadowOps.add(new ShadowPathBuilder.ArcShadowOp(arcOp));
            this.currentAngle = endAngle;
        }
    }

    public static final class ArcPathOp extends ShadowPathBuilder.PathOp {
        @Deprecated
        public float left;
        @Deprecated
        public float top;
        @Deprecated
        public float right;
        @Deprecated
        public float bottom;
        @Deprecated
        public float startAngle;
        @Deprecated
        public float sweep;
        /**
         * One scratch rect is shared by every arc op and refilled on each applyTo.
         */
        private static final android.graphics.RectF RECT = new android.graphics.RectF();

        public ArcPathOp(float left, float top, float right, float bottom) {
            super();
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        @Override
        public final void applyTo(android.graphics.Matrix matrix, android.graphics.Path path) {
            android.graphics.Matrix inverseMatrix = this.invertedMatrix;
            // The path is mapped back into local coordinates, the arc is appended there, and the
            // path is mapped forward again. That way the arc's box and angles apply before the
            // matrix. If the matrix has no inverse, invert returns false, which is not checked
            // here.
            matrix.invert(inverseMatrix);
            path.transform(inverseMatrix);
            android.graphics.RectF rect = RECT;
            rect.set(this.left, this.top, this.right, this.bottom);
            // With forceMoveTo false, a line joins the path's current point to the arc's start.
            path.arcTo(rect, this.startAngle, this.sweep, false);
            path.transform(matrix);
        }
    }

    public static final class LinePathOp extends ShadowPathBuilder.PathOp {
        float x;
        float y;

        @Override
        public final void applyTo(android.graphics.Matrix matrix, android.graphics.Path path) {
            android.graphics.Matrix inverseMatrix = this.invertedMatrix;
            // The same inverse, append and forward pattern as the arc, so the end point is taken
            // in local coordinates.
            matrix.invert(inverseMatrix);
            path.transform(inverseMatrix);
            path.lineTo(this.x, this.y);
            path.transform(matrix);
        }
    }

    public abstract static class PathOp {
        /**
         * A scratch matrix for each op, refilled with the inverse on every applyTo.
         */
        protected final android.graphics.Matrix invertedMatrix = new android.graphics.Matrix();

        public abstract void applyTo(android.graphics.Matrix matrix, android.graphics.Path path);
    }

    abstract static class ShadowOp {
        static final android.graphics.Matrix SCRATCH_MATRIX = new android.graphics.Matrix();

        public abstract void draw(android.graphics.Matrix matrix, ShadowRenderer shadowRenderer, int shadowSize, android.graphics.Canvas canvas);
    }

    static final class ArcShadowOp extends ShadowPathBuilder.ShadowOp {
        private final ShadowPathBuilder.ArcPathOp arc;

        public ArcShadowOp(ShadowPathBuilder.ArcPathOp arcOp) {
            super();
            this.arc = arcOp;
        }

        @Override
        public final void draw(android.graphics.Matrix matrix, ShadowRenderer shadowRenderer, int shadowSize, android.graphics.Canvas canvas) {
            float startAngle = this.arc.startAngle;
            float sweep = this.arc.sweep;
            // This copy is changed below by inset, so the arc op's own box is left as it is.
            android.graphics.RectF bounds = new android.graphics.RectF(this.arc.left, this.arc.top, this.arc.right, this.arc.bottom);
            boolean isNegativeSweep = sweep < 0.0f;
            android.graphics.Path edgePath = shadowRenderer.scratchPath;
            // cornerColors is a shared static array, and this op overwrites it before building the
            // gradient.
            int[] shadowStyle = ShadowRenderer.cornerColors;
            // A negative sweep keeps the oval as it is and runs the colours from start to end
            // outward. A positive sweep expands the oval and reverses the colours.
            if (isNegativeSweep) {
                shadowStyle[0] = 0;
                shadowStyle[1] = shadowRenderer.shadowStartColor;
                shadowStyle[2] = shadowRenderer.shadowMiddleColor;
                shadowStyle[3] = shadowRenderer.shadowEndColor;
            } else {
                // The wedge path of the original oval is built before the inset, to be clipped out
                // below.
                edgePath.rewind();
                edgePath.moveTo(bounds.centerX(), bounds.centerY());
                edgePath.arcTo(bounds, startAngle, sweep);
                edgePath.close();
                // A negative inset grows the box by shadowSize on each side. A zero-size corner at
                // (5,5) with shadowSize 4 becomes (1,1,9,9).
                float viewMargin = (float) (-shadowSize);
                bounds.inset(viewMargin, viewMargin);
                shadowStyle[0] = 0;
                shadowStyle[1] = shadowRenderer.shadowEndColor;
                shadowStyle[2] = shadowRenderer.shadowMiddleColor;
                shadowStyle[3] = shadowRenderer.shadowStartColor;
            }

            float radius = bounds.width() / 2.0f;
            // In that example the radius is 4, so radiusFraction is 1 - 4/4 = 0. This value is
            // computed before the radius check, so it is unused when the radius is zero.
            float radiusFraction = 1.0f - (float) shadowSize / radius;
            // No shadow is drawn for a zero or negative width.
            if (!(radius <= 0.0f)) {
                float[] shadowPositions = ShadowRenderer.cornerPositions;
                // Only the middle stops are set here. The example gives stops at 0 and 0.5 for the
                // start and middle colours.
                shadowPositions[1] = radiusFraction;
                shadowPositions[2] = (1.0f - radiusFraction) / 2.0f + radiusFraction;
                android.graphics.RadialGradient gradient = new android.graphics.RadialGradient(
                        bounds.centerX(), bounds.centerY(), radius,
                        ShadowRenderer.cornerColors,
                        ShadowRenderer.cornerPositions,
                        android.graphics.Shader.TileMode.CLAMP);
                shadowRenderer.cornerShadowPaint.setShader(gradient);
                canvas.save();
                canvas.concat(matrix);
                // The vertical scale is height/width, which turns the circular gradient into one
                // that fits an oval box.
                canvas.scale(1.0f, bounds.height() / bounds.width());
                if (!isNegativeSweep) {
                    // Clipping out the wedge keeps the gradient off the interior of the shape, and
                    // only the ring outside it is shaded.
                    canvas.clipPath(edgePath, android.graphics.Region.Op.DIFFERENCE);
                    canvas.drawPath(edgePath, shadowRenderer.transparentPaint);
                }

                // With useCenter true, a pie slice from the centre is filled.
                canvas.drawArc(bounds, startAngle, sweep, true, shadowRenderer.cornerShadowPaint);
                canvas.restore();
            }
        }
    }

    static final class LineShadowOp extends ShadowPathBuilder.ShadowOp {
        private final ShadowPathBuilder.LinePathOp line;
        private final float pivotX;
        private final float pivotY;

        public LineShadowOp(ShadowPathBuilder.LinePathOp lineOp, float pivotX, float pivotY) {
            super();
            this.line = lineOp;
            this.pivotX = pivotX;
            this.pivotY = pivotY;
        }

        @Override
        public final void draw(android.graphics.Matrix matrix, ShadowRenderer shadowRenderer, int shadowSize, android.graphics.Canvas canvas) {
            // The strip's length is the segment's length and it starts with zero height. From
            // (0,0) to (3,4), the length is 5.
            RectF bounds = new RectF(0.0f, 0.0f, (float) Math.hypot(this.line.y - this.pivotY, this.line.x - this.pivotX), 0.0f);
            android.graphics.Matrix transform = new android.graphics.Matrix(matrix);
            // Because both are pre-concatenated, points are rotated first, then moved to the
            // pivot, then mapped by the caller's matrix.
            transform.preTranslate(this.pivotX, this.pivotY);
            transform.preRotate(this.angle());
            bounds.bottom += (float) shadowSize;
            // The strip spans -shadowSize to 0 across the line. In the example with shadowSize 2
            // it is (0,-2,5,0).
            bounds.offset(0.0f, (float) (-shadowSize));
            int[] shadowStyle = ShadowRenderer.edgeColors;
            shadowStyle[0] = shadowRenderer.shadowStartColor;
            shadowStyle[1] = shadowRenderer.shadowMiddleColor;
            shadowStyle[2] = shadowRenderer.shadowEndColor;
            // The gradient runs across the strip's thickness, from bounds.top to bounds.bottom,
            // and not along its length.
            android.graphics.LinearGradient gradient = new android.graphics.LinearGradient(
                    bounds.left, bounds.top, bounds.left, bounds.bottom,
                    shadowStyle, ShadowRenderer.edgePositions, android.graphics.Shader.TileMode.CLAMP);
            shadowRenderer.edgeShadowPaint.setShader(gradient);
            canvas.save();
            canvas.concat(transform);
            canvas.drawRect(bounds, shadowRenderer.edgeShadowPaint);
            canvas.restore();
        }

        final float angle() {
            // The heading in degrees from the pivot to the end point. From (0,0) to (3,4) it is
            // atan(4/3), about 53.13. A zero dx gives plus or minus 90, and a zero-length segment
            // gives NaN.
            return (float) Math.toDegrees(Math.atan((this.line.y - this.pivotY) / (this.line.x - this.pivotX)));
        }
    }
}
