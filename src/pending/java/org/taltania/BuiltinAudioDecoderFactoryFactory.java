/*
 * Creates the native audio decoder factory only after a check on two counters held in a shared
 * state array. The state array and a timestamp are read through a class that
 * WorkDatabase_Impl.AudioAttributesCompatParcelizer returns. The state is reused while the
 * timestamp is recent. Otherwise it is rebuilt by a reflective call that takes the application
 * context, then stored back with a fresh elapsedRealtime value. If the two counters differ, two
 * values derived from the state go to a WorkDatabase constructor with both counters. A
 * RuntimeException carrying the actual counter is then thrown instead of creating the factory.
 */
package org.taltania;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

import o.WorkDatabase;
import o.WorkDatabase_Impl;
import o.Worker;

public class BuiltinAudioDecoderFactoryFactory implements AudioDecoderFactoryFactory {
    @Override
    public long createNativeAudioDecoderFactory() {
        // Any throwable raised below ends up rethrown unchanged by sneakyThrow in the outer catch,
        // whether checked or unchecked, and including causes unwrapped from reflective calls.
        try {
            Object[] state;
            // Leaving loadState normally means state came from the cache. Breaking out of
            // cacheCheck falls through to rebuilding state and refreshing both stored fields.
            loadState: {
                cacheCheck: {
                    // The cached state is reused unless it is missing or older than the allowed interval.
                    try {
                        int classIndex = android.os.Process.getGidForName("") + 148;
                        float complexToFloat = TypedValue.complexToFloat(0);
                        long lastCheck = ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(classIndex,
                                (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 47,
                                (char) TextUtils.indexOf("", "", 0, 0))).getField("RemoteActionCompatParcelizer")
                                .getLong(null);
                        // A stored value of -1 means no timestamp has been saved yet, so the state
                        // has to be built.
                        if (lastCheck == -1L) {
                            break cacheCheck;
                        }
                        // The cache expires 2030 ms after it was stored. A timestamp saved at
                        // elapsedRealtime 10000 is reused until the clock passes 12030.
                        if (lastCheck + 2030L < (Long) Class.forName("android.os.SystemClock")
                                .getDeclaredMethod("elapsedRealtime").invoke(null)) {
                            break cacheCheck;
                        }
                    } catch (Exception e) {
                        // A reflective failure while reading the timestamp aborts with a
                        // message-less RuntimeException rather than falling back to a rebuild.
                        throw new RuntimeException();
                    }
                    int classIndex = 147 - (android.os.Process.myPid() >> 22);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    state = (Object[]) ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(classIndex,
                            48 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                            (char) TextUtils.getCapsMode("", 0, 0))).getField("IconCompatParcelizer").get(null);
                    // Skips the rebuild, so state holds the cached array.
                    break loadState;
                }
                Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without an application context no state can be built, so the native factory is
                // created with no counter check.
                if (context == null) {
                    return nativeCreateBuiltinAudioDecoderFactory();
                }
                // The identity hash of this instance goes in as the second argument, after the
                // context and before the constant 4.
                int identityHashCode = System.identityHashCode(this);
                try {
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = identityHashCode;
                    args[0] = context;
                    state = (Object[]) Class.forName("com.datadog.android.rum.internal.CombinedRumSessionListener")
                            .getMethod("IconCompatParcelizer", Context.class, int.class, int.class).invoke(null, args);
                } catch (Throwable th) {
                    // Method.invoke wraps the target's exception in an InvocationTargetException.
                    // Rethrowing the cause surfaces the original exception, and other reflective
                    // errors are rethrown as they are.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer((ViewConfiguration.getDoubleTapTimeout()
                        >> 16) + 147, 47 - View.MeasureSpec.getSize(0), (char) Color.argb(0, 0, 0, 0)))
                        .getField("IconCompatParcelizer").set(null, state);
                // The new state is stored first, then the current elapsedRealtime, so calls within
                // the next 2030 ms reuse this state.
                long longValue;
                try {
                    longValue = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                            .invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long now = longValue;
                ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(147 - (android.os.Process.myTid() >> 22),
                        -16777169 - Color.rgb(0, 0, 0), (char) (ExpandableListView.getPackedPositionChild(0L) + 1)))
                        .getField("RemoteActionCompatParcelizer").set(null, now);
            }
            // Index 1 holds the expected counter and index 0 the actual one, each in the first
            // slot of an int array.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            if (actual != expected) {
                // On a mismatch, two reflective methods each compute a value from the state, and
                // both values are collected in order for the report.
                List list = new ArrayList<>();
                Object first;
                try {
                    Object[] args = {state};
                    float length = PointF.length(0.0F, 0.0F);
                    first = ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(1374
                            - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), View.resolveSize(0, 0) + 21,
                            (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                list.add(first);
                Object second;
                try {
                    Object[] args = {state};
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    second = ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(1374
                            - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                            Color.green(0) + 21, (char) Drawable.resolveOpacity(0, 0)))
                            .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                list.add(second);
                // The constructed WorkDatabase is not kept. It receives both counters,
                // Worker.RemoteActionCompatParcelizer and the two collected values.
                new WorkDatabase(actual, expected, Worker.RemoteActionCompatParcelizer, list);
                // Throwing here means the native factory is never created while the counters
                // disagree.
                throw new RuntimeException(String.valueOf(actual));
            }
            // Reached only when both counters match.
            return nativeCreateBuiltinAudioDecoderFactory();
        } catch (Throwable th3) {
            // Rethrows the original throwable, so checked exceptions from reflection leave this
            // method without being declared.
            throw sneakyThrow(th3);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the original throwable is thrown as it is. The
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Supplies the handle that createNativeAudioDecoderFactory returns, both on the no-context
     * path and after a passing check.
     */
    private static native long nativeCreateBuiltinAudioDecoderFactory();
}
