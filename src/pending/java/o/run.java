/*
 * Builds a redaction annotation that checks the redaction license in both constructors and reports
 * its type as REDACT. The two public methods, applyRedactionFlag and applyRedaction, share one
 * flow. First they read an Object[] of values and a stored Long from static fields on classes that
 * WorkDatabase_Impl.AudioAttributesCompatParcelizer returns, and reuse those values while the
 * stored reading is set and recent enough. Otherwise they get a Context through reflection, fetch
 * fresh values, and write the values and a new reading back to the fields. Last, they compare two
 * ints in the values: a mismatch calls two reflected methods and throws, and a match passes an
 * event code to RemoteActionCompatParcelizer.a.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException;
import com.pspdfkit.internal.k5;
import com.pspdfkit.internal.q1;
import com.pspdfkit.internal.uf;

import java.util.ArrayList;
import java.util.List;

public final class run extends setVerbosity {

    /**
     * Byte table read only by decodeStringA; its element 23 supplies the keys for the class and
     * method names used in the reflective lookup of the values.
     */
    public static final byte[] stringTableA = {};
    public static final int keyA = 252;
    /**
     * Byte table read only by decodeStringB; element 14 supplies every key pair, so changing that
     * element renames both the values field and the reading field on the holder classes.
     */
    public static final byte[] stringTableB = {};
    public static final int keyB = 180;
    /**
     * Byte table read only by decodeStringC. Elements 9, 25, 31 and 32 supply keys for the class
     * and method names that compute the object code and the first parameter type.
     */
    private static byte[] stringTableC = {};
    /**
     * Added to 3 at the method-name lookup in applyRedactionFlag, giving a first key of 8.
     */
    public static final int keyC = 5;
    /**
     * Decoded XOR-masked by decodeCharString into a fresh copy on each call, so this static array
     * itself is never changed there.
     */
    private static char[] charTable = {};

    /**
     * Runs super(pageIndex) first, then refuses to build the object without the license. Only
     * after the check passes does it hand the rectangles to the inherited
     * IconCompatParcelizer(List).
     */
    public run(int pageIndex, List<RectF> rectList) {
        super(pageIndex);

        // uf.j().o() must return true. Otherwise the constructor throws and no instance reaches
        // the caller.
        if (!uf.j().o()) {
            throw new InvalidPSPDFKitLicenseException("Creating RedactionAnnotations requires Redaction License.");
        }

        this.IconCompatParcelizer(rectList);
    }

    /**
     * Copies from an existing q1 with the inheritAttrs flag forwarded to super. The license check
     * comes after super returns, so the superclass constructor runs even when creation then fails.
     */
    public run(q1 annotation, boolean inheritAttrs) {
        super(annotation, inheritAttrs);

        if (!uf.j().o()) {
            throw new InvalidPSPDFKitLicenseException("Creating RedactionAnnotations requires Redaction License.");
        }
    }

    @Override
    public final void read(RectF oldBounds, RectF newBounds) {
    }

    /**
     * Fetches the values (cached or fresh), checks their two ints, and on success sends event 8003
     * with useContentStream boxed as a Boolean. The value fetch uses this object's code from a
     * reflected call, where applyRedaction uses the page number.
     */
    public final void applyRedactionFlag(boolean useContentStream) {
        try {
            Object[] threadValues;
            // Two labelled blocks steer the flow. break reload skips the cache path and recomputes
            // the values, while break loaded jumps past the recompute straight to the int
            // comparison with the cached values.
            loaded: {
                // Reuse the cached values unless they are missing or stale.
                reload: {
                    try {
                        int holderIndex = TextUtils.getCapsMode("", 0, 0) + 147;
                        // elapsedRealtime() counts up from boot, so whenever it is positive the
                        // second argument works out to 48 - 1 = 47.
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        Class<?> holder = (Class<?>) WorkDatabase_Impl.AudioAttributesCompatParcelizer(holderIndex,
                                48 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                (char) TextUtils.getOffsetAfter("", 0));
                        byte key = (byte) stringTableB[14];
                        // The stored reading uses key order (k, k-1, k) with k = stringTableB[14].
                        // The values field uses (k-1, k, k-1), and the writes further down keep
                        // the same two orders, so reads and writes stay paired.
                        long cachedAt = holder.getField(decodeStringB(key, (byte) (key - 1), (byte) stringTableB[14])).getLong(null);
                        // -1 marks a reading that was never stored, which forces a fresh fetch.
                        if (cachedAt == -1L) {
                            break reload;
                        }
                        int[] timeClassParams = {};
                        byte[] timeClassFlags = {};
                        Object[] timeClassName = new Object[1];
                        decodeCharString(timeClassParams, timeClassFlags, true, timeClassName);
                        Class<?> timeClass = Class.forName((String) timeClassName[0]);
                        int[] timeMethodParams = {};
                        byte[] timeMethodFlags = {};
                        Object[] timeMethodName = new Object[1];
                        decodeCharString(timeMethodParams, timeMethodFlags, false, timeMethodName);
                        // The cache lasts 1931 units of the reflected reading. With a stored
                        // 10000, a reading of 11500 keeps the cache because 11931 is not below it,
                        // while a reading of 12000 forces a reload.
                        if (cachedAt + 1931L < ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue()) {
                            break reload;
                        }
                    } catch (Exception e) {
                        // Any failure in the freshness check, including a missing field or method,
                        // turns into a RuntimeException with no message or cause.
                        throw new RuntimeException();
                    }
                    Class<?> holder = (Class<?>) WorkDatabase_Impl.AudioAttributesCompatParcelizer(View.MeasureSpec.getSize(0)
                            + 147, TextUtils.lastIndexOf("", '0', 0, 0) + 48, (char) (android.os.Process.myTid() >> 22));
                    byte[] table = stringTableB;
                    byte key = (byte) (table[14] - 1);
                    byte nextKey = (byte) table[14];
                    // Cache hit: the values array is taken from the static field and used as is.
                    threadValues = (Object[]) holder.getField(decodeStringB(key, nextKey, (byte) (nextKey - 1))).get(null);
                    break loaded;
                }
                int[] contextClassParams = {};
                Object[] contextClassName = new Object[1];
                decodeCharString(contextClassParams, null, true, contextClassName);
                Class<?> contextClass = Class.forName((String) contextClassName[0]);
                int[] contextMethodParams = {};
                byte[] contextMethodFlags = {};
                Object[] contextMethodName = new Object[1];
                decodeCharString(contextMethodParams, contextMethodFlags, false, contextMethodName);
                // A static no-arg method found by decoded names returns the Context. It is
                // narrowed to the application context before use.
                Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a Context the method sends event 8003 and returns early, skipping the
                // value fetch and the int comparison.
                if (context == null) {
                    RemoteActionCompatParcelizer.a(8003, Boolean.valueOf(useContentStream));
                    return;
                }
                int objectCode;
                try {
                    Object[] codeArgs = {this};
                    // Keys for the class name come from three different stringTableC cells, one of
                    // them negated.
                    byte classKey = (byte) -stringTableC[32];
                    byte classKey2 = (byte) stringTableC[9];
                    byte classKey3 = (byte) stringTableC[25];
                    Object[] codeClassName = new Object[1];
                    decodeStringC(classKey, classKey2, classKey3, codeClassName);
                    Class<?> codeClass = Class.forName((String) codeClassName[0]);
                    byte methodKey = (byte) (keyC + 3);
                    byte methodKey2 = (byte) stringTableC[9];
                    byte methodKey3 = (byte) -stringTableC[31];
                    Object[] codeMethodName = new Object[1];
                    decodeStringC(methodKey, methodKey2, methodKey3, codeMethodName);
                    // Calls a static method taking an Object with this instance. Its Integer
                    // result becomes the int argument of the values lookup below.
                    objectCode = ((Integer) codeClass.getMethod((String) codeMethodName[0], Object.class).invoke(null, codeArgs)).intValue();
                } catch (Throwable wrappedCause) {
                    // A reflective invoke wraps the target's exception. Unwrapping with getCause
                    // makes callers see the original throwable, and the wrapper itself is rethrown
                    // only when it has no cause.
                    Throwable cause = wrappedCause.getCause();
                    if (cause == null) {
                        throw wrappedCause;
                    }
                    throw cause;
                }
                try {
                    // The argument order (context, objectCode, 4) must match parameterTypes:
                    // decoded class, int, int. Reordering either array breaks the getMethod or
                    // invoke match.
                    Object[] checkArgs = new Object[3];
                    checkArgs[2] = 4;
                    checkArgs[1] = objectCode;
                    checkArgs[0] = context;
                    byte classKey = (byte) stringTableA[23];
                    byte classKey2 = (byte) (classKey - 1);
                    Class<?> checkClass = Class.forName(decodeStringA(classKey, classKey2, (byte) classKey2));
                    byte methodKey = (byte) (stringTableA[23] - 1);
                    byte methodKey2 = (byte) stringTableA[23];
                    String checkMethod = decodeStringA(methodKey, methodKey2, (byte) methodKey2);
                    Class<?>[] parameterTypes = new Class<?>[3];
                    byte typeKey = (byte) stringTableC[25];
                    byte typeKey2 = (byte) typeKey;
                    Object[] typeName = new Object[1];
                    // The third key is the second key OR 0x25, so that key always has bits 0, 2
                    // and 5 set.
                    decodeStringC(typeKey, typeKey2, (byte) (typeKey2 | 0x25), typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    // The looked-up method is static (invoked with null), and its result must be
                    // an Object[] whose elements 0 and 1 are int arrays, since the comparison
                    // below casts them.
                    threadValues = (Object[]) checkClass.getMethod(checkMethod, parameterTypes).invoke(null, checkArgs);
                } catch (Throwable wrappedCause) {
                    Throwable cause = wrappedCause.getCause();
                    if (cause == null) {
                        throw wrappedCause;
                    }
                    throw cause;
                }
                Class<?> valuesHolder = (Class<?>) WorkDatabase_Impl.AudioAttributesCompatParcelizer(147
                        - View.MeasureSpec.makeMeasureSpec(0, 0), Gravity.getAbsoluteGravity(0, 0) + 47,
                        (char) (ViewConfiguration.getLongPressTimeout() >> 16));
                byte[] table = stringTableB;
                byte key = (byte) (table[14] - 1);
                byte nextKey = (byte) table[14];
                // Publishes the fresh values so later calls within the window reuse them instead
                // of repeating the reflective work.
                valuesHolder.getField(decodeStringB(key, nextKey, (byte) (nextKey - 1))).set(null, threadValues);
                long now;
                try {
                    int[] timeClassParams = {};
                    byte[] timeClassFlags = {};
                    Object[] timeClassName = new Object[1];
                    decodeCharString(timeClassParams, timeClassFlags, true, timeClassName);
                    Class<?> timeClass = Class.forName((String) timeClassName[0]);
                    int[] timeMethodParams = {};
                    byte[] timeMethodFlags = {};
                    Object[] timeMethodName = new Object[1];
                    decodeCharString(timeMethodParams, timeMethodFlags, false, timeMethodName);
                    // Reads the same reflected reading used for the freshness test, so the stored
                    // value and later comparisons share one scale.
                    now = ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long threadValuesLong = now;
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int timeHolderIndex = 146 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                int timeHolderSize = 46 - TextUtils.lastIndexOf("", '0');
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                Class<?> timeHolder = (Class<?>) WorkDatabase_Impl.AudioAttributesCompatParcelizer(timeHolderIndex, timeHolderSize,
                        (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1));
                byte[] timeTable = stringTableB;
                byte timeKey = (byte) timeTable[14];
                // Stores the new reading under the (k, k-1, k) key order, which restarts the
                // freshness window.
                timeHolder.getField(decodeStringB(timeKey, (byte) (timeKey - 1), (byte) timeTable[14])).set(null, threadValuesLong);
            }
            // The first element of each of the two int arrays is compared. Here index 1 is read as
            // old and index 0 as new.
            int oldValue = ((int[]) threadValues[1])[0];
            int newValue = ((int[]) threadValues[0])[0];

            // Mismatching values mean the integrity check failed.
            if (newValue != oldValue) {
                List<Object> objects = new ArrayList<Object>();
                Object object;
                try {
                    Object[] argsCall = {threadValues};
                    // Calls the static RemoteActionCompatParcelizer(Object[]) on a class from
                    // WorkDatabase_Impl with the whole values array, unwrapping any invocation
                    // exception as above.
                    object = ((Class<?>) WorkDatabase_Impl.AudioAttributesCompatParcelizer(AndroidCharacter.getMirror('0')
                            + 1326, 21 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                            (char) (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, argsCall);
                } catch (Throwable wrappedCause) {
                    Throwable exceptionObj = wrappedCause.getCause();
                    if (exceptionObj == null) {
                        throw wrappedCause;
                    }
                    throw exceptionObj;
                }
                objects.add(object);
                try {
                    Object[] argsObj = {threadValues};
                    int reportIndex = 1374 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    // Second reflected call with the same values array, this time to
                    // AudioAttributesCompatParcelizer(Object[]) on a class from the same factory.
                    object = ((Class<?>) WorkDatabase_Impl.AudioAttributesCompatParcelizer(reportIndex,
                            (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 20,
                            (char) View.combineMeasuredStates(0, 0)))
                            .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, argsObj);
                } catch (Throwable wrappedCause) {
                    Throwable exceptionObj = wrappedCause.getCause();
                    if (exceptionObj == null) {
                        throw wrappedCause;
                    }
                    throw exceptionObj;
                }
                objects.add(object);
                // Both reflected calls finish before this throw. Its message is the decimal form
                // of threadValues[0][0].
                throw new RuntimeException(String.valueOf(newValue));
            }
            // Reached only when the two ints are equal, whether the values came from the cache or
            // were just fetched.
            RemoteActionCompatParcelizer.a(8003, Boolean.valueOf(useContentStream));
        } catch (Throwable undeclared) {
            // Every throwable from the body, checked ones included, leaves unchanged through
            // rethrow. The method therefore needs no throws clause.
            throw rethrow(undeclared);
        }
    }

    @Override
    public final AnnotationType AudioAttributesImplBaseParcelizer() {
        return AnnotationType.REDACT;
    }

    @Override
    public final int IconCompatParcelizer() {
        return RemoteActionCompatParcelizer.a(11, 0xFF000000).intValue();
    }

    /**
     * Same flow as applyRedactionFlag, except that the values lookup gets pageNumber directly, the
     * window is 2005 units, and success sends event 8001 with k5.d(pageNumber) boxed as an
     * Integer.
     */
    public final void applyRedaction(int pageNumber) {
        try {
            Object[] threadValues;
            loaded: {
                // Reuse the cached values unless they are missing or stale.
                reload: {
                    try {
                        Class<?> holder = (Class<?>) WorkDatabase_Impl.AudioAttributesCompatParcelizer(ImageFormat.getBitsPerPixel(0)
                                + 148, View.resolveSize(0, 0) + 47, (char) View.getDefaultSize(0, 0));
                        byte key = (byte) stringTableB[14];
                        long cachedAt = holder.getField(decodeStringB(key, (byte) (key - 1), (byte) stringTableB[14])).getLong(null);
                        if (cachedAt == -1L) {
                            break reload;
                        }
                        int[] timeClassParams = {};
                        byte[] timeClassFlags = {};
                        Object[] timeClassName = new Object[1];
                        decodeCharString(timeClassParams, timeClassFlags, true, timeClassName);
                        Class<?> timeClass = Class.forName((String) timeClassName[0]);
                        int[] timeMethodParams = {};
                        byte[] timeMethodFlags = {};
                        Object[] timeMethodName = new Object[1];
                        decodeCharString(timeMethodParams, timeMethodFlags, false, timeMethodName);
                        // Window of 2005 units. A stored 5000 stays valid until the reading passes
                        // 7005.
                        if (cachedAt + 2005L < ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue()) {
                            break reload;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Class<?> holder = (Class<?>) WorkDatabase_Impl.AudioAttributesCompatParcelizer((ViewConfiguration.getMinimumFlingVelocity()
                            >> 16) + 147, Color.argb(0, 0, 0, 0) + 47, (char) (-1 - ImageFormat.getBitsPerPixel(0)));
                    byte[] table = stringTableB;
                    byte key = (byte) (table[14] - 1);
                    byte nextKey = (byte) table[14];
                    threadValues = (Object[]) holder.getField(decodeStringB(key, nextKey, (byte) (nextKey - 1))).get(null);
                    break loaded;
                }
                int[] contextClassParams = {};
                Object[] contextClassName = new Object[1];
                decodeCharString(contextClassParams, null, true, contextClassName);
                Class<?> contextClass = Class.forName((String) contextClassName[0]);
                int[] contextMethodParams = {};
                byte[] contextMethodFlags = {};
                Object[] contextMethodName = new Object[1];
                decodeCharString(contextMethodParams, contextMethodFlags, false, contextMethodName);
                // The Context comes from the same reflected method as in applyRedactionFlag and is
                // narrowed to the application context when present.
                Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // With no Context, event 8001 is still sent but the integrity comparison is
                // skipped.
                if (context == null) {
                    RemoteActionCompatParcelizer.a(8001, Integer.valueOf(k5.d(pageNumber)));
                    return;
                }
                try {
                    // Argument order (context, pageNumber, 4) must match the three parameter types
                    // built below.
                    Object[] keyPage = new Object[3];
                    keyPage[2] = 4;
                    keyPage[1] = pageNumber;
                    keyPage[0] = context;
                    byte classKey = (byte) stringTableA[23];
                    byte classKey2 = (byte) (classKey - 1);
                    Class<?> clazzPage = Class.forName(decodeStringA(classKey, classKey2, (byte) classKey2));
                    byte methodKey = (byte) (stringTableA[23] - 1);
                    byte methodKey2 = (byte) stringTableA[23];
                    String methodPage = decodeStringA(methodKey, methodKey2, (byte) methodKey2);
                    Class<?>[] parameterTypes = new Class<?>[3];
                    byte typeKey = (byte) stringTableC[25];
                    byte typeKey2 = (byte) typeKey;
                    Object[] typeName = new Object[1];
                    decodeStringC(typeKey, typeKey2, (byte) (typeKey2 | 0x25), typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    threadValues = (Object[]) clazzPage.getMethod(methodPage, parameterTypes).invoke(null, keyPage);
                } catch (Throwable wrappedCause4) {
                    Throwable exceptionString = wrappedCause4.getCause();
                    if (exceptionString == null) {
                        throw wrappedCause4;
                    }
                    throw exceptionString;
                }
                Class<?> type2clazzLines = (Class<?>) WorkDatabase_Impl.AudioAttributesCompatParcelizer(147
                        - (ViewConfiguration.getFadingEdgeLength() >> 16), 46 - TextUtils.lastIndexOf("", '0'),
                        (char) (-1 - TextUtils.lastIndexOf("", '0')));
                byte[] table = stringTableB;
                byte headerKey = (byte) (table[14] - 1);
                byte derivedKey = (byte) table[14];
                // Stores the fresh values under the (k-1, k, k-1) order so the cache read above
                // finds them.
                type2clazzLines.getField(decodeStringB(headerKey, derivedKey, (byte) (derivedKey - 1))).set(null, threadValues);
                long threadIds;
                try {
                    int[] timeClassParams = {};
                    byte[] timeClassFlags = {};
                    Object[] timeClassName = new Object[1];
                    decodeCharString(timeClassParams, timeClassFlags, true, timeClassName);
                    Class<?> clazzThreadIds = Class.forName((String) timeClassName[0]);
                    int[] timeMethodParams = {};
                    byte[] timeMethodFlags = {};
                    Object[] timeMethodName = new Object[1];
                    decodeCharString(timeMethodParams, timeMethodFlags, false, timeMethodName);
                    threadIds = ((Long) clazzThreadIds.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long threadValuesLong = threadIds;
                Class<?> type2clazzObj = (Class<?>) WorkDatabase_Impl.AudioAttributesCompatParcelizer((ViewConfiguration.getDoubleTapTimeout()
                        >> 16) + 147, 47 - View.resolveSizeAndState(0, 0, 0),
                        (char) (TextUtils.lastIndexOf("", '0', 0) + 1));
                byte[] timeTable = stringTableB;
                byte derivedKeyObj = (byte) timeTable[14];
                // Stores the reading under the (k, k-1, k) order, the same field the freshness
                // test reads.
                type2clazzObj.getField(decodeStringB(derivedKeyObj, (byte) (derivedKeyObj - 1), (byte) timeTable[14])).set(null, threadValuesLong);
            }
            // Index 1 is labelled new and index 0 old here, the reverse of applyRedactionFlag. The
            // comparison is symmetric either way.
            int newValue = ((int[]) threadValues[1])[0];
            int oldValue = ((int[]) threadValues[0])[0];

            // Mismatching values mean the integrity check failed.
            if (oldValue != newValue) {
                List<Object> objects = new ArrayList<Object>();
                Object object;
                try {
                    Object[] argsCall = {threadValues};
                    int reportIndex = 1374 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    int reportSize = (ViewConfiguration.getEdgeSlop() >> 16) + 21;
                    float length = PointF.length(0.0F, 0.0F);
                    // The sign of PointF.length(0, 0) becomes the char argument. A zero-length
                    // vector gives 0.
                    object = ((Class<?>) WorkDatabase_Impl.AudioAttributesCompatParcelizer(reportIndex, reportSize,
                            (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, argsCall);
                } catch (Throwable wrappedCause) {
                    Throwable exceptionObj = wrappedCause.getCause();
                    if (exceptionObj == null) {
                        throw wrappedCause;
                    }
                    throw exceptionObj;
                }
                objects.add(object);
                try {
                    Object[] argsObj = {threadValues};
                    object = ((Class<?>) WorkDatabase_Impl.AudioAttributesCompatParcelizer(1374
                            - TextUtils.getOffsetAfter("", 0), 21 - TextUtils.indexOf("", "", 0),
                            (char) (ViewConfiguration.getScrollBarSize() >> 8)))
                            .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, argsObj);
                } catch (Throwable wrappedCause) {
                    Throwable exceptionObj = wrappedCause.getCause();
                    if (exceptionObj == null) {
                        throw wrappedCause;
                    }
                    throw exceptionObj;
                }
                objects.add(object);
                // As in applyRedactionFlag, the message carries threadValues[0][0].
                throw new RuntimeException(String.valueOf(oldValue));
            }
            RemoteActionCompatParcelizer.a(8001, Integer.valueOf(k5.d(pageNumber)));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decodes a string from stringTableB.
    private static String decodeStringB(short lengthKey, byte valueKey, int indexKey) {
        int index = 30 - indexKey * 27;
        int value = 82 - valueKey * 9;
        // A lengthKey of -3 or lower gives a negative length, and new byte[] then throws
        // NegativeArraySizeException.
        int length = lengthKey * 8 + 20;
        byte[] table = stringTableB;
        byte[] decoded = new byte[length];
        int position = 0;
        int current;
        if (table == null) {
            current = length + -value;
            position = 0;
        } else {
            current = value;
        }

        while (true) {
            byte next = (byte) current;
            decoded[position] = next;
            ++position;
            if (position == length) {
                // The String(byte[], int) constructor sets each char to the byte's low 8 bits
                // under a zero high byte. A byte of -1 becomes char 0xFF.
                return new String(decoded, 0);
            }

            ++index;
            // The offset is advanced before reading, so the first table byte used is at 31 -
            // indexKey * 27.
            next = table[index];
            current += -next;
        }
    }

    // Decodes a string from stringTableA.
    private static String decodeStringA(short indexKey, int valueKey, byte lengthKey) {
        int length = lengthKey * 6 + 25;
        int value = 111 - valueKey * 46;
        byte[] table = stringTableA;
        int index = 27 - indexKey * 24;
        byte[] decoded = new byte[length];
        int position = 0;
        int current;
        if (table == null) {
            current = length + -index;
            current = current - 14;
            position = 0;
        } else {
            current = value;
        }

        while (true) {
            byte next = (byte) current;
            decoded[position] = next;
            ++position;
            if (position == length) {
                return new String(decoded, 0);
            }

            ++index;
            // With a previous byte of 50 and a table byte of 3, the next byte is 50 - 3 - 14 = 33,
            // truncated to a byte when stored.
            current += -table[index] - 14;
        }
    }

    // Decodes a string from stringTableC into result[0].
    private static void decodeStringC(int valueKey, byte lengthKey, int indexKey, Object[] result) {
        int current = valueKey + 97;
        int index = 40 - indexKey;
        // lengthKey 1 gives 16 bytes, and 4 or more makes the length negative, so the array
        // allocation throws.
        int length = 23 - lengthKey * 7;
        byte[] table = stringTableC;
        byte[] decoded = new byte[length];
        int last = length - 1;
        int position;
        if (table == null) {
            current = index - current - 4;
            position = 0;
        } else {
            position = 0;
        }

        while (true) {
            decoded[position] = (byte) current;
            // The offset is bumped before the end test, so the first table read is at 41 -
            // indexKey and the last write needs no table access.
            index++;
            if (position == last) {
                result[0] = new String(decoded, 0);
                return;
            }

            position++;
            current = current - table[index] - 4;
        }
    }

    // Decodes a string from charTable into result[0].
    private static void decodeCharString(int[] params, byte[] flags, boolean reverse, Object[] result) {
        OverwritingInputMerger m = new OverwritingInputMerger();
        int off = params[0];
        int len = params[1];
        int key0 = params[2];
        int rshift = params[3];
        char[] ic = charTable;
        if (ic != null) {
            int olen = ic.length;
            char[] ec = new char[olen];
            for (int index = 0; index < olen; index++) {
                // The XOR is done in long arithmetic, and the char cast keeps only its low 16
                // bits.
                ec[index] = (char) (ic[index] ^ 0xd4e184fdad9041d4L);
            }
            ic = ec;
        }
        char[] dc = new char[len];
        // Takes len chars starting at off, so off + len must not exceed the table length.
        System.arraycopy(ic, off, dc, 0, len);
        if (flags != null) {
            char tc;
            char[] tdc = new char[len];
            m.read = 0;
            tc = 0;
            while (m.read < len) {
                if (flags[m.read] == 1) {
                    // Each char becomes twice its input plus its flag minus the previous output,
                    // starting from 0. Inputs 5 and 7 with flags 1 and 0 give 11, then 14 - 11 =
                    // 3.
                    tdc[m.read] = (char) ((dc[m.read] << 1) + 1 - tc);
                } else {
                    tdc[m.read] = (char) ((dc[m.read] << 1) - tc);
                }
                tc = tdc[m.read];
                m.read++;
            }
            dc = tdc;
        }
        if (rshift > 0) {
            char[] tdc2 = new char[len];
            System.arraycopy(dc, 0, tdc2, 0, len);
            // Rotates left by rshift: with len 5 and rshift 2, "abcde" becomes "cdeab".
            System.arraycopy(tdc2, 0, dc, len-rshift, rshift);
            System.arraycopy(tdc2, rshift, dc, 0, len-rshift);
        }
        if (reverse) {
            char[] tdc3 = new char[len];
            for (m.read = 0; m.read < len; m.read++) {
                // Reverses the whole array after any rotation, so rotation and reversal do not
                // commute here.
                tdc3[m.read] = dc[len - m.read - 1];
            }
            dc = tdc3;
        }
        if (key0 > 0) {
            for (m.read = 0; m.read < len; m.read++) {
                // Subtracts params[2] from every char, and only when it is positive. A zero or
                // negative key leaves the chars as they are.
                dc[m.read] = (char) (dc[m.read] - params[2]);
            }
        }
        result[0] = new String(dc);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
