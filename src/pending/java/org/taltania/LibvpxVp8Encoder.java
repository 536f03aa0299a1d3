/*
 * Wraps the native VP8 encoder, whose creation goes straight to native code. isHardwareEncoder
 * runs the same counter check before answering. It reads a cached state array and its timestamp
 * through classes returned by WorkDatabase_Impl.AudioAttributesCompatParcelizer, and rebuilds and
 * stores both when the timestamp is missing or more than 1930 ms old. A mismatch between the two
 * counters is passed, with two derived values, to a WorkDatabase constructor and then raised as a
 * RuntimeException. Otherwise the method answers false.
 */
package org.taltania;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import o.WorkDatabase;
import o.WorkDatabase_Impl;
import o.Worker;

public class LibvpxVp8Encoder extends WrappedNativeVideoEncoder {
  static native long nativeCreateEncoder();

  @Override
  public long createNativeVideoEncoder() {
    // Encoder creation skips the state check that isHardwareEncoder performs.
    return nativeCreateEncoder();
  }

  @Override
  public boolean isHardwareEncoder() {
    // Any throwable raised below reaches sneakyThrow and is rethrown unchanged.
    try {
      Object[] state;
      loadState: {
        cacheCheck: {
          // The cached state is reused unless it is missing or older than the allowed interval.
          try {
            int classIndex = 147 - View.MeasureSpec.getSize(0);
            int classSize = TextUtils.lastIndexOf("", '0', 0, 0) + 48;
            float complexToFloat = TypedValue.complexToFloat(0);
            long lastCheck = ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(classIndex, classSize,
                (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)))
                .getField("RemoteActionCompatParcelizer").getLong(null);
            // A stored value of -1 means no timestamp exists yet, so the state is rebuilt.
            if (lastCheck == -1L) {
              break cacheCheck;
            }
            // The window here is 1930 ms. A timestamp saved at 5000 is reused until
            // elapsedRealtime passes 6930.
            if (lastCheck + 1930L < (Long) Class.forName("android.os.SystemClock")
                .getDeclaredMethod("elapsedRealtime").invoke(null)) {
              break cacheCheck;
            }
          } catch (Exception e) {
            // A reflective failure while reading the timestamp aborts instead of rebuilding.
            throw new RuntimeException();
          }
          long uptimeMillis = SystemClock.uptimeMillis();
          long uptimeMillis1 = SystemClock.uptimeMillis();
          state = (Object[]) ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(148
              - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
              (uptimeMillis1 < 0L ? -1 : uptimeMillis1 == 0L ? 0 : 1) + 46,
              (char) (ViewConfiguration.getLongPressTimeout() >> 16))).getField("IconCompatParcelizer")
              .get(null);
          break loadState;
        }
        Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
            .invoke(null, (Object[]) null);
        if (context != null) {
          context = context.getApplicationContext();
        }
        if (context == null) {
          // Without an application context the check is skipped and the method answers false.
          return false;
        }
        // The call receives the context, this instance's identity hash and the constant 4, in that
        // order.
        int identityHashCode = System.identityHashCode(this);
        try {
          Object[] args = new Object[3];
          args[2] = 4;
          args[1] = identityHashCode;
          args[0] = context;
          state = (Object[]) Class.forName("com.datadog.android.rum.internal.CombinedRumSessionListener")
              .getMethod("IconCompatParcelizer", Context.class, int.class, int.class).invoke(null, args);
        } catch (Throwable th) {
          // Unwraps InvocationTargetException so the target's own exception propagates.
          Throwable cause = th.getCause();
          if (cause != null) {
            throw cause;
          }
          throw th;
        }
        ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(147
            - (ViewConfiguration.getMinimumFlingVelocity() >> 16), 46 - MotionEvent.axisFromString(""),
            (char) Color.alpha(0))).getField("IconCompatParcelizer").set(null, state);
        // Stores the fresh state first and then the current elapsedRealtime, which starts a new
        // 1930 ms reuse window.
        long longValue;
        try {
          longValue = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
              .invoke(null);
        } catch (Exception e) {
          throw new RuntimeException();
        }
        Long now = longValue;
        ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer((ViewConfiguration.getEdgeSlop() >> 16) + 147,
            47 - View.resolveSize(0, 0), (char) TextUtils.indexOf("", "", 0, 0)))
            .getField("RemoteActionCompatParcelizer").set(null, now);
      }
      // Index 1 holds the expected counter and index 0 the actual one, each in the first slot of
      // an int array.
      int expected = ((int[]) state[1])[0];
      int actual = ((int[]) state[0])[0];
      if (actual != expected) {
        // Two reflective methods compute a value each from the state, and both are collected in
        // order for the report.
        List list = new ArrayList<>();
        Object first;
        try {
          Object[] args = {state};
          first = ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(Color.green(0) + 1374,
              TextUtils.indexOf("", '0') + 22, (char) (Color.rgb(0, 0, 0) + 16777216)))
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
          int classIndex = 1374 - TextUtils.getOffsetAfter("", 0);
          float length = PointF.length(0.0F, 0.0F);
          float maxVolume = android.media.AudioTrack.getMaxVolume();
          second = ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(classIndex,
              21 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
              (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1)))
              .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, args);
        } catch (Throwable th) {
          Throwable cause = th.getCause();
          if (cause != null) {
            throw cause;
          }
          throw th;
        }
        list.add(second);
        // The WorkDatabase instance is discarded after construction. It receives both counters,
        // Worker.RemoteActionCompatParcelizer and the collected values.
        new WorkDatabase(actual, expected, Worker.RemoteActionCompatParcelizer, list);
        // The message is the actual counter, so callers never get a boolean when the counters
        // disagree.
        throw new RuntimeException(String.valueOf(actual));
      }
      // Reached only when both counters match.
      return false;
    } catch (Throwable th2) {
      throw sneakyThrow(th2);
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast to T is erased, so the original throwable leaves without a throws clause.
    throw (T) thrown;
  }
}
