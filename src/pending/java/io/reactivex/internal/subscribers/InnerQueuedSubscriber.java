/*
 * Buffers values from one upstream source for a parent coordinator and requests more in
 * prefetch-sized batches. onSubscribe either adopts a fused upstream subscription as the queue, in
 * sync mode (1) or async mode (2), or creates a bounded or unbounded queue and requests the first
 * batch. Each onNext first gets a cached state array from a static field of a reflectively loaded
 * class. It rebuilds that array when the stored timestamp is -1 or more than 1859 behind a
 * reflectively read clock, and checks two of its entries before signalling the parent. The parent
 * reports consumption through read(n), which batches the replenishment requests to the upstream
 * subscription held by this AtomicReference.
 */
package io.reactivex.internal.subscribers;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import io.reactivex.internal.queue.SpscArrayQueue;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import o.ActionEvent$CiTest;
import o.ActionEvent$Companion;
import o.ResourceEvent$Dns;
import o.ResourceEvent$ProviderType;
import o.getFirstContentfulPaint;
import o.setLastFrameTimestampNs$dd_sdk_android_release;
import runtime.ClassResolver;
import runtime.LoopState;

/**
 * Subscriber implementation that can queue up events to be
 * delivered later on a particular queue.
 *
 * @param <T> the value type received and queued
 */
public final class InnerQueuedSubscriber<T> extends AtomicReference<getFirstContentfulPaint>
implements setLastFrameTimestampNs$dd_sdk_android_release<T>, getFirstContentfulPaint {
    /**
     * Byte table read by decryptString. Fixed indexes into it also supply the seed arguments
     * passed to decryptString from onNext.
     */
    public static final byte[] STRING_DATA = {};
    /**
     * Masked with 0x1b in onNext: 45 & 0x1b is 9, which becomes the first argument to
     * decryptString.
     */
    public static final int STRING_KEY = 45;
    public static final int CHECK_SEED = 196;
    /**
     * Byte table walked by decryptBytes. Its sixth entry seeds every decryptBytes call in onNext.
     */
    private static byte[] classNameData = {};
    /**
     * XORed with a long constant in decodeChars, and the int cast of the result is subtracted from
     * every decoded char.
     */
    private static int charKey = -975175926;
    /**
     * Needed because AtomicReference is Serializable.
     */
    private static final long serialVersionUID = 22876611072430776L;
    /** The parent that will receive the events to queue up. */
    private ResourceEvent$ProviderType<T> parent;
    /** The size of the initial prefetch and all subsequent request amounts. */
    private int prefetch;
    /** The limit after which half of the prefetch should be requested again. */
    public final int limit;
    /**
     * The queue holding the received values (fast-path) until they are drained
     * to the parent.
     */
    public volatile ActionEvent$Companion<T> queue;
    /** Signals a completed source or an error. */
    public volatile boolean done;
    /**
     * Declare the mode the queue is in: unspecified/sync/async. Only update when the upstream
     * delivered a fusable subscription.
     */
    public int sourceMode;
    /** The number of items produced by this queue towards the parent. */
    public long produced;

    /**
     * Creates an InnerQueueSubscriber with the parent and prefetch amount.
     * @param parent the parent to deliver events, not null (not verified)
     * @param prefetch the request prefetch amount, negative for an unbounded queue
     */
    public InnerQueuedSubscriber(ResourceEvent$ProviderType<T> parent, int prefetch) {
        this.parent = parent;
        this.prefetch = prefetch;
        // The refill threshold is three quarters of prefetch, rounded toward the larger part. For
        // example, 16 - (16 >> 2) gives 12. A negative prefetch gives a negative limit, such as
        // -16 - (-4) = -12, so read(n) re-requests on every call.
        this.limit = prefetch - (prefetch >> 2);
    }

    @Override
    public final void onSubscribe(getFirstContentfulPaint s) {
        // Everything below runs only when the helper accepts s as the subscription stored in this
        // reference.
        if (SubscriptionHelper.read(this, s)) {
            if (s instanceof ActionEvent$CiTest) {
                ActionEvent$CiTest qd = (ActionEvent$CiTest) s;

                // Asks a fusable upstream for its mode with argument 3. The modes handled here are
                // 1 (sync) and 2 (async); any other answer falls through to a regular queue.
                int m = qd.AudioAttributesCompatParcelizer(3);
                if (m == 1) {
                    sourceMode = m;
                    queue = qd;
                    // In sync mode the queue already holds every value, so the source is marked
                    // done at once. The parent is signalled without any upstream request being
                    // made.
                    done = true;

                    parent.AudioAttributesCompatParcelizer(this);
                    return;
                }
                if (m == 2) {
                    sourceMode = m;
                    queue = qd;
                    // A negative prefetch means unbounded, so Long.MAX_VALUE is requested instead.
                    s.read(prefetch >= 0 ? (long)prefetch : Long.MAX_VALUE);
                    return;
                }
            }

            // A negative prefetch selects the ResourceEvent$Dns queue sized with its absolute
            // value. Zero or a positive value gets a fixed-capacity SpscArrayQueue.
            queue = prefetch < 0 ? new ResourceEvent$Dns<T>(-prefetch) : new SpscArrayQueue<T>(prefetch);

            s.read(prefetch >= 0 ? (long)prefetch : Long.MAX_VALUE);
        }
    }

    @Override
    public final void onNext(T t) {
        try {
            Object[] cachedState;
            resolved: {
                refresh: {
                    // Reuse the cached state unless it is missing or its timestamp has expired.
                    try {
                        // Each platform call in these arguments gets a constant input, so the
                        // arguments are fixed. For example, MeasureSpec.getMode(0) is 0, which
                        // makes the id 115, and lastIndexOf("", '0') is -1, which makes the key
                        // 32.
                        Class holder = (Class) ClassResolver.loadClass(115 - View.MeasureSpec.getMode(0),
                                31 - TextUtils.lastIndexOf("", '0'),
                                (char) ((byte) KeyEvent.getModifierMetaStateMask() + 23951));
                        byte first = STRING_DATA[0];
                        byte second = STRING_DATA[40];
                        // Reads the static long timestamp of the last rebuild. A value of -1 means
                        // no state has been stored yet.
                        long timestamp = holder.getField(decryptString(first, second, second)).getLong(null);
                        if (timestamp == -1L) {
                            break refresh;
                        }
                        long expiry = timestamp + 1859L;
                        char[] classChars = {};
                        float minVolume = AudioTrack.getMinVolume();
                        // The nested ternary turns the float into its sign (-1, 0 or 1), so a
                        // volume of 0 gives a shift of 217.
                        int classShift = 217 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                        // Color.rgb(0, 0, 0) is 0xFF000000, that is -16777216, so the length comes
                        // out as 22.
                        int classLength = -16777194 - Color.rgb(0, 0, 0);
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int classRotation = 9 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                        Object[] className = new Object[1];
                        decodeChars(classChars, classShift, true, classLength, classRotation, className);
                        Class<?> timeSource = Class.forName((String) className[0]);
                        char[] methodChars = {};
                        int methodShift = TextUtils.lastIndexOf("", '0') + 222;
                        // Shifting a platform value right by 16 gives 0 for any value below 65536.
                        int methodLength = 15 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                        int methodRotation = 11 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        Object[] methodName = new Object[1];
                        decodeChars(methodChars, methodShift, false, methodLength, methodRotation, methodName);
                        // Invokes the decoded no-argument static method and compares its long
                        // result against the expiry. A stale state jumps to the rebuild path
                        // below.
                        if (expiry < ((Long) timeSource.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure while checking freshness becomes a plain
                        // RuntimeException without a cause.
                        throw new RuntimeException();
                    }
                    int holderId = (ViewConfiguration.getLongPressTimeout() >> 16) + 115;
                    int holderKey = 32 - View.resolveSize(0, 0);
                    float length = PointF.length(0.0F, 0.0F);
                    Class holder = (Class) ClassResolver.loadClass(holderId, holderKey,
                            (char) (23950 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)));
                    byte first = (byte) (STRING_KEY & 0x1b);
                    byte[] data = STRING_DATA;
                    // The state is fresh, so the cached array is read from the static field and
                    // the rebuild is skipped.
                    cachedState = (Object[]) holder.getField(decryptString(first, data[40], (byte) -data[17])).get(null);
                    break resolved;
                }
                // Rebuild the cached state and store it together with a fresh timestamp.
                int stateKey;
                try {
                    Object[] keyArgs = {this};
                    byte nameSeed = (byte) (classNameData[5] - 1);
                    byte nameEnd = (byte) (classNameData[5] - 1);
                    Object[] helperName = new Object[1];
                    decryptBytes(nameSeed, (byte) (nameSeed | 0xe), nameEnd, helperName);
                    Class<?> helper = Class.forName((String) helperName[0]);
                    byte methodSeed = (byte) (classNameData[5] - 1);
                    byte methodStart = (byte) -classNameData[5];
                    byte methodEnd = classNameData[5];
                    Object[] methodName = new Object[1];
                    decryptBytes(methodSeed, methodStart, methodEnd, methodName);
                    // Derives an int key from this subscriber through a helper method whose class
                    // and method names come from decryptBytes.
                    stateKey = (Integer) helper.getMethod((String) methodName[0], Object.class).invoke(null, keyArgs);
                } catch (Throwable e) {
                    // Reflective invoke wraps exceptions thrown by the target. The cause is
                    // rethrown when present, so callers see the original exception.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] stateArgs = {stateKey};
                    float complexToFloat = TypedValue.complexToFloat(0);
                    // Builds a new state array from the key. The sign of complexToFloat(0) is 0,
                    // which keeps the class id at 115.
                    cachedState = (Object[]) ((Class) ClassResolver.loadClass((complexToFloat > 0.0F
                            ? 1 : complexToFloat == 0.0F ? 0 : -1) + 115, View.MeasureSpec.getSize(0) + 32,
                            (char) (TextUtils.indexOf("", "", 0) + 23950)))
                            .getMethod(decryptString(STRING_DATA[40], STRING_DATA[8], STRING_DATA[35]), int.class)
                            .invoke(null, stateArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class holder = (Class) ClassResolver.loadClass(TextUtils.getTrimmedLength("") + 115,
                        32 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                        (char) (23950 - (ViewConfiguration.getJumpTapTimeout() >> 16)));
                byte first = (byte) (STRING_KEY & 0x1b);
                byte[] data = STRING_DATA;
                // Stores the new array in the same static field the fresh path reads at 154,
                // before the timestamp is written.
                holder.getField(decryptString(first, data[40], (byte) -data[17])).set(null, cachedState);
                long now;
                try {
                    char[] classChars = {};
                    int classShift = 265 - AndroidCharacter.getMirror('0');
                    int classLength = 22 - (ViewConfiguration.getScrollBarSize() >> 8);
                    int classRotation = TextUtils.getTrimmedLength("") + 9;
                    Object[] className = new Object[1];
                    decodeChars(classChars, classShift, true, classLength, classRotation, className);
                    Class<?> timeSource = Class.forName((String) className[0]);
                    char[] methodChars = {};
                    long elapsed = SystemClock.elapsedRealtimeNanos();
                    int methodShift = 222 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1);
                    long elapsedAgain = SystemClock.elapsedRealtimeNanos();
                    int methodLength = 16 - (elapsedAgain < 0L ? -1 : elapsedAgain == 0L ? 0 : 1);
                    int methodRotation = TextUtils.indexOf("", '0', 0) + 12;
                    Object[] methodName = new Object[1];
                    decodeChars(methodChars, methodShift, false, methodLength, methodRotation, methodName);
                    // Uses the same clock as the freshness check, so the expiry comparison is made
                    // against the same time base.
                    now = ((Long) timeSource.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                int holderId = View.getDefaultSize(0, 0) + 115;
                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                Class timestampHolder = (Class) ClassResolver.loadClass(holderId,
                        (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 32,
                        (char) (TextUtils.lastIndexOf("", '0', 0) + 23951));
                byte[] table = STRING_DATA;
                byte tableFirst = table[0];
                byte tableSecond = table[40];
                // Writing the timestamp last means a failure before this point leaves the previous
                // timestamp in place.
                timestampHolder.getField(decryptString(tableFirst, tableSecond, tableSecond)).set(null, timestamp);
            }
            // Entries 0 and 1 of the state are int arrays whose first elements must match.
            int expected = ((int[]) cachedState[1])[0];
            int actual = ((int[]) cachedState[0])[0];
            if (actual != expected) {
                new ArrayList<>().add((String) cachedState[2]);
                // (actual - 1) * actual multiplies two consecutive integers, so it is always even,
                // even after int overflow. The modulo is therefore 0 and the division throws
                // ArithmeticException before makeText runs.
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
            }
            // With no fusion the value itself is handed to the parent. In a fused mode the values
            // travel through the queue, so the parent is only signalled.
            if (sourceMode == 0) {
                parent.write(this, t);
            } else {
                parent.read();
            }
        } catch (Throwable thrown) {
            // Rethrows every failure from this method unchanged, including checked throwables.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Shifts each char by the given value and the key, optionally rotates and
     * reverses the result and stores it as a string in {@code returnValues[0]}.
     */
    private static void decodeChars(char[] chars, int value, boolean reverse, int offset, int rotate, Object[] returnValues) {
        // LoopState carries only the loop index, the current char and the rotation amount.
        LoopState state = new LoopState();
        // offset is the output length, so chars must hold at least offset entries.
        char[] s = new char[offset];
        state.index = 0;
        while (state.index < offset) {
            state.current = chars[state.index];
            s[state.index] = (char)(state.current + value);
            s[state.index] -= (int) (charKey ^ 0x7759113fc5dfff7cL);
            state.index++;
        }

        // Rotates left by rotate places, which must not exceed offset. For example, with offset 5
        // and rotate 2, "abcde" becomes "cdeab".
        if (rotate > 0) {
            state.rotation = rotate;
            char[] s2 = new char[offset];
            System.arraycopy(s, 0, s2, 0, offset);
            System.arraycopy(s2, 0, s, offset - state.rotation, state.rotation);
            System.arraycopy(s2, state.rotation, s, 0, offset - state.rotation);
        }

        if (reverse) {
            char[] t = new char[offset];
            state.index = 0;
            while (state.index < offset) {
                t[state.index] = s[offset - state.index - 1];
                state.index++;
            }
            s = t;
        }
        returnValues[0] = new String(s);
    }

    private static String decryptString(short s, byte b, byte b2) {
        byte[] bytes = STRING_DATA;
        // The output length shrinks by three per unit of b. For example, b = 2 gives 25 bytes, and
        // b = 10 gives a single byte.
        int length = 31 - b * 3;
        int delta = s * 3 + 4;
        int value = b2 + 65;
        byte[] bytes2 = new byte[length];
        decode: {
            int count;
            int index;
            if (bytes == null) {
                count = 0;
                index = delta;
            } else {
                count = 1;
                // The first output byte is b2 + 65 as is. Each later byte is the previous value
                // minus the current delta minus 14, where the next delta is read from the table at
                // successive indexes.
                bytes2[0] = (byte) value;
                if (count == length) {
                    break decode;
                }
                byte next = bytes[delta];
                index = delta;
                delta = next;
            }
            while (true) {
                index++;
                int position = count;
                value = value + -delta - 14;
                count = position + 1;
                bytes2[position] = (byte) value;
                if (count == length) {
                    break;
                }
                delta = bytes[index];
            }
        }
        // The hibyte-0 String constructor maps each byte to the char with the same low eight bits.
        return new String(bytes2, 0);
    }

    private static void decryptBytes(short s, int i, short s2, Object[] objArr) {
        // Each unit of s shortens the output by four. For example, s = 1 gives 12 bytes.
        int length = 16 - s * 4;
        byte[] bytes = classNameData;
        int value = 106 - s2;
        int index = i + 4;
        byte[] bytes2 = new byte[length];
        int i2 = -1;
        int l = length - 1;
        if (bytes == null) {
            value = index - value + 2;
        }
        while (true) {
            i2++;
            index++;
            bytes2[i2] = (byte) value;
            if (i2 == l) {
                objArr[0] = new String(bytes2, 0);
                return;
            }
            // index is incremented before this read, so the first table byte used is bytes[i + 5].
            value = value - bytes[index] + 2;
        }
    }

    @Override
    public final void onError(Throwable t) {
        parent.read(this, t);
    }

    @Override
    public final void onComplete() {
        parent.AudioAttributesCompatParcelizer(this);
    }

    @Override
    public final void read(long n) {
        // In sync mode there is no upstream request channel, so consumption is not counted.
        if (sourceMode != 1) {
            long p = produced + n;
            // Batches replenishment. For example, with limit 12, consuming 5 and then 5 leaves
            // produced at 10. A further 3 makes p 13, which requests 13 from upstream and resets
            // produced to 0.
            if (p >= limit) {
                produced = 0L;
                get().read(p);
            } else {
                produced = p;
            }
        }
    }

    @Override
    public final void A_() {
        // Passes this reference, which holds the upstream subscription, to the helper.
        SubscriptionHelper.RemoteActionCompatParcelizer(this);
    }

    /** Rethrows any throwable without declaring it. */
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast to the type variable E is erased, so any throwable escapes without being
        // declared. Callers write throw sneakyThrow(t) so that the compiler accepts the statement.
        throw (E) thrown;
    }
}
