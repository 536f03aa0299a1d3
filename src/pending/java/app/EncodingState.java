/*
 * Keeps a Data Matrix message as Latin-1 characters, together with the encoder's cursor, shape
 * hint, size bounds and cached symbol specification. The constructor converts the message and
 * rejects characters Latin-1 cannot hold. nextChar returns the character at index, but only after
 * a runtime check, and updateSymbol swaps in a new spec when more capacity is needed. The check
 * reads a saved stamp and a pair of counters through reflection on classes from ClassStore,
 * refreshes both when the stamp is unset or old, and throws when the two counters differ. Names
 * for those reflective calls are rebuilt at run time by three private decoders that work over the
 * static tables.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds a message and its progress while it is encoded into a Data Matrix symbol.
 */
public final class EncodingState {

    /**
     * Message in which each char holds one Latin-1 byte value from 0 to 255; nextChar reads from
     * it at index.
     */
    public final String text;
    /**
     * Output buffer, created empty with a capacity equal to the message length.
     */
    public final StringBuilder decoded;

    /**
     * Shape constraint passed to SymbolSpec.lookup; it starts as FORCE_NONE, so no shape is forced
     * until a caller sets one.
     */
    public SymbolShapeHint shape;

    /**
     * Size bounds passed to SymbolSpec.lookup; the constructor leaves both null.
     */
    public SizeLimit maxSize;
    public SizeLimit minSize;

    /**
     * Starts at -1, while marker and index start at 0.
     */
    public int baseIndex;
    public int marker;
    /**
     * Position in text that nextChar reads; nextChar does not advance it.
     */
    public int index;

    /**
     * Last spec returned by SymbolSpec.lookup, reused by updateSymbol while its capacity covers
     * the requested count.
     */
    public SymbolSpec cache;

    /**
     * Step table for decodeShiftedName; nextChar also reads start and length values from it.
     */
    private static byte[] ratingBytes;
    /**
     * Square lookup table for decodeChars, kept masked; each entry is unmasked by XOR before use.
     */
    private static char[] CHAR_TABLE;
    /**
     * Masked side length of the decodeChars table.
     */
    private static char tableBase;


    /**
     * Step table for decodeSteppedName; nextChar also reads its seed values from it.
     */
    public static final byte[] FILLER_BYTES = {};
    /**
     * Step table for decodeFieldName; nextChar also reads its seed values from it.
     */
    public static final byte[] KEY_BYTES;

    public static final int KEY_SEED;

    /**
     * Masked with 0x75 in nextChar to give a start offset for decodeShiftedName.
     */
    public static final int RATING_SEED;

    public static final int FILLER_SEED;


    static {
        // Runs once when the class loads, so every table and seed is set before any decoder reads
        // it.
        FILLER_SEED = 182;
        KEY_BYTES = new byte[]{};
        KEY_SEED = 180;
        ratingBytes = new byte[]{};
        RATING_SEED = 175;
        CHAR_TABLE = new char[]{};
        tableBase = '\u3976';
    }

    /**
     * Creates the state for the given message.
     *
     * @param msg the message to encode
     */
    public EncodingState(String msg) {
        // Encoding to ISO-8859-1 turns each char into one byte and maps characters outside the set
        // to '?', so byte i lines up with msg.charAt(i).
        byte[] bytes = msg.getBytes(Charset.forName("ISO-8859-1"));
        StringBuilder sb = new StringBuilder(bytes.length);
        for (int i = 0, c = bytes.length; i < c; i++) {
            // Masking with 0xff undoes sign extension, so byte -23 becomes char 233 instead of a
            // negative value.
            char ch = (char) (bytes[i] & 0xff);
            // A '?' byte whose source char is not '?' marks a replaced character; a real question
            // mark in the message passes this test.
            if (ch == '?' && msg.charAt(i) != '?') {
                throw new IllegalArgumentException("Message contains characters outside ISO-8859-1 encoding.");
            }
            sb.append(ch);
        }
        this.text = sb.toString();

        this.shape = SymbolShapeHint.FORCE_NONE;
        this.decoded = new StringBuilder(msg.length());
        this.baseIndex = -1;
    }

    /**
     * Returns text.charAt(index) after a check that can throw; an index outside text gives
     * StringIndexOutOfBoundsException.
     */
    public final char nextChar() {
        try {
            Object[] counters;
            loaded: {
                // Breaking out of stale refreshes the counters and stamp, while breaking out of
                // loaded skips to the comparison using the counters read from storage.
                stale: {
                    // The stored counters are reused unless the stamp is unset or too old.
                    try {
                        // Loads the class that holds the saved stamp; normalizeMetaState(0) is 0,
                        // so the first argument is 147.
                        Class stampHolder = (Class) ClassStore.load(147
                                - KeyEvent.normalizeMetaState(0),
                                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 47,
                                (char) (Color.rgb(0, 0, 0) + 16777216));
                        byte nameStart = (byte) (KEY_BYTES[14] + 1);
                        byte nameOffset = (byte) KEY_BYTES[14];
                        // Reads a static long in which -1 means no stamp has been saved yet.
                        long stamp = stampHolder.getField(decodeFieldName(nameStart, nameOffset, (byte) (nameOffset + 1))).getLong(null);
                        if (stamp == -1L) {
                            break stale;
                        }
                        char[] sourceClassChars = {};
                        int sourceClassLength = 22 - TextUtils.indexOf("", "", 0, 0);
                        byte sourceClassShift = (byte) (ViewConfiguration.getScrollBarSize() >> 8);
                        Object[] sourceClassName = new Object[1];
                        decodeChars(sourceClassChars, sourceClassLength, sourceClassShift, sourceClassName);
                        Class<?> stampSource = Class.forName((String) sourceClassName[0]);
                        char[] sourceMethodChars = {};
                        float maxVolume = AudioTrack.getMaxVolume();
                        int sourceMethodLength = 16 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                        byte sourceMethodShift = (byte) (4 - ExpandableListView.getPackedPositionChild(0L));
                        Object[] sourceMethodName = new Object[1];
                        decodeChars(sourceMethodChars, sourceMethodLength, sourceMethodShift, sourceMethodName);
                        // The stamp is stale once the reflected method's value exceeds it by more
                        // than 2030. For example, a stamp of 10000 is refreshed against 12031 and
                        // reused against 12030.
                        if (stamp + 2030L < ((Long) stampSource.getDeclaredMethod((String) sourceMethodName[0]).invoke(null)).longValue()) {
                            break stale;
                        }
                    } catch (Exception e) {
                        // Any reflection failure in the age test becomes a plain RuntimeException,
                        // and the original cause is dropped.
                        throw new RuntimeException();
                    }
                    // The stamp is fresh, so the counter array kept in a static field of a loaded
                    // class is reused.
                    Class counterHolder = (Class) ClassStore.load((ViewConfiguration.getKeyRepeatTimeout()
                            >> 16) + 147, (ViewConfiguration.getTouchSlop() >> 8) + 47,
                            (char) TextUtils.getTrimmedLength(""));
                    byte[] key = KEY_BYTES;
                    counters = (Object[]) counterHolder.getField(decodeFieldName((byte) -key[14], (byte) key[31], (byte) -key[14])).get(null);
                    break loaded;
                }
                char[] contextClassChars = {};
                int contextClassLength = TextUtils.lastIndexOf("", '0', 0) + 27;
                byte contextClassShift = (byte) (TextUtils.indexOf("", '0', 0) + 93);
                Object[] contextClassName = new Object[1];
                decodeChars(contextClassChars, contextClassLength, contextClassShift, contextClassName);
                // Obtains a Context from a static method found by name and switches to its
                // application context.
                Class<?> contextSource = Class.forName((String) contextClassName[0]);
                char[] contextMethodChars = {};
                int contextMethodLength = 18 - Color.alpha(0);
                byte contextMethodShift = (byte) (87 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                Object[] contextMethodName = new Object[1];
                decodeChars(contextMethodChars, contextMethodLength, contextMethodShift, contextMethodName);
                Context context = (Context) contextSource.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    // Without a context no check runs, and the character is returned at once.
                    return this.text.charAt(this.index);
                }
                int checkValue;
                try {
                    // Computes an int check value from this object through a reflected static
                    // method that takes one Object.
                    Object[] checkArgs = {this};
                    byte checkClassStart = (byte) (RATING_SEED & 0x75);
                    byte checkClassLength = (byte) ratingBytes[25];
                    byte checkClassValue = (byte) ratingBytes[32];
                    Object[] checkClassName = new Object[1];
                    decodeShiftedName(checkClassStart, checkClassLength, checkClassValue, checkClassName);
                    Class<?> checkClass = Class.forName((String) checkClassName[0]);
                    byte checkMethodStart = (byte) ratingBytes[35];
                    byte checkMethodLength = (byte) ratingBytes[25];
                    Object[] checkMethodName = new Object[1];
                    decodeShiftedName(checkMethodStart, checkMethodLength, (byte) (checkMethodLength | 8), checkMethodName);
                    checkValue = (Integer) checkClass.getMethod((String) checkMethodName[0], Object.class).invoke(null, checkArgs);
                } catch (Throwable e) {
                    // A throwable with a cause is replaced by that cause, which unwraps the
                    // InvocationTargetException from Method.invoke; one without a cause is
                    // rethrown as it is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The arguments are the context, the check value and 4, matching a
                    // three-parameter signature whose first type is itself resolved by name.
                    Object[] lookupArgs = new Object[3];
                    lookupArgs[2] = 4;
                    lookupArgs[1] = checkValue;
                    lookupArgs[0] = context;
                    Class<?> lookupClass = Class.forName(decodeSteppedName((byte) FILLER_BYTES[46], (byte) FILLER_BYTES[39], (byte) FILLER_BYTES[46]));
                    String lookupMethod = decodeSteppedName((byte) FILLER_BYTES[39], (byte) FILLER_BYTES[46], (byte) FILLER_BYTES[39]);
                    Class[] parameterTypes = new Class[3];
                    byte typeStart = (byte) ratingBytes[25];
                    byte typeLength = (byte) ratingBytes[7];
                    byte typeValue = (byte) ratingBytes[25];
                    Object[] typeName = new Object[1];
                    decodeShiftedName(typeStart, typeLength, typeValue, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    // The result is the counters array, whose elements 0 and 1 are int arrays
                    // compared further down.
                    counters = (Object[]) lookupClass.getMethod(lookupMethod, parameterTypes).invoke(null, lookupArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // complexToFloat(0) is 0, so the sign term adds nothing to 147.
                float complexToFloat = TypedValue.complexToFloat(0);
                Class counterStore = (Class) ClassStore.load((complexToFloat > 0.0F ? 1
                        : complexToFloat == 0.0F ? 0 : -1) + 147, 47 - (ViewConfiguration.getTouchSlop() >> 8),
                        (char) Color.alpha(0));
                byte[] key = KEY_BYTES;
                // Stores the fresh counters in the same static field that the fresh-stamp path
                // reads, so later calls inside the window reuse them.
                counterStore.getField(decodeFieldName((byte) -key[14], (byte) key[31], (byte) -key[14])).set(null, counters);
                long currentStamp;
                try {
                    char[] stampClassChars = {};
                    int stampClassLength = (android.os.Process.myTid() >> 22) + 22;
                    byte stampClassShift = (byte) KeyEvent.getDeadChar(0, 0);
                    Object[] stampClassName = new Object[1];
                    decodeChars(stampClassChars, stampClassLength, stampClassShift, stampClassName);
                    Class<?> stampSource = Class.forName((String) stampClassName[0]);
                    char[] stampMethodChars = {};
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int stampMethodLength = 16 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                    byte stampMethodShift = (byte) (5 - View.MeasureSpec.getMode(0));
                    Object[] stampMethodName = new Object[1];
                    decodeChars(stampMethodChars, stampMethodLength, stampMethodShift, stampMethodName);
                    // Takes the current stamp from the same reflected method used by the age test.
                    currentStamp = ((Long) stampSource.getDeclaredMethod((String) stampMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stamp = currentStamp;
                Class stampStore = (Class) ClassStore.load(TextUtils.getOffsetAfter("", 0)
                        + 147, 47 - (android.os.Process.myTid() >> 22),
                        (char) (ViewConfiguration.getFadingEdgeLength() >> 16));
                byte[] stampKey = KEY_BYTES;
                byte stampStart = (byte) (stampKey[14] + 1);
                byte stampOffset = (byte) stampKey[14];
                // Saves the new stamp in the field read at the start, which restarts the reuse
                // window.
                stampStore.getField(decodeFieldName(stampStart, stampOffset, (byte) (stampOffset + 1))).set(null, stamp);
            }
            // Only element 0 of each int array is compared. A mismatch throws a RuntimeException
            // whose message is the actual value.
            int expected = ((int[]) counters[1])[0];
            int actual = ((int[]) counters[0])[0];
            if (actual != expected) {
                // Both report methods receive counters before the throw; if either one throws, its
                // unwrapped exception replaces the RuntimeException.
                List list = new ArrayList<>();
                Object firstReport;
                try {
                    Object[] reportArgs = {counters};
                    int reportClassIndex = TextUtils.getTrimmedLength("") + 1374;
                    float maxVolume = AudioTrack.getMaxVolume();
                    firstReport = ((Class) ClassStore.load(reportClassIndex,
                            (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 20,
                            (char) KeyEvent.normalizeMetaState(0)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(firstReport);
                Object secondReport;
                try {
                    Object[] reportArgs = {counters};
                    secondReport = ((Class) ClassStore.load(TextUtils.lastIndexOf("", '0', 0, 0)
                            + 1375, 21 - (android.os.Process.myTid() >> 22), (char) TextUtils.getTrimmedLength("")))
                            .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(secondReport);
                throw new RuntimeException(String.valueOf(actual));
            }
            return this.text.charAt(this.index);
        } catch (Throwable undeclared) {
            // rethrowUnchecked lets checked exceptions from reflection leave a method that
            // declares none.
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * A null cache always triggers a lookup. Otherwise the cache is kept while i does not exceed
     * its capacity: with capacity 8, i of 8 keeps it and i of 9 replaces it using the current
     * shape and size bounds.
     */
    public final void updateSymbol(int i) {
        if (this.cache == null || i > this.cache.capacity) {
            this.cache = SymbolSpec.lookup(i, this.shape, this.minSize, this.maxSize);
        }
    }

    // Decodes character pairs through a masked square table and stores the result in out[0].
    private static void decodeChars(char[] encoded, int length, byte shift, Object[] out) {
        // Holds the cursor and the two chars of the current pair, with their rows and columns.
        PairCipherState holder = new PairCipherState();
        char[] table = CHAR_TABLE;
        if (table != null) {
            int tableLength = table.length;
            char[] unmasked = new char[tableLength];
            for (int i = 0; i < tableLength; i++) {
                // Each entry is XORed with the long key and truncated to a char, which gives the
                // unmasked table.
                unmasked[i] = (char) (int) (table[i] ^ 0xcd4c834c13643973L);
            }
            table = unmasked;
        }
        // width is the side of the square table, so cell (r, c) sits at r*width+c.
        char width = (char) (int) (0xcd4c834c13643973L ^ tableBase);
        char[] result = new char[length];
        int pairedLength;
        // With an odd length, the last char has no partner and is only reduced by shift.
        if (length % 2 != 0) {
            pairedLength = length - 1;
            result[pairedLength] = (char) (encoded[pairedLength] - shift);
        } else {
            pairedLength = length;
        }
        if (pairedLength > 1) {
            holder.position = 0;
            while (holder.position < pairedLength) {
                holder.first = encoded[holder.position];
                holder.second = encoded[holder.position + 1];
                // A pair of equal chars is only shifted, never looked up in the table.
                if (holder.first == holder.second) {
                    result[holder.position] = (char) (holder.first - shift);
                    result[holder.position + 1] = (char) (holder.second - shift);
                } else {
                    holder.firstRow = holder.first / width;
                    holder.firstColumn = holder.first % width;
                    holder.secondRow = holder.second / width;
                    holder.secondColumn = holder.second % width;
                    // Same column: both chars move up one row with wrapping, so with width 5 row 0
                    // becomes row 4.
                    if (holder.firstColumn == holder.secondColumn) {
                        holder.firstRow = (holder.firstRow + width - 1) % width;
                        holder.secondRow = (holder.secondRow + width - 1) % width;
                        int firstCell = holder.firstRow * width + holder.firstColumn;
                        int secondCell = holder.secondRow * width + holder.secondColumn;
                        result[holder.position] = table[firstCell];
                        result[holder.position + 1] = table[secondCell];
                    } else if (holder.firstRow == holder.secondRow) {
                        holder.firstColumn = (holder.firstColumn + width - 1) % width;
                        holder.secondColumn = (holder.secondColumn + width - 1) % width;
                        int firstCell = holder.firstRow * width + holder.firstColumn;
                        int secondCell = holder.secondRow * width + holder.secondColumn;
                        result[holder.position] = table[firstCell];
                        result[holder.position + 1] = table[secondCell];
                    } else {
                        int firstCell = holder.firstRow * width + holder.secondColumn;
                        int secondCell = holder.secondRow * width + holder.firstColumn;
                        result[holder.position] = table[firstCell];
                        result[holder.position + 1] = table[secondCell];
                    }
                }
                holder.position += 2;
            }
        }
        // The final XOR with 0x359a applies to every char, including an unpaired last one.
        for (int i = 0; i < length; i++) {
            result[i] ^= 0x359a;
        }
        out[0] = new String(result);
    }

    // Builds a name from a running sum over the key bytes.
    private static String decodeFieldName(short start, byte offset, short lengthSeed) {
        // The key index starts four past offset, the first value is 82-9*start and the length is
        // 28-8*lengthSeed. For example, start 1 and lengthSeed 3 give 4 bytes starting at 73.
        int keyIndex = offset + 4;
        int value = 82 - start * 9;
        int length = 28 - lengthSeed * 8;
        byte[] key = KEY_BYTES;
        byte[] result = new byte[length];
        int last = length - 1;
        int pos;
        if (key == null) {
            value = keyIndex + last;
            pos = 0;
        } else {
            pos = 0;
        }
        // Each later byte is the previous value plus the key byte at the next index, and the cast
        // to byte wraps the sum.
        while (true) {
            result[pos] = (byte) value;
            keyIndex++;
            if (pos == last) {
                // With hibyte 0, the deprecated String(byte[], int) constructor turns each byte
                // into a char from 0 to 255.
                return new String(result, 0);
            }
            pos++;
            value += key[keyIndex];
        }
    }

    // Builds a name from a running sum over the filler bytes, less seven per step.
    private static String decodeSteppedName(int lengthSeed, byte offsetSeed, int startSeed) {
        byte[] table = FILLER_BYTES;
        // The first value is startSeed*17+82, the length lengthSeed*67+28 and the table index
        // 31-offsetSeed*27. Seeds 0, 1 and 0 give 28 bytes read from index 4.
        int value = startSeed * 17 + 82;
        int running = lengthSeed * 67 + 28;
        int tableIndex = 31 - offsetSeed * 27;
        byte[] result = new byte[running];
        decode: {
            int step;
            int pos;
            int end;
            if (table == null) {
                step = value;
                pos = 0;
                end = running;
            } else {
                int first = 0;
                pos = first + 1;
                // Writes the first byte and stops there when the length is one.
                result[first] = (byte) value;
                if (pos == running) {
                    break decode;
                }
                step = table[tableIndex];
                end = running;
                running = value;
            }
            while (true) {
                tableIndex++;
                int current = pos;
                // Each later byte is the previous value plus the current step minus 7, so 82
                // followed by step 10 gives 85.
                running = running + step - 7;
                pos = current + 1;
                result[current] = (byte) running;
                if (pos == end) {
                    break;
                }
                step = table[tableIndex];
            }
        }
        return new String(result, 0);
    }

    // Builds a name from a running sum over the rating bytes, less four per step, and stores it in out[0].
    private static void decodeShiftedName(int start, byte lengthSeed, byte valueSeed, Object[] out) {
        // The table index starts four past start and the length is lengthSeed*7+16, so lengthSeed
        // 2 gives 30 bytes.
        int tableIndex = start + 4;
        int value = valueSeed + 97;
        byte[] table = ratingBytes;
        int length = lengthSeed * 7 + 16;
        byte[] result = new byte[length];
        int pos = -1;
        int last = length - 1;
        if (table == null) {
            tableIndex++;
            pos = -1;
            value = value + last - 4;
        }
        while (true) {
            pos++;
            // The first byte is valueSeed+97, and each following byte adds the next step and
            // subtracts 4, so 100 followed by step 6 gives 102.
            result[pos] = (byte) value;
            if (pos == last) {
                out[0] = new String(result, 0);
                return;
            }
            byte step = table[tableIndex];
            tableIndex++;
            value = value + step - 4;
        }
    }


    /**
     * The cast to T is unchecked and erased, so the language permits throwing any throwable
     * without declaring it; the RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }


}
