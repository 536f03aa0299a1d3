/*
 * Declares a frame-by-frame bitmap decoder exposing size, raw data and frame position, with a
 * nested Provider that hands out and takes back bitmaps, byte arrays and int arrays.
 */
package image;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public interface FrameDecoder {

    void advance();

    int getWidth();

    int getHeight();

    ByteBuffer getData();

    int getCurrentFrameIndex();

    Bitmap getNextFrame();

    int getFrameCount();

    void setConfig(Bitmap.Config config);

    void clear();

    interface Provider {
        Bitmap obtain(int width, int height, Bitmap.Config config);

        byte[] getByteArray(int size);

        int[] getIntArray(int size);

        void release(Bitmap bitmap);

        void release(byte[] bytes);

        void release(int[] ints);
    }
}
