/*
 * Holds one image placed on a page, with its position, rectangle and z order, and an optional file
 * URI or bitmap. release closes the wrapped Image, and toString lists only the optional fields
 * that are set.
 */
package o;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.media.Image;
import android.net.Uri;

import com.pspdfkit.document.processor.PagePosition;
import com.pspdfkit.document.processor.PageZOrder;

public final class PageImage implements ReleasableImage {
    private HolderKey holderKey;
    public Image image;
    public PagePosition position;
    public RectF positionRect;
    public PageZOrder zOrder;
    public Context context = null;
    public Uri fileUri = null;
    public Bitmap bitmap = null;

    public static final class Ids {
        public static final int[] first = new int[0];
        /**
         * Resource ids kept as a fixed array; first and last are empty arrays with no members.
         */
        public static final int[] ids = {2130969098, 2130969099, 2130969870, 2130970007, 2130970036};
        public static final int[] last = new int[0];
    }

    @Override // o.ReleasableImage
    public final HolderKey getHolderKey() {
        return this.holderKey;
    }

    @Override // o.ReleasableImage
    public final void release() {
        // Requires image to be non-null; closing it releases its buffer.
        this.image.close();
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder();
        // The file URI and bitmap parts appear only when set, so absent sources leave no empty
        // entries.
        sb2.append(this.fileUri != null ? com.pspdfkit.internal.v.a(", fileUri=").append(this.fileUri).toString() : "");
        sb2.append(this.bitmap != null ? com.pspdfkit.internal.v.a(", bitmap=").append(this.bitmap).toString() : "");
        // Quality is always printed as 0 and is not read from any field.
        sb2.append(", position=").append(this.position).append(", positionRect=").append(this.positionRect).append(", quality=").append(0);
        sb2.append(", zOrder=").append(this.zOrder);
        sb2.append('}');
        // The prefix is added after the body is built, so the body starts with a comma whenever a
        // URI or bitmap is present.
        return com.pspdfkit.internal.v.a("PageImage{").append(sb2.toString()).toString();
    }
}
