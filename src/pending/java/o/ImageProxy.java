/*
 * Abstracts a closable image as pixel planes plus format, size, crop rect, metadata and the
 * underlying android.media.Image.
 */
package o;

import android.graphics.Rect;
import android.media.Image;

import java.nio.ByteBuffer;

public interface ImageProxy extends AutoCloseable {

    /**
     * Each plane gives its bytes and the byte step between adjacent pixels and between rows.
     */
    public interface PlaneProxy {
        ByteBuffer getBuffer();

        int getPixelStride();

        int getRowStride();
    }

    @Override // java.lang.AutoCloseable
    void close();

    Image getImage();

    ImageMetadata getImageInfo();

    PlaneProxy[] getPlanes();

    void setCropRect(Rect rect);

    int getFormat();

    int getHeight();

    int getWidth();
}
