package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzci;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzei;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzek;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

import java.util.ArrayList;
import java.util.List;

/**
 * A message type built on zzec that keeps its state in the zz-prefixed fields, registers a shared
 * default instance with zzec when the class loads, and answers zzec's numbered requests through
 * zzg. AudioAttributesCompatParcelizer() returns zzk, or a default when it is null, after a
 * reflective check. That check reads a saved timestamp and a cached Object[] from static fields of
 * a holder class. When the timestamp is missing or stale, it rebuilds both fields and then
 * compares two ints inside the cached array. The four private static decoders build the class,
 * method and field names that the reflective calls use, from the static tables.
 */
public final class determineTargetPage extends zzec implements zzfm {
    /**
     * Character table read by the char-based decoder; it must be assigned by read() in the static
     * block before any decoding runs.
     */
    private static char[] read;
    public static final byte[] encodedTableD = {};
    public static final int encodedLimitE;
    public static final byte[] encodedTableA;
    public static final int encodedLimitB;
    private static byte[] AudioAttributesCompatParcelizer;
    public static final int RemoteActionCompatParcelizer;
    /**
     * Shared prototype: zzg returns it for request code 6, passes it to zzR for code 3, and it is
     * registered with zzec in the static block.
     */
    static final determineTargetPage DEFAULT_INSTANCE;
    public int zze;
    public int zzf;
    public int zzi;
    public infoForCurrentScrollPosition zzj;
    private requestParentDisallowInterceptTouchEvent zzk;
    public zzci zzl;
    public CustomVersionedParcelable zzm;
    public calculatePageOffsets zzn;
    public registerDataSetObserver zzo;
    public PagerAdapter zzp;
    public isGutterDrag zzq;
    public performDrag zzr;
    private dispatchOnPageScrolled zzs;
    private double zzy;
    /**
     * Starts at 2, a value zzg never writes: for request codes other than 1 and 3 to 6, zzg sets
     * it to 0 when arg0 is null and to 1 otherwise, and code 1 reads it back.
     */
    private byte memoizedIsInitialized = 2;
    public zzdb zzg = zzdb.zzb;
    public String zzh = "";
    public zzek zzt = zzO();
    private zzei zzu = zzN();
    private String zzv = "";
    private zzek zzw = zzO();
    private boolean zzx = true;
    private zzdb zzz = zzdb.zzb;

    static {
        // The tables and limits are assigned before read() and before the default instance is
        // built, so everything created from here on sees them set.
        encodedLimitE = 75;
        encodedTableA = new byte[]{};
        encodedLimitB = 230;
        AudioAttributesCompatParcelizer = new byte[]{};
        RemoteActionCompatParcelizer = 234;
        read();
        DEFAULT_INSTANCE = new determineTargetPage();
        zzec.zzS(determineTargetPage.class, DEFAULT_INSTANCE);
    }

    /**
     * Private, so instances come only from DEFAULT_INSTANCE and from zzg request code 4.
     */
    private determineTargetPage() {}

    /**
     * Replaces, not inserts, the element at index in page.zzt, writing to a fresh copy from zzP
     * when the current list fails zzc.
     */
    static void setItemAt(determineTargetPage page, int index, ParcelImpl value) {
        zzek list = page.zzt;
        // Copy the list before writing when it is no longer modifiable.
        if (!list.zzc()) {
            page.zzt = zzec.zzP(list);
        }
        page.zzt.set(index, value);
    }

    /**
     * Takes a fast path when the saved timestamp is set and recent, reading the cached Object[]
     * directly. Otherwise it reloads: it gets a Context and, when one exists, computes a check
     * value from this object, loads a new cached array and stores it with the current time.
     * Finally it throws when the two ints in the array differ, and returns zzk or the default
     * otherwise.
     */
    public final requestParentDisallowInterceptTouchEvent AudioAttributesCompatParcelizer() {
        try {
            Object[] cached;
            done: {
                reload: {
                    try {
                        // TextUtils.indexOf on an empty string gives -1, so the key is 147; with a
                        // positive thread time the second argument is 47, and the empty
                        // lastIndexOf gives -1, so the char is 0.
                        int classKey = TextUtils.indexOf("", '0') + 148;
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        Class holderClass = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(classKey,
                                48 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                                (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)));
                        byte first = (byte) (encodedTableA[14] - 1);
                        byte second = (byte) encodedTableA[14];
                        long savedTime = holderClass.getField(decodeStringA(first, second, (byte) (second - 1))).getLong(null);
                        // A saved value of -1 means no timestamp has been stored yet, so the cache
                        // must be rebuilt.
                        if (savedTime == -1L) {
                            break reload;
                        }
                        int[] keys = {};
                        byte[] flags = {};
                        Object[] className = new Object[1];
                        AudioAttributesCompatParcelizer(keys, flags, true, className);
                        Class<?> targetClass = Class.forName((String) className[0]);
                        int[] methodKeys = {};
                        byte[] methodFlags = {};
                        Object[] methodName = new Object[1];
                        AudioAttributesCompatParcelizer(methodKeys, methodFlags, false, methodName);
                        // Treats the cache as stale once more than 1998 has passed: with savedTime
                        // 1000, a current value of 2500 keeps the cache (2998 is not below 2500),
                        // while 3000 forces a reload.
                        if (savedTime + 1998L < ((Long) targetClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break reload;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // getPackedPositionType(0L) is 0 and the empty indexOf is -1, so this asks for
                    // the same (147, 47, 0) holder class as the timestamp lookup.
                    Class holderClass = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(ExpandableListView.getPackedPositionType(0L)
                            + 147, TextUtils.indexOf("", '0', 0, 0) + 48, (char) (-1 - TextUtils.indexOf("", '0', 0)));
                    byte[] table = encodedTableA;
                    byte key = (byte) table[14];
                    // Uses the same decoder arguments as the write in the reload path, so it reads
                    // the array that an earlier reload stored.
                    cached = (Object[]) holderClass.getField(decodeStringA(key, (byte) (key - 1), (byte) table[14])).get(null);
                    break done;
                }
                int[] keys = {};
                Object[] className = new Object[1];
                AudioAttributesCompatParcelizer(keys, null, true, className);
                Class<?> providerClass = Class.forName((String) className[0]);
                int[] methodKeys = {};
                byte[] methodFlags = {};
                Object[] methodName = new Object[1];
                AudioAttributesCompatParcelizer(methodKeys, methodFlags, false, methodName);
                Context context = (Context) providerClass.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                // Narrows the context to the application context; if that is null too, the null
                // branch below handles it.
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a context nothing can be loaded or checked, so the accessor result comes
                // back with the cache left unchanged.
                if (context == null) {
                    requestParentDisallowInterceptTouchEvent value = this.zzk;
                    return value == null ? requestParentDisallowInterceptTouchEvent.RemoteActionCompatParcelizer() : value;
                }
                int checkValue;
                try {
                    Object[] args = {this};
                    byte first = (byte) -AudioAttributesCompatParcelizer[32];
                    byte second = (byte) AudioAttributesCompatParcelizer[9];
                    Object[] helperName = new Object[1];
                    IconCompatParcelizer(first, (short) 37, second, helperName);
                    Class<?> helperClass = Class.forName((String) helperName[0]);
                    byte valueSeed = (byte) (RemoteActionCompatParcelizer & 0x1c);
                    byte offsetSeed = (byte) -AudioAttributesCompatParcelizer[35];
                    byte lengthSeed = (byte) AudioAttributesCompatParcelizer[9];
                    Object[] helperMethodName = new Object[1];
                    IconCompatParcelizer(valueSeed, offsetSeed, lengthSeed, helperMethodName);
                    checkValue = (Integer) helperClass.getMethod((String) helperMethodName[0], Object.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] args = new Object[3];
                    // The argument order matches parameterTypes: the context, the check value,
                    // then the constant 4.
                    args[2] = 4;
                    args[1] = checkValue;
                    args[0] = context;
                    byte first = (byte) encodedTableD[75];
                    Class<?> loaderClass = Class.forName(decodeStringB(first, (byte) first, (byte) encodedTableD[11]));
                    byte second = (byte) encodedTableD[11];
                    String loaderMethodName = decodeStringB(second, (byte) second, (byte) encodedTableD[75]);
                    Class[] parameterTypes = new Class[3];
                    byte valueSeed = (byte) AudioAttributesCompatParcelizer[25];
                    byte offsetSeed = (byte) valueSeed;
                    Object[] parameterName = new Object[1];
                    IconCompatParcelizer(valueSeed, offsetSeed, (byte) offsetSeed, parameterName);
                    // Only the first parameter type comes from a decoded name; the other two are
                    // plain int.
                    parameterTypes[0] = Class.forName((String) parameterName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    cached = (Object[]) loaderClass.getMethod(loaderMethodName, parameterTypes).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Gravity 0 gives 147, a positive elapsedRealtime gives 47, and getDeadChar(0, 0)
                // gives 0, so this is the same holder class as the fast path.
                int classKey = Gravity.getAbsoluteGravity(0, 0) + 147;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Class stateClass = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(classKey,
                        (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 46,
                        (char) KeyEvent.getDeadChar(0, 0));
                byte[] table = encodedTableA;
                byte key = (byte) table[14];
                // Stores the new array under the field that the fast path reads, so later calls
                // can skip the reload while the timestamp stays fresh.
                stateClass.getField(decodeStringA(key, (byte) (key - 1), (byte) table[14])).set(null, cached);
                long longValue;
                try {
                    int[] timeKeys = {};
                    byte[] timeFlags = {};
                    Object[] timeClassName = new Object[1];
                    AudioAttributesCompatParcelizer(timeKeys, timeFlags, true, timeClassName);
                    Class<?> timeClass = Class.forName((String) timeClassName[0]);
                    int[] timeMethodKeys = {};
                    byte[] timeMethodFlags = {};
                    Object[] timeMethodName = new Object[1];
                    AudioAttributesCompatParcelizer(timeMethodKeys, timeMethodFlags, false, timeMethodName);
                    longValue = ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = longValue;
                // axisFromString("") gives -1 and getOffsetAfter("", 0) gives 0, so this is again
                // the (147, 47, 0) class; the field arguments match the read at the start of the
                // method.
                Class timeHolderClass = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(146
                        - MotionEvent.axisFromString(""), 47 - TextUtils.getOffsetAfter("", 0),
                        (char) (ViewConfiguration.getScrollDefaultDelay() >> 16));
                byte[] timeTable = encodedTableA;
                byte first = (byte) (timeTable[14] - 1);
                byte second = (byte) timeTable[14];
                timeHolderClass.getField(decodeStringA(first, second, (byte) (second - 1))).set(null, timestamp);
            }
            // Both slots of the cached array must hold int[] values with at least one element; the
            // first element of each is compared.
            int expected = ((int[]) cached[1])[0];
            int actual = ((int[]) cached[0])[0];
            // On a mismatch, two static methods of the same reflected class are called with the
            // cached array (keys 1374 and 21 with char 0 both times). Their results are collected,
            // and then an exception carrying the value from slot 0 as text is thrown.
            if (actual != expected) {
                List list = new ArrayList<>();
                Object firstResult;
                try {
                    Object[] args = {cached};
                    // getBitsPerPixel on format 0 returns -1, so the class key is 1374, matching
                    // the second lookup below.
                    int classKey = ImageFormat.getBitsPerPixel(0) + 1375;
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    firstResult = ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(classKey,
                            (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 20,
                            (char) (ViewConfiguration.getDoubleTapTimeout() >> 16)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(firstResult);
                Object secondResult;
                try {
                    Object[] args = {cached};
                    int classKey = Gravity.getAbsoluteGravity(0, 0) + 1374;
                    int lengthKey = Color.blue(0) + 21;
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    secondResult = ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(classKey, lengthKey,
                            (char) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)))
                            .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(secondResult);
                throw new RuntimeException(String.valueOf(actual));
            }
            requestParentDisallowInterceptTouchEvent value = this.zzk;
            return value == null ? requestParentDisallowInterceptTouchEvent.RemoteActionCompatParcelizer() : value;
        } catch (Throwable thrown) {
            // Rethrows any throwable unchanged, checked ones included, instead of wrapping it.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Dispatches on method - 1: code 1 returns the memoized flag, 3 returns field info built by
     * zzR from the default instance, 4 a new instance, 5 a new setViewPagerObserver, 6 the default
     * instance. Any other code stores whether arg0 was non-null.
     */
    @Override
    public final Object zzg(int method, Object arg0, Object arg1) {
        int index = method - 1;
        if (index != 0) {
            int initialized = 1;
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) initialized;
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new setViewPagerObserver((byte) 0);
                }
                return new determineTargetPage();
            }
            // Field-info entries for zzR, mixing placeholder strings, two constants,
            // ParcelImpl.class twice and one field name.
            Object[] objects = {"", "", completeScroll.RemoteActionCompatParcelizer, "", "", "",
                    unregisterDataSetObserver.RemoteActionCompatParcelizer, "", "", "", "", "", "",
                    "", ParcelImpl.class, "", "", ParcelImpl.class, "zzz", "", "", "", "", "",
                    "", ""};
            return zzR(DEFAULT_INSTANCE,
                    "",
                    objects);
        }
        return memoizedIsInitialized;
    }

    // Decodes a string from the character table using the given offset, length, shift and rotation.
    private static void AudioAttributesCompatParcelizer(int[] params, byte[] bits, boolean reverse, Object[] result) {
        // The merger is only used as a loop counter through its read field.
        OverwritingInputMerger merger = new OverwritingInputMerger();
        int offset = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        // Works on a decoded copy so the static table is never changed; each char is XORed with
        // the long constant and cut back to 16 bits.
        char[] table = determineTargetPage.read;
        if (table != null) {
            int tableLength = table.length;
            char[] decoded = new char[tableLength];
            for (int k = 0; k < tableLength; k++) {
                decoded[k] = (char) (int) (table[k] ^ 0xd4e184fdad9041d4L);
            }
            table = decoded;
        }
        // offset plus length must lie within the table, or arraycopy throws.
        char[] chars = new char[length];
        System.arraycopy(table, offset, chars, 0, length);
        // Where flags are given, each char becomes twice the input plus its flag bit minus the
        // previous output; for example, inputs 3 and 5 with flags 1 and 0 give 7, then 10 - 7 = 3.
        if (bits != null) {
            char[] expanded = new char[length];
            merger.read = 0;
            char previous = '\0';
            while (merger.read < length) {
                if (bits[merger.read] == 1) {
                    expanded[merger.read] = (char) ((chars[merger.read] << 1) + 1 - previous);
                } else {
                    expanded[merger.read] = (char) ((chars[merger.read] << 1) - previous);
                }
                previous = expanded[merger.read];
                merger.read++;
            }
            chars = expanded;
        }
        // Rotates left by rotation places: with length 5 and rotation 2, "abcde" becomes "cdeab".
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, chars, split, rotation);
            System.arraycopy(copy, rotation, chars, 0, split);
        }
        // Reversal comes after rotation and before the shift, so changing this order changes every
        // decoded name.
        if (reverse) {
            char[] reversed = new char[length];
            merger.read = 0;
            while (merger.read < length) {
                reversed[merger.read] = chars[length - merger.read - 1];
                merger.read++;
            }
            chars = reversed;
        }
        // Subtracts the shift, read again from params[2], from every char.
        if (shift > 0) {
            merger.read = 0;
            while (merger.read < length) {
                chars[merger.read] = (char) (chars[merger.read] - params[2]);
                merger.read++;
            }
        }
        result[0] = new String(chars);
    }

    // Decodes a string from encodedTableA.
    private static String decodeStringA(short offsetSeed, byte valueSeed, short lengthSeed) {
        // Derives length, start value and table index from the seeds; for example, lengthSeed 1
        // gives 20 bytes, valueSeed 0 starts at 73 and offsetSeed 0 starts at index 4.
        int length = 28 - lengthSeed * 8;
        int value = valueSeed * 9 + 73;
        int index = offsetSeed * 27 + 4;
        byte[] table = encodedTableA;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos;
        if (table == null) {
            value = -value + last;
            index++;
            pos = 0;
        } else {
            pos = 0;
        }
        // Each next byte is the previous one minus the next table byte, and new String(out, 0)
        // maps each byte to a char with a zero high byte.
        while (true) {
            out[pos] = (byte) value;
            if (pos == last) {
                return new String(out, 0);
            }
            pos++;
            value = -table[index] + value;
            index++;
        }
    }

    // Decodes a string from encodedTableD.
    private static String decodeStringB(int lengthSeed, int valueSeed, short offsetSeed) {
        // Here offsetSeed 1 gives index 4, lengthSeed 1 gives 20 bytes and valueSeed 1 starts at
        // 73.
        int index = 62 - offsetSeed * 58;
        int length = 59 - lengthSeed * 39;
        int value = 99 - valueSeed * 26;
        byte[] table = encodedTableD;
        byte[] out = new byte[length];
        int pos;
        if (table == null) {
            index++;
            pos = 0;
            value = value + length + 2;
        } else {
            pos = 0;
        }
        // Each next byte is the previous one plus the table byte plus 2; the loop stops once
        // length bytes have been written.
        while (true) {
            int next = pos + 1;
            out[pos] = (byte) value;
            if (next == length) {
                return new String(out, 0);
            }
            byte delta = table[index];
            index++;
            pos = next;
            value = value + delta + 2;
        }
    }

    // Decodes a string from the AudioAttributesCompatParcelizer byte table.
    private static void IconCompatParcelizer(byte valueSeed, short offsetSeed, byte lengthSeed, Object[] result) {
        // Starts at valueSeed + 97 with length 23 - 7 * lengthSeed, so lengthSeed 1 gives 16
        // bytes. Each later byte subtracts the table byte and 4, and the result goes out through
        // result[0].
        int value = valueSeed + 97;
        int length = 23 - lengthSeed * 7;
        int index = offsetSeed + 4;
        byte[] table = AudioAttributesCompatParcelizer;
        byte[] out = new byte[length];
        int pos = -1;
        int last = length - 1;
        if (table == null) {
            int start = last - index;
            index++;
            value = start - 4;
            pos = -1;
        }
        while (true) {
            pos++;
            out[pos] = (byte) value;
            if (pos == last) {
                result[0] = new String(out, 0);
                return;
            }
            byte delta = table[index];
            index++;
            value = value - delta - 4;
        }
    }

    /**
     * Assigns the char table that the char-based decoder reads; the static block calls it before
     * the default instance exists.
     */
    static void read() {
        read = new char[]{};
    }

    /**
     * The unchecked cast to T lets a checked throwable leave without being declared. It never
     * returns normally, and the RuntimeException return type lets callers write throw in front of
     * the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
