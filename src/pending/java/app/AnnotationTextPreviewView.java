/*
 * Shows a preview of annotation text inside a property inspector, styled with the annotation
 * creation controller's current settings. The constructor builds one padded, multi-line TextView
 * child. bindController fills the shared Matrix, applies colour, alpha, text size, fill and font,
 * then subscribes so each settings change reruns applyStyle. unbindController, before
 * unsubscribing, reflectively reads or rebuilds a cached pair of arrays together with a stored
 * timestamp, and throws when the first ints of the two arrays differ. The private static decoders
 * turn the static tables into the class, method and field names those reflective calls need.
 */
package app;

import android.content.Context;
import android.graphics.Matrix;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.pk;
import com.pspdfkit.internal.qk;
import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.wp;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as an inspector entry and as a listener for creation-mode settings, so the same instance is
 * both the displayed view and the object registered with the annotation manager.
 */
public final class AnnotationTextPreviewView extends FrameLayout implements Batch, AnnotationManager.OnAnnotationCreationModeSettingsChangeListener {
    /**
     * Each char is XOR-masked with the same long constant that decodeStringA uses, and is unmasked
     * into a fresh copy on each call.
     */
    private static char[] decodeTable;
    /**
     * Byte source that decryptStringB walks, adding each byte minus 4 to a running value.
     */
    public static final byte[] encryptedNamesA = {};
    /**
     * XORed with the long constant in decodeStringA to give the amount subtracted from every
     * looked-up table char.
     */
    private static int xorKey;
    public static final int keyOffset;
    /**
     * Byte source for decryptStringA; element 14 is the seed for the timestamp field name, and
     * element 14 minus 1 is the seed for the cached-arrays field name.
     */
    public static final byte[] encryptedNamesB;
    public static final int keySeed;
    /**
     * Byte source that decodeEncryptedBytes walks, subtracting each byte plus 4 from a running
     * value.
     */
    private static byte[] encryptedBytes;
    public static final int fieldIndex;
    /**
     * The static block sets this and useByteArray to true, and decodeStringA checks the byte flag
     * first, so its byte path is the one taken.
     */
    private static boolean useCharArray;
    private static boolean useByteArray;
    /**
     * Supplies every style value and the annotation manager used to subscribe and unsubscribe.
     */
    private final AnnotationCreationController controller;
    /**
     * Starts as the identity matrix; bindController fills it before applyStyle converts the
     * controller's text size through it.
     */
    private final Matrix matrix = new Matrix();
    private final TextView textView;

    public AnnotationTextPreviewView(Context context, AnnotationCreationController controller) {
        super(context);
        ik.a(controller, "annotationCreationController");
        this.controller = controller;
        // The horizontal size is used for both left and right padding, and the vertical size for
        // both top and bottom.
        pk sizes = pk.a(context);
        int horizontalPadding = sizes.b();
        int verticalPadding = sizes.g();
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        this.textView = new TextView(context);
        this.textView.setIncludeFontPadding(false);
        this.textView.setSingleLine(false);
        this.textView.setGravity(8388627);
        this.textView.setTypeface(((AnnotationFont) uf.t().a().RemoteActionCompatParcelizer()).typeface);
        this.textView.setHeight(sizes.d());
        this.textView.setText(2132017726);
        addView(this.textView, -1, -2);
    }

    /**
     * Reads all style values fresh from the controller on every call, so a settings change is
     * fully reflected without tracking what changed.
     */
    private void applyStyle() {
        this.textView.setTextColor(this.controller.getColor());
        this.textView.setAlpha(this.controller.getAlpha());
        float a = wp.a(this.controller.getTextSize(), this.matrix);
        this.textView.setTextSize(0, a);
        this.textView.setBackgroundColor(this.controller.getFillColor());
        this.textView.setTypeface(this.controller.getFont().typeface);
    }

    /**
     * The matrix must be filled before applyStyle, or the size conversion uses the identity
     * matrix. The listener is added last, so later settings changes rerun applyStyle.
     */
    @Override
    public final void bindController(InspectorController inspectorController) {
        qk.a(this.controller.getFragment(), this.matrix);
        applyStyle();
        this.controller.getAnnotationManager().addOnAnnotationCreationModeSettingsChangeListener(this);
    }

    @Override
    public final View getView() {
        return this;
    }

    @Override
    public final boolean isViewStateRestorationEnabled() {
        return false;
    }

    @Override
    public final void onShown() {
    }

    @Override
    public final void onHidden() {
    }

    /**
     * getMeasuredHeight is 0 until the view has gone through a measure pass.
     */
    @Override
    public final int getSuggestedHeight() {
        return getMeasuredHeight();
    }

    @Override
    public final int getPropertyInspectorMinHeight() {
        return 0;
    }

    @Override
    public final int getPropertyInspectorMaxHeight() {
        return 0;
    }

    @Override
    public final void onAnnotationCreationModeSettingsChange(AnnotationCreationController annotationCreationController) {
        applyStyle();
    }

    /**
     * Any Throwable from the reflective steps, checked or not, leaves through rethrowUnchecked
     * unchanged. If no application context can be obtained, the method only unsubscribes and
     * returns.
     */
    @Override
    public final void unbindController() {
        try {
            Object[] cachedArrays;
            // Leaving the block labelled resolved means cachedArrays holds a usable pair. Breaking
            // out of refresh skips the reuse path and rebuilds the pair below.
            resolved: {
                refresh: {
                    try {
                        // complexToFraction with all-zero input gives 0, so the sign term is 0 and
                        // the first argument is 147, the same value the other holder lookups
                        // compute.
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        Class holderClass = (Class) ClassDecoder.decode((complexToFraction > 0.0F
                                ? 1 : complexToFraction == 0.0F ? 0 : -1) + 147, 46 - TextUtils.indexOf("", '0', 0, 0),
                                (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                        byte nameSeed = (byte) encryptedNamesB[14];
                        byte nameSeedCopy = (byte) nameSeed;
                        // The field is static, so it is read with a null receiver.
                        long storedTime = holderClass.getField(decryptStringA(nameSeed, nameSeedCopy, (byte) nameSeedCopy)).getLong(null);
                        // An unset or outdated stored value forces the cached arrays to be rebuilt
                        if (storedTime == -1L) {
                            break refresh;
                        }
                        byte[] timeClassChars = {};
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        // elapsedRealtimeNanos is positive on a running device, so the sign term
                        // is 1 and the offset is 127, as in the other name lookups.
                        int timeClassOffset = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 126;
                        Object[] timeClassName = new Object[1];
                        decodeStringA(null, timeClassChars, null, timeClassOffset, timeClassName);
                        Class<?> timeClass = Class.forName((String) timeClassName[0]);
                        byte[] timeMethodChars = {};
                        int timeMethodOffset = 127 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        Object[] timeMethodName = new Object[1];
                        decodeStringA(null, timeMethodChars, null, timeMethodOffset, timeMethodName);
                        // The cached pair is reused only while the stored time plus 1980 is at
                        // least the current value. For example, a stored 10000 against a current
                        // 12000 gives 11980 < 12000, so the pair is rebuilt; against 11500 it is
                        // reused.
                        if (storedTime + 1980L < ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflective failure in the freshness check becomes a RuntimeException
                        // without a message or cause.
                        throw new RuntimeException();
                    }
                    // When the scrollbar size is below 256, the shift gives 0, so the arguments
                    // are 147 and 47, matching the freshness check.
                    int holderFirst = (ViewConfiguration.getScrollBarSize() >> 8) + 147;
                    int holderSecond = 47 - (ViewConfiguration.getScrollBarSize() >> 8);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    Class holderClass = (Class) ClassDecoder.decode(holderFirst, holderSecond,
                            (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)));
                    // Seeding with element 14 minus 1 selects the arrays field, not the timestamp
                    // field read above.
                    byte nameSeed = (byte) (encryptedNamesB[14] - 1);
                    byte nameSeedCopy = (byte) nameSeed;
                    cachedArrays = (Object[]) holderClass.getField(decryptStringA(nameSeed, nameSeedCopy, (byte) nameSeedCopy)).get(null);
                    break resolved;
                }
                // Rebuild path: get a Context, compute a seed from this view, build a new array
                // pair, then store it together with a new timestamp.
                byte[] contextClassChars = {};
                int contextClassOffset = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 127;
                Object[] contextClassName = new Object[1];
                decodeStringA(null, contextClassChars, null, contextClassOffset, contextClassName);
                Class<?> contextSourceClass = Class.forName((String) contextClassName[0]);
                byte[] contextMethodChars = {};
                int contextMethodOffset = (ViewConfiguration.getFadingEdgeLength() >> 16) + 127;
                Object[] contextMethodName = new Object[1];
                decodeStringA(null, contextMethodChars, null, contextMethodOffset, contextMethodName);
                // The method is static and takes no arguments, so it is invoked on null.
                Context context = (Context) contextSourceClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                // The application context is preferred over whatever context the static call
                // returned.
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    this.controller.getAnnotationManager().removeOnAnnotationCreationModeSettingsChangeListener(this);
                    return;
                }
                int viewSeed;
                try {
                    // The view itself is the only argument to the static method that yields the
                    // int seed.
                    Object[] seedArgs = {this};
                    byte classSeed = (byte) encryptedBytes[25];
                    byte classSeedCopy = (byte) classSeed;
                    Object[] seedClassName = new Object[1];
                    decodeEncryptedBytes(classSeed, classSeedCopy, (byte) classSeedCopy, seedClassName);
                    Class<?> seedClass = Class.forName((String) seedClassName[0]);
                    byte methodFirst = (byte) -encryptedBytes[31];
                    byte methodSecond = (byte) encryptedBytes[9];
                    byte methodThird = (byte) encryptedBytes[25];
                    Object[] seedMethodName = new Object[1];
                    decodeEncryptedBytes(methodFirst, methodSecond, methodThird, seedMethodName);
                    viewSeed = (Integer) seedClass.getMethod((String) seedMethodName[0], Object.class).invoke(null, seedArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] buildArgs = new Object[3];
                    // The arguments are filled in the order context, seed, 4, matching the
                    // parameter types built below: the decoded type, then int, then int.
                    buildArgs[2] = 4;
                    buildArgs[1] = viewSeed;
                    buildArgs[0] = context;
                    byte classSeed = (byte) encryptedNamesA[8];
                    byte classSeedCopy = (byte) classSeed;
                    Class<?> builderClass = Class.forName(decryptStringB(classSeed, classSeedCopy, (byte) classSeedCopy));
                    byte methodSeed = (byte) encryptedNamesA[33];
                    byte methodSeedCopy = (byte) methodSeed;
                    String builderMethod = decryptStringB(methodSeed, methodSeedCopy, (byte) methodSeedCopy);
                    Class[] parameterTypes = new Class[3];
                    byte typeSecond = (byte) -encryptedBytes[32];
                    byte typeThird = (byte) encryptedBytes[9];
                    Object[] typeName = new Object[1];
                    // An offset seed of 37 gives a starting offset of 40 - 37 = 3, so the first
                    // source byte read is at index 4.
                    decodeEncryptedBytes(37, typeSecond, typeThird, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    cachedArrays = (Object[]) builderClass.getMethod(builderMethod, parameterTypes).invoke(null, buildArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int storeFirst = KeyEvent.keyCodeFromString("") + 147;
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                Class holderClass = (Class) ClassDecoder.decode(storeFirst,
                        (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 46,
                        (char) View.getDefaultSize(0, 0));
                byte nameSeed = (byte) (encryptedNamesB[14] - 1);
                byte nameSeedCopy = (byte) nameSeed;
                // The arrays are stored before the timestamp. If a later step throws, the old
                // timestamp remains and the next call checks it again instead of trusting a
                // half-written pair.
                holderClass.getField(decryptStringA(nameSeed, nameSeedCopy, (byte) nameSeedCopy)).set(null, cachedArrays);
                long currentTime;
                try {
                    byte[] timeClassChars = {};
                    int timeClassOffset = TextUtils.getCapsMode("", 0, 0) + 127;
                    Object[] timeClassName = new Object[1];
                    decodeStringA(null, timeClassChars, null, timeClassOffset, timeClassName);
                    Class<?> timeClass = Class.forName((String) timeClassName[0]);
                    byte[] timeMethodChars = {};
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int timeMethodOffset = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 127;
                    Object[] timeMethodName = new Object[1];
                    decodeStringA(null, timeMethodChars, null, timeMethodOffset, timeMethodName);
                    currentTime = ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Boxed because Field.set takes an Object.
                Long boxedTime = currentTime;
                Class timeHolderClass = (Class) ClassDecoder.decode(View.getDefaultSize(0, 0) + 147,
                        (ViewConfiguration.getTouchSlop() >> 8) + 47,
                        (char) (ViewConfiguration.getJumpTapTimeout() >> 16));
                byte timeSeed = (byte) encryptedNamesB[14];
                byte timeSeedCopy = (byte) timeSeed;
                timeHolderClass.getField(decryptStringA(timeSeed, timeSeedCopy, (byte) timeSeedCopy)).set(null, boxedTime);
            }
            // Index 1 holds the expected value and index 0 the actual one; only the first element
            // of each int array is compared.
            int expected = ((int[]) cachedArrays[1])[0];
            int actual = ((int[]) cachedArrays[0])[0];
            if (actual != expected) {
                List reports = new ArrayList<>();
                Object firstReport;
                try {
                    Object[] reportArgs = {cachedArrays};
                    // getPackedPositionChild(0L) gives -1 and resolveSize(0, 0) gives 0, so the
                    // call is decode(1374, 21, …), the same class as the second report.
                    firstReport = ((Class) ClassDecoder.decode(ExpandableListView.getPackedPositionChild(0L)
                            + 1375, View.resolveSize(0, 0) + 21, (char) (ViewConfiguration.getJumpTapTimeout() >> 16)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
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
                    Object[] reportArgs = {cachedArrays};
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    // Thread time is never below 0, so the sign term is 1 and the first argument
                    // is 1374. lastIndexOf on an empty string gives -1, so the second is 21.
                    int reportFirst = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 1373;
                    int reportSecond = TextUtils.lastIndexOf("", '0', 0) + 22;
                    float minVolume = AudioTrack.getMinVolume();
                    secondReport = ((Class) ClassDecoder.decode(reportFirst, reportSecond,
                            (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                            .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                reports.add(secondReport);
                // The mismatching actual value becomes the exception message, after both report
                // methods have run on the cached arrays.
                throw new RuntimeException(String.valueOf(actual));
            }
            // Normal end of the method: the view stops receiving settings changes.
            this.controller.getAnnotationManager().removeOnAnnotationCreationModeSettingsChangeListener(this);
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    /**
     * Writes its result to out[0]. With useByteArray set, only bytes is read, so chars and ints
     * may be null. Input is read from the end: for length 3, output index 0 uses input index 2,
     * output index 2 uses index 0. Each input value (plus offset for bytes, minus offset
     * otherwise) indexes the unmasked table, and the key is subtracted from that char.
     */
    private static void decodeStringA(char[] chars, byte[] bytes, int[] ints, int offset, Object[] out) {
        DecodeCursor cursor = new DecodeCursor();
        char[] table = decodeTable;
        if (table != null) {
            int length = table.length;
            char[] unmasked = new char[length];
            for (int i = 0; i < length; i++) {
                // XORing a char with the long and casting back keeps only the low 16 bits, so the
                // same mask applies to every entry.
                unmasked[i] = (char) (int) (table[i] ^ 0xcf943b91e7cc400L);
            }
            table = unmasked;
        }
        int key = (int) (0xcf943b91e7cc400L ^ xorKey);
        if (useByteArray) {
            cursor.length = bytes.length;
            char[] decoded = new char[cursor.length];
            cursor.index = 0;
            while (cursor.index < cursor.length) {
                decoded[cursor.index] = (char) (table[bytes[cursor.length - 1
                        - cursor.index] + offset] - key);
                cursor.index++;
            }
            out[0] = new String(decoded);
            return;
        }
        if (useCharArray) {
            cursor.length = chars.length;
            char[] decoded = new char[cursor.length];
            cursor.index = 0;
            while (cursor.index < cursor.length) {
                decoded[cursor.index] = (char) (table[chars[cursor.length - 1
                        - cursor.index] - offset] - key);
                cursor.index++;
            }
            out[0] = new String(decoded);
            return;
        }
        cursor.length = ints.length;
        char[] decoded = new char[cursor.length];
        cursor.index = 0;
        while (cursor.index < cursor.length) {
            decoded[cursor.index] = (char) (table[ints[cursor.length - 1
                    - cursor.index] - offset] - key);
            cursor.index++;
        }
        out[0] = new String(decoded);
    }

    /**
     * Builds lengthSeed*8+20 bytes. The value starts at valueSeed*9+73 and the offset at 30 -
     * offsetSeed*27. Each step advances the offset, writes the low byte of the value, then
     * subtracts source[offset]. For a seed of 1 in all three places, that gives 28 bytes, a start
     * value of 82 and a first read at index 4. new String(bytes, 0) maps each byte to a char from
     * 0 to 255.
     */
    private static String decryptStringA(byte lengthSeed, int valueSeed, byte offsetSeed) {
        int value = valueSeed * 9 + 73;
        int offset = 30 - offsetSeed * 27;
        byte[] source = encryptedNamesB;
        int length = lengthSeed * 8 + 20;
        byte[] result = new byte[length];
        int last = length - 1;
        int position;
        if (source == null) {
            position = 0;
            value = -last + value;
        } else {
            position = 0;
        }
        while (true) {
            offset++;
            result[position] = (byte) value;
            int next = position + 1;
            if (position == last) {
                return new String(result, 0);
            }
            byte delta = source[offset];
            position = next;
            value = -delta + value;
        }
    }

    /**
     * Builds lengthSeed*59+28 bytes. The value starts at valueSeed*17+82 and the offset at 89 -
     * offsetSeed*86. After each write the offset advances and the value grows by source[offset]
     * minus 4. A seed of 1 gives 87 bytes, a start value of 99 and a first read at index 4.
     */
    private static String decryptStringB(short lengthSeed, byte valueSeed, int offsetSeed) {
        int offset = 89 - offsetSeed * 86;
        byte[] source = encryptedNamesA;
        int length = lengthSeed * 59 + 28;
        int value = valueSeed * 17 + 82;
        byte[] result = new byte[length];
        int last = length - 1;
        int position;
        if (source == null) {
            position = 0;
            value = offset + last - 4;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            int next = position + 1;
            if (position == last) {
                return new String(result, 0);
            }
            offset++;
            byte delta = source[offset];
            position = next;
            value = value + delta - 4;
        }
    }

    /**
     * Builds lengthSeed*7+16 bytes. The value starts at 106 - valueSeed and the offset at 40 -
     * offsetSeed. The offset is advanced before each write, and the next value is the current one
     * minus source[offset] minus 4. The result string is placed in out[0].
     */
    private static void decodeEncryptedBytes(int offsetSeed, int valueSeed, short lengthSeed, Object[] out) {
        int value = 106 - valueSeed;
        int offset = 40 - offsetSeed;
        int length = lengthSeed * 7 + 16;
        byte[] source = encryptedBytes;
        byte[] result = new byte[length];
        int last = length - 1;
        int position;
        if (source == null) {
            value = last - value - 4;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            offset++;
            result[position] = (byte) value;
            if (position == last) {
                out[0] = new String(result, 0);
                return;
            }
            position++;
            value = value - source[offset] - 4;
        }
    }

    /**
     * The cast to T is erased, so the original throwable is rethrown unchanged and checked
     * exceptions escape without a throws clause. The RuntimeException return type lets callers
     * write throw rethrowUnchecked(e) to end a path.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        keyOffset = 38;
        encryptedNamesB = new byte[]{};
        keySeed = 194;
        encryptedBytes = new byte[]{};
        fieldIndex = 14;
        // Both flags are set to true, so decodeStringA always takes its byte-array path.
        useByteArray = true;
        decodeTable = new char[]{};
        useCharArray = true;
        xorKey = 511493384;
    }
}
