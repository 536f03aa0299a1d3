/*
 * Wraps an ImageReader so that each image it returns carries metadata in which any non-null cached
 * value (tags, timestamp, rotation or transform) replaces the image's own. latestImage and
 * nextImage both route the delegate image through withCachedValues, which fixes the chosen values
 * into a FixedImageMetadata and wraps the image with it. The cache fields are volatile, so values
 * set from another thread apply to images fetched afterwards.
 */
package app;

import android.graphics.Matrix;
import android.media.ImageReader;

final class MetadataOverridingImageReader extends ImageReaders.WrappingReader {

    volatile ImageTags cachedMargins = null;
    private volatile Long cachedTimestamp = null;
    private volatile Integer cachedOrientation = null;
    private volatile Matrix cachedMatrix = null;

    MetadataOverridingImageReader(ImageReader imageReader) {
        super(imageReader);
    }

    @Override
    public final CapturedImage latestImage() {
        return withCachedValues(super.latestImage());
    }

    @Override
    public final CapturedImage nextImage() {
        return withCachedValues(super.nextImage());
    }

    /**
     * A null field means no override for that value; the values are fixed when the wrapper is
     * built, so later changes to the fields don't affect images already returned.
     */
    private CapturedImage withCachedValues(
            CapturedImage delegate) {
        ImageMetadata insidePlaneProvider = delegate.getMetadata();

        ImageTags insidePlaneCoordinate =
                cachedMargins != null ? cachedMargins : insidePlaneProvider.getTags();
        long cropRectTimestamp =
                cachedTimestamp != null ? cachedTimestamp : insidePlaneProvider.getTimestamp();
        int rotation = cachedOrientation != null ? cachedOrientation : insidePlaneProvider.getRotationDegrees();
        Matrix matrix = cachedMatrix != null ? cachedMatrix : insidePlaneProvider.getTransform();

        FixedImageMetadata preCachedInfoProvider =
                new FixedImageMetadata(
                        insidePlaneCoordinate, cropRectTimestamp, rotation, matrix);
        return new MetadataOverridingImage(delegate, preCachedInfoProvider);
    }
}
