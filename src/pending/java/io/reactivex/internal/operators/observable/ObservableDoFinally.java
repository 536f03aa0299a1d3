/*
 * Passes every signal from a source to a downstream observer and runs a given action once after
 * the stream ends: on error, on completion, on disposal, or when a synchronously fused queue is
 * drained. subscribeActual wraps the downstream in DoFinallyObserver, which forwards each event
 * first and then calls the action. The inherited int value, moved from 0 to 1 by compareAndSet,
 * lets only the first ending path run it. Failures of the action go to ErrorHooks, not downstream.
 * Fusion requests are relayed to the upstream queue when one is offered. dispose also checks a
 * reflectively cached state before disposing.
 */
package io.reactivex.internal.operators.observable;

import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.BasicIntQueueDisposable;

import java.util.ArrayList;

import common.CipherState;
import common.ClassResolver;
import common.DisposableHandle;
import common.ErrorHooks;
import common.FatalErrors;
import common.FusionQueue;
import common.StreamObserver;
import common.SubscribableSource;
import common.ThrowingAction;
import common.UpstreamObservable;

public final class ObservableDoFinally<T> extends UpstreamObservable<T, T> {
    /**
     * Action to run once the stream ends or is disposed. It is handed to each new
     * DoFinallyObserver.
     */
    private ThrowingAction AudioAttributesCompatParcelizer;

    public ObservableDoFinally(SubscribableSource<T> source, ThrowingAction action) {
        super(source);
        this.AudioAttributesCompatParcelizer = action;
    }

    @Override
    public final void subscribeActual(StreamObserver<? super T> observer) {
        // Each subscriber gets its own observer, so the once-only guard applies per subscription.
        this.source.subscribe(new DoFinallyObserver(observer, this.AudioAttributesCompatParcelizer));
    }

    /**
     * Acts both as the upstream's observer and as the downstream's handle and queue. Its inherited
     * int value is 0 until some path claims the action, then 1.
     */
    static final class DoFinallyObserver<T> extends BasicIntQueueDisposable<T> implements StreamObserver<T> {
        private static final long serialVersionUID = 4109457741734051389L;
        public static final byte[] $$a = {};
        public static final int $$b;
        private static byte[] AudioAttributesImplApi26Parcelizer;
        public static final int AudioAttributesCompatParcelizer;
        private static int AudioAttributesImplApi21Parcelizer;
        /**
         * True only when the upstream granted fusion mode 1. read uses it to run the action once
         * the queue is exhausted.
         */
        private boolean IconCompatParcelizer;
        /**
         * Upstream handle, kept from the first accepted onSubscribe.
         */
        private DisposableHandle MediaBrowserCompat$ItemReceiver;
        /**
         * Upstream queue. It is non-null only when the upstream handle is a FusionQueue.
         */
        private FusionQueue<T> read;
        private StreamObserver<? super T> RemoteActionCompatParcelizer;
        /**
         * Action run at most once, guarded by compareAndSet(0, 1).
         */
        private ThrowingAction write;

        static {
            $$b = 179;
            AudioAttributesImplApi26Parcelizer = new byte[]{};
            AudioAttributesCompatParcelizer = 120;
            AudioAttributesImplApi21Parcelizer = -975175683;
        }

        DoFinallyObserver(StreamObserver<? super T> observer, ThrowingAction action) {
            this.RemoteActionCompatParcelizer = observer;
            this.write = action;
        }

        @Override
        public final void onSubscribe(DisposableHandle disposable) {
            // validate refuses a second handle when one is already held, so only the first
            // onSubscribe is stored and passed on.
            if (DisposableHelper.validate(this.MediaBrowserCompat$ItemReceiver, disposable)) {
                this.MediaBrowserCompat$ItemReceiver = disposable;
                if (disposable instanceof FusionQueue) {
                    this.read = (FusionQueue) disposable;
                }
                // Passing this observer, not the upstream handle, routes the downstream's dispose
                // and fusion calls through here, so cancelling also runs the action.
                this.RemoteActionCompatParcelizer.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T t) {
            this.RemoteActionCompatParcelizer.onNext(t);
        }

        @Override
        public final void onError(Throwable e) {
            // The downstream is notified before the action runs, so the action runs after the
            // stream has already ended downstream.
            this.RemoteActionCompatParcelizer.onError(e);
            // Only the first of onError, onComplete, dispose or the drained-queue read wins this
            // compareAndSet. Later paths skip the action.
            if (compareAndSet(0, 1)) {
                try {
                    this.write.run();
                } catch (Throwable ex) {
                    // Fatal errors are rethrown. Any other failure of the action goes to
                    // ErrorHooks, because the downstream has already received its terminal event.
                    FatalErrors.throwIfFatal(ex);
                    ErrorHooks.onError(ex);
                }
            }
        }

        @Override
        public final void onComplete() {
            this.RemoteActionCompatParcelizer.onComplete();
            // Same once-only guard as onError, shared with dispose and read.
            if (compareAndSet(0, 1)) {
                try {
                    this.write.run();
                } catch (Throwable e) {
                    FatalErrors.throwIfFatal(e);
                    ErrorHooks.onError(e);
                }
            }
        }

        @Override
        public final void dispose() {
            // Any Throwable from the reflective steps, including checked ones, is rethrown
            // unchanged through rethrow$.
            try {
                Object[] state;
                // Uses the stored state unless the stored value is unset or more than 2045 behind
                // the current one; otherwise recomputes the state and stores both again.
                obtained: {
                    refresh: {
                        try {
                            int valueHolderId = 114 - TextUtils.lastIndexOf("", '0', 0);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            // Reads the stored value from a static long field of a class found
                            // through ClassResolver.
                            long storedValue = ((Class) ClassResolver.resolve(valueHolderId,
                                    (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 31,
                                    (char) (23950 - (ViewConfiguration.getLongPressTimeout() >> 16))))
                                    .getField($$c((byte) -$$a[7], (byte) $$a[35], (byte) $$a[40])).getLong(null);
                            // A stored value of -1 means nothing has been stored yet, so the state
                            // is recomputed.
                            if (storedValue == -1L) {
                                break refresh;
                            }
                            // Example: a stored value of 10000 gives a threshold of 12045. A
                            // current value of 12100 forces a recompute, while 11000 reuses the
                            // cached state.
                            long threshold = storedValue + 2045L;
                            char[] encoded = {};
                            int offset = 228 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            int length = (ViewConfiguration.getJumpTapTimeout() >> 16) + 22;
                            int rotation = 5 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                            Object[] className = new Object[1];
                            write(encoded, offset, false, length, rotation, className);
                            Class<?> targetClass = Class.forName((String) className[0]);
                            char[] encodedName = {};
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            int nameOffset = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 231;
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            int nameLength = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 14;
                            int nameRotation = TextUtils.lastIndexOf("", '0', 0) + 9;
                            Object[] methodName = new Object[1];
                            write(encodedName, nameOffset, false, nameLength, nameRotation, methodName);
                            if (threshold < ((Long) targetClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // Reuse path: reads the cached state array from a static field and skips
                        // the recompute block.
                        Class stateHolder = (Class) ClassResolver.resolve(115
                                - TextUtils.indexOf("", "", 0),
                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 32,
                                (char) (23949 - ExpandableListView.getPackedPositionChild(0L)));
                        byte[] table = $$a;
                        state = (Object[]) stateHolder.getField($$c((byte) 9, (byte) -table[69], (byte) table[40])).get(null);
                        break obtained;
                    }
                    // Recompute path: first derives an int token from this observer through a
                    // reflectively found static method, then builds the state from that token.
                    int token;
                    try {
                        Object[] tokenArgs = {this};
                        byte start = (byte) (AudioAttributesImplApi26Parcelizer[5] + 1);
                        byte seed = (byte) start;
                        Object[] className = new Object[1];
                        write(start, seed, (byte) seed, className);
                        Class<?> targetClass = Class.forName((String) className[0]);
                        byte nameStart = (byte) (AudioAttributesImplApi26Parcelizer[5] + 1);
                        byte nameSeed = (byte) -AudioAttributesImplApi26Parcelizer[5];
                        Object[] methodName = new Object[1];
                        write(nameStart, nameSeed, (byte) nameSeed, methodName);
                        token = (Integer) targetClass.getMethod((String) methodName[0], Object.class).invoke(null, tokenArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] stateArgs = {token};
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        Class stateFactory = (Class) ClassResolver.resolve((elapsedRealtimeNanos < 0L
                                ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 114,
                                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 32,
                                (char) (23950 - (ViewConfiguration.getEdgeSlop() >> 16)));
                        byte key = (byte) $$a[40];
                        state = (Object[]) stateFactory.getMethod($$c(key, (byte) key, (byte) $$a[8]), int.class).invoke(null, stateArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Stores the new state and then the current value, so later calls reuse this
                    // state until the current value passes the stored one by more than 2045.
                    int stateHolderId = 114 - ImageFormat.getBitsPerPixel(0);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    Class stateHolder = (Class) ClassResolver.resolve(stateHolderId,
                            33 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                            (char) (23949 - TextUtils.lastIndexOf("", '0')));
                    byte[] table = $$a;
                    stateHolder.getField($$c((byte) 9, (byte) -table[69], (byte) table[40])).set(null, state);
                    long currentValue;
                    try {
                        char[] encoded = {};
                        int offset = ExpandableListView.getPackedPositionChild(0L) + 229;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int length = 23 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                        int rotation = 5 - (android.os.Process.myPid() >> 22);
                        Object[] className = new Object[1];
                        write(encoded, offset, false, length, rotation, className);
                        Class<?> targetClass = Class.forName((String) className[0]);
                        char[] encodedName = {};
                        int nameOffset = MotionEvent.axisFromString("") + 233;
                        int nameLength = (ViewConfiguration.getWindowTouchSlop() >> 8) + 15;
                        int nameRotation = 8 - View.resolveSize(0, 0);
                        Object[] methodName = new Object[1];
                        write(encodedName, nameOffset, false, nameLength, nameRotation, methodName);
                        currentValue = ((Long) targetClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long stored = currentValue;
                    int valueHolderId = 115 - TextUtils.getCapsMode("", 0, 0);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    Class valueHolder = (Class) ClassResolver.resolve(valueHolderId,
                            33 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                            (char) (23949 - ExpandableListView.getPackedPositionChild(0L)));
                    byte[] valueTable = $$a;
                    valueHolder.getField($$c((byte) -valueTable[7], (byte) valueTable[35], (byte) valueTable[40])).set(null, stored);
                }
                // The state array must hold int arrays at indexes 0 and 1 and a String at index 2.
                // Only the first element of each int array is compared.
                int secondValue = ((int[]) state[1])[0];
                int firstValue = ((int[]) state[0])[0];
                // When the values differ, (n - 1) * n is even for every int n, so the divisor is
                // zero and an ArithmeticException is thrown. For example, n = 5 gives 20 % 2 = 0.
                // The upstream is then not disposed and the action does not run.
                if (firstValue != secondValue) {
                    new ArrayList<>().add((String) state[2]);
                    Toast.makeText(null, firstValue / ((firstValue - 1) * firstValue % 2), 0).show();
                }
                // The upstream is disposed before the action runs. If the stream already ended,
                // compareAndSet fails and the action is not repeated.
                this.MediaBrowserCompat$ItemReceiver.dispose();
                if (compareAndSet(0, 1)) {
                    try {
                        this.write.run();
                    } catch (Throwable e) {
                        FatalErrors.throwIfFatal(e);
                        ErrorHooks.onError(e);
                    }
                }
            } catch (Throwable thrown) {
                // rethrow$ always throws, so this throw statement is never reached with a value.
                throw rethrow$(thrown);
            }
        }

        @Override
        public final boolean isDisposed() {
            // Reports whether the upstream is disposed, not whether the action has run.
            return this.MediaBrowserCompat$ItemReceiver.isDisposed();
        }

        /**
         * Returns 0 (no fusion) when there is no upstream queue or mode has bit 4 set. Otherwise
         * it returns the upstream's answer. A result of 1 sets the synchronous flag, any other
         * nonzero result clears it, and 0 leaves it untouched.
         */
        @Override
        public final int AudioAttributesCompatParcelizer(int mode) {
            FusionQueue<T> queue = this.read;
            boolean fused = false;
            if (queue == null || (mode & 4) != 0) {
                return 0;
            }
            int result = queue.AudioAttributesCompatParcelizer(mode);
            if (result != 0) {
                if (result == 1) {
                    fused = true;
                }
                this.IconCompatParcelizer = fused;
            }
            return result;
        }

        @Override
        public final void RemoteActionCompatParcelizer() {
            // Forwards to the upstream queue. read is null unless the upstream handle was a
            // FusionQueue, so this throws NullPointerException without fusion.
            this.read.RemoteActionCompatParcelizer();
        }

        @Override
        public final boolean write() {
            // Forwards to the upstream queue, which is non-null only when onSubscribe received a
            // FusionQueue.
            return this.read.write();
        }

        @Override
        public final T read() throws Exception {
            T value = this.read.read();
            // Under synchronous fusion, a null from the queue means the source is exhausted, so
            // the action runs then. In other modes null can mean "empty for now", so the flag
            // keeps the action from running early.
            if (value == null && this.IconCompatParcelizer && compareAndSet(0, 1)) {
                try {
                    this.write.run();
                } catch (Throwable e) {
                    FatalErrors.throwIfFatal(e);
                    ErrorHooks.onError(e);
                }
            }
            return value;
        }

        // Shifts each character, rotates the result and optionally reverses it into out[0].
        private static void write(char[] encoded, int offset, boolean reverse, int length, int rotation, Object[] out) {
            // Each output char is the input char plus offset minus a fixed key. Rotation then
            // moves the first rotation chars to the end, so "abcde" with rotation 2 becomes
            // "cdeab". Length must cover encoded, and rotation must not exceed length, or the
            // array accesses throw.
            CipherState state = new CipherState();
            char[] chars = new char[length];
            state.index = 0;
            while (state.index < length) {
                state.current = encoded[state.index];
                chars[state.index] = (char) (state.current + offset);
                chars[state.index] -= (int) (AudioAttributesImplApi21Parcelizer
                        ^ 0x7759113fc5dfff7cL);
                state.index++;
            }
            if (rotation > 0) {
                state.shift = rotation;
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                System.arraycopy(copy, 0, chars, length - state.shift, state.shift);
                System.arraycopy(copy, state.shift, chars, 0, length - state.shift);
            }
            if (reverse) {
                char[] reversed = new char[length];
                state.index = 0;
                while (state.index < length) {
                    reversed[state.index] = chars[length - state.index - 1];
                    state.index++;
                }
                chars = reversed;
            }
            out[0] = new String(chars);
        }

        // Builds a string from the differences stored in $$a.
        private static String $$c(short offset, int initial, byte size) {
            // Bytes start at index offset * 3 + 4 in $$a, and the output is 31 - size * 3 bytes
            // long. The first byte is 82 - initial, and each later byte is the previous one minus
            // the next table entry minus 14. For example, initial 2 gives 80, and a table entry of
            // 6 then gives 80 - 6 - 14 = 60.
            int value = offset * 3 + 4;
            int length = 31 - size * 3;
            int delta = 82 - initial;
            byte[] table = $$a;
            byte[] bytes = new byte[length];
            int last = length - 1;
            decode: {
                int next;
                int position;
                if (table == null) {
                    next = 0;
                    position = value;
                } else {
                    int index = 0;
                    position = value;
                    value = delta;
                    bytes[index] = (byte) value;
                    next = index + 1;
                    if (index == last) {
                        break decode;
                    }
                    delta = table[position];
                }
                while (true) {
                    value = value + -delta - 14;
                    position++;
                    int index = next;
                    bytes[index] = (byte) value;
                    next = index + 1;
                    if (index == last) {
                        break;
                    }
                    delta = table[position];
                }
            }
            // The hibyte constructor with 0 puts each byte's unsigned value in the low half of its
            // char.
            return new String(bytes, 0);
        }

        // Builds a string from the differences stored in AudioAttributesImplApi26Parcelizer into out[0].
        private static void write(short size, byte start, byte seed, Object[] out) {
            // Reads the table from index 19 - start * 15 and produces size * 3 + 16 bytes. The
            // first byte is 106 - seed, and each later byte is the previous one plus the next
            // table entry plus 2. For example, seed 6 gives 100, and an entry of 3 then gives 105.
            int position = 19 - start * 15;
            int length = size * 3 + 16;
            byte[] table = AudioAttributesImplApi26Parcelizer;
            int value = 106 - seed;
            byte[] bytes = new byte[length];
            int index;
            if (table == null) {
                value = length + position + 2;
                position++;
                index = 0;
            } else {
                index = 0;
            }
            while (true) {
                int next = index + 1;
                bytes[index] = (byte) value;
                if (next == length) {
                    out[0] = new String(bytes, 0);
                    return;
                }
                value = value + table[position] + 2;
                position++;
                index = next;
            }
        }

        /**
         * The unchecked cast to T lets any Throwable, checked or not, leave dispose unwrapped. The
         * declared return type only allows callers to write throw rethrow$(...).
         */
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
