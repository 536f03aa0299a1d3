/*
 * Holds a server error's message and optional numeric code. fromErrorResponse parses a JSON body
 * with the shared Jackson mapper and returns one shared empty instance when the body is null or
 * can't be read. Field detection is off, so Jackson maps only annotated members and public
 * accessors. setErrorText runs a reflective integrity check before storing text: it reuses a
 * cached check pair while a stored timestamp is recent, otherwise it rebuilds and caches the pair.
 * The text is stored only if the pair's two entries match.
 */
package com.prirero.android.dto;

import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;

import common.BlockBuffer;
import common.ClassResolver;
import common.Counter;
import common.AppLogger;

/**
 * Parser for server error response
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
public class ServiceErrorInfo implements Serializable {

    /**
     * Pinned so that instances serialized with this field layout still deserialize; change it only
     * when the serialized fields change incompatibly.
     */
    private static final long serialVersionUID = 8864845309405215121L;

    /**
     * The shared fallback for every null or unparseable body, so mutating it changes what all
     * later failed parses return.
     */
    public static ServiceErrorInfo nullStateObject;

    public static ServiceErrorInfo fromErrorResponse(String errorBody) {
        // Starting with the fallback lets both the null-body path and the parse-failure path
        // return it without a separate branch.
        ServiceErrorInfo res = nullStateObject;
        if (errorBody != null) {
            try {
                // On success a new instance is returned; when "error" and "error_code" are absent
                // from the JSON, both fields stay null.
                res = ObjectMapperFactory.getMapper().readValue(errorBody, ServiceErrorInfo.class);
            } catch (IOException e) {
                // gracefully failing, nullStateObject is returned here
                AppLogger.error("Unable to parse server error response", e);
            }
        }
        return res;
    }

    /**
     * The byte cast keeps only the low 8 bits before the value widens back to int; masked bits of
     * it serve as seeds for buildLookupName.
     */
    public static final int keySeed = (byte) 0x2E;

    public static final byte[] keyData = {};
    /**
     * Filled by initKeyChars in the static block; decodeInto reads it and skips its XOR step while
     * it is null.
     */
    private static char[] keyChars;

    static {
        // Runs before nullStateObject is built, so the key table is ready before any instance
        // exists.
        initKeyChars();
        nullStateObject = new ServiceErrorInfo();
    }

    @JsonProperty("error") // the parser fills the field: setErrorText's integrity check can't run without its stripped data
    protected String errorText = null;
    /**
     * Null means the response carried no code; isErrorCodePresent tests exactly this.
     */
    protected Integer errorCode = null;

    /**
     * Error code present check
     * @return true if code is present, false otherwise
     */
    public @JsonIgnore
    boolean isErrorCodePresent(){
        return errorCode != null;
    }

    @JsonProperty("error_code")
    public Integer getErrorCode() {
        return errorCode;
    }

    /**
     * The parameter is a primitive, so this setter can set a code but never reset it to absent.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @JsonProperty("error")
    public String getErrorText() {
        return errorText;
    }

    @JsonIgnore
    public void setErrorText(String error) {
        // Integrity check: the stored check state is read, or refreshed through reflection,
        // and a mismatch makes the call fail before the text is stored.
        try {
            // Two one-element int arrays: index 0 holds the counted value and index 1 the expected
            // checksum, whether read from the cache or rebuilt below.
            Object[] checkState;
            // Breaking out of refresh rebuilds and stores the pair; breaking out of resolved skips
            // the rebuild and uses the cached pair.
            resolved: {
                refresh: {
                    try {
                        int classIndex = (ViewConfiguration.getPressedStateDuration() >> 16) + 104;
                        int classLength = 3 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // Reads a static long timestamp field through reflection; the value -1
                        // means no pair has been cached yet.
                        long lastCheck = ((Class) ClassResolver.resolveClass(classIndex, classLength,
                                (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1))))
                                .getField(buildLookupName((byte) (keySeed & 0x18), (byte) -keyData[43], (byte) keyData[7]))
                                .getLong(null);
                        if (lastCheck == -1L) {
                            break refresh;
                        }
                        int[] classParams = {};
                        byte[] classBits = {};
                        Object[] className = new Object[1];
                        decodeInto(classParams, classBits, true, className);
                        Class<?> clockClass = Class.forName((String) className[0]);
                        int[] methodParams = {};
                        byte[] methodBits = {};
                        Object[] methodName = new Object[1];
                        decodeInto(methodParams, methodBits, false, methodName);
                        // The cached pair is reused only while the clock method's value is at most
                        // 1889 past lastCheck. For example, with lastCheck 1000 a clock value of
                        // 2889 reuses it and 2890 rebuilds it.
                        if (lastCheck + 1889L < ((Long) clockClass.getDeclaredMethod((String) methodName[0])
                                .invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure in this probe surfaces as a RuntimeException with
                        // no message or cause.
                        throw new RuntimeException();
                    }
                    // On a cache hit, the stored pair is read back from a static field of another
                    // resolved class.
                    Class holder = (Class) ClassResolver.resolveClass(104
                            - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                            (ViewConfiguration.getWindowTouchSlop() >> 8) + 3,
                            (char) (-1 - TextUtils.lastIndexOf("", '0')));
                    byte[] data = keyData;
                    byte seed = (byte) data[9];
                    checkState = (Object[]) holder.getField(buildLookupName(seed, (byte) (seed | 0xa), (byte) data[39]))
                            .get(null);
                    break resolved;
                }
                // To rebuild, a resolved class is instantiated through its no-argument constructor
                // and passed to a static method that returns the checksum.
                Object checker;
                try {
                    int classIndex = TextUtils.getCapsMode("", 0, 0) + 194;
                    int classLength = 19 - ExpandableListView.getPackedPositionType(0L);
                    float length = PointF.length(0.0F, 0.0F);
                    checker = ((Class) ClassResolver.resolveClass(classIndex, classLength,
                            (char) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 52486)))
                            .getDeclaredConstructor(null).newInstance(null);
                } catch (Throwable e) {
                    // Reflection wraps exceptions thrown inside the invoked code; rethrowing the
                    // cause lets the real exception reach the outer handler.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int checksum;
                try {
                    Object[] checkArgs = {checker};
                    float complexToFloat = TypedValue.complexToFloat(0);
                    Class checkClass = (Class) ClassResolver.resolveClass(104
                            - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            (ViewConfiguration.getFadingEdgeLength() >> 16) + 3,
                            (char) (android.os.Process.myPid() >> 22));
                    byte nameSeed = (byte) -keyData[43];
                    byte nameSpan = (byte) keyData[9];
                    checksum = (Integer) checkClass.getMethod(buildLookupName(nameSeed, nameSpan, (byte) nameSpan),
                            (Class) ClassResolver.resolveClass((ViewConfiguration.getFadingEdgeLength()
                            >> 16) + 107, (ViewConfiguration.getDoubleTapTimeout() >> 16) + 8,
                            (char) (43333 - View.resolveSize(0, 0)))).invoke(null, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // A fresh pair starts its counted value at 0, so on this path the check below
                // passes only when the checksum is also 0.
                checkState = new Object[]{new int[1], new int[1]};
                ((int[]) checkState[0])[0] = 0;
                ((int[]) checkState[1])[0] = checksum;
                Class holder = (Class) ClassResolver.resolveClass(104 - KeyEvent.getDeadChar(0, 0),
                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 3,
                        (char) (-1 - android.os.Process.getGidForName("")));
                byte[] data = keyData;
                byte seed = (byte) data[9];
                // Stored in the same field that the cache-hit path reads, so later calls can reuse
                // it.
                holder.getField(buildLookupName(seed, (byte) (seed | 0xa), (byte) data[39])).set(null, checkState);
                long now;
                try {
                    int[] classParams = {};
                    byte[] classBits = {};
                    Object[] className = new Object[1];
                    decodeInto(classParams, classBits, true, className);
                    Class<?> clockClass = Class.forName((String) className[0]);
                    int[] methodParams = {};
                    byte[] methodBits = {};
                    Object[] methodName = new Object[1];
                    decodeInto(methodParams, methodBits, false, methodName);
                    now = ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Saved into the timestamp field checked earlier, which restarts the 1889 window
                // for later calls.
                Long timestamp = now;
                float length = PointF.length(0.0F, 0.0F);
                Class timeHolder = (Class) ClassResolver.resolveClass(104
                        - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), MotionEvent.axisFromString("") + 4,
                        (char) ExpandableListView.getPackedPositionType(0L));
                byte timeSeed = (byte) (keySeed & 0x18);
                byte[] timeData = keyData;
                timeHolder.getField(buildLookupName(timeSeed, (byte) -timeData[43], (byte) timeData[7]))
                        .set(null, timestamp);
            }
            int expected = ((int[]) checkState[1])[0];
            int actual = ((int[]) checkState[0])[0];
            // The text is stored only when the two entries agree; a mismatch never reaches the
            // assignment below.
            if (actual != expected) {
                new BlockBuffer(actual, expected, 4096);
                Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
            }
            this.errorText = error;
        } catch (Throwable thrown) {
            // Throws the caught Throwable unchanged, whether checked or not, without wrapping it.
            throw rethrow(thrown);
        }
    }

    @Override
    public String toString() {
        return "ServiceErrorInfo{" +
                "errorText='" + errorText + '\'' +
                ", errorCode=" + errorCode +
                '}';
    }

    // Decodes a string out of keyChars; the result is stored in sut[0].
    private static void decodeInto(final int[] params, final byte[] usurp, final boolean reverse, final Object[] sut) {
        final Counter count = new Counter();

        // params must hold at least four entries: start offset, length, pad and rotation step.
        final int start = params[0];
        final int len = params[1];
        final int pad = params[2];
        final int step = params[3];

        char[] temp = ServiceErrorInfo.keyChars;
        if (temp != null) {
            char[] tmp = new char[temp.length];
            for (int num1 = 0; num1 < tmp.length; num1++) {
                // Each char is XORed with the long constant and cast back, which keeps only the
                // low 16 bits of the result.
                tmp[num1] = (char) (temp[num1] ^ (0xd4e184fdad9041d4L));
            }
            temp = tmp;
        }

        // Copies len chars beginning at start; a range past the end of the table throws.
        char[] slice = new char[len];
        System.arraycopy(temp, start, slice, 0, len);
        temp = slice;

        if (usurp != null) {
            temp = Arrays.copyOf(temp, len);
            char num2 = 0;
            // usurp needs at least len entries. Each char becomes twice itself, plus one where its
            // bit is 1, minus the previous output char. For example, inputs 3 and 5 with bits 1
            // and 0 give 3*2+1-0 = 7, then 5*2-7 = 3.
            for (count.index = 0; count.index < temp.length; count.index++) {
                if (usurp[count.index] == 1) {
                    temp[count.index] = (char) (temp[count.index] * 2 + 1 - num2);
                } else {
                    temp[count.index] = (char) (temp[count.index] * 2 - num2);
                }
                num2 = temp[count.index];
            }
        }

        // Rotates left by step; for example "abcde" with step 2 becomes "cdeab".
        if (step > 0) {
            final char[] cop = Arrays.copyOf(temp, len);
            System.arraycopy(cop, 0, temp, len - step, step);
            System.arraycopy(cop, step, temp, 0, len - step);
        }

        // When requested, the order is reversed after the rotation.
        if (reverse) {
            final char[] expo = temp;
            temp = new char[expo.length];
            int index = 0;
            for (; index < temp.length; index++) {
                temp[index] = expo[expo.length - index - 1];
            }
        }

        // Subtracts pad from every char.
        if (pad > 0) {
            for (count.index = 0; count.index < temp.length; count.index++) {
                temp[count.index] = (char) (temp[count.index] - params[2]);
            }
        }

        sut[0] = new String(temp);
    }

    /**
     * Called from the static initializer, before any decoding runs.
     */
    static void initKeyChars() {
        keyChars = new char[]{
        };
    }

    // Builds a member name for reflective lookup out of keyData.
    private static String buildLookupName(final byte arg, final short span, final short rate) {
        // The name has arg*3+4 bytes, so arg 2 gives 10, and reading starts at data[34 - span*3].
        int size = arg * 3 + 4;
        int offset = 34 - span * 3;
        // The first byte is rate+65; each later byte is the previous one plus the next table entry
        // plus 2, so 65 followed by entry 1 gives 68.
        int val = rate + 65;
        byte[] data = keyData;
        byte[] result = new byte[size];
        int last = size - 1;
        int pos;
        if (data == null) {
            offset++;
            pos = 0;
            val = val + last + 2;
        } else {
            pos = 0;
        }
        while (true) {
            result[pos] = (byte) val;
            if (pos == last) {
                // The high-byte String constructor with 0 turns each byte into the char with the
                // same low 8 bits, with no charset decoding.
                return new String(result, 0);
            }
            pos++;
            byte delta = data[offset];
            offset++;
            val = val + delta + 2;
        }
    }

    /**
     * The generic cast lets a checked Throwable pass through a method that declares none; the cast
     * is unchecked, so nothing is tested at runtime.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
