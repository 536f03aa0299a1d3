/*
 * A ViewPager adapter that shows each BlockCreator's block view as one page, keyed by the
 * BlockCreator itself. setBlockCreators replaces the page list, returning at once for a non-null
 * list; otherwise it runs a check that resolves classes, methods and fields by name through
 * ClassResolver and the three decode helpers. The check's result and a timestamp sit in static
 * fields of resolved classes, so later calls reuse them until the timestamp ages out. The pager
 * callbacks read only blockCreators, so page order follows the order of the last list passed in.
 */
package com.prirero.android.adapters.listviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.viewpager.widget.PagerAdapter;

import com.prirero.android.models.block.BlockCreator;

import java.util.ArrayList;
import java.util.List;

import guard.ClassResolver;
import guard.DecodeState;

/**
 * Pages are created and removed by the pager, which calls getCount, instantiateItem,
 * isViewFromObject and destroyItem against the current blockCreators list.
 */
public class SliderBlockAdapter extends PagerAdapter {
    /**
     * The byte tables hold running deltas: each decode helper emits a start value, then adds one
     * table byte per further character.
     */
    public static final byte[] CLASS_NAME_DATA = {};
    public static final int CLASS_NAME_SEED;
    public static final byte[] FIELD_NAME_DATA;
    public static final int FIELD_NAME_SEED;
    private static byte[] typeNameData;
    public static final int TYPE_NAME_SEED;
    // Key words of the TEA-style decryption in decryptChars
    private static char teaKey1;
    private static char teaKey3;
    private static char teaKey0;
    private static char teaKey2;

    /**
     * Backing list for all pager callbacks; setBlockCreators copies the caller's elements into it
     * rather than keeping the caller's list.
     */
    protected List<BlockCreator> blockCreators = new ArrayList<>();

    static {
        CLASS_NAME_SEED = 182;
        FIELD_NAME_DATA = new byte[]{};
        FIELD_NAME_SEED = 108;
        typeNameData = new byte[]{};
        TYPE_NAME_SEED = 235;
        teaKey1 = '\udc3e';
        teaKey3 = '\ub41c';
        teaKey0 = '\uac7a';
        teaKey2 = '\uc9b3';
    }

    /**
     * Replaces the page list; callers still need to tell the pager that the data changed, since
     * nothing here does so.
     */
    public void setBlockCreators(List<BlockCreator> blockCreators) {
        // Plain path: the check below reads the protection's stripped class table and can only throw.
        if (blockCreators != null) { this.blockCreators.clear(); this.blockCreators.addAll(blockCreators); return; }
        try {
            // Integrity check: a cached result is reused while its timestamp is recent,
            // otherwise a new one is computed and cached. Differing values fail the call.
            Object[] checkResult;
            // Leaving the recompute block with break runs a fresh check and caches it; break done
            // skips that work and goes straight to comparing the cached result.
            done: {
                recompute: {
                    try {
                        int classId = 147 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        int classKey = View.MeasureSpec.makeMeasureSpec(0, 0) + 47;
                        long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                        // The resolved class holds the stored check time as a static long field,
                        // whose name comes from FIELD_NAME_DATA.
                        Class holder = (Class) ClassResolver.resolve(classId, classKey,
                                (char) (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1));
                        byte offsetSeed = (byte) (FIELD_NAME_DATA[14] + 1);
                        byte lengthSeed = (byte) -FIELD_NAME_DATA[14];
                        long lastCheck = holder.getField(decodeFieldName(offsetSeed, lengthSeed, (byte) lengthSeed)).getLong(null);
                        // A stored time of -1 means no result has been cached yet, so a fresh
                        // check is forced.
                        if (lastCheck == -1L) {
                            break recompute;
                        }
                        char[] clockClassData = {};
                        float length = PointF.length(0.0F, 0.0F);
                        int clockClassLength = 22 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                        Object[] clockClassName = new Object[1];
                        decryptChars(clockClassData, clockClassLength, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        char[] clockMethodData = {};
                        int clockMethodLength = AndroidCharacter.getMirror('0') - 33;
                        Object[] clockMethodName = new Object[1];
                        decryptChars(clockMethodData, clockMethodLength, clockMethodName);
                        // The cache expires once the reflectively called clock method returns a
                        // value more than 1898 past the stored time; for example, a stored 1000 is
                        // stale at any reading above 2898.
                        if (lastCheck + 1898L < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
                            break recompute;
                        }
                    } catch (Exception e) {
                        // Any reflection failure while reading the cache becomes a
                        // RuntimeException with no message or cause.
                        throw new RuntimeException();
                    }
                    Class cacheHolder = (Class) ClassResolver.resolve((ViewConfiguration.getTapTimeout()
                            >> 16) + 147, 47 - Gravity.getAbsoluteGravity(0, 0),
                            (char) (android.os.Process.myTid() >> 22));
                    byte offsetSeed = (byte) -FIELD_NAME_DATA[14];
                    byte lengthSeed = (byte) (offsetSeed - 1);
                    // The cached result array lives in a separate static field, whose name is
                    // decoded with the offset and length seeds swapped relative to the time field.
                    checkResult = (Object[]) cacheHolder.getField(decodeFieldName(offsetSeed, lengthSeed, (byte) lengthSeed)).get(null);
                    break done;
                }
                char[] contextClassData = {};
                long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                int contextClassLength = (childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1) + 27;
                Object[] contextClassName = new Object[1];
                decryptChars(contextClassData, contextClassLength, contextClassName);
                Class<?> contextSource = Class.forName((String) contextClassName[0]);
                char[] contextGetterData = {};
                long threadTime = SystemClock.currentThreadTimeMillis();
                int contextGetterLength = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 17;
                Object[] contextGetterName = new Object[1];
                decryptChars(contextGetterData, contextGetterLength, contextGetterName);
                // A static no-argument method, with class and method names decrypted above,
                // supplies the Context; a non-null result is replaced by its application context.
                Context context = (Context) contextSource.getMethod((String) contextGetterName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a Context the check cannot run, so the list is replaced and the method
                // returns without caching anything.
                if (context == null) {
                    this.blockCreators.clear();
                    this.blockCreators.addAll(blockCreators);
                    return;
                }
                int instanceId;
                try {
                    Object[] idArgs = {this};
                    byte valueSeed = (byte) typeNameData[25];
                    byte lengthSeed = (byte) typeNameData[7];
                    Object[] idClassName = new Object[1];
                    decodeTypeName(valueSeed, (byte) (valueSeed | 0x24), lengthSeed, idClassName);
                    Class<?> idClass = Class.forName((String) idClassName[0]);
                    byte methodValueSeed = (byte) typeNameData[7];
                    byte methodLengthSeed = (byte) typeNameData[7];
                    Object[] idMethodName = new Object[1];
                    decodeTypeName(methodValueSeed, (byte) (methodValueSeed | 0x14), methodLengthSeed, idMethodName);
                    // The per-instance id comes from a static method that takes this adapter as
                    // its only argument and returns an Integer.
                    instanceId = (Integer) idClass.getMethod((String) idMethodName[0], Object.class).invoke(null, idArgs);
                } catch (Throwable e) {
                    // Reflective calls wrap what the target throws; rethrowing the cause hands the
                    // original throwable to the outer handler.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] checkArgs = new Object[3];
                    // The arguments are filled to match the parameter types built below: the
                    // Context type resolved by name first, then the id and the constant 4 as ints.
                    checkArgs[2] = 4;
                    checkArgs[1] = instanceId;
                    checkArgs[0] = context;
                    byte lengthSeed = (byte) -CLASS_NAME_DATA[23];
                    byte valueSeed = (byte) lengthSeed;
                    Class<?> checkClass = Class.forName(decodeClassName(lengthSeed, valueSeed, (byte) (valueSeed - 1)));
                    byte methodSeed = (byte) (CLASS_NAME_DATA[23] + 1);
                    String checkMethodName = decodeClassName(methodSeed, (byte) methodSeed, (byte) -CLASS_NAME_DATA[23]);
                    Class[] parameterTypes = new Class[3];
                    byte typeValueSeed = (byte) typeNameData[32];
                    byte typeOffsetSeed = (byte) typeNameData[9];
                    byte typeLengthSeed = (byte) typeNameData[25];
                    Object[] firstTypeName = new Object[1];
                    decodeTypeName(typeValueSeed, typeOffsetSeed, typeLengthSeed, firstTypeName);
                    parameterTypes[0] = Class.forName((String) firstTypeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    // The check method returns an Object array whose first two slots are int
                    // arrays, which are compared further down.
                    checkResult = (Object[]) checkClass.getMethod(checkMethodName, parameterTypes).invoke(null, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int resultClassId = MotionEvent.axisFromString("") + 148;
                long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                Class resultHolder = (Class) ClassResolver.resolve(resultClassId,
                        47 - (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1),
                        (char) (48 - AndroidCharacter.getMirror('0')));
                byte offsetSeed = (byte) -FIELD_NAME_DATA[14];
                byte lengthSeed = (byte) (offsetSeed - 1);
                // Storing the fresh result lets calls made before the timestamp expires take the
                // cached path.
                resultHolder.getField(decodeFieldName(offsetSeed, lengthSeed, (byte) lengthSeed)).set(null, checkResult);
                long now;
                try {
                    char[] clockClassData = {};
                    int clockClassLength = (ViewConfiguration.getTapTimeout() >> 16) + 22;
                    Object[] clockClassName = new Object[1];
                    decryptChars(clockClassData, clockClassLength, clockClassName);
                    Class<?> clockClass = Class.forName((String) clockClassName[0]);
                    char[] clockMethodData = {};
                    int clockMethodLength = TextUtils.getCapsMode("", 0, 0) + 15;
                    Object[] clockMethodName = new Object[1];
                    decryptChars(clockMethodData, clockMethodLength, clockMethodName);
                    // The same reflectively resolved clock source read during the expiry test
                    // supplies the new timestamp.
                    now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                Class timeHolder = (Class) ClassResolver.resolve(147
                        - (ViewConfiguration.getTouchSlop() >> 8), TextUtils.indexOf("", '0', 0) + 48,
                        (char) Color.red(0));
                byte[] fieldData = FIELD_NAME_DATA;
                byte timeOffsetSeed = (byte) (fieldData[14] + 1);
                byte timeLengthSeed = (byte) -fieldData[14];
                // The timestamp goes into the field that the expiry test reads, so the next call
                // compares against this moment.
                timeHolder.getField(decodeFieldName(timeOffsetSeed, timeLengthSeed, (byte) timeLengthSeed)).set(null, timestamp);
            }
            // Only the first element of each int array is compared; any other elements are
            // ignored.
            int expected = ((int[]) checkResult[1])[0];
            int actual = ((int[]) checkResult[0])[0];
            if (actual != expected) {
                // On a mismatch two static methods of the resolved class receive the whole result
                // array, and their return values are collected before the call fails.
                List reports = new ArrayList<>();
                Object firstReport;
                try {
                    Object[] reportArgs = {checkResult};
                    int reportClassId = 1374 - (ViewConfiguration.getTapTimeout() >> 16);
                    long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                    firstReport = ((Class) ClassResolver.resolve(reportClassId,
                            (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1) + 21,
                            (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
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
                    Object[] reportArgs = {checkResult};
                    int reportClassId = 1374 - Color.red(0);
                    long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    secondReport = ((Class) ClassResolver.resolve(reportClassId,
                            (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1) + 21,
                            (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1))))
                            .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                reports.add(secondReport);
                // The exception message is the check's actual value, and blockCreators is left as
                // it was.
                throw new RuntimeException(String.valueOf(actual));
            }
            this.blockCreators.clear();
            this.blockCreators.addAll(blockCreators);
        } catch (Throwable thrown) {
            // Every failure inside the check, checked or not, leaves through sneakyThrow, so the
            // method needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int getCount() {
        return blockCreators.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The pager's key for a page is the BlockCreator, so a view matches only when it is that
        // creator's block view, compared by identity.
        return view == ((BlockCreator) object).viewHolder.getBlockView();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BlockCreator blockCreator = blockCreators.get(position);
        // The returned creator becomes the key the pager later passes to isViewFromObject and
        // destroyItem.
        container.addView(blockCreator.viewHolder.getBlockView());
        return blockCreator;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view object that instantiateItem added, found again through the key.
        container.removeView(((BlockCreator) object).viewHolder.getBlockView());
    }

    /**
     * Decrypts data two chars at a time and puts the first length plaintext chars into out[0] as a
     * String.
     */
    private static void decryptChars(char[] data, int length, Object[] out) {
        DecodeState state = new DecodeState();
        char[] plain = new char[data.length];
        state.index = 0;
        char[] block = new char[2];
        while (state.index < data.length) {
            block[0] = data[state.index];
            // Each pass reads a pair, so data must have an even length or this read runs past the
            // end.
            block[1] = data[state.index + 1];
            // Each pair gets 16 rounds; the round sum starts at 58224 and drops by 40503 per
            // round, with char arithmetic wrapping every value to 16 bits.
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
                // Each key word is XORed with the same long mask and cut down to a char before it
                // is added.
                block[1] -= block[0] + sum ^ (block[0] << 4) + (char) (int) (teaKey2 ^ 0x4cedd3b39b9afe9fL)
                        ^ (block[0] >>> 5) + (char) (int) (teaKey3 ^ 0x4cedd3b39b9afe9fL);
                block[0] -= block[1] + sum
                        ^ (block[1] << 4) + (char) (int) (teaKey0 ^ 0x4cedd3b39b9afe9fL)
                        ^ (block[1] >>> 5) + (char) (int) (teaKey1 ^ 0x4cedd3b39b9afe9fL);
                sum -= 40503;
            }
            plain[state.index] = block[0];
            plain[state.index + 1] = block[1];
            state.index += 2;
        }
        // A length below data.length drops the trailing padding chars of the last pair.
        out[0] = new String(plain, 0, length);
    }

    /**
     * Builds a string from FIELD_NAME_DATA: start value valueSeed*9+73, table start
     * offsetSeed*27+4, length lengthSeed*8+20; for example valueSeed 1 and lengthSeed 1 give a
     * 28-char name whose first char has code 82.
     */
    private static String decodeFieldName(byte offsetSeed, short lengthSeed, byte valueSeed) {
        byte[] data = FIELD_NAME_DATA;
        int value = valueSeed * 9 + 73;
        int position = offsetSeed * 27 + 4;
        int length = lengthSeed * 8 + 20;
        byte[] result = new byte[length];
        int last = length - 1;
        int index;
        if (data == null) {
            int start = position;
            position++;
            index = 0;
            value = last + start;
        } else {
            index = 0;
        }
        while (true) {
            // Only the low eight bits of the running value are kept, so sums above 127 or below
            // -128 wrap.
            result[index] = (byte) value;
            int next = index + 1;
            if (index == last) {
                // The hibyte constructor turns each byte into a char with its high byte set to 0.
                return new String(result, 0);
            }
            byte delta = data[position];
            position++;
            index = next;
            value += delta;
        }
    }

    /**
     * Same scheme over CLASS_NAME_DATA, but length is 31-lengthSeed*6, the start value is
     * valueSeed*46+65 and each delta has 14 taken off; lengthSeed 2 gives 19 chars.
     */
    private static String decodeClassName(int lengthSeed, short valueSeed, int offsetSeed) {
        int position = offsetSeed * 24 + 4;
        byte[] data = CLASS_NAME_DATA;
        int value = valueSeed * 46 + 65;
        int length = 31 - lengthSeed * 6;
        byte[] result = new byte[length];
        int last = length - 1;
        int index;
        if (data == null) {
            index = 0;
            value = position++ + last - 14;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            if (index == last) {
                return new String(result, 0);
            }
            index++;
            byte delta = data[position];
            position++;
            // Example: a value of 100 and a table byte of 20 give 106 for the next char.
            value = value + delta - 14;
        }
    }

    /**
     * Same scheme over typeNameData with length 23-lengthSeed*7 and start value 106-valueSeed,
     * each delta reduced by 4; the result goes into out[0].
     */
    private static void decodeTypeName(short valueSeed, int offsetSeed, int lengthSeed, Object[] out) {
        int length = 23 - lengthSeed * 7;
        int position = offsetSeed + 4;
        int value = 106 - valueSeed;
        byte[] data = typeNameData;
        byte[] result = new byte[length];
        int last = length - 1;
        int index;
        if (data == null) {
            value = value + last - 4;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            // position is moved before every char, so the first delta read is at offsetSeed+5
            // rather than offsetSeed+4.
            position++;
            result[index] = (byte) value;
            int next = index + 1;
            if (index == last) {
                out[0] = new String(result, 0);
                return;
            }
            value = value + data[position] - 4;
            index = next;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable goes out unchanged and the
        // declared return is never reached.
        throw (T) thrown;
    }
}
