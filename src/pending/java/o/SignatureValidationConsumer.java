/*
 * Hands a digital signature validation result to a SignatureInfoDialog only after a reflective
 * consistency check passes. accept reads a cached array of check values and a long stamp through
 * static fields of classes returned by ClassRegistry. It reuses the array when the stamp is set
 * and not stale against a value read by reflection. Otherwise it rebuilds the array with reflected
 * calls that receive the application context, then stores the array and a fresh stamp. It compares
 * the first ints of two arrays in the check values, and throws on a mismatch or forwards the
 * result on a match. The private decode helpers build the reflected class, method and field names
 * from the static byte and char data.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.pspdfkit.signatures.DigitalSignatureValidationResult;
import com.pspdfkit.ui.signatures.SignatureInfoDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards a digital signature validation result to the dialog after an integrity check.
 */
public final class SignatureValidationConsumer implements ItemConsumer {

    /**
     * Encoded data for reflected class and method names.
     */
    public static final byte[] MEMBER_NAME_DATA = {};
    public static final int MEMBER_NAME_SEED;

    /**
     * Encoded data for reflected field names.
     */
    public static final byte[] FIELD_NAME_DATA;
    public static final int FIELD_NAME_SEED;

    /**
     * Encoded data for reflected identifiers.
     */
    private static byte[] identifierData;
    /**
     * Masked with 0x7d in accept to give the position seed for a class identifier: 166 & 0x7d is
     * 36.
     */
    public static final int IDENTIFIER_SEED;

    /**
     * Keys used by {@link #decodeString}.
     */
    private static char charKey;
    /**
     * None of these keys is used directly: each is XORed with the same 64-bit constant inside
     * decodeString before it is mixed into a character.
     */
    private static long longKey;
    private static int intKey;

    /**
     * Dialog that receives the validation result.
     */
    private SignatureInfoDialog signatureInfoDialog;

    static {
        // Runs once at class initialization, so every seed, table and key is set before any decode
        // helper can run.
        MEMBER_NAME_SEED = 239;
        FIELD_NAME_DATA = new byte[]{};
        FIELD_NAME_SEED = 214;
        identifierData = new byte[]{};
        IDENTIFIER_SEED = 166;
        charKey = '\u3cc3';
        longKey = -6957158774911528750L;
        intKey = 1520975043;
    }

    /**
     * Decodes an encoded character array with the given keys and stores the result in {@code out[0]}.
     */
    private static void decodeString(char[] input, char[] keyA, char[] keyB, char seed, int offset, Object[] out) {
        // The loop index and the value just generated live in this holder rather than in locals.
        DecodeState state = new DecodeState();
        // The key arrays are cloned so the per-character updates below never change the caller's
        // arrays. Each must have at least four elements, because slots 0 to 3 are read and
        // written.
        char[] first = (char[]) keyA.clone();
        char[] second = (char[]) keyB.clone();
        // The seed is folded into slot 0 of the first key and the offset is added to slot 2 of the
        // second key. The same keys with a different seed or offset therefore produce a different
        // sequence.
        first[0] = (char) (seed ^ first[0]);
        second[2] += (char) offset;
        int length = input.length;
        char[] decoded = new char[length];
        state.index = 0;
        while (state.index < length) {
            // Each step uses a rotating window of the four slots. At index 0 it reads first[0] and
            // second[2] and writes slot 3; at index 1 it reads first[1] and second[3] and writes
            // slot 0; and so on, repeating every four characters.
            int nextIndex = (state.index + 2) % 4;
            int lastIndex = (state.index + 3) % 4;
            // The new value is the product plus the other key's slot, taken modulo 65535, so it
            // always fits in a char.
            state.current = (char) ((first[state.index % 4] * 32718 + second[nextIndex]) % 65535);
            // The quotient by 65535 is carried into the second key. This must read
            // first[lastIndex] before the next line overwrites it with the new value, or the carry
            // would be computed from the wrong slot.
            second[lastIndex] = (char) ((first[lastIndex] * 32718 + second[nextIndex]) / 65535);
            first[lastIndex] = state.current;
            int index = state.index;
            char encoded = input[state.index];
            // The input char is XORed with the fresh value and with all three adjusted keys. The
            // long result is narrowed through int to char, so only the low 16 bits survive.
            decoded[index] = (char) (int) (first[lastIndex] ^ encoded ^ (longKey ^ 0xf7ded17a5aa83cc3L)
                    ^ (int) (intKey ^ 0xf7ded17a5aa83cc3L)
                    ^ (char) (int) (charKey ^ 0xf7ded17a5aa83cc3L));
            state.index++;
        }
        // The string is returned through out[0]; an empty input array gives an empty string.
        out[0] = new String(decoded);
    }

    /**
     * Decodes a field name from {@link #FIELD_NAME_DATA}.
     */
    private static String decodeFieldName(int valueSeed, short lengthSeed, int positionSeed) {
        // Each seed is mapped by a linear formula. With all seeds equal to 1, the start position
        // is 3, the size is 20 and the first byte is 73. lengthSeed must keep size positive: 0 to
        // 3 give sizes 28, 20, 12 and 4.
        int position = 30 - positionSeed * 27;
        int size = 28 - lengthSeed * 8;
        byte[] data = FIELD_NAME_DATA;
        int value = 82 - valueSeed * 9;
        byte[] decoded = new byte[size];
        int last = size - 1;
        int count;
        // Only a null table shifts the first byte, by last; the count starts at 0 in both cases.
        if (data == null) {
            value += last;
            count = 0;
        } else {
            count = 0;
        }
        // The position is advanced before the table is read, so the first delta comes from the
        // slot after the start. Each output byte is the running sum of the deltas, truncated to a
        // byte.
        while (true) {
            position++;
            decoded[count] = (byte) value;
            int next = count + 1;
            if (count == last) {
                // The hibyte constructor with 0 maps each byte b to the char b & 0xff.
                return new String(decoded, 0);
            }
            value += data[position];
            count = next;
        }
    }

    /**
     * Decodes a class or method name from {@link #MEMBER_NAME_DATA}.
     */
    private static String decodeMemberName(short positionSeed, byte valueSeed, short lengthSeed) {
        // With all seeds equal to 1, the start position is 4, the first byte is 73 and the size is
        // 20. lengthSeed 0 gives 59, and 2 would give a negative size.
        int position = 62 - positionSeed * 58;
        int value = 99 - valueSeed * 26;
        int size = 59 - lengthSeed * 39;
        byte[] data = MEMBER_NAME_DATA;
        byte[] decoded = new byte[size];
        // Unlike decodeFieldName, count starts at -1 and is raised before each write. The table is
        // read before the position advances, so the first delta is data[position] itself.
        int count = -1;
        int last = size - 1;
        // For a null table, the start value is shifted by position plus 2 and reading begins one
        // slot later.
        if (data == null) {
            int nextPosition = position;
            nextPosition++;
            count = -1;
            value = value + position + 2;
            position = nextPosition;
        }
        while (true) {
            count++;
            decoded[count] = (byte) value;
            if (count == last) {
                return new String(decoded, 0);
            }
            byte current = data[position];
            position++;
            // Each byte adds the table delta plus a fixed 2 to the previous byte.
            value = value + current + 2;
        }
    }

    /**
     * Holds the dialog that receives the result once the check passes, or when no context is
     * found. It is not checked for null here.
     */
    public SignatureValidationConsumer(SignatureInfoDialog signatureInfoDialog) {
        this.signatureInfoDialog = signatureInfoDialog;
    }

    /**
     * Decodes an identifier from {@link #identifierData} and stores it in {@code out[0]}.
     */
    private static void decodeIdentifier(byte lengthSeed, short positionSeed, int valueSeed, Object[] out) {
        // With lengthSeed 1 the size is 16; lengthSeed 3 gives 2, and values above 3 give a
        // negative size. The first byte is valueSeed plus 97 and the start is positionSeed plus 4.
        int size = 23 - lengthSeed * 7;
        int value = valueSeed + 97;
        byte[] data = identifierData;
        int position = positionSeed + 4;
        byte[] decoded = new byte[size];
        int last = size - 1;
        int count;
        // For a null table, valueSeed is ignored and the first byte becomes last minus start minus
        // 4.
        if (data == null) {
            int start;
            position = start = position;
            count = 0;
            value = last - start - 4;
        } else {
            count = 0;
        }
        while (true) {
            position++;
            decoded[count] = (byte) value;
            if (count == last) {
                // The result is handed back through out[0], as in decodeString.
                out[0] = new String(decoded, 0);
                return;
            }
            count++;
            // Each byte is the previous byte minus the next table delta minus 4; the position is
            // advanced before it is read.
            value = value - data[position] - 4;
        }
    }

    @Override
    public final void accept(Object result) {
        // Any Throwable, including checked causes unwrapped from reflective calls below, reaches
        // sneakyThrow at the end. It therefore propagates without a throws clause, and the dialog
        // is not called.
        try {
            Object[] checkValues;
            // Leaving the inner block with break refresh runs the rebuild that follows it. break
            // verified skips the rebuild and goes straight to the comparison with checkValues
            // already loaded.
            verified: {
                refresh: {
                    try {
                        // lastIndexOf on the empty string finds no '0' and gives -1, so the first
                        // lookup argument is 147. The second argument subtracts the sign of the
                        // timeout (-1, 0 or 1) from 48.
                        int registryIndex = TextUtils.lastIndexOf("", '0') + 148;
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Class holderClass = (Class) ClassRegistry.lookup(registryIndex,
                                48 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                (char) Gravity.getAbsoluteGravity(0, 0));
                        byte fieldIndex = (byte) (FIELD_NAME_DATA[14] + 1);
                        // The long stamp field is named by the same decodeFieldName arguments as
                        // the stamp written at the end of the rebuild.
                        long storedValue = holderClass.getField(decodeFieldName(fieldIndex, (byte) fieldIndex, (byte) -FIELD_NAME_DATA[14])).getLong(null);
                        // A stamp of -1 means no stamp has been stored, so the array is rebuilt.
                        if (storedValue == -1L) {
                            break refresh;
                        }
                        // The stamp counts as stale when the reflected value exceeds it by more
                        // than 1869. For example, stored 10000 gives limit 11869: a current value
                        // of 12000 forces a rebuild, while 11000 keeps the cached array.
                        long limit = storedValue + 1869L;
                        char[] encodedSourceClass = {};
                        char[] sourceKeyA = {};
                        char[] sourceKeyB = {};
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        char sourceSeed = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                        int sourceOffset = -1 - MotionEvent.axisFromString("");
                        Object[] sourceClassName = new Object[1];
                        decodeString(encodedSourceClass, sourceKeyA, sourceKeyB, sourceSeed, sourceOffset, sourceClassName);
                        Class<?> sourceClass = Class.forName((String) sourceClassName[0]);
                        char[] encodedSourceMethod = {};
                        char[] sourceMethodKeyA = {};
                        char[] sourceMethodKeyB = {};
                        char sourceMethodSeed = (char) (TextUtils.indexOf("", "", 0, 0) + 40558);
                        int sourceMethodOffset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 540193545;
                        Object[] sourceMethodName = new Object[1];
                        decodeString(encodedSourceMethod, sourceMethodKeyA, sourceMethodKeyB, sourceMethodSeed, sourceMethodOffset, sourceMethodName);
                        // The reflected method must be static, take no arguments and return a
                        // Long, or the cast fails.
                        if (limit < ((Long) sourceClass.getDeclaredMethod((String) sourceMethodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any failure in the stamp check becomes a bare RuntimeException, and the
                        // original cause is not attached.
                        throw new RuntimeException();
                    }
                    // Fast path: the stamp is fresh, so the cached array is read from its field.
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    Class holderClass = (Class) ClassRegistry.lookup((convertQuartSecToDecDegrees
                            > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 147,
                            47 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                    byte fieldIndex = (byte) -FIELD_NAME_DATA[14];
                    byte fieldOffset = (byte) fieldIndex;
                    // Uses the same name arguments as the field the rebuild stores the array into.
                    checkValues = (Object[]) holderClass.getField(decodeFieldName(fieldIndex, fieldOffset, (byte) (fieldOffset - 1))).get(null);
                    break verified;
                }
                // The stored values are missing or outdated: compute and store them again.
                char[] encodedProvider = {};
                char[] providerKeyA = {};
                char[] providerKeyB = {};
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                char providerSeed = (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 6617);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int providerOffset = 1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                Object[] providerName = new Object[1];
                decodeString(encodedProvider, providerKeyA, providerKeyB, providerSeed, providerOffset, providerName);
                Class<?> providerClass = Class.forName((String) providerName[0]);
                char[] encodedGetter = {};
                char[] getterKeyA = {};
                char[] getterKeyB = {};
                float maxVolume = AudioTrack.getMaxVolume();
                char getterSeed = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 56949);
                int getterOffset = TextUtils.indexOf("", '0', 0) + 1;
                Object[] getterName = new Object[1];
                decodeString(encodedGetter, getterKeyA, getterKeyB, getterSeed, getterOffset, getterName);
                // The getter is a static no-argument method invoked reflectively, and the Context
                // it returns may be null.
                Context context = (Context) providerClass.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
                // Only the application context is passed on to the helper calls below.
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a context the check is skipped: the result goes straight to the dialog
                // and nothing is cached.
                if (context == null) {
                    signatureInfoDialog._lambda$setDigitalSignatureInfo$0$com_pspdfkit_ui_signatures_SignatureInfoDialog((DigitalSignatureValidationResult) result);
                    return;
                }
                int intValue;
                try {
                    // A static method that takes one Object is given this consumer and must return
                    // an Integer, which becomes the second argument of the next call.
                    Object[] arguments = {this};
                    byte classIndex = (byte) identifierData[9];
                    // The mask gives 166 & 0x7d = 36 as the position seed.
                    byte classOffset = (byte) (IDENTIFIER_SEED & 0x7d);
                    byte classLength = (byte) -identifierData[32];
                    Object[] className = new Object[1];
                    decodeIdentifier(classIndex, classOffset, classLength, className);
                    Class<?> helperClass = Class.forName((String) className[0]);
                    byte methodIndex = (byte) identifierData[9];
                    byte methodLength = (byte) (identifierData[30] + 1);
                    Object[] methodName = new Object[1];
                    decodeIdentifier(methodIndex, (byte) (methodIndex | 0x14), methodLength, methodName);
                    intValue = (Integer) helperClass.getMethod((String) methodName[0], Object.class).invoke(null, arguments);
                } catch (Throwable e) {
                    // Reflection wraps exceptions thrown by the target in an
                    // InvocationTargetException. Rethrowing the cause surfaces the original
                    // exception, and if there is no cause the caught Throwable is rethrown as is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The arguments are filled in the order context, intValue, 4, to match the
                    // parameter types built below.
                    Object[] arguments = new Object[3];
                    arguments[2] = 4;
                    arguments[1] = intValue;
                    arguments[0] = context;
                    byte ownerIndex = (byte) MEMBER_NAME_DATA[11];
                    byte ownerOffset = (byte) MEMBER_NAME_DATA[75];
                    Class<?> ownerClass = Class.forName(decodeMemberName(ownerIndex, ownerOffset, (byte) ownerOffset));
                    byte nameIndex = (byte) MEMBER_NAME_DATA[75];
                    byte nameOffset = (byte) MEMBER_NAME_DATA[11];
                    String methodName = decodeMemberName(nameIndex, nameOffset, (byte) nameOffset);
                    // The first parameter type is looked up by name and must accept the Context
                    // argument; the other two are int.
                    Class[] parameterTypes = new Class[3];
                    byte typeIndex = (byte) identifierData[25];
                    byte typeOffset = (byte) identifierData[7];
                    byte typeLength = (byte) identifierData[25];
                    Object[] typeName = new Object[1];
                    decodeIdentifier(typeIndex, typeOffset, typeLength, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    // The static method's return value must be an Object array, which becomes the
                    // new check values.
                    checkValues = (Object[]) ownerClass.getMethod(methodName, parameterTypes).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                Class holderClass = (Class) ClassRegistry.lookup(146
                        - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                        47 - Color.argb(0, 0, 0, 0), (char) (KeyEvent.getMaxKeyCode() >> 16));
                byte fieldIndex = (byte) -FIELD_NAME_DATA[14];
                byte fieldOffset = (byte) fieldIndex;
                // The array is stored before the stamp. If storing it fails, the stamp keeps its
                // old value and a later call rebuilds again.
                holderClass.getField(decodeFieldName(fieldIndex, fieldOffset, (byte) (fieldOffset - 1))).set(null, checkValues);
                long longValue;
                try {
                    char[] encodedSourceClass = {};
                    char[] sourceKeyA = {};
                    char[] sourceKeyB = {};
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    char sourceSeed = (char) (convertQuartSecToDecDegrees > 0.0 ? 1
                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                    float maxVolume1 = AudioTrack.getMaxVolume();
                    int sourceOffset = 1 - (maxVolume1 > 0.0F ? 1 : maxVolume1 == 0.0F ? 0 : -1);
                    Object[] sourceClassName = new Object[1];
                    decodeString(encodedSourceClass, sourceKeyA, sourceKeyB, sourceSeed, sourceOffset, sourceClassName);
                    Class<?> sourceClass = Class.forName((String) sourceClassName[0]);
                    char[] encodedSourceMethod = {};
                    char[] sourceMethodKeyA = {};
                    char[] sourceMethodKeyB = {};
                    char sourceMethodSeed = (char) (40558 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                    int sourceMethodOffset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 540193545;
                    Object[] sourceMethodName = new Object[1];
                    decodeString(encodedSourceMethod, sourceMethodKeyA, sourceMethodKeyB, sourceMethodSeed, sourceMethodOffset, sourceMethodName);
                    // Reads the current value from the same kind of static Long method used in the
                    // stamp check; a failure again becomes a bare RuntimeException.
                    longValue = ((Long) sourceClass.getDeclaredMethod((String) sourceMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Boxed because Field.set takes an Object; a primitive long field accepts it by
                // unboxing.
                Long storedValue = longValue;
                Class stampHolderClass = (Class) ClassRegistry.lookup(KeyEvent.keyCodeFromString("")
                        + 147, (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 47, (char) Color.blue(0));
                byte[] fieldNames = FIELD_NAME_DATA;
                byte stampIndex = (byte) (fieldNames[14] + 1);
                // Writes the fresh stamp last, to the same field the stamp check reads.
                stampHolderClass.getField(decodeFieldName(stampIndex, (byte) stampIndex, (byte) -fieldNames[14])).set(null, storedValue);
            }
            // Elements 0 and 1 of the check values must be int arrays with at least one element;
            // only their first ints are compared.
            int expected = ((int[]) checkValues[1])[0];
            int actual = ((int[]) checkValues[0])[0];
            if (actual != expected) {
                // On a mismatch, two reflected static methods each receive the whole check array.
                // Their results are gathered before the exception is thrown with the actual value
                // as its message.
                List reports = new ArrayList<>();
                Object firstReport;
                try {
                    Object[] arguments = {checkValues};
                    float maxVolume = AudioTrack.getMaxVolume();
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    firstReport = ((Class) ClassRegistry.lookup(1375
                            - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                            (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 20,
                            (char) (-1 - TextUtils.indexOf("", '0', 0))))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                reports.add(firstReport);
                Object secondReport;
                try {
                    Object[] arguments = {checkValues};
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    secondReport = ((Class) ClassRegistry.lookup(1373
                            - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                            Gravity.getAbsoluteGravity(0, 0) + 21, (char) View.MeasureSpec.makeMeasureSpec(0, 0)))
                            .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                reports.add(secondReport);
                throw new RuntimeException(String.valueOf(actual));
            }
            // The values match, so the result is handed to the dialog's handler, cast to
            // DigitalSignatureValidationResult.
            signatureInfoDialog._lambda$setDigitalSignatureInfo$0$com_pspdfkit_ui_signatures_SignatureInfoDialog((DigitalSignatureValidationResult) result);
        } catch (Throwable thrown) {
            // sneakyThrow never returns; its return type only lets this be written as a throw
            // statement.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable is thrown unchanged, checked
        // or not.
        throw (T) thrown;
    }
}
