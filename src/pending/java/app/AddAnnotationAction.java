/*
 * Guards an add-annotation step: run() only forwards the stored feature, enabled flag and
 * completion callback to the fragment's add-to-page method after obtaining an Object[] result and
 * finding that the first ints of its first two int arrays match. The result comes from a static
 * field of a reflectively located class when the stored time stamp is fresh, or from a new
 * reflective call whose result and time are then written back to those static fields. Class,
 * method and field names are built at run time by three byte-pool decoders and one block decoder
 * over int data, all reading the static tables set in the static initializer. If no Context can be
 * obtained, the annotation is added without any check. A mismatch throws a RuntimeException
 * instead of adding the annotation, and rethrow lets any checked exception leave run() unchanged.
 */
package app;

import android.content.Context;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.pspdfkit.ui.PdfFragment;

import java.util.ArrayList;
import java.util.List;

public final class AddAnnotationAction implements RunnableAction {

    /**
     * Byte tables read only by the decoders: stringPoolA by decodeStringFromA, stringPoolB by
     * decodeStringFromB and stringPoolD by decodeStringFromD.
     */
    public static final byte[] stringPoolD = {};
    public static final int stringPoolDValue;
    public static final byte[] stringPoolA;
    public static final int stringPoolAValue;
    private static byte[] stringPoolB;
    public static final int stringPoolBValue;
    /**
     * Key table for decodeIntsToString; each entry is XORed with the low 32 bits of a long
     * constant before use.
     */
    private static int[] cipherKeys;

    /**
     * Held until run() passes feature, enabled and onComplete unchanged to the fragment's
     * add-to-page method on every path that does not throw.
     */
    private PdfFragment pdfFragment;
    private AnnotationBase feature;
    private boolean enabled;
    private Runnable onComplete;

    static {
        stringPoolDValue = 254;
        stringPoolA = new byte[]{};
        stringPoolAValue = 24;
        stringPoolB = new byte[]{};
        stringPoolBValue = 239;
        cipherKeys = new int[]{};
    }

    public AddAnnotationAction(PdfFragment pdfFragment,
                               AnnotationBase feature,
                               boolean enabled,
                               Runnable onComplete) {
        this.pdfFragment = pdfFragment;
        this.feature = feature;
        this.enabled = enabled;
        this.onComplete = onComplete;
    }

    /**
     * The cached result and its stamp live in static fields read with a null receiver, so calls
     * made within the time window reuse one result across all instances.
     */
    @Override
    public final void run() {
        try {
            Object[] audioConstants;
            // Leaving this labeled block normally guarantees audioConstants was assigned, either
            // from the cache or by a refresh, which the comparison after it needs.
            resultReady: {
                // A stored result is reused while its time stamp is recent; otherwise the check runs again.
                refreshNeeded: {
                    try {
                        float maxVolume = AudioTrack.getMaxVolume();
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // The stamp field name is decoded with the same arguments as the one
                        // written at the end of a refresh.
                        Class stampClass = (Class) ClassLookup.find(148
                                - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                48 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                (char) (ViewConfiguration.getPressedStateDuration() >> 16));
                        byte stampSeed = (byte) (stringPoolA[14] + 1);
                        byte stampOffset = (byte) stringPoolA[14];
                        long lastCheckTime = stampClass.getField(decodeStringFromA(stampSeed, stampOffset, (byte) -stampOffset)).getLong(null);
                        // A stamp of -1 forces a refresh whatever the current time is.
                        if (lastCheckTime == -1L) {
                            break refreshNeeded;
                        }
                        int[] timeClassData = {};
                        int timeClassLength = 22 - ExpandableListView.getPackedPositionGroup(0L);
                        Object[] timeClassName = new Object[1];
                        decodeIntsToString(timeClassData, timeClassLength, timeClassName);
                        Class<?> timeClass = Class.forName((String) timeClassName[0]);
                        int[] timeMethodData = {};
                        int timeMethodLength = 15 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        Object[] timeMethodName = new Object[1];
                        decodeIntsToString(timeMethodData, timeMethodLength, timeMethodName);
                        // A refresh happens once the clock value from the decoded static
                        // no-argument method exceeds the stamp by more than 1854; for example,
                        // stamp 10000 stays valid up to 11854 and is refreshed at 11855.
                        if (lastCheckTime + 1854L < ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue()) {
                            break refreshNeeded;
                        }
                    } catch (Exception e) {
                        // Any failure while reading the stamp or the clock becomes a plain
                        // RuntimeException, and its cause is dropped.
                        throw new RuntimeException();
                    }
                    // Reached only while the stamp is fresh: the result is read from the static
                    // field whose name decodes with the same arguments as the field written after
                    // a refresh.
                    int cachedClassId = ExpandableListView.getPackedPositionGroup(0L) + 147;
                    float complexToFloat = TypedValue.complexToFloat(0);
                    Class cachedClass = (Class) ClassLookup.find(cachedClassId,
                            47 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            (char) View.getDefaultSize(0, 0));
                    byte[] cachedFieldData = stringPoolA;
                    audioConstants = (Object[]) cachedClass.getField(decodeStringFromA((byte) -cachedFieldData[14], (byte) cachedFieldData[31], (byte) (cachedFieldData[14] + 1))).get(null);
                    break resultReady;
                }
                // Refresh path: a static no-argument method found by decoded class and method
                // names supplies a Context, and its application context is preferred when one
                // exists.
                int[] contextClassData = {};
                int contextClassLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 26;
                Object[] contextClassName = new Object[1];
                decodeIntsToString(contextClassData, contextClassLength, contextClassName);
                Class<?> contextClass = Class.forName((String) contextClassName[0]);
                int[] contextMethodData = {};
                int contextMethodLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 18;
                Object[] contextMethodName = new Object[1];
                decodeIntsToString(contextMethodData, contextMethodLength, contextMethodName);
                Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // With no context the check is skipped: the annotation is added directly, and
                // neither the cached result nor the stamp changes.
                if (context == null) {
                    this.pdfFragment._lambda$addAnnotationToPage$21$com_pspdfkit_ui_PdfFragment(this.feature, this.enabled,
                            this.onComplete);
                    return;
                }
                // Gets an int key for this action object from a static one-argument method; a
                // caught throwable that has a cause is replaced by that cause, so the exception
                // raised inside the invoked method surfaces instead of its reflective wrapper.
                int instanceKey;
                try {
                    Object[] idArgs = {this};
                    byte idClassSeed = (byte) stringPoolB[25];
                    byte idClassOffset = (byte) idClassSeed;
                    Object[] idClassName = new Object[1];
                    decodeStringFromB(idClassSeed, idClassOffset, (byte) idClassOffset, idClassName);
                    Class<?> idClass = Class.forName((String) idClassName[0]);
                    byte idMethodSeed = (byte) stringPoolB[9];
                    byte idMethodOffset = (byte) stringPoolB[25];
                    byte idMethodProlog = (byte) -stringPoolB[31];
                    Object[] idMethodName = new Object[1];
                    decodeStringFromB(idMethodSeed, idMethodOffset, idMethodProlog, idMethodName);
                    instanceKey = (Integer) idClass.getMethod((String) idMethodName[0], Object.class).invoke(null, idArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Calls a static method with parameter types decoded type, int and int, passing
                // the context, the instance key and the constant 4; the Object[] it returns is the
                // result checked below.
                try {
                    Object[] checkArgs = new Object[3];
                    checkArgs[2] = 4;
                    checkArgs[1] = instanceKey;
                    checkArgs[0] = context;
                    byte checkClassSeed = (byte) (stringPoolD[23] + 1);
                    byte checkClassOffset = (byte) checkClassSeed;
                    Class<?> checkClass = Class.forName(decodeStringFromD(checkClassSeed, checkClassOffset, (byte) checkClassOffset));
                    byte checkMethodSeed = (byte) -stringPoolD[23];
                    byte checkMethodOffset = (byte) checkMethodSeed;
                    String checkMethodName = decodeStringFromD(checkMethodSeed, checkMethodOffset, (byte) checkMethodOffset);
                    Class[] parameterTypes = new Class[3];
                    byte typeSeed = (byte) -stringPoolB[32];
                    byte typeOffset = (byte) stringPoolB[9];
                    Object[] typeName = new Object[1];
                    decodeStringFromB(typeSeed, typeOffset, (byte) (typeOffset | 0x24), typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    audioConstants = (Object[]) checkClass.getMethod(checkMethodName, parameterTypes).invoke(null, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The new result is cached before the stamp is updated, so if reading the clock
                // then fails, the new result stays cached under the old stamp.
                Class resultHolder = (Class) ClassLookup.find(ExpandableListView.getPackedPositionType(0L)
                        + 147, AndroidCharacter.getMirror('0') - 1, (char) View.getDefaultSize(0, 0));
                byte[] resultFieldData = stringPoolA;
                resultHolder.getField(decodeStringFromA((byte) -resultFieldData[14], (byte) resultFieldData[31], (byte) (resultFieldData[14] + 1))).set(null, audioConstants);
                long currentTime;
                try {
                    int[] nowClassData = {};
                    int nowClassLength = 21 - android.os.Process.getGidForName("");
                    Object[] nowClassName = new Object[1];
                    decodeIntsToString(nowClassData, nowClassLength, nowClassName);
                    Class<?> nowClass = Class.forName((String) nowClassName[0]);
                    int[] nowMethodData = {};
                    int nowMethodLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 15;
                    Object[] nowMethodName = new Object[1];
                    decodeIntsToString(nowMethodData, nowMethodLength, nowMethodName);
                    currentTime = ((Long) nowClass.getDeclaredMethod((String) nowMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    // As in the stamp check, the clock failure is turned into a cause-less
                    // RuntimeException.
                    throw new RuntimeException();
                }
                Long boxedTime = currentTime;
                Class stampHolder = (Class) ClassLookup.find(147 - View.resolveSize(0, 0),
                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 47,
                        (char) (ViewConfiguration.getTouchSlop() >> 8));
                byte[] stampFieldData = stringPoolA;
                byte newStampSeed = (byte) (stampFieldData[14] + 1);
                byte newStampOffset = (byte) stampFieldData[14];
                stampHolder.getField(decodeStringFromA(newStampSeed, newStampOffset, (byte) -newStampOffset)).set(null, boxedTime);
            }
            // Elements 0 and 1 of the result must be non-empty int arrays, or a ClassCastException
            // or ArrayIndexOutOfBoundsException escapes through rethrow.
            int expected = ((int[]) audioConstants[1])[0];
            int actual = ((int[]) audioConstants[0])[0];
            if (actual != expected) {
                // On mismatch the whole result array goes to two fixed-name static methods in
                // turn, and then a RuntimeException whose message is the actual value is thrown,
                // so the annotation is not added.
                List<Object> applicationsInfoList = new ArrayList<Object>();
                Object firstReport;
                try {
                    Object[] reportArgs = {audioConstants};
                    firstReport = ((Class) ClassLookup.find(1374
                            - TextUtils.getTrimmedLength(""), android.os.Process.getGidForName("") + 22,
                            (char) (ViewConfiguration.getJumpTapTimeout() >> 16)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                applicationsInfoList.add(firstReport);
                Object secondReport;
                try {
                    Object[] reportArgs = {audioConstants};
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    secondReport = ((Class) ClassLookup.find(1375
                            - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                            (KeyEvent.getMaxKeyCode() >> 16) + 21, (char) View.resolveSize(0, 0)))
                            .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                applicationsInfoList.add(secondReport);
                throw new RuntimeException(String.valueOf(actual));
            }
            // Reached only when both compared values are equal, whether the result was cached or
            // fresh.
            this.pdfFragment._lambda$addAnnotationToPage$21$com_pspdfkit_ui_PdfFragment(this.feature, this.enabled,
                    this.onComplete);
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves through rethrow; the throw keyword only
            // satisfies the compiler, since rethrow never returns.
            throw rethrow(thrown);
        }
    }

    // Block-cipher decoding of packed int data into a string of the given length.
    private static void decodeIntsToString(int[] ints, int count, Object[] output) {
        CipherState keysBigEndian = new CipherState();
        char[] temp = new char[4];
        char[] output2 = new char[ints.length << 1];
        // Decodes the key table: each int is widened to long, XORed and narrowed back, which keeps
        // only the low 32 bits of the constant.
        int[] keysCopy = cipherKeys;
        if (keysCopy != null) {
            int size = keysCopy.length;
            int[] decoded = new int[size];
            for (int i = 0; i < size; i++) {
                decoded[i] = (int) (keysCopy[i] ^ 0xd3e18489a1e1741dL);
            }
            keysCopy = decoded;
        }
        int[] keys = (int[]) keysCopy.clone();
        keysBigEndian.index = 0;
        // Input is read two ints at a time, each pair forming one block of a left and a right
        // 32-bit half, so ints.length must be even.
        while (keysBigEndian.index < ints.length) {
            // left value
            temp[0] = (char) (ints[keysBigEndian.index] >> 16);
            temp[1] = (char) ints[keysBigEndian.index];

            // right value
            temp[2] = (char) (ints[keysBigEndian.index + 1] >> 16);
            temp[3] = (char) ints[keysBigEndian.index + 1];

            // Rebuilding a half from its two chars gives back the original int, because the high
            // char shifted left by 16 plus the low char read as unsigned restores all 32 bits.
            keysBigEndian.left = (temp[0] << 16) + temp[1]; // left
            keysBigEndian.right = (temp[2] << 16) + temp[3]; // right

            CipherState.mixKeys(keys);

            // Sixteen Feistel rounds: the left half is XORed with round key i, the round function
            // of it is folded into the right half, and the halves swap.
            for (int i = 0; i < 16; i++) {
                keysBigEndian.left ^= keys[i];
                keysBigEndian.right = CipherState.round(keysBigEndian.left) ^ keysBigEndian.right;

                // swap left and right halves
                int temp2 = keysBigEndian.left;
                keysBigEndian.left = keysBigEndian.right;
                keysBigEndian.right = temp2;
            }

            // swap left and right halves
            int temp2 = keysBigEndian.left;
            keysBigEndian.left = keysBigEndian.right;
            keysBigEndian.right = temp2;

            keysBigEndian.right ^= keys[16];
            keysBigEndian.left ^= keys[17];

            // left
            int value = keysBigEndian.left;
            temp[0] = (char) (keysBigEndian.left >>> 16);
            temp[1] = (char) keysBigEndian.left;

            // right
            value = keysBigEndian.right;
            temp[2] = (char) (keysBigEndian.right >>> 16);
            temp[3] = (char) keysBigEndian.right;

            CipherState.mixKeys(keys);

            // Each block of two ints yields four chars starting at index 2*index, which is why
            // output2 is twice as long as ints.
            output2[keysBigEndian.index << 1] = temp[0];
            output2[(keysBigEndian.index << 1) + 1] = temp[1];

            output2[(keysBigEndian.index << 1) + 2] = temp[2];
            output2[(keysBigEndian.index << 1) + 3] = temp[3];

            keysBigEndian.index += 2;
        }

        // Only the first count chars form the string, so count may be at most twice ints.length.
        output[0] = new String(output2, 0, count);
    }

    // Decodes a string from stringPoolB; the result is stored in destination[0].
    private static void decodeStringFromB(byte filler, int offset, int prolog, Object[] destination) {
        // Emits offset*7+16 bytes: the first is 106 minus filler, and each later byte subtracts
        // the pool byte at the next slot plus 4, with slots starting just after 40 minus prolog;
        // for example, offset 0 gives 16 bytes reading 15 pool bytes.
        int slot = 40 - prolog;
        byte[] input = stringPoolB;
        int value = 106 - filler;
        byte[] output = new byte[offset * 7 + 16];
        int index = -1;
        int limit = output.length - 1;
        if (input == null) {
            value = slot - value - 4;
            index = -1;
        }
        while (true) {
            index = index + 1;
            output[index] = (byte) value;
            if (index == limit) {
                // The hibyte-0 String constructor maps each byte to a char from 0 to 255 as an
                // unsigned value.
                destination[0] = new String(output, 0);
                return;
            }
            slot = slot + 1;
            value = value - input[slot] - 4;
        }
    }

    // Decodes a string from stringPoolA.
    private static String decodeStringFromA(short bits, short channels, int sampleRate) {
        // Emits 28 minus 8*bits bytes: the first is sampleRate*9+73, and each later byte adds the
        // pool byte starting at index channels+5; for example, bits 0 gives 28 bytes.
        int cap = sampleRate * 9 + 73;
        byte[] input = stringPoolA;
        int multiply = channels + 4;
        byte[] output = new byte[28 - (bits * 8)];
        int offset = 0;
        if (input == null) {
            cap = multiply + cap;
        }
        while (true) {
            multiply = multiply + 1;
            offset = offset + 1;
            output[offset - 1] = (byte) cap;
            if (offset == output.length) {
                return new String(output, 0);
            }
            cap = input[multiply] + cap;
        }
    }

    // Decodes a string from stringPoolD.
    private static String decodeStringFromD(int position, byte start, byte size) {
        // Emits size*6+25 bytes: the first is 111 minus 46*start, and each later byte adds the
        // pool byte at readIndex minus 14, with readIndex starting at position*24+4.
        int sym = 111 - start * 46;
        int readIndex = position * 24 + 4;
        byte[] input = stringPoolD;
        byte[] buffer = new byte[size * 6 + 25];
        int sign = buffer.length - 1;
        int begin = 0;
        if (input == null) {
            sym = readIndex + sign - 14;
            readIndex = readIndex + 1;
        }
        while (true) {
            buffer[begin] = (byte) sym;
            if (begin == sign) {
                return new String(buffer, 0);
            }
            sym = sym + input[readIndex] - 14;
            readIndex = readIndex + 1;
            begin = begin + 1;
        }
    }

    // Lets checked exceptions pass through run() without being declared.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the same throwable object is thrown with its
        // stack trace intact.
        throw (T) thrown;
    }

}
