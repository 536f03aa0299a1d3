/*
 * Produces a blurred, reduced copy of a view: it draws the view at 30% scale into a new bitmap and
 * runs RenderScript's intrinsic blur over it in place. The renderScript field must be set before
 * blur is called, because every allocation and the script are created from it. Zero-sized views or
 * bitmaps end in IllegalArgumentException.
 */
package o;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

public final class BlurRenderer {
    /**
     * A static slot for one shared renderer; blur neither reads nor writes it.
     */
    public static BlurRenderer instance;
    /**
     * Must be non-null when blur runs; blur never creates or destroys it.
     */
    public RenderScript renderScript;

    // Draws the view scaled down to 30% and blurs the result with RenderScript.
    public final Bitmap blur(View view) throws IllegalArgumentException {
        try {
            // A view not yet laid out has zero size and is rejected before any bitmap is made.
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                // Both sides are truncated to int, so a 3-pixel-wide view gives a 0-wide bitmap
                // and createBitmap throws.
                Bitmap createBitmap = Bitmap.createBitmap(
                        (int) (((float) view.getWidth()) * 0.3f),
                        (int) (((float) view.getHeight()) * 0.3f),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(createBitmap);
                Matrix matrix = new Matrix();
                // The canvas scale must match the 0.3 bitmap size, or the view would draw at full
                // size and be clipped.
                matrix.preScale(0.3f, 0.3f);
                canvas.setMatrix(matrix);
                view.draw(canvas);
                // Zero sizes already fail in createBitmap, so this branch never throws when
                // reached with a created bitmap.
                if (createBitmap.getWidth() > 0 && createBitmap.getHeight() > 0) {
                    Allocation createFromBitmap = Allocation.createFromBitmap(this.renderScript, createBitmap);
                    // The blur writes into a second allocation of the same type, since input and
                    // output must differ.
                    Allocation createTyped = Allocation.createTyped(this.renderScript, createFromBitmap.getType());
                    RenderScript renderScript = this.renderScript;
                    // U8_4 matches the ARGB_8888 layout of four 8-bit channels per pixel.
                    ScriptIntrinsicBlur create = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                    // 25 is the largest radius ScriptIntrinsicBlur accepts.
                    create.setRadius(25.0f);
                    create.setInput(createFromBitmap);
                    create.forEach(createTyped);
                    // Copying back overwrites the scaled drawing, so the returned bitmap holds
                    // only the blurred pixels.
                    createTyped.copyTo(createBitmap);
                    // The two allocations and the script are made anew on each call and freed
                    // before returning, so nothing carries over between blurs.
                    createFromBitmap.destroy();
                    createTyped.destroy();
                    create.destroy();
                    return createBitmap;
                }
                throw new IllegalArgumentException("width and height must be > 0");
            }
            throw new IllegalArgumentException("View's width or height is 0");
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }
}
