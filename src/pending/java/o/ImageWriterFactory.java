/*
 * Thin static factory that creates an ImageWriter feeding the given Surface, passing the image cap
 * and format through unchanged.
 */
package o;

import android.media.ImageWriter;
import android.view.Surface;

final class ImageWriterFactory {
    static ImageWriter create(Surface surface, int maxImages, int imageFormat) {
        return ImageWriter.newInstance(surface, maxImages, imageFormat);
    }
}
