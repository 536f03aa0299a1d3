/*
 * Wraps an upstream event source so that each subscriber receives the source's events through a
 * ForwardingObserver. A static initializer fills a char table from bytes, and two private helpers
 * build strings: decodeChars XORs a slice of that table, while decodeBytes walks running
 * differences read from EMPTY_BYTES.
 */
package reactive;
import java.nio.ByteBuffer;

public final class WrappedObservable<T> extends UpstreamObservable<T, T> {
    public static final byte[] EMPTY_BYTES = {};
    public static final int seed;

    static private int stateA;
    static private int stateB;

    static private long key;

    static private char[] data;

    static {
        try {
            seed = 157;
            stateA = 0;
            stateB = 1;
            key = 5295596213300555953L;
            char[] temp = new char[2261];
            // Bytes are read as big-endian chars, two per char, so get needs 4522 bytes; fewer
            // make it throw BufferUnderflowException, which the catch hands to rethrow.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(temp, 0, 2261);
            data = temp;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public WrappedObservable(EventSource<T> source) {
        super(source);
    }

    @Override
    public final void subscribeActual(EventObserver<? super T> observer) {
        // A new wrapper is made per subscription, so no observer state is shared.
        source.subscribe(new ForwardingObserver(observer));
    }

    // Decodes `length` chars of the table starting at `offset`; the result goes into out[0].
    private static void decodeChars(char mask, int length, int offset, Object[] out) {
        Counter counter = new Counter();
        long[] values = new long[length];
        counter.index = 0;
        while (counter.index < length) {
            // At index 0 the index term is zero, so only the constant and mask apply.
            values[counter.index] = (char) (int) (data[counter.index + offset] ^ 0xdbe75636ea575359L)
                    ^ counter.index * (0xdbe75636ea575359L ^ key) ^ mask;
            counter.index++;
        }
        char[] chars = new char[length];
        counter.index = 0;
        while (counter.index < length) {
            chars[counter.index] = (char) (int) values[counter.index];
            counter.index++;
        }
        out[0] = new String(chars);
    }

    // Builds a string from successive differences taken from EMPTY_BYTES.
    private static String decodeBytes(short lengthArg, int offsetArg, byte startArg) {
        byte[] table = EMPTY_BYTES;
        // Needs lengthArg at most zero: -2 gives 5, while 1 gives -1 and a
        // NegativeArraySizeException.
        int length = 1 - lengthArg * 2;
        int offset = offsetArg * 4 + 4;
        int current = 101 - startArg * 2;
        byte[] result = new byte[length];
        int last = length - 1;
        int position;
        int tableIndex;
        if (table == null) {
            tableIndex = offset + 1;
            position = 0;
            current = -last + offset;
        } else {
            position = 0;
            tableIndex = offset;
        }
        while (true) {
            result[position] = (byte) current;
            int next = position + 1;
            // Length n reads n-1 table bytes, starting at offset.
            if (position == last) {
                // This constructor makes each char the byte's unsigned value with high byte 0.
                return new String(result, 0);
            }
            byte delta = table[tableIndex];
            tableIndex++;
            position = next;
            // For example, current 95 with delta -2 gives 97.
            current = -delta + current;
        }
    }

}
