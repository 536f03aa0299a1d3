/*
 * Models a stamp annotation whose look comes either from a stamp type string kept in property 4000
 * or from an a0 resource set on the annotation. The image constructors store the rect in property
 * 9, set the image type, and attach a bitmap or compressed bitmap. The bitmap accessors and copy
 * take the instance lock while reading or replacing the resource. copy rebuilds a stamp from the
 * properties and then carries over either the appearance stream generator or the bitmap.
 */
package o;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.appearance.AppearanceStreamGenerator;
import com.pspdfkit.annotations.stamps.StampType;
import com.pspdfkit.internal.a0;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;
import com.pspdfkit.internal.y1;
import com.pspdfkit.utils.Size;

public class StampAnnotation extends BaseAnnotation implements AnnotationListener {
    private static StampType IMAGE_STAMP_TYPE = new StampType("#Image");
    static final StampType CUSTOM_AP_STAMP_TYPE = new StampType("#CustomAp");

    @Override
    public final void onBoundsChanged(RectF rectF, RectF rectF2) {
    }

    @Override
    public final AnnotationType getType() {
        return AnnotationType.STAMP;
    }

    /**
     * Builds from an existing properties wrapper. A null string leaves the resource unset.
     */
    public StampAnnotation(q1 propertiesWrapper, boolean z, String str) {
        super(propertiesWrapper, z);
        if (str != null) {
            this.annotation.setAnnotationResource(new a0(this, str));
        }
    }

    public StampAnnotation(q1 propertiesWrapper, boolean z, Bitmap bitmap) {
        super(propertiesWrapper, z);
        if (bitmap != null) {
            this.annotation.setAnnotationResource(new a0(this, bitmap));
        }
    }

    public StampAnnotation(int i, RectF rectF, Bitmap bitmap) {
        super(i);
        ik.a(rectF, "rect");
        ik.a(bitmap, "bitmap");
        // Property 9 takes the rect and property 4000 takes the image type string, which marks the
        // stamp as an image.
        this.properties.a(9, rectF);
        this.properties.a(4000, IMAGE_STAMP_TYPE.read());
        this.annotation.setAnnotationResource(new a0(this, bitmap));
    }

    public StampAnnotation(int i, RectF rectF, byte[] bArr) {
        super(i);
        ik.a(rectF, "rect");
        ik.a(bArr, "compressedBitmap");
        this.properties.a(9, rectF);
        this.properties.a(4000, IMAGE_STAMP_TYPE.read());
        this.annotation.setAnnotationResource(new a0(this, bArr));
    }

    /**
     * A null StampType writes null to property 4000 and keeps any resource already set.
     */
    public StampAnnotation(int i, RectF rectF, StampType stampType) {
        super(i);
        ik.a(rectF, "rect");
        this.properties.a(9, rectF);
        setStampType(stampType);
    }

    /**
     * True only when the current resource is an a0 whose o() returns true. Any other resource
     * type, or none, gives false.
     */
    public final boolean hasBitmap() {
        boolean z;
        synchronized (this) {
            y1 annotationResource = this.annotation.getAnnotationResource();
            a0 appearanceResource = annotationResource instanceof a0 ? (a0) annotationResource : null;
            z = appearanceResource != null && appearanceResource.o();
        }
        return z;
    }

    /**
     * Returns j() of an a0 resource, or null when the resource is missing or of another type.
     */
    public final Bitmap getBitmap() {
        Bitmap bitmap;
        synchronized (this) {
            y1 annotationResource = this.annotation.getAnnotationResource();
            a0 appearanceResource = null;
            if (annotationResource instanceof a0) {
                appearanceResource = (a0) annotationResource;
            }
            bitmap = appearanceResource != null ? appearanceResource.j() : null;
        }
        return bitmap;
    }

    /**
     * A non-null type clears the resource before the type string is stored. A null type writes
     * null to 4000 and leaves the resource as it is.
     */
    private void setStampType(StampType stampType) {
        String str;
        synchronized (this) {
            if (stampType != null) {
                this.annotation.setAnnotationResource(null);
            }
            if (stampType != null) {
                str = stampType.read();
            } else {
                str = null;
            }
            this.properties.a(4000, str);
        }
    }

    /**
     * Resets rotation to 0 and sets a content rect with top equal to the height and bottom 0. For
     * example, size 100 by -40 gives RectF(0, 40, 100, 0). Bounds are then adjusted for rotation.
     */
    public final void applySize(Size size) {
        ik.a(size, "contentSize");
        this.annotation.setRotation(0);
        RectF rectF = new RectF(0.0f, Math.abs(size.height), Math.abs(size.width), 0.0f);
        this.annotation.setContentSize(rectF, false);
        this.annotation.adjustBoundsForRotation(1.0f);
    }

    @Override
    public final Size getDefaultSize() {
        // sort orders the edges so width and height are not negative. Content of 500 by 300 gives
        // a default size of 100 by 60, that is 20 percent, and no content falls back to the base
        // size.
        RectF contentSize = this.annotation.getContentSize(null);
        if (contentSize != null) {
            contentSize.sort();
            return new Size(contentSize.width() * 0.2f, contentSize.height() * 0.2f);
        }
        return super.getDefaultSize();
    }

    @Override
    final BaseAnnotation copy() {
        StampAnnotation stampAnnotation;
        synchronized (this) {
            // The copy starts from the same properties with a null bitmap, so no resource is
            // attached yet.
            stampAnnotation = new StampAnnotation(this.annotation.getProperties(), true, (Bitmap) null);
            stampAnnotation.annotation.prepareForCopy();
            AppearanceStreamGenerator appearanceStreamGenerator = this.appearanceStreamGenerator;
            // An appearance stream generator takes priority, and the bitmap is not copied when one
            // is set.
            if (appearanceStreamGenerator != null) {
                stampAnnotation.applyAppearanceStream(appearanceStreamGenerator);
            } else {
                y1 annotationResource = this.annotation.getAnnotationResource();
                a0 appearanceResource = null;
                if (annotationResource instanceof a0) {
                    appearanceResource = (a0) annotationResource;
                }
                if (appearanceResource != null) {
                    Bitmap bitmap = appearanceResource.j();
                    if (bitmap != null) {
                        synchronized (stampAnnotation) {
                            ik.a(bitmap, "bitmap");
                            y1 annotationResource2 = stampAnnotation.annotation.getAnnotationResource();
                            a0 appearanceResource2 = null;
                            if (annotationResource2 instanceof a0) {
                                appearanceResource2 = (a0) annotationResource2;
                            }
                            // When the copy has no a0 resource, properties 6002 and 6001 and the
                            // stamp type are cleared before the bitmap is attached.
                            if (appearanceResource2 == null) {
                                stampAnnotation.properties.a(6002, (String) null);
                                stampAnnotation.setStampType(null);
                                stampAnnotation.properties.a(6001, (String) null);
                            }
                            stampAnnotation.annotation.setAnnotationResource(new a0(stampAnnotation, bitmap));
                            // The image type is written after the resource, because setStampType
                            // with a null type would not clear it.
                            stampAnnotation.properties.a(4000, IMAGE_STAMP_TYPE.read());
                        }
                    }
                }
            }
        }
        return stampAnnotation;
    }
}
