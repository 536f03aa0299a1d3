/*
 * Pool of byte arrays. Size is the array length, create allocates a fresh array of the requested
 * length, and the factor is 1.
 */
package o;

public final class ByteArrayPoolAdapter implements Pool<byte[]> {

    @Override
    public final int sizeOf(byte[] b) {
        return b.length;
    }

    @Override
    public final byte[] create(int size) {
        return new byte[size];
    }

    @Override
    public final String getName() {
        return "ByteArrayPool";
    }

    @Override
    public final int getFactor() {
        return 1;
    }
}
