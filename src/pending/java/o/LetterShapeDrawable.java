/*
 * Draws a filled shape with a text string centred on top. It uses a rectangle by default and an
 * oval when built through buildOval. A single Builder object serves both interfaces: ConfigBuilder
 * for settings and ShapeBuilder for the final build. The constructor copies its settings into
 * final fields and Paints. At draw time, a negative width, height or text size falls back to the
 * drawable's bounds.
 */
package o;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;

public final class LetterShapeDrawable extends ShapeDrawable {
    private final RectShape shape;

    private final Paint borderPaint;

    private final Paint textPaint;

    private final String text;

    private final int padding;

    /**
     * A value of -1 means unset. getIntrinsicWidth then returns -1, which Android reads as no
     * intrinsic size, and draw uses the bounds width instead.
     */
    private final int width;

    private final int height;

    /**
     * A value of -1 means the size is derived at draw time as half the smaller side.
     */
    private final int textSize;

    private final float offset;

    /**
     * Only Builder.buildOval uses this overload, and the byte argument is ignored.
     */
    LetterShapeDrawable(Builder builder, byte b) {
        this(builder);
    }

    @Override
    public final int getOpacity() {
        // Returns PixelFormat.TRANSLUCENT whatever the colours or alpha are.
        return -3;
    }

    private LetterShapeDrawable(Builder builder) {
        // ShapeDrawable fills this shape with its own paint, whose colour is set at the end of the
        // constructor.
        super(builder.shape);
        shape = builder.shape;
        height = builder.height;
        width = builder.width;
        offset = 0;
        text = builder.text;
        int shapeColor = builder.shapeColor;
        final int fontSize1 = builder.textSize;

        textPaint = new Paint();
        textPaint.setColor(builder.textColor);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(builder.bold);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(builder.typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStrokeWidth(0.0F);
        textSize = fontSize1;

        padding = 0;
        borderPaint = new Paint();
        // Each RGB channel is scaled by 0.9 and truncated, so a channel of 200 becomes 180, and
        // alpha is reset to opaque.
        borderPaint.setColor(Color.rgb((int) (0.9F * (float) Color.red(shapeColor)), (int) (0.9F * (float) Color.green(shapeColor)), (int) (0.9F * (float) Color.blue(shapeColor))));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(0.0F);

        getPaint().setColor(shapeColor);
    }

    @Override
    public final void draw(Canvas canvas) {
        // The shape is painted first so the text lands on top of it.
        super.draw(canvas);
        Rect bounds = getBounds();
        // Restoring to this count undoes the translate, so later drawing on the canvas is
        // unaffected.
        int count = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        int width = this.width < 0 ? bounds.width() : this.width;
        int height = this.height < 0 ? bounds.height() : this.height;
        // For example, 100x60 bounds with no fixed sizes give 30px text.
        int fontSize = this.textSize < 0 ? Math.min(width, height) / 2 : this.textSize;
        textPaint.setTextSize(fontSize);
        // The baseline is shifted down by half of (descent + ascent), which is negative, so the
        // glyphs centre on height/2. For example, ascent -30 and descent 8 put the baseline 11px
        // below the centre.
        canvas.drawText(text, width / 2, height / 2 - ((textPaint.descent() + textPaint.ascent()) / 2), textPaint);
        canvas.restoreToCount(count);
    }

    @Override
    public final void setAlpha(int alpha) {
        // Alpha and the colour filter affect only the text, not the shape fill.
        textPaint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
        textPaint.setColorFilter(cf);
    }

    @Override
    public final int getIntrinsicWidth() {
        return width;
    }

    @Override
    public final int getIntrinsicHeight() {
        return height;
    }

    /**
     * Starts as a ShapeBuilder; call asConfigBuilder to set options, then asShapeBuilder to build.
     */
    public static ShapeBuilder newBuilder() {
        return new Builder((byte) 0);
    }

    public interface ShapeBuilder {
        ConfigBuilder asConfigBuilder();

        LetterShapeDrawable buildOval(String s, int color);
    }

    public interface ConfigBuilder {
        ConfigBuilder width(int width);

        ConfigBuilder height(int height);

        ConfigBuilder textColor(int textColor);

        ConfigBuilder useDefaultTextSize();

        ConfigBuilder bold();

        ShapeBuilder asShapeBuilder();
    }

    /**
     * Every setter mutates this object and returns it. Reusing the builder after buildOval keeps
     * the earlier text, colour and oval shape.
     */
    public static final class Builder implements ConfigBuilder, ShapeBuilder {
        String text;

        public int textColor;

        int width;

        int height;

        RectShape shape;

        int shapeColor;

        Typeface typeface;

        int textSize;

        boolean bold;


        private Builder() {
            this.text = "";
            this.shapeColor = -7829368;
            this.textColor = -1;
            this.width = -1;
            this.height = -1;
            this.shape = new RectShape();
            this.typeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
            this.textSize = -1;
            this.bold = false;
        }

        public Builder(byte b) {
            this();
        }

        @Override
        public final ConfigBuilder width(int width) {
            this.width = width;
            return this;
        }

        @Override
        public final ConfigBuilder height(int height) {
            this.height = height;
            return this;
        }

        @Override
        public final ConfigBuilder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        @Override
        public final ConfigBuilder useDefaultTextSize() {
            // A fixed 39px size overrides the draw-time half-of-smaller-side rule.
            this.textSize = 39;
            return this;
        }

        @Override
        public final ConfigBuilder bold() {
            this.bold = true;
            return this;
        }

        @Override
        public final LetterShapeDrawable buildOval(String text, int shapeColor) {
            // This replaces any existing shape, so drawables built here are always ovals.
            this.shape = new OvalShape();
            this.shapeColor = shapeColor;
            this.text = text;
            // Scalar settings are copied now, so later changes to the builder do not alter this
            // drawable.
            return new LetterShapeDrawable(this, (byte) 0);
        }

        @Override
        public final ShapeBuilder asShapeBuilder() {
            return this;
        }

        @Override
        public final ConfigBuilder asConfigBuilder() {
            return this;
        }
    }
}
