/*
 * Defines a sound annotation that can hold an audio source, wrapping it in a z object and
 * registering it with the inherited resource holder. Instances are built from a page index and
 * bounding box, or from existing q1 properties with sound data given as a string or as AudioData.
 * resolveAudioFlags reads a static info array and timestamp from classes found by reflection, and
 * reloads and stores both when the timestamp is unset or past its window. It then checks the array
 * and returns an integer property. Private static helpers rebuild the class, field and method
 * names for that reflection from byte and char tables.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;
import com.pspdfkit.internal.z;
import com.pspdfkit.utils.PdfLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SoundAnnotation extends BaseAnnotation {
  /**
   * Null when no audio is attached; written by the constructors and setAudioSource, read by
   * getAudioData.
   */
  @Nullable public z audioSource;

  public SoundAnnotation(int pageIndex, @NonNull RectF boundingBox) {
    super(pageIndex);
    // The same rectangle is passed to both checks under two labels before it is copied.
    ik.a(boundingBox, "boundingBox");
    ik.a(boundingBox, "newBoundingBox");

    // A copy is stored, so later changes to the caller's RectF do not move the annotation.
    properties.a(9, new RectF(boundingBox));
    ik.a("Speaker", "Speaker", "Annotation icon name must not be null.");
    // Stores the icon value Speaker, after the preceding check that carries the icon-name message.
    properties.a(4000, "Speaker");
  }

  public SoundAnnotation(@NonNull q1 properties, boolean empty, @Nullable String sounddata) {
    super(properties, empty);

    // Without sound data, audioSource stays null and no resource is registered.
    if (sounddata != null) {
      audioSource = new z(this, sounddata);
      resourceHolder.setAnnotationResource(audioSource);
    }
  }

  public SoundAnnotation(@NonNull q1 properties, @Nullable AudioData audiodata) {
    // Always passes true as the empty flag, unlike the other properties constructor, where the
    // caller chooses.
    super(properties, true);
    if (audiodata != null) {
      audioSource = new z(this, audiodata);
      resourceHolder.setAnnotationResource(audioSource);
    }
  }

  @NonNull
  @Override
  public final AnnotationType getType() {
    return AnnotationType.SOUND;
  }

  /**
   * Reads a cached info array through reflection. The array is reloaded and stored again when the
   * stored timestamp is unset or has expired. Throws when the first two entries disagree.
   */
  public final int resolveAudioFlags() {
    // Every throwable, checked or not, leaves through sneakyThrow at the end.
    try {
      Object[] audioInfo;
      // Breaking out of stale runs the reload path; breaking out of loaded skips it and goes
      // straight to the array check.
      loaded: {
        stale: {
          try {
            // lastIndexOf on an empty string is -1, so the id is 147; a positive time since boot
            // gives 47; and fade durations below 65536 shift to char 0.
            int timeClassId = TextUtils.lastIndexOf("", '0') + 148;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Class<?> cacheClass = (Class<?>) ClassResolver.resolve(timeClassId,
                (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 46,
                (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16));
            // The timestamp field name uses a key one below the key for the array field name.
            byte timeKey = (byte) (decodeTableA[14] - 1);
            long cachedTime = cacheClass.getField(decodeStringC(timeKey, timeKey, timeKey)).getLong(null);
            // -1 means no array has been stored yet, which forces a reload.
            if (cachedTime == -1L) {
              break stale;
            }
            // A stored timestamp of 10000 stays fresh until the clock read below passes 11852.
            long expiry = cachedTime + 1852L;
            Object[] clockClassName = new Object[1];
            // getAbsoluteGravity(0, 0) is 0, and slops below 256 shift to 0; the timestamp store
            // later builds the same seeds.
            decryptString(new char[] {}, new char[] {}, new char[] {},
                (char) Gravity.getAbsoluteGravity(0, 0),
                ViewConfiguration.getWindowTouchSlop() >> 8, clockClassName);
            Class<?> clockClass = Class.forName((String) clockClassName[0]);
            Object[] clockMethodName = new Object[1];
            decryptString(new char[] {}, new char[] {}, new char[] {},
                (char) (MotionEvent.axisFromString("") + 32267),
                (ViewConfiguration.getTouchSlop() >> 8) - 1245990686, clockMethodName);
            // Reloads only when the clock has moved past the expiry; an equal value still counts
            // as fresh.
            if (expiry < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
              break stale;
            }
          } catch (Exception ex) {
            // A reflection failure here becomes a RuntimeException without the original cause.
            throw new RuntimeException();
          }
          float complexToFloat = TypedValue.complexToFloat(0);
          // complexToFloat(0) is 0, giving id 147, and thread ids below 4194304 give 47: the same
          // class the timestamp came from.
          Class<?> infoClass = (Class<?>) ClassResolver.resolve(
              147 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
              (android.os.Process.myTid() >> 22) + 47, (char) TextUtils.indexOf("", ""));
          byte infoKey = (byte) decodeTableA[14];
          // The array field name uses the key itself, one above the timestamp key.
          audioInfo = (Object[]) infoClass.getField(decodeStringC(infoKey, infoKey, infoKey)).get(null);
          break loaded;
        }

        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        Object[] appClassName = new Object[1];
        // complexToFraction(0, 0, 0) is 0, giving seed char 62517, and resolveSize(0, 0) returns
        // 0.
        decryptString(new char[] {}, new char[] {}, new char[] {},
            (char) (62517 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
            View.resolveSize(0, 0), appClassName);
        Class<?> appClass = Class.forName((String) appClassName[0]);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        Object[] appMethodName = new Object[1];
        // The packed position for group 0 is 0, giving seed char 26566, and
        // getPackedPositionType(0L) returns 0 for a group.
        decryptString(new char[] {}, new char[] {}, new char[] {},
            (char) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 26566),
            ExpandableListView.getPackedPositionType(0L), appMethodName);
        // The reflected static method takes no arguments, and its result is cast to Context and
        // then narrowed to the application context.
        Context context = (Context) appClass.getMethod((String) appMethodName[0]).invoke(null, (Object[]) null);

        if (context != null) {
          context = context.getApplicationContext();
        }

        // Without a context, the method returns the property at once; nothing is loaded, stored or
        // checked.
        if (context == null)
          return properties.a(10001, 16).intValue();

        int audioFormat;
        try {
          // This annotation is the only argument, and the Integer result becomes the middle
          // argument of the loader call.
          Object[] formatArgs = {this};
          byte formatKey = (byte) mediaItemTable[25];
          byte formatSkip = (byte) -mediaItemTable[32];
          Object[] formatClassName = new Object[1];
          decodeInto(formatKey, formatKey, formatSkip, formatClassName);
          Class<?> formatClass = Class.forName((String) formatClassName[0]);
          byte methodKey = (byte) mediaItemTable[25];
          byte methodStep = (byte) -mediaItemTable[31];
          Object[] formatMethodName = new Object[1];
          decodeInto(methodKey, methodStep, (byte) (methodStep & 0x38), formatMethodName);
          audioFormat = ((Integer) formatClass.getMethod((String) formatMethodName[0], Object.class)
              .invoke(null, formatArgs)).intValue();
        } catch (Throwable ex) {
          // Reflective calls wrap failures, so the cause is rethrown when present and the wrapper
          // otherwise.
          Throwable cause = ex.getCause();
          if (cause != null) {
            throw cause;
          }
          throw ex;
        }

        try {
          // The arguments are the context, the integer from the previous step and the constant 4,
          // matching the three parameter types built below.
          Object[] loadArgs = new Object[3];
          loadArgs[2] = 4;
          loadArgs[1] = audioFormat;
          loadArgs[0] = context;
          byte classKey = (byte) decodeTableD[75];
          byte classData = (byte) decodeTableD[57];
          final Class<?> cls2 = Class.forName(decodeStringF(classKey, classData, classData));
          byte methodKey = (byte) decodeTableD[57];
          byte methodData = (byte) decodeTableD[75];
          String loadMethodName = decodeStringF(methodKey, methodData, methodData);
          Class<?>[] parameterTypes = new Class<?>[3];
          byte contextKey = (byte) mediaItemTable[9];
          byte contextSkip = (byte) mediaItemTable[25];
          Object[] contextClassName = new Object[1];
          decodeInto(contextKey, (byte) (contextKey | 0x24), contextSkip, contextClassName);
          parameterTypes[0] = Class.forName((String) contextClassName[0]);
          parameterTypes[1] = int.class;
          parameterTypes[2] = int.class;
          // The result replaces audioInfo and must be an Object[] whose first two entries are int
          // arrays, for the check further down.
          audioInfo = (Object[]) cls2.getMethod(loadMethodName, parameterTypes).invoke(null, loadArgs);
        } catch (Throwable ex) {
          // Same unwrapping: the underlying cause is preferred over the wrapper.
          Throwable cause = ex.getCause();
          if (cause != null) {
            throw cause;
          }
          throw ex;
        }

        // Thread priorities from -20 to 19 become 0 to 39, which shift to 0, so the id is again
        // 147.
        Class<?> storeClass = (Class<?>) ClassResolver.resolve(
            (android.os.Process.getThreadPriority(0) + 20 >> 6) + 147, KeyEvent.keyCodeFromString("") + 47,
            (char) (ExpandableListView.getPackedPositionChild(0L) + 1));
        byte infoKey = (byte) decodeTableA[14];
        // The array is stored before the clock is read, so a clock failure leaves the new array
        // paired with the old timestamp.
        storeClass.getField(decodeStringC(infoKey, infoKey, infoKey)).set(null, audioInfo);

        long now;
        try {
          Object[] clockClassName = new Object[1];
          // indexOf for '0' in an empty string is -1, so the seed char is 0; these seeds equal
          // those of the expiry check, so the same clock method is read.
          decryptString(new char[] {}, new char[] {}, new char[] {},
              (char) (-1 - TextUtils.indexOf("", '0', 0)),
              ViewConfiguration.getMinimumFlingVelocity() >> 16, clockClassName);
          Class<?> clockClass = Class.forName((String) clockClassName[0]);
          Object[] clockMethodName = new Object[1];
          decryptString(new char[] {}, new char[] {}, new char[] {},
              (char) (TextUtils.indexOf("", "", 0, 0) + 32266),
              -1245990686 - (ViewConfiguration.getLongPressTimeout() >> 16), clockMethodName);
          now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
        } catch (Exception ex) {
          throw new RuntimeException();
        }

        Long setInfo = now;
        float length = PointF.length(0.0F, 0.0F);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // PointF.length(0, 0) is 0 and thread CPU time is never negative, giving 147 and 47: the
        // class whose timestamp was read at the start.
        Class<?> timeClass = (Class<?>) ClassResolver.resolve(
            (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 147,
            48 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
            (char) (ViewConfiguration.getFadingEdgeLength() >> 16));
        byte timeKey = (byte) (decodeTableA[14] - 1);
        timeClass.getField(decodeStringC(timeKey, timeKey, timeKey)).set(null, setInfo);
      }

      // Compares the first elements of the int arrays at index 1 and index 0; equal values fall
      // through to the normal return.
      int expected = ((int[]) audioInfo[1])[0];
      int actual = ((int[]) audioInfo[0])[0];
      if (actual != expected) {
        // On a mismatch, the array is passed to two static methods of one class before an
        // exception carrying the actual value is thrown.
        List<Object> audioArray = new ArrayList<>();
        Object first;
        try {
          Object[] args = {audioInfo};
          // Color.red(0) is 0, giving id 1374, and axisFromString("") is -1, giving char 0.
          first = ((Class<?>) ClassResolver.resolve(1374 - Color.red(0),
              21 - (ViewConfiguration.getTapTimeout() >> 16),
              (char) (-1 - MotionEvent.axisFromString(""))))
              .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
        } catch (Throwable ex) {
          Throwable cause = ex.getCause();
          if (cause != null) {
            throw cause;
          }
          throw ex;
        }
        audioArray.add(first);
        Object second;
        try {
          Object[] args = {audioInfo};
          // indexOf gives -1, so the id is 1374, and a positive zoom timeout gives 21: the same
          // class as the previous call.
          int classId = TextUtils.indexOf("", '0', 0) + 1375;
          long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
          second = ((Class<?>) ClassResolver.resolve(classId,
              (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 20,
              (char) View.resolveSizeAndState(0, 0, 0)))
              .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, args);
        } catch (Throwable ex) {
          Throwable cause = ex.getCause();
          if (cause != null) {
            throw cause;
          }
          throw ex;
        }
        audioArray.add(second);
        throw new RuntimeException(String.valueOf(actual));
      }

      // Every normal path ends in this property read.
      return
        properties.a(10001, 16).intValue();
    } catch (Throwable thrown) {
      // Rethrows unchanged, including checked exceptions the method does not declare.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public final boolean isResizable() {
    // Size is fixed, which fits with updateBoundingBox ignoring its arguments.
    return false;
  }

  @Override
  public final boolean isRotatable() {
    return false;
  }

  @Override
  public final void updateBoundingBox(@NonNull RectF dirty, @NonNull RectF boundingBox) {
  }

  /**
   * Set the source of the audio for this annotation.
   *
   * @param audiodata An audio source
   */
  public final void setAudioSource(@Nullable AudioData audiodata) {
    // Locks on the annotation so the field and the registered resource change together for other
    // callers that lock on it.
    synchronized (this) {
      if (audiodata == null) {
        audioSource = null;
        resourceHolder.setAnnotationResource(null);
      } else {
        audioSource = new z(this, audiodata);
        resourceHolder.setAnnotationResource(audioSource);
        // Contents change only when a description is given; otherwise the earlier contents remain.
        if (audiodata.description != null) {
          setContents(audiodata.description);
        }
      }
    }
  }

  /**
   * Retrieve the data of the currently set audio source.
   *
   * @return The audio data as a byte array or {@code null} if there is none or it cannot be read.
   */
  @Nullable
  public final byte[] getAudioData() {
    // Returns null before any read when no source is set or j() reports false.
    if (audioSource == null || !audioSource.j()) {
      return null;
    }

    try {
      return audioSource.i();
    } catch (IOException e) {
      // Read failures are logged and turned into null instead of being thrown.
      PdfLog.e("", e, "Can't retrieve audio data.");
      return null;
    }
  }

  /**
   * Writes the resulting string into response[0], with one char for each element of the first
   * array.
   */
  private static void decryptString(char[] decryptString,char[] underKey,char[] missKey,char dataset,int charset, Object[] response){
    CipherState down= new CipherState();
    // The arrays are cloned, so the working state never changes the callers' arrays.
    final char[] pencilSord = underKey.clone();
    final char[] S = missKey.clone();
    final int paperA = 32718;
    final int paperE = 65535;
    // The char seed is mixed into the first key slot, and the int seed is added to the third carry
    // slot.
    pencilSord[0] = (char) (dataset ^ pencilSord[0]);
    S[2] += (char) charset;
    final char[] flag2 = decryptString;
    char[] Eraser = new char[flag2.length];
    for(down.index = 0; down.index<flag2.length;down.index++) {
      final int flagJ = (down.index+2)%4;
      int flagK = (down.index+3)%4;
      // A multiply-with-carry step with multiplier 32718 and modulus 65535: i = 0 uses carry slot
      // 2 and writes the new key and carry into slot 3.
      down.value = (char)((pencilSord[down.index % 4]*paperA+S[flagJ])%paperE);
      S[flagK] = (char)((pencilSord[flagK]*paperA+S[flagJ])/paperE);
      pencilSord[flagK] = down.value;
      // The generated char is XORed with the input char and with values derived from the three
      // static fields, keeping the low 16 bits.
      Eraser[down.index] = (char) (int) (pencilSord[flagK]^flag2[down.index]
              ^(searchLong ^ 0xf7ded17a5aa83cc3L)
              ^(int) (metadataInt ^ 0xf7ded17a5aa83cc3L)
              ^(char) (int) (searchChar ^ 0xf7ded17a5aa83cc3L));
    }
    response[0]=new String(Eraser);
  }

  public static final int customActionKey = 168;

  // Builds a string from decodeTableA; the arguments select start value, length and table offset.
  private static String decodeStringC(int lengthPlus, short lengthMinus, short keyStep) {
    // For example, lengthMinus 1 gives 20 bytes, lengthPlus 1 starts at 73, and keyStep 1 starts
    // reading the table at offset 31.
    int length = 28 - lengthMinus * 8;
    int keyLengthAdd = keyStep * 27 + 4;
    byte[] keyTable = decodeTableA;
    int keyAdd = 82 - lengthPlus * 9;
    byte[] key = new byte[length];
    int last = length - 1;
    int i = 0;
    if (keyTable == null) {
      keyAdd = -keyAdd + keyLengthAdd++;
    }
    while (true) {
      key[i] = (byte) keyAdd;
      if (i == last) {
        // new String(bytes, 0) maps each byte to a char whose high byte is 0.
        return new String(key, 0);
      }
      i++;
      // Each later byte is the previous value minus the next table byte, truncated to a byte.
      byte step = keyTable[keyLengthAdd];
      keyLengthAdd++;
      keyAdd = -step + keyAdd;
    }
  }
  public static final byte[] decodeTableA = new byte[]{};

  // Builds a string from decodeTableD.
  private static String decodeStringF(short firstSkip, int dataKey, int looping) {
    byte[] table = decodeTableD;
    // With looping 1, init starts at 3, and because it is incremented before each read, index 4 is
    // read first; firstSkip 1 gives 20 bytes, and dataKey 1 starts at 99.
    int init = (61 - (58 * looping));
    byte[] key = new byte[(59 - firstSkip * 39)];
    int data = (73 + (dataKey * 26));
    int last = key.length - 1;
    int step = 0;
    if (table == null) {
      data = data + -init + 2;
    }
    while(true) {
      init++;
      key[step] = (byte)data;
      if (step == last) {
        return new String(key, 0);
      }
      step++;
      // Each following byte subtracts the table byte and adds 2.
      data = data + -table[init] + 2;
    }
  }
  public static final byte[] decodeTableD = new byte[]{};

  // Builds a string from mediaItemTable and stores it in out[0].
  private static void decodeInto(int length, int step, int skip, Object[] out) {
    // With length 1 there are 23 chars; skip 0 starts at 97, and step 0 sets j to 40, so index 41
    // is read first.
    int c = (97 + skip);
    int size = 16 + length * 7;
    int j = 40 - step;
    byte[] t = mediaItemTable;
    byte[] codeS = new byte[size];
    int last = size - 1;
    int i = 0;
    if (t == null) {
      c = last - j - 4;
    }
    while(true) {
      ++j;
      codeS[i] = (byte)c;
      if (i == last) {
        // The result goes into out[0] rather than being returned, matching the callers'
        // one-element arrays.
        out[0] = new String(codeS, 0);
        return;
      }
      byte b = t[j];
      ++i;
      // Each next char subtracts the table byte and then 4.
      c = (c - b) - 4;
    }
  }
  private static byte[] mediaItemTable = new byte[]{};
  /**
   * These three fields are XORed, through the same long constant, into every char that
   * decryptString produces.
   */
  private static char searchChar = '\u3cc3';
  private static long searchLong = -7192692489348328551L;
  private static int metadataInt = 1520975043;
  public static final int decodeLengthE = 26 + 104;
  public static final int decodeLengthB = 52 * 2 + 5;

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked, so the original throwable is thrown as it is; callers write
    // throw before the call, although it never returns.
    throw (T) thrown;
  }
}
