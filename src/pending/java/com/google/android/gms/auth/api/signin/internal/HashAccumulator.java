/*
 * Keeps a running hash in the instance field zab, starting at 1, and folds in each object or
 * boolean as zaa * zab + its hash. Before an object is folded in, addObject fetches a cached array
 * of two int holders through reflection and reloads it through a Context-taking method when the
 * stored timestamp is -1 or the clock has passed that timestamp plus 1865. It then throws if the
 * holders' first ints differ. Class, field and method names are built at run time by write, read
 * and $$c from static keys that the static initializer sets.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import codec.DecodeState;
import o.WorkDatabase;
import o.WorkDatabase_Impl;

public class HashAccumulator {
  /**
   * One of the three keys mixed into every char that write produces, together with
   * RemoteActionCompatParcelizer and read; all three are assigned in IconCompatParcelizer.
   */
  private static int AudioAttributesCompatParcelizer;
  
  private static char RemoteActionCompatParcelizer;
  
  private static long read;
  
  /**
   * Multiplier for every fold step; it is static and not final, so changing it alters hashes for
   * all instances.
   */
  static int zaa = 31;
  
  /**
   * $$c walks this array as a list of differences, and addObject also reads entries 17, 20 and 30
   * as key bytes.
   */
  public static final byte[] $$a = {};
  
  public static final int $$b;
  
  private static byte[] write;
  
  public static final int IconCompatParcelizer;
  
  /**
   * Starting at 1 means the first fold gives 31 + hash with the default multiplier.
   */
  private int zab = 1;
  
  static {
    $$b = 57;
    write = new byte[] {};
    IconCompatParcelizer = 163;
    // Assigns the key fields that write depends on, once at class load, so they are set before any
    // instance method can run.
    IconCompatParcelizer();
  }
  
  /**
   * Example: with zab 1 and a value whose hashCode is 5, the result is 31 * 1 + 5 = 36; null
   * counts as 0, and the check is skipped when no Context is found.
   */
  public HashAccumulator addObject(Object value) {
    try {
      int nullHash = 0;
      Object[] checksums;
      // Leaving this block by break means the cached array was reused; reaching its end means the
      // array was reloaded and cached along with a fresh timestamp.
      loaded: {
        // Leaving this block means the cached values are missing or stale and get reloaded.
        cached: {
          try {
            Class cacheClass = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(115 - Color.argb(0, 0, 0, 0),
                TextUtils.getOffsetBefore("", 0) + 32, (char) (View.getDefaultSize(0, 0) + 23950));
            byte fieldKey = (byte) ($$b & 0xef);
            // The stored static long holds the time of the last reload, and -1 marks that nothing
            // has been loaded yet.
            long timestamp = cacheClass.getField($$c(fieldKey, (byte) (fieldKey >>> 2), (byte) ($$a[17] - 1))).getLong(null);
            if (timestamp == -1L) {
              break cached;
            }
            // Example: a stored 1000 gives an expiry of 2865, so a clock reading of 3000 forces a
            // reload.
            long expiry = timestamp + 1865L;
            char[] clockChars = {};
            char[] clockKeyA = {};
            char[] clockKeyB = {};
            char clockSeed = (char) (ViewConfiguration.getScrollBarSize() >> 8);
            int clockShift = ViewConfiguration.getScrollDefaultDelay() >> 16;
            Object[] clockClassName = new Object[1];
            write(clockChars, clockKeyA, clockKeyB, clockSeed, clockShift, clockClassName);
            Class<?> clockClass = Class.forName((String) clockClassName[0]);
            char[] methodChars = {};
            char[] methodKeyA = {};
            char[] methodKeyB = {};
            char methodSeed = (char) (Gravity.getAbsoluteGravity(0, 0) + 57838);
            long uptimeMillis = SystemClock.uptimeMillis();
            // uptimeMillis is positive after boot, so the shift is normally 1533268110, the same
            // value the second clock lookup uses.
            int methodShift = 1533268111 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
            Object[] methodName = new Object[1];
            write(methodChars, methodKeyA, methodKeyB, methodSeed, methodShift, methodName);
            if (expiry < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
              break cached;
            }
          } catch (Exception e) {
            // Any reflection failure here becomes a bare RuntimeException and its cause is
            // dropped.
            throw new RuntimeException();
          }
          int classKey = 115 - Drawable.resolveOpacity(0, 0);
          double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
          Class cacheClass = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(classKey,
              (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 32,
              (char) (23950 - (ViewConfiguration.getScrollBarSize() >> 8)));
          byte[] names = $$a;
          byte fieldKey = (byte) (names[17] - 1);
          // Cache hit: the array stored by an earlier reload is read back from the static field.
          checksums = (Object[]) cacheClass.getField($$c(fieldKey, (byte) fieldKey, (byte) names[20])).get(null);
          break loaded;
        }
        char[] holderChars = {};
        char[] holderKeyA = {};
        char[] holderKeyB = {};
        char holderSeed = (char) (17123 - View.MeasureSpec.getSize(0));
        int holderShift = Color.rgb(0, 0, 0) + 16777216;
        Object[] holderName = new Object[1];
        write(holderChars, holderKeyA, holderKeyB, holderSeed, holderShift, holderName);
        Class<?> holderClass = Class.forName((String) holderName[0]);
        char[] getterChars = {};
        char[] getterKeyA = {};
        char[] getterKeyB = {};
        char getterSeed = (char) (44442 - TextUtils.indexOf("", "", 0, 0));
        float minVolume = AudioTrack.getMinVolume();
        int getterShift = minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1;
        Object[] getterName = new Object[1];
        write(getterChars, getterKeyA, getterKeyB, getterSeed, getterShift, getterName);
        Context context = (Context) holderClass.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
        // The application context is preferred over whatever context the holder returns.
        if (context != null) {
          context = context.getApplicationContext();
        }
        if (context == null) {
          // Without a Context the value is folded in with no checksum check.
          zab = zaa * zab + (value != null ? value.hashCode() : nullHash);
          return this;
        }
        int instanceKey;
        try {
          Object[] hashArgs = {this};
          byte start = (byte) -write[5];
          byte index = (byte) -write[5];
          Object[] lookupName = new Object[1];
          read(start, (byte) (start - 1), index, lookupName);
          Class<?> lookupClass = Class.forName((String) lookupName[0]);
          byte methodStart = (byte) (write[5] + 1);
          byte methodLength = (byte) methodStart;
          Object[] hashMethodName = new Object[1];
          read(methodStart, methodLength, (byte) methodLength, hashMethodName);
          // The key comes from a static method that is given this instance, and it is passed to
          // the loader along with the context.
          instanceKey = (Integer) lookupClass.getMethod((String) hashMethodName[0], Object.class).invoke(null, hashArgs);
        } catch (Throwable e) {
          // Unwrapping the InvocationTargetException lets the callee's own exception propagate
          // instead of the reflective wrapper.
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        try {
          Object[] loadArgs = new Object[2];
          loadArgs[1] = instanceKey;
          loadArgs[0] = context;
          Class cacheClass = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(115
              - View.resolveSizeAndState(0, 0, 0), 32 - (android.os.Process.myPid() >> 22),
              (char) (23950 - View.MeasureSpec.getMode(0)));
          byte methodKey = (byte) ($$b & 0xf);
          // The loader takes the context and the instance key and returns the two-holder array.
          checksums = (Object[]) cacheClass.getMethod($$c(methodKey, (byte) methodKey, (byte) $$a[30]), Context.class, int.class)
              .invoke(null, loadArgs);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        Class cacheClass = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(-16777101 - Color.rgb(0, 0, 0),
            32 - (ViewConfiguration.getTapTimeout() >> 16),
            (char) (23949 - android.os.Process.getGidForName("")));
        byte[] names = $$a;
        byte fieldKey = (byte) (names[17] - 1);
        // The array is stored before the timestamp, so later calls within the expiry window hit
        // the cache.
        cacheClass.getField($$c(fieldKey, (byte) fieldKey, (byte) names[20])).set(null, checksums);
        long now;
        try {
          char[] clockChars = {};
          char[] clockKeyA = {};
          char[] clockKeyB = {};
          char clockSeed = (char) (ImageFormat.getBitsPerPixel(0) + 1);
          int clockShift = -1 - android.os.Process.getGidForName("");
          Object[] clockClassName = new Object[1];
          write(clockChars, clockKeyA, clockKeyB, clockSeed, clockShift, clockClassName);
          Class<?> clockClass = Class.forName((String) clockClassName[0]);
          char[] methodChars = {};
          char[] methodKeyA = {};
          char[] methodKeyB = {};
          char methodSeed = (char) (57838 - TextUtils.getCapsMode("", 0, 0));
          // getMode(0) is 0, so the shift is 1533268110.
          int methodShift = View.MeasureSpec.getMode(0) + 1533268110;
          Object[] methodName = new Object[1];
          write(methodChars, methodKeyA, methodKeyB, methodSeed, methodShift, methodName);
          now = ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
        } catch (Exception e) {
          throw new RuntimeException();
        }
        Long timestamp = now;
        int classKey = 115 - ExpandableListView.getPackedPositionType(0L);
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        Class timestampClass = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(classKey,
            32 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
            (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 23950));
        byte timestampKey = (byte) ($$b & 0xef);
        timestampClass.getField($$c(timestampKey, (byte) (timestampKey >>> 2), (byte) ($$a[17] - 1))).set(null, timestamp);
      }
      // Index 1 holds the expected value and index 0 the computed one; on a mismatch a
      // WorkDatabase is built from both and 512, and the call throws with the computed value as
      // its message.
      int expected = ((int[]) checksums[1])[0];
      int actual = ((int[]) checksums[0])[0];
      if (actual != expected) {
        new WorkDatabase(actual, expected, 512);
        throw new RuntimeException(String.valueOf(actual));
      }
      zab = zaa * zab + (value != null ? value.hashCode() : nullHash);
      return this;
    } catch (Throwable thrown) {
      // rethrow$ lets checked throwables leave this method without being declared or wrapped.
      throw rethrow$(thrown);
    }
  }
  
  // Decodes an obfuscated char sequence into a string stored in out[0].
  private static void write(char[] data, char[] keyA, char[] keyB, char seed, int shift, Object[] out) {
    // The key arrays are cloned, so the caller's arrays stay unchanged; the output has the same
    // length as data.
    DecodeState state = new DecodeState();
    char[] mixA = (char[]) keyA.clone();
    char[] mixB = (char[]) keyB.clone();
    // The seed is XORed into the first slot of one key copy, and the shift is added to the third
    // slot of the other.
    mixA[0] = (char) (seed ^ mixA[0]);
    mixB[2] += (char) shift;
    int length = data.length;
    char[] decoded = new char[length];
    state.index = 0;
    while (state.index < length) {
      int j = (state.index + 2) % 4;
      int k = (state.index + 3) % 4;
      // Each step computes (mixA[i % 4] * 32718 + mixB[(i + 2) % 4]) % 65535 as the new state and
      // keeps the quotient by 65535 in mixB[(i + 3) % 4] as a carry.
      state.current = (char) ((mixA[state.index % 4] * 32718 + mixB[j]) % 65535);
      mixB[k] = (char) ((mixA[k] * 32718 + mixB[j]) / 65535);
      mixA[k] = state.current;
      int position = state.index;
      char c = data[state.index];
      // The new state is XORed with the input char and with the three static keys, each first
      // XORed with the same long constant, and the result is cut to a char.
      decoded[position] = (char) (int) (mixA[k] ^ c ^ (HashAccumulator.read ^ 0xf7ded17a5aa83cc3L)
          ^ (int) (AudioAttributesCompatParcelizer ^ 0xf7ded17a5aa83cc3L)
          ^ (char) (int) (RemoteActionCompatParcelizer ^ 0xf7ded17a5aa83cc3L));
      state.index++;
    }
    out[0] = new String(decoded);
  }
  
  // Builds a string from running differences in $$a.
  private static String $$c(byte base, short start, int length) {
    // The first byte is base + 73, and each later byte subtracts the next entry of $$a; the first
    // entry read is at 34 - 3 * start, and the output is length * 8 + 4 bytes long.
    int value = base + 73;
    int size = length * 8 + 4;
    int index = 33 - start * 3;
    byte[] source = $$a;
    byte[] bytes = new byte[size];
    int last = size - 1;
    int position;
    if (source == null) {
      value = -index + last;
      position = 0;
    } else {
      position = 0;
    }
    while (true) {
      bytes[position] = (byte) value;
      index++;
      int next = position + 1;
      if (position == last) {
        // The hibyte constructor maps each byte b to the char (b & 0xff) with a zero high byte.
        return new String(bytes, 0);
      }
      byte delta = source[index];
      position = next;
      value = -delta + value;
    }
  }
  
  /**
   * Sets the key fields used by write; the static initializer calls it.
   */
  static void IconCompatParcelizer() {
    RemoteActionCompatParcelizer = '\u3cc3';
    read = 1388527893217790070L;
    AudioAttributesCompatParcelizer = 1520975043;
  }
  
  // Builds a string from running differences in write and stores it in out[0].
  private static void read(short start, int length, byte index, Object[] out) {
    // The first byte is start + 105, and each later byte adds the next entry of write plus 2,
    // reading from index * 15 + 4 onward.
    int value = start + 105;
    // Example: a length of 0 gives 16 bytes, which uses 15 entries of write.
    int size = length * 3 + 16;
    byte[] source = HashAccumulator.write;
    int sourceIndex = index * 15 + 4;
    byte[] bytes = new byte[size];
    int outIndex = -1;
    int last = size - 1;
    if (source == null) {
      sourceIndex++;
      value = last + value + 2;
      outIndex = -1;
    }
    while (true) {
      outIndex++;
      bytes[outIndex] = (byte) value;
      if (outIndex == last) {
        out[0] = new String(bytes, 0);
        return;
      }
      byte delta = source[sourceIndex];
      sourceIndex++;
      value = value + delta + 2;
    }
  }
  
  /**
   * Returns the hash accumulated so far, or 1 if nothing has been folded in.
   */
  public int hash() {
    return zab;
  }
  
  /**
   * Folds in 1 for true and 0 for false, with no checksum check, unlike addObject.
   */
  public final HashAccumulator zaa(boolean flag) {
    zab = zaa * zab + (flag ? 1 : 0);
    return this;
  }
  
  /**
   * The unchecked cast to T is erased, so any Throwable, checked or not, is thrown as it is.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
