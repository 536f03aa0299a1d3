/*
 * Keeps a map from target classes to ValueInstantiator objects and answers lookups for Jackson
 * deserialization. findValueInstantiator returns the registered instantiator for a bean's exact
 * class, or the caller's default. Before addValueInstantiator stores a mapping, it runs a
 * reflective check. That check reuses a cached state array from a static field, or rebuilds it
 * from an application Context when a stored clock stamp is missing or old. If the first int in the
 * array's two entries differ, it throws instead of storing. The static byte and char tables feed
 * the private decoder methods, which turn seed numbers into the class, method and field names used
 * by that check.
 */
package com.fasterxml.jackson.databind.module;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.deser.ValueInstantiator;
import com.fasterxml.jackson.databind.deser.ValueInstantiators;
import com.fasterxml.jackson.databind.type.ClassKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import internal.ClassResolver;
import internal.IndexHolder;

/**
 * Simple implementation of {@link com.fasterxml.jackson.databind.deser.ValueInstantiators};
 * construct that keeps track of the instantiator (creator) classes
 */
public class SimpleValueInstantiators extends ValueInstantiators.Base
    implements Serializable
{
    /**
     * Fixed serialization id for this Serializable class; changing it makes streams written with
     * the old id fail to deserialize.
     */
    private static final long serialVersionUID = -8929386427526115130L;
    /**
     * Keyed by the ClassKey of the target class, so a second registration for the same class
     * replaces the first; subclasses may read or fill it directly.
     */
    protected HashMap<ClassKey,ValueInstantiator> _classMappings = new HashMap<ClassKey,ValueInstantiator>();

    /*
    /**********************************************************
    /* Life-cycle
    /**********************************************************
     */

    public SimpleValueInstantiators() { }

    /*
    /**********************************************************
    /* Extended API
    /**********************************************************
     */

    /**
     * Method to use for installing {@link ValueInstantiator} to be used for
     * given class
     */
    public SimpleValueInstantiators addValueInstantiator(Class<?> forClass, ValueInstantiator inst)
    {
        // Catches every Throwable, including checked exceptions raised by reflection, and passes
        // it to sneakyThrow unchanged, so the method needs no throws clause.
        try {
            // Reads or refreshes a cached state array via reflection and fails if its two entries disagree.
            verify: {
                // Each path that reaches the comparison assigns state first. Breaking out of
                // refresh rebuilds it, breaking out of stateReady reuses the cached array, and
                // breaking out of verify skips the comparison and goes straight to storing the
                // mapping.
                Object[] state;
                stateReady: {
                    refresh: {
                        try {
                            Class stampClass = (Class) ClassResolver.resolveClass((android.os.Process.getThreadPriority(0)
                                    + 20 >> 6) + 147, Gravity.getAbsoluteGravity(0, 0) + 47,
                                    (char) TextUtils.getOffsetAfter("", 0));
                            byte seed = (byte) keyTableA[14];
                            byte seedCopy = (byte) seed;
                            // The stamp field's name comes from decodeStringFromA seeded with
                            // keyTableA[14]; the state field below uses that seed minus one, so
                            // the two names differ.
                            long storedStamp = stampClass.getField(decodeStringFromA(seed, seedCopy, (byte) seedCopy)).getLong(null);
                            // A stored stamp of -1 skips the age test and goes directly to the
                            // rebuild path.
                            if (storedStamp == -1L) {
                                break refresh;
                            }
                            char[] clockClassChars = {};
                            int clockClassLength = TextUtils.indexOf("", '0', 0, 0) + 23;
                            Object[] clockClassName = new Object[1];
                            decodeChars(clockClassChars, clockClassLength, clockClassName);
                            Class<?> clockClass = Class.forName((String) clockClassName[0]);
                            char[] clockMethodChars = {};
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            int clockMethodLength = 16 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                            Object[] clockMethodName = new Object[1];
                            decodeChars(clockMethodChars, clockMethodLength, clockMethodName);
                            // The cached state counts as stale once the clock passes the stamp by
                            // more than 2012. For example, a stamp of 1000 with a reading of 3013
                            // gives 3012 < 3013 and a rebuild, while a reading of 3012 keeps the
                            // cache.
                            if (storedStamp + 2012L < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            // Any reflection failure while reading the stamp or clock becomes a
                            // RuntimeException with no message and no cause.
                            throw new RuntimeException();
                        }
                        Class stateClass = (Class) ClassResolver.resolveClass(TextUtils.indexOf("", '0')
                                + 148, 47 - Drawable.resolveOpacity(0, 0),
                                (char) ExpandableListView.getPackedPositionGroup(0L));
                        byte seed = (byte) (keyTableA[14] - 1);
                        byte seedCopy = (byte) seed;
                        // The cache is fresh, so the stored array is read and control jumps past
                        // the rebuild to the comparison.
                        state = (Object[]) stateClass.getField(decodeStringFromA(seed, seedCopy, (byte) seedCopy)).get(null);
                        break stateReady;
                    }
                    char[] contextClassChars = {};
                    int contextClassLength = 26 - ExpandableListView.getPackedPositionType(0L);
                    Object[] contextClassName = new Object[1];
                    decodeChars(contextClassChars, contextClassLength, contextClassName);
                    Class<?> contextOwner = Class.forName((String) contextClassName[0]);
                    char[] contextMethodChars = {};
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int contextMethodLength = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 17;
                    Object[] contextMethodName = new Object[1];
                    decodeChars(contextMethodChars, contextMethodLength, contextMethodName);
                    // Gets a Context from a static no-argument method named by decodeChars, then
                    // narrows it to its application context; with no Context available, the check
                    // is skipped and the mapping is still stored.
                    Context appContext = (Context) contextOwner.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                    if (appContext != null) {
                        appContext = appContext.getApplicationContext();
                    }
                    if (appContext == null) {
                        break verify;
                    }
                    int intValue;
                    try {
                        Object[] args = {this};
                        byte valueSeed = (byte) keyTableB[25];
                        Object[] ownerName = new Object[1];
                        decodeStringFromB((short) 37, valueSeed, (byte) valueSeed, ownerName);
                        Class<?> ownerClass = Class.forName((String) ownerName[0]);
                        byte offsetSeed = (byte) keyTableB[35];
                        byte valueSeed2 = (byte) keyTableB[7];
                        byte lengthSeed = (byte) keyTableB[25];
                        Object[] methodName = new Object[1];
                        decodeStringFromB(offsetSeed, valueSeed2, lengthSeed, methodName);
                        // Computes an int from this instance through a static method that takes
                        // one Object argument; that int is passed on when building the new state.
                        intValue = (Integer) ownerClass.getMethod((String) methodName[0], Object.class).invoke(null, args);
                    } catch (Throwable th) {
                        // Reflection wraps exceptions raised inside the invoked method, so the
                        // cause is rethrown when present and callers see the original exception.
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    try {
                        Object[] args = new Object[3];
                        args[2] = 4;
                        args[1] = intValue;
                        args[0] = appContext;
                        byte classSeed = (byte) keyTableD[20];
                        Class<?> ownerClass = Class.forName(decodeStringFromD(classSeed, (byte) classSeed, (byte) keyTableD[33]));
                        byte methodSeed = (byte) keyTableD[33];
                        String methodName = decodeStringFromD(methodSeed, (byte) methodSeed, (byte) keyTableD[20]);
                        Class[] paramTypes = new Class[3];
                        byte offsetSeed = (byte) keyTableB[25];
                        byte valueSeed = (byte) keyTableB[32];
                        byte lengthSeed = (byte) keyTableB[7];
                        Object[] paramClassName = new Object[1];
                        decodeStringFromB(offsetSeed, valueSeed, lengthSeed, paramClassName);
                        paramTypes[0] = Class.forName((String) paramClassName[0]);
                        paramTypes[1] = int.class;
                        paramTypes[2] = int.class;
                        // Builds the new state array by calling a static method with the Context,
                        // the computed int and 4, matching parameter types (decoded class, int,
                        // int).
                        state = (Object[]) ownerClass.getMethod(methodName, paramTypes).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    Class stateClass = (Class) ClassResolver.resolveClass(MotionEvent.axisFromString("")
                            + 148, Color.alpha(0) + 47, (char) (ViewConfiguration.getTapTimeout() >> 16));
                    byte stateSeed = (byte) (keyTableA[14] - 1);
                    byte stateSeedCopy = (byte) stateSeed;
                    // Saves the rebuilt array in the same static field that the fresh-cache path
                    // reads, so later calls can reuse it.
                    stateClass.getField(decodeStringFromA(stateSeed, stateSeedCopy, (byte) stateSeedCopy)).set(null, state);
                    long longValue;
                    try {
                        char[] clockClassChars = {};
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int clockClassLength = 22 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                        Object[] clockClassName = new Object[1];
                        decodeChars(clockClassChars, clockClassLength, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        char[] clockMethodChars = {};
                        int clockMethodLength = TextUtils.lastIndexOf("", '0', 0, 0) + 16;
                        Object[] clockMethodName = new Object[1];
                        decodeChars(clockMethodChars, clockMethodLength, clockMethodName);
                        // Reads the clock again after the rebuild; this reading becomes the new
                        // stamp that the age test compares against.
                        longValue = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long stamp = longValue;
                    Class stampClass = (Class) ClassResolver.resolveClass(147
                            - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                            47 - (ViewConfiguration.getScrollBarSize() >> 8),
                            (char) (TextUtils.lastIndexOf("", '0', 0) + 1));
                    byte stampSeed = (byte) keyTableA[14];
                    byte stampSeedCopy = (byte) stampSeed;
                    // Storing the stamp last means a failure earlier in the rebuild leaves the old
                    // stamp, and the next call tries again.
                    stampClass.getField(decodeStringFromA(stampSeed, stampSeedCopy, (byte) stampSeedCopy)).set(null, stamp);
                }
                // The array must hold at least two entries, each an int array; only the first
                // element of each is compared.
                int expected = ((int[]) state[1])[0];
                int actual = ((int[]) state[0])[0];
                if (actual != expected) {
                    // On a mismatch, the state is passed to two static helpers in turn, then a
                    // RuntimeException whose message is the actual value is thrown, so the mapping
                    // is not stored.
                    List list = new ArrayList<>();
                    Object first;
                    try {
                        Object[] args = {state};
                        first = ((Class) ClassResolver.resolveClass(Color.blue(0) + 1374,
                                21 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                (char) (ViewConfiguration.getJumpTapTimeout() >> 16)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    list.add(first);
                    Object second;
                    try {
                        Object[] args = {state};
                        second = ((Class) ClassResolver.resolveClass(1374 - Color.argb(0, 0, 0, 0),
                                (ViewConfiguration.getWindowTouchSlop() >> 8) + 21,
                                (char) (KeyEvent.getMaxKeyCode() >> 16)))
                                .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    list.add(second);
                    throw new RuntimeException(String.valueOf(actual));
                }
            }
            // Reached either after a passing check or when no Context was found; put replaces any
            // earlier instantiator for this class, and returning this allows chained calls.
            _classMappings.put(new ClassKey(forClass), inst);
            return this;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /*
    /**********************************************************
    /* Base class overrides
    /**********************************************************
     */

    @Override
    public ValueInstantiator findValueInstantiator(DeserializationConfig config,
            BeanDescription beanDesc, ValueInstantiator defaultInstantiator)
    {
        // See if we can find matching instantiator, if so:
        ValueInstantiator inst = _classMappings.get(new ClassKey(beanDesc.getBeanClass()));
        // The lookup uses only the bean's exact class, so an instantiator registered for a
        // supertype is not found; if no mapping exists, the default is returned as given, even
        // when it is null.
        if (inst == null) {
            inst = defaultInstantiator;
        }
        return inst;
    }

    /**
     * These keys are XORed with a long constant and truncated to char inside decodeChars before
     * use.
     */
    private static char charKeyA = 18620;
    private static char charKeyB = 12660;
    private static char charKeyC = 23062;
    private static char charKeyD = 53235;
    /**
     * These byte tables are read in sequence by the decoders, starting at an offset derived from
     * the seed arguments.
     */
    public static final byte[] keyTableD = {};
    public static final byte[] keyTableA = {};

    public static final int versionE = 106;
    public static final int versionB = 20;
    public static final int versionC = 12;
    private static byte[] keyTableB = {};

    /**
     * Works on the input two chars at a time, running 16 rounds on each pair. Its round sum starts
     * at 58224 and drops by 40503 each round, wrapping as an int. The result is the first
     * intLengthA decoded chars, so the input needs an even length of at least intLengthA.
     */
    private static void decodeChars(char[] charBufferA, int intLengthA, Object[] result) {
        IndexHolder counter = new IndexHolder();
        char[] charBufferB = new char[charBufferA.length];
        counter.index = 0;
        char[] charBuffer = new char[2];
        while (counter.index < charBufferA.length) {
            charBuffer[0] = charBufferA[counter.index];
            charBuffer[1] = charBufferA[counter.index + 1];
            int sum = 58224;
            int rounds = 16;
            while (true) {
                int remaining = rounds - 1;
                if (rounds <= 0) {
                    break;
                }
                // Each round first updates the second char from the first, then updates the first
                // from the new second char, mixing in two of the four keys for each.
                charBuffer[1] = (char) (charBuffer[1] - ((charBuffer[0] + sum) ^ (((charBuffer[0] << 4) + (char) (int) (charKeyD ^ 0x4cedd3b39b9afe9fL)) ^ ((charBuffer[0] >>> 5) + (char) (int) (charKeyB ^ 0x4cedd3b39b9afe9fL)))));
                charBuffer[0] = (char) (charBuffer[0] - ((charBuffer[1] + sum) ^ (((charBuffer[1] << 4) + (char) (int) (charKeyC ^ 0x4cedd3b39b9afe9fL)) ^ ((charBuffer[1] >>> 5) + (char) (int) (charKeyA ^ 0x4cedd3b39b9afe9fL)))));
                sum -= 40503;
                rounds = remaining;
            }
            charBufferB[counter.index] = charBuffer[0];
            charBufferB[counter.index + 1] = charBuffer[1];
            counter.index += 2;
        }
        result[0] = new String(charBufferB, 0, intLengthA);
    }

    /**
     * The output has lengthSeed*8+20 bytes, the first equal to valueSeed*9+73. Each later byte is
     * the previous one minus the table entry at an offset that starts at 30-offsetSeed*27 and is
     * increased before each read. For example, lengthSeed 0 yields 20 bytes.
     */
    private static String decodeStringFromA(byte lengthSeed, byte valueSeed, int offsetSeed) {
        byte[] table = keyTableA;
        int value = (valueSeed * 9) + 73;
        int offset = 30 - (offsetSeed * 27);
        int length = (lengthSeed * 8) + 20;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos;
        if (table == null) {
            value = -last + offset;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            offset++;
            out[pos] = (byte) value;
            if (pos == last) {
                // This String constructor takes a high byte of 0, so each output byte maps to a
                // char from 0 to 255; for example, byte -1 becomes char 255.
                return new String(out, 0);
            }
            pos++;
            value = -table[offset] + value;
        }
    }

    /**
     * The output has lengthSeed*59+28 bytes, the first equal to valueSeed*17+82. Each later byte
     * is the previous one minus the next table entry minus 4, read from offset offsetSeed*86+4,
     * which is increased after each read.
     */
    private static String decodeStringFromD(byte valueSeed, short lengthSeed, int offsetSeed) {
        byte[] table = keyTableD;
        int offset = (offsetSeed * 86) + 4;
        int length = (lengthSeed * 59) + 28;
        int value = (valueSeed * 17) + 82;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos;
        if (table == null) {
            int start = last + -offset;
            offset++;
            pos = 0;
            value = start - 4;
        } else {
            pos = 0;
        }
        while (true) {
            out[pos] = (byte) value;
            if (pos == last) {
                return new String(out, 0);
            }
            pos++;
            byte next = table[offset];
            offset++;
            value = value + -next - 4;
        }
    }

    /**
     * The output has lengthSeed*7+16 bytes, the first equal to 106-valueSeed. Each later byte adds
     * the next table entry minus 4, read from offset 4+offsetSeed. The string goes into result[0];
     * for example, lengthSeed 0 gives 16 chars.
     */
    private static void decodeStringFromB(short offsetSeed, byte valueSeed, short lengthSeed, Object[] result) {
        int offset = 4 + offsetSeed;
        int length = (lengthSeed * 7) + 16;
        int value = 106 - valueSeed;
        byte[] table = keyTableB;
        byte[] out = new byte[length];
        int pos = -1;
        int last = length - 1;
        if (table == null) {
            int nextOffset = offset;
            nextOffset++;
            pos = -1;
            value = value + offset - 4;
            offset = nextOffset;
        }
        while (true) {
            pos++;
            out[pos] = (byte) value;
            if (pos == last) {
                result[0] = new String(out, 0);
                return;
            }
            byte next = table[offset];
            offset++;
            value = value + next - 4;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(x), so the compiler
        // sees the calling method end there.
        throw (T) thrown;
    }
}
