/*
 * Writes shorts and ints to the wrapped stream in the chosen byte order. If byteOrder is neither
 * little- nor big-endian, those two methods write nothing.
 */
package o;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

final class EndianOutputStream extends FilterOutputStream {
    final OutputStream stream;
    ByteOrder byteOrder;

    EndianOutputStream(OutputStream outputStream, ByteOrder byteOrder) {
        super(outputStream);
        stream = outputStream;
        this.byteOrder = byteOrder;
    }

    /**
     * Both array writes go straight to the wrapped stream, not through FilterOutputStream's
     * byte-by-byte default.
     */
    @Override
    public final void write(byte[] array) throws IOException {
        stream.write(array);
    }

    @Override
    public final void write(byte[] array, int n, int n2) throws IOException {
        stream.write(array, n, n2);
    }

    /**
     * Each byte is masked to 8 bits, so negative values split correctly; (short) -2 in
     * little-endian writes 0xFE, then 0xFF.
     */
    public final void writeShort(short n) throws IOException {
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            stream.write(n & 255);
            stream.write(n >>> 8 & 255);
        } else if (byteOrder == ByteOrder.BIG_ENDIAN) {
            stream.write(n >>> 8 & 255);
            stream.write(n & 255);
        }
    }

    /**
     * In little-endian, 0x12345678 writes 78 56 34 12. The top byte needs no mask because >>> 24
     * leaves only 8 bits.
     */
    public final void writeInt(int n) throws IOException {
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            stream.write(n & 255);
            stream.write(n >>> 8 & 255);
            stream.write(n >>> 16 & 255);
            stream.write(n >>> 24);
            return;
        }
        if (byteOrder == ByteOrder.BIG_ENDIAN) {
            stream.write(n >>> 24);
            stream.write(n >>> 16 & 255);
            stream.write(n >>> 8 & 255);
            stream.write(n & 255);
        }
    }
}
