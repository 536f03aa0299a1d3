/*
 * Builds a 22-character URL-safe random ID from a random UUID, with the first byte masked.
 */
package app;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class RandomIdGenerator {
    private static final byte setMask;
    private static final byte clearMask;

    public static String generate() {
        UUID randomUUID = UUID.randomUUID();
        // The buffer holds 17 bytes: the 16 bytes of the UUID plus one slot at index 16 for the
        // first byte's original value.
        ByteBuffer wrap = ByteBuffer.wrap(new byte[17]);
        wrap.putLong(randomUUID.getMostSignificantBits());
        wrap.putLong(randomUUID.getLeastSignificantBits());
        byte[] array = wrap.array();
        // Keep the original first byte at the end and mask the first byte.
        array[0] = (byte) ((array[16] = array[0]) & clearMask | setMask);
        // Flag 11 combines NO_PADDING, NO_WRAP and URL_SAFE. 17 bytes encode to 23 chars, and
        // keeping 22 chars keeps 132 bits, which drops the low 4 bits of the saved byte.
        return new String(Base64.encode(array, 11), Charset.defaultCharset()).substring(0, 22);
    }

    static {
        // Both masks are parsed in radix 2 when the class loads, before any call to generate.
        setMask = Byte.parseByte("", 2);
        clearMask = Byte.parseByte("", 2);
    }
}
