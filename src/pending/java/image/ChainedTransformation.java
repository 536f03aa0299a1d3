/*
 * Applies an ordered chain of Transformation objects to a Resource, feeding each result into the
 * next and recycling intermediate results once they are neither the original input nor the newest
 * output. Equality and hashing delegate to the held collection, so two chains match only when they
 * hold equal transformations in the same order. updateDigest first runs a reflective check built
 * from ClassResolver lookups and the private string builders, which may reuse or refresh an
 * Object[] snapshot kept in a static field and throws when two ints inside it differ. Only after
 * that check passes or is skipped does it feed each transformation's digest in order. Any
 * throwable from either step escapes unwrapped through sneakyThrow.
 */
package image;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class ChainedTransformation<T> implements Transformation<T> {
    public static final int KEY_E;
    public static final int KEY_B;
    public static final int KEY_C;
    /**
     * Ordered view over the constructor's varargs array; its order is the order used by both
     * transform and updateDigest, and Arrays.asList makes it fixed-size and backed by that array.
     */
    private final Collection<? extends Transformation<T>> controllers;
    public static final byte[] dataD = {};
    public static final byte[] dataA;
    private static byte[] dataC;
    private static boolean flagB;
    private static boolean flagA;
    private static char[] charsC;
    private static int seed;

    static {
        // Both flagB and flagA are set true here, so decodeStringB always takes its first branch
        // and reads indices from its dataIdx argument.
        KEY_E = 220;
        dataA = new byte[]{};
        KEY_B = 27;
        dataC = new byte[]{};
        KEY_C = 195;
        flagB = true;
        charsC = new char[]{};
        flagA = true;
        seed = 511493293;
    }

    @SafeVarargs
    public ChainedTransformation(Transformation<T>... controllers) {
        // Arrays.asList throws NullPointerException if the array itself is null, so a chain can be
        // empty but not built from a null array.
        this.controllers = Arrays.asList(controllers);
    }

    @Override
    public final Resource<T> transform(Context context, Resource<T> resource, int width, int height) {
        // Example: with input r0 and transformations A then B, A returns r1 and r0 is kept because
        // it is the input; B returns r2 and r1 is recycled because it is neither r0 nor r2. If B
        // returned r1 unchanged, nothing would be recycled, and an empty chain returns r0
        // untouched.
        Resource<T> current = resource;
        for (Transformation<T> controller : this.controllers) {
            Resource<T> next = controller.transform(context, current, width, height);
            // Intermediate results that are neither the input nor the new output are no longer needed
            if (current != null && !current.equals(resource) && !current.equals(next)) {
                current.recycle();
            }
            // The null check above also lets a transformation return null without crashing the
            // next recycle test.
            current = next;
        }
        return current;
    }

    @Override
    public final boolean equals(Object obj) {
        // The instanceof test uses the raw type, so the type parameter T plays no part, and null
        // or any other class yields false.
        if (obj instanceof ChainedTransformation) {
            return this.controllers.equals(((ChainedTransformation) obj).controllers);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.controllers.hashCode();
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        try {
            // Reflective consistency check; throws when the two stored values differ.
            skipCheck: {
                // Filled either from the cached static field (quick path, leaving block verify) or
                // by recomputing it (after block refresh); breaking skipCheck bypasses the
                // comparison entirely.
                Object[] snapshot;
                verify: {
                    refresh: {
                        try {
                            Class cacheClass = (Class) ClassResolver.resolve(147 - (KeyEvent.getMaxKeyCode() >> 16),
                                    KeyEvent.keyCodeFromString("") + 47,
                                    (char) (ViewConfiguration.getScrollDefaultDelay() >> 16));
                            byte key = dataA[14];
                            // A stored value of -1 means nothing is cached yet, so control breaks
                            // out of refresh to the recompute path.
                            long stored = cacheClass.getField(decodeStringA(key, (byte) -key, dataA[14])).getLong(null);
                            if (stored == -1L) {
                                break refresh;
                            }
                            int offset = View.MeasureSpec.getSize(0) + 127;
                            Object[] className = new Object[1];
                            decodeStringB(null, new byte[]{}, null, offset, className);
                            Class<?> sourceClass = Class.forName((String) className[0]);
                            int offset2 = (ViewConfiguration.getEdgeSlop() >> 16) + 127;
                            Object[] methodName = new Object[1];
                            decodeStringB(null, new byte[]{}, null, offset2, methodName);
                            // Treats the cache as stale once the current value exceeds the stored
                            // one by more than 1873; e.g. stored 1000 and current 3000 recomputes,
                            // while current 2500 falls through and reuses the cached snapshot.
                            if (stored + 1873L < ((Long) sourceClass.getDeclaredMethod((String) methodName[0])
                                    .invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            // Any reflective failure on this path surfaces as a bare
                            // RuntimeException with no message or cause.
                            throw new RuntimeException();
                        }
                        int first = TextUtils.indexOf("", '0') + 148;
                        int second = AndroidCharacter.getMirror('0') - 1;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        Class cacheClass = (Class) ClassResolver.resolve(first, second,
                                (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)));
                        byte[] bytes = dataA;
                        // Quick path: reads the previously stored Object[] from the same static
                        // field that the recompute path writes.
                        snapshot = (Object[]) cacheClass.getField(decodeStringA((byte) (bytes[14] - 1),
                                (byte) -bytes[31], (byte) (bytes[14] - 1))).get(null);
                        break verify;
                    }
                    int offset = 127 - (ViewConfiguration.getTouchSlop() >> 8);
                    Object[] className = new Object[1];
                    decodeStringB(null, new byte[]{}, null, offset, className);
                    Class<?> contextSource = Class.forName((String) className[0]);
                    int offset2 = KeyEvent.normalizeMetaState(0) + 127;
                    Object[] methodName = new Object[1];
                    decodeStringB(null, new byte[]{}, null, offset2, methodName);
                    // The no-argument static method is invoked with a null argument array; its
                    // result is narrowed to the application context when one exists.
                    Context context = (Context) contextSource.getMethod((String) methodName[0])
                            .invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        // Without any context the comparison is skipped and control goes straight
                        // to the digest loop.
                        break skipCheck;
                    }
                    int intValue;
                    try {
                        Object[] args = {this};
                        byte b = dataC[25];
                        Object[] helperName = new Object[1];
                        decodeStringC(b, b, (byte) (b | 0x24), helperName);
                        Class<?> helperClass = Class.forName((String) helperName[0]);
                        byte b2 = dataC[25];
                        byte b3 = dataC[9];
                        Object[] helperMethod = new Object[1];
                        decodeStringC(b2, b3, (byte) (b3 | 0x14), helperMethod);
                        // The helper receives this chain as its only argument and must return an
                        // Integer, which becomes the middle argument of the next call.
                        intValue = (Integer) helperClass.getMethod((String) helperMethod[0], Object.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        // Reflection wraps the invoked method's exception, so the cause is
                        // rethrown to surface the original throwable rather than the wrapper.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] args = new Object[3];
                        args[2] = 4;
                        args[1] = intValue;
                        args[0] = context;
                        byte b = dataD[42];
                        Class<?> targetClass = Class.forName(decodeStringD(b, b, dataD[35]));
                        byte b1 = dataD[35];
                        String targetMethod = decodeStringD(b1, b1, dataD[42]);
                        Class[] types = new Class[3];
                        byte b2 = dataC[9];
                        byte b3 = (byte) -dataC[32];
                        byte b4 = dataC[7];
                        Object[] typeName = new Object[1];
                        decodeStringC(b2, b3, b4, typeName);
                        types[0] = Class.forName((String) typeName[0]);
                        types[1] = int.class;
                        types[2] = int.class;
                        // Invoked as (context, intValue, 4) against a signature of the decoded
                        // first parameter type and two ints; the result must be an Object[].
                        snapshot = (Object[]) targetClass.getMethod(targetMethod, types).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int first = KeyEvent.normalizeMetaState(0) + 147;
                    float minVolume = AudioTrack.getMinVolume();
                    Class cacheClass = (Class) ClassResolver.resolve(first,
                            (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 47,
                            (char) View.resolveSizeAndState(0, 0, 0));
                    byte[] bytes = dataA;
                    // Caches the fresh snapshot where the quick path reads it, so calls within the
                    // window skip the recomputation above.
                    cacheClass.getField(decodeStringA((byte) (bytes[14] - 1), (byte) -bytes[31],
                            (byte) (bytes[14] - 1))).set(null, snapshot);
                    long longValue;
                    try {
                        int offset3 = 126 - TextUtils.lastIndexOf("", '0', 0, 0);
                        Object[] sourceName = new Object[1];
                        decodeStringB(null, new byte[]{}, null, offset3, sourceName);
                        Class<?> sourceClass = Class.forName((String) sourceName[0]);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int offset4 = 128 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                        Object[] sourceMethod = new Object[1];
                        decodeStringB(null, new byte[]{}, null, offset4, sourceMethod);
                        longValue = ((Long) sourceClass.getDeclaredMethod((String) sourceMethod[0])
                                .invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long boxed = longValue;
                    int third = 147 - (ViewConfiguration.getScrollBarSize() >> 8);
                    int fourth = TextUtils.indexOf("", "", 0, 0) + 47;
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    Class storeClass = (Class) ClassResolver.resolve(third, fourth,
                            (char) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)));
                    byte[] keys = dataA;
                    byte key = keys[14];
                    storeClass.getField(decodeStringA(key, (byte) -key, keys[14])).set(null, boxed);
                }
                // The snapshot must hold int arrays at positions 0 and 1; only their first
                // elements are compared.
                int expected = ((int[]) snapshot[1])[0];
                int actual = ((int[]) snapshot[0])[0];
                if (actual != expected) {
                    List list = new ArrayList<>();
                    Object first;
                    try {
                        Object[] args = {snapshot};
                        // Both static methods named by literal strings run with the snapshot
                        // before the exception is thrown; a failure in either replaces that
                        // exception with its own unwrapped cause.
                        first = ((Class) ClassResolver.resolve(1374 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                                Color.blue(0) + 21, (char) Color.red(0)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(first);
                    Object second;
                    try {
                        Object[] args = {snapshot};
                        int a1 = View.MeasureSpec.makeMeasureSpec(0, 0) + 1374;
                        int a2 = 20 - ImageFormat.getBitsPerPixel(0);
                        float maxVolume = AudioTrack.getMaxVolume();
                        second = ((Class) ClassResolver.resolve(a1, a2,
                                (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))))
                                .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(second);
                    // The message carries the actual value from snapshot[0], not the expected one.
                    throw new RuntimeException(String.valueOf(actual));
                }
            }
            // Digest order follows chain order, so the same transformations in a different order
            // produce different digests.
            for (Transformation<T> controller : this.controllers) {
                controller.updateDigest(messageDigest);
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, including checked exceptions from
            // reflection, although the method declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a string by walking the index source backwards: output char i uses source element
     * length-1-i, adjusted by offset, looked up in the XOR-unmasked table and reduced by key.
     * Example with a two-element dataIdx: out[0] comes from dataIdx[1] + offset and out[1] from
     * dataIdx[0] + offset. The flags pick the source: dataIdx (plus offset), otherwise input
     * chars, otherwise codes (both minus offset).
     */
    private static void decodeStringB(char[] input, byte[] dataIdx, int[] codes, int offset, Object[] result) {
        DecodeState state = new DecodeState();
        char[] table = charsC;
        if (table != null) {
            char[] temp = new char[table.length];
            for (int i = 0; i < temp.length; i++) {
                // Each char is widened to long for the XOR and cast back, which keeps only the low
                // 16 bits of the result.
                temp[i] = (char) (table[i] ^ 0xcf943b91e7cc400L);
            }
            table = temp;
        }
        // Only the low 32 bits of the XOR with seed survive the int cast.
        int key = (int) (0xcf943b91e7cc400L ^ seed);
        if (flagB) {
            state.length = dataIdx.length;
            char[] out = new char[state.length];
            state.index = 0;
            while (state.index < state.length) {
                out[state.index] = (char) (table[dataIdx[(state.length - 1) - state.index] + offset] - key);
                state.index++;
            }
            result[0] = new String(out);
        } else if (flagA) {
            state.length = input.length;
            char[] out = new char[state.length];
            state.index = 0;
            while (state.index < state.length) {
                out[state.index] = (char) (table[input[(state.length - 1) - state.index] - offset] - key);
                state.index++;
            }
            result[0] = new String(out);
        } else {
            state.length = codes.length;
            char[] out = new char[state.length];
            state.index = 0;
            while (state.index < state.length) {
                out[state.index] = (char) (table[codes[(state.length - 1) - state.index] - offset] - key);
                state.index++;
            }
            result[0] = new String(out);
        }
    }

    /**
     * Produces b*8+20 bytes: the first is b2*9+73 and each following byte subtracts the next table
     * entry, starting at index s+5 because index is incremented before each use. Example: b = 0
     * gives a 20-byte string.
     */
    private static String decodeStringA(byte b, short s, byte b2) {
        int index = s + 4;
        int length = b * 8 + 20;
        int value = b2 * 9 + 73;
        byte[] table = dataA;
        byte[] buffer = new byte[length];
        int idx;
        if (table == null) {
            value = length + -value;
            idx = 0;
        } else {
            idx = 0;
        }
        while (true) {
            index++;
            int j = idx + 1;
            buffer[idx] = (byte) value;
            if (j == length) {
                // This String constructor sets each char's high byte to 0, so every char falls in
                // 0 to 255.
                return new String(buffer, 0);
            }
            value += -table[index];
            idx = j;
        }
    }

    /**
     * Produces b*16+15 bytes starting from 111 - b2*46, each next byte being the previous one plus
     * the next table entry plus 2. Since index is incremented before the read, the first table
     * entry used is at 18 - b3*14.
     */
    private static String decodeStringD(byte b, byte b2, byte b3) {
        int value = 111 - b2 * 46;
        int length = b * 16 + 15;
        int index = 17 - b3 * 14;
        byte[] table = dataD;
        byte[] buffer = new byte[length];
        int idx;
        if (table == null) {
            idx = 0;
            value = value + length + 2;
        } else {
            idx = 0;
        }
        while (true) {
            int j = idx + 1;
            buffer[idx] = (byte) value;
            index++;
            if (j == length) {
                return new String(buffer, 0);
            }
            byte next = table[index];
            idx = j;
            value = value + next + 2;
        }
    }

    /**
     * Produces arg0*7+16 bytes starting from 106 - arg1, each next byte subtracting the next table
     * entry and 4. The first entry read is at arg2+5 because index is incremented before each
     * write, and the string is returned through result[0].
     */
    private static void decodeStringC(int arg0, int arg1, short arg2, Object[] result) {
        int value = 106 - arg1;
        byte[] bytes = dataC;
        int length = arg0 * 7 + 16;
        int index = arg2 + 4;
        byte[] myString = new byte[length];
        int pos = -1;
        int last = length - 1;
        if (bytes == null) {
            value = index - last - 4;
            pos = -1;
        }
        while (true) {
            index++;
            pos++;
            myString[pos] = (byte) value;
            if (pos == last) {
                result[0] = new String(myString, 0);
                return;
            }
            value = value - bytes[index] - 4;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast to E is erased at runtime, so the original object is thrown as is, and the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (E) thrown;
    }
}
