/*
 * Defines a segment that holds a short value and a short width. writeTo hands both to
 * BitBuffer.addBits, and toString prints the value as fixed-width binary. Before formatting,
 * toString runs a guard through reflection. It keeps a state array and a timestamp in static
 * fields of a class obtained from ReflectionLoader, and rebuilds the state when no timestamp is
 * stored or the stored one is more than 1866 behind a freshly read value. The three private
 * decoders build each class, method and field name used by those reflective calls from the static
 * key tables.
 */
package internal;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;

final class BitsSegment extends Segment {
    /**
     * Four char keys for decodeChars; each is XORed with the same long constant and cut to a char
     * to give one round key.
     */
    private static char mixKeyA = '\ubf60';
    private static char mixKeyC = '\ubc8e';
    private static char mixKeyB = '\udb45';
    private static char mixKeyD = '\ue638';
    public static final byte keyBytes[] = new byte[] {};
    public static final int keySeed = 215;
    public static final int offset = 12;
    private static byte[] encodedBytes = {};
    /**
     * Passed first to addBits and printed by toString as the binary digits.
     */
    private final short bits;
    /**
     * Passed second to addBits; toString uses it as the number of digits printed.
     */
    private final short shift;

    /**
     * Both ints are narrowed to short, so values outside the short range wrap.
     */
    BitsSegment(Segment second, int bit_length, int shift) {
        super(second);
        this.bits = (short) bit_length;
        this.shift = (short) shift;
    }

    @Override
    final void writeTo(BitBuffer fromData, byte[] decoderInput) {
        fromData.addBits(this.bits, this.shift);
    }

    @Override
    public final String toString() {
        try {
            Object[] state;
            resolved: {
                byte cacheFieldKey;
                refresh: {
                    // Reloads the shared state when the cached value is unset or out of date.
                    try {
                        Class holder = (Class) ReflectionLoader.loadClass(163
                                - AndroidCharacter.getMirror('0'), 31 - TextUtils.lastIndexOf("", '0', 0),
                                (char) (23950 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)));
                        // These bytes go to decodeString as its start, size and offset;
                        // cacheFieldKey is fixed here so the refresh path can name the same field
                        // again when it writes the new timestamp.
                        byte nameKey = (byte) keyBytes[40];
                        byte nameLength = (byte) keyBytes[8];
                        cacheFieldKey = (byte) 56;
                        long cache = holder.getField(decodeString(nameKey, nameLength, cacheFieldKey)).getLong(null);
                        // A stored -1 means no timestamp has been recorded yet, which forces a
                        // refresh.
                        if (cache == -1L) {
                            break refresh;
                        }
                        char[] classChars = {};
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        int classNameLength = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 23;
                        Object[] className = new Object[1];
                        decodeChars(classChars, classNameLength, className);
                        Class<?> sourceClass = Class.forName((String) className[0]);
                        char[] methodChars = {};
                        int methodNameLength = TextUtils.indexOf("", "", 0, 0) + 15;
                        Object[] methodName = new Object[1];
                        decodeChars(methodChars, methodNameLength, methodName);
                        // Refreshes when the fresh reading is more than 1866 above the cached one;
                        // otherwise control reaches the lines below and reuses the stored state
                        // array.
                        if (cache + 1866L < ((Long) sourceClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Every reflective failure in this lookup becomes a bare RuntimeException
                        // with no cause.
                        throw new RuntimeException();
                    }
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    float scrollFriction1 = ViewConfiguration.getScrollFriction();
                    Class holder = (Class) ReflectionLoader.loadClass(116
                            - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                            33 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                            (char) ((scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1) + 23949));
                    byte[] key = keyBytes;
                    state = (Object[]) holder.getField(decodeString((byte) -key[17], (byte) key[8], (byte) 26)).get(null);
                    break resolved;
                }
                int code;
                try {
                    // The refresh runs in three stages: an int code is computed from this object,
                    // turned into a new state array, and stored along with the current reading.
                    Object[] codeArgs = {this};
                    byte classKey = (byte) (encodedBytes[5] + 1);
                    byte classOffset = (byte) -encodedBytes[5];
                    Object[] className = new Object[1];
                    decodeBytes(classKey, (byte) classKey, classOffset, className);
                    Class<?> codeClass = Class.forName((String) className[0]);
                    byte methodKey = (byte) (encodedBytes[5] + 1);
                    byte methodOffset = (byte) -encodedBytes[5];
                    Object[] methodName = new Object[1];
                    decodeBytes(methodKey, methodOffset, (byte) (methodOffset - 1), methodName);
                    code = (Integer) codeClass.getMethod((String) methodName[0], Object.class).invoke(null, codeArgs);
                } catch (Throwable e) {
                    // Reflective calls wrap the called method's exceptions, so the cause is
                    // rethrown when there is one, which keeps the original exception type.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] stateArgs = {code};
                    int stateIndex = TextUtils.getOffsetBefore("", 0) + 115;
                    float minVolume = AudioTrack.getMinVolume();
                    state = (Object[]) ((Class) ReflectionLoader.loadClass(stateIndex,
                            32 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                            (char) (Color.argb(0, 0, 0, 0) + 23950)))
                            .getMethod(decodeString((byte) keyBytes[35], (byte) keyBytes[40], (byte) -keyBytes[8]), int.class).invoke(null, stateArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int storeIndex = TextUtils.getOffsetAfter("", 0) + 115;
                long cpuTime = android.os.Process.getElapsedCpuTime();
                Class holder = (Class) ReflectionLoader.loadClass(storeIndex,
                        (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 31,
                        (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 23950));
                byte[] key = keyBytes;
                // Stores the new state under the same field that the cached path reads, so later
                // calls can reuse it.
                holder.getField(decodeString((byte) -key[17], (byte) key[8], (byte) 26)).set(null, state);
                long currentValue;
                try {
                    char[] classChars = {};
                    int classNameLength = (android.os.Process.myTid() >> 22) + 22;
                    Object[] className = new Object[1];
                    decodeChars(classChars, classNameLength, className);
                    Class<?> sourceClass = Class.forName((String) className[0]);
                    char[] methodChars = {};
                    float minVolume = AudioTrack.getMinVolume();
                    int methodNameLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 15;
                    Object[] methodName = new Object[1];
                    decodeChars(methodChars, methodNameLength, methodName);
                    currentValue = ((Long) sourceClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long cachedValue = currentValue;
                int cacheIndex = 115 - TextUtils.indexOf("", "", 0, 0);
                int cacheGroup = 32 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                long uptime = SystemClock.uptimeMillis();
                Class cacheHolder = (Class) ReflectionLoader.loadClass(cacheIndex, cacheGroup,
                        (char) (23951 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1)));
                byte[] cacheKey = keyBytes;
                // Records the current reading in the timestamp field, which restarts the 1866
                // window used by the check above.
                cacheHolder.getField(decodeString((byte) cacheKey[40], (byte) cacheKey[8], cacheFieldKey)).set(null, cachedValue);
            }
            // Slot 1 holds the expected int and slot 0 the actual one; both are read from the
            // first element of an int array.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            if (actual != expected) {
                new ArrayList<>().add((String) state[2]);
                // The divisor is always zero, so this throws when the stored values differ.
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
            }
            short value = bits;
            short count = shift;
            StringBuilder builder = new StringBuilder().append('<');
            // Setting the bit just above the width and then dropping the first character keeps
            // leading zeros. Example: bits 5 and shift 4 give topBit 16 and 5 | 16 = 21, which is
            // "10101"; dropping the first digit leaves "0101", printed as "<0101>".
            int topBit = 1 << count;
            return builder.append(Integer.toBinaryString(value & topBit - 1 | topBit | 1 << shift).substring(1))
                    .append('>').toString();
        } catch (Throwable thrown) {
            // Any Throwable, checked ones included, leaves toString without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Decrypts the input two chars at a time with a 16-round TEA-style cipher.
    private static void decodeChars(char[] input, int length, Object[] result) {
        // The index is kept in an IndexHolder object instead of a local int.
        IndexHolder position = new IndexHolder();
        char[] output = new char[input.length];
        position.index = 0;
        char[] block = new char[2];
        while (position.index < input.length) {
            block[0] = input[position.index];
            block[1] = input[position.index + 1];
            // The sum starts at 58224 and drops by 40503 in each of the 16 rounds, so the rounds
            // run from the last sum back to the first.
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
                block[1] -= block[0] + sum ^ (block[0] << 4)
                        + (char) (int) (mixKeyD ^ 0x4cedd3b39b9afe9fL)
                        ^ (block[0] >>> 5) + (char) (int) (mixKeyC ^ 0x4cedd3b39b9afe9fL);
                block[0] -= block[1] + sum
                        ^ (block[1] << 4) + (char) (int) (mixKeyB ^ 0x4cedd3b39b9afe9fL)
                        ^ (block[1] >>> 5) + (char) (int) (mixKeyA ^ 0x4cedd3b39b9afe9fL);
                sum -= 40503;
            }
            output[position.index] = block[0];
            output[position.index + 1] = block[1];
            position.index += 2;
        }
        // The result goes out through result[0] and is cut to length chars; length must not exceed
        // the input size.
        result[0] = new String(output, 0, length);
    }

    // Builds a string from a running value stepped by the bytes of keyBytes.
    private static String decodeString(short start, short size, int from) {
        byte[] data = keyBytes;
        // The first step reads data[from + 5], because index is incremented before each read.
        int index = from + 4;
        // The output has size * 3 + 28 bytes; for example, size 0 gives 28.
        int length = size * 3 + 28;
        int value = start + 65;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos;
        if (data == null) {
            pos = 0;
            value = index + -last - 14;
        } else {
            pos = 0;
        }
        while (true) {
            index++;
            // Each byte keeps only the low 8 bits of the running value, and each next value is the
            // previous value minus the next table byte minus 14.
            out[pos] = (byte) value;
            if (pos == last) {
                // The deprecated String(byte[], int) constructor uses 0 as the high byte, so each
                // char equals its unsigned byte value.
                return new String(out, 0);
            }
            pos++;
            value = value + -data[index] - 14;
        }
    }

    // Builds a string from a running value stepped by the bytes of encodedBytes.
    private static void decodeBytes(int size, byte from, short start, Object[] result) {
        byte[] data = encodedBytes;
        // The first output byte is start + 105; each later byte adds the next table byte plus 2.
        int first = start + 105;
        int length = size * 3 + 16;
        // The table position starts at 19 - from * 15 and moves forward one entry for each byte
        // written after the first.
        int index = 19 - from * 15;
        byte[] out = new byte[length];
        done: {
            int step;
            int pos;
            int end;
            if (data == null) {
                step = index;
                pos = 0;
                end = length;
            } else {
                int current = 0;
                pos = current + 1;
                out[current] = (byte) first;
                if (pos == length) {
                    break done;
                }
                step = data[index];
                end = length;
                // From here on, length holds the running value and end holds the byte count.
                length = first;
            }
            while (true) {
                index++;
                int current = pos;
                length = length + step + 2;
                pos = current + 1;
                out[current] = (byte) length;
                if (pos == end) {
                    break;
                }
                step = data[index];
            }
        }
        result[0] = new String(out, 0);
    }

    /**
     * Because of erasure, the cast to T is not checked at runtime, so a checked exception is
     * thrown without being declared; the return type lets callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
