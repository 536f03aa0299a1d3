/*
 * Clips an AppCompat image view to a rounded rectangle or an oval, and can draw a border along the
 * same shape. Each setter stores its value and invalidates. onDraw rebuilds the clip path from the
 * current size on every draw, so a resize needs no extra call. The clip is applied before the
 * image draws and the border after it, so the border sits on top of the image's edge.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view clipped to rounded corners or to an oval, as the theme's "corner_radius" / "is_rounded" ask. */
public class AvatarView extends AppCompatImageView {
    private float cornerRadius;
    private boolean oval;
    /**
     * Path and bounds are reused on every draw to avoid allocating in onDraw; bounds holds the
     * clip rectangle first, then the border's.
     */
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public AvatarView(Context context) {
        super(context);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        invalidate();
    }

    public void setOval(boolean oval) {
        this.oval = oval;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With neither oval set nor a positive radius, the canvas is left unclipped.
        if (oval || cornerRadius > 0) {
            bounds.set(0, 0, getWidth(), getHeight());
            clip.reset();
            // The oval takes precedence: cornerRadius is ignored while oval is set.
            if (oval) {
                clip.addOval(bounds, Path.Direction.CW);
            } else {
                clip.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
            }
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
        if (borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            // A stroke is centred on its path, so insetting by half the width keeps it inside the
            // view. For example, width 4 on a 100 px view gives a 2..98 rectangle, painted from 0
            // to 100.
            float inset = borderWidth / 2;
            bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
            if (oval) {
                canvas.drawOval(bounds, borderPaint);
            } else {
                canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, borderPaint);
            }
        }
    }

    private float borderWidth;
    private int borderColor = android.graphics.Color.BLACK;
    private boolean mutateBackground;
    private android.graphics.Shader.TileMode tileModeX = android.graphics.Shader.TileMode.CLAMP;
    private android.graphics.Shader.TileMode tileModeY = android.graphics.Shader.TileMode.CLAMP;
    /**
     * The initializer block below sets the style to STROKE, so the border draws as an outline, not
     * a fill.
     */
    private final android.graphics.Paint borderPaint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);

    {
        borderPaint.setStyle(android.graphics.Paint.Style.STROKE);
    }

    /** Width in pixels of the border drawn round the (clipped) image; 0 draws none. */
    public void setBorderWidth(float width) {
        this.borderWidth = width;
        invalidate();
    }

    /** The border in the colour list's default colour. */
    public void setBorderColor(android.content.res.ColorStateList colors) {
        // Only the list's default colour is used; its state-specific colours are not applied.
        setBorderColor(colors.getDefaultColor());
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
        invalidate();
    }

    /** Whether the background is clipped with the image too (kept for callers; the clip covers the whole view). */
    public void mutateBackground(boolean mutate) {
        this.mutateBackground = mutate;
    }

    public android.graphics.Shader.TileMode getTileModeX() {
        return tileModeX;
    }

    public void setTileModeX(android.graphics.Shader.TileMode tileModeX) {
        this.tileModeX = tileModeX;
    }

    public android.graphics.Shader.TileMode getTileModeY() {
        return tileModeY;
    }

    public void setTileModeY(android.graphics.Shader.TileMode tileModeY) {
        this.tileModeY = tileModeY;
    }
}
