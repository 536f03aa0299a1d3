/*
 * Paints a tinted note icon for an annotation, positioned through the matrix support of
 * MatrixDrawable. Its size comes either from the icon's intrinsic size or from the theme
 * configuration. The constructor fixes width, height and their halves, then applies the configured
 * alpha and tints the icon. setAlpha first runs a check whose values are found by reflection and
 * cached in static fields, and only then forwards the alpha to the icon. updateBounds queues work
 * that reapplies the transform matrix and pushes the bounds rect, and draw copies that rect into
 * the icon before painting it.
 */
package app;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.mp;
import com.pspdfkit.internal.t;
import com.pspdfkit.internal.uf;

import java.util.ArrayList;

public abstract class NoteHinterDrawable
  extends MatrixDrawable
{
  /**
   * Read as a lookup table: single entries supply arguments to decodeString, and decodeString
   * walks its bytes to build names.
   */
  public static final byte[] encodedBytes;
  public static final int keyByte = 184;
  private static short[] shortData;
  private static int offsetB = 1840382661;
  private static int offsetA = 1556760344;
  public RectF boundsF;
  /**
   * Bounds handed to setBounds by updateBounds and copied into the icon on every draw, so a change
   * here shows on the next draw.
   */
  public Rect bounds;
  public RectF tempRectF;
  public PointF pointA;
  public PointF pointB;
  /**
   * Half sizes use integer division, so a width of 25 gives a halfWidth of 12.
   */
  public final int halfWidth;
  public final int halfHeight;
  protected final int width;
  protected final int height;
  private Drawable drawable;
  public final NoteAnnotation annotation;
  private static byte[] byteData = {};
  private static int xorKey = 806142174;
  
  static {
    encodedBytes = new byte[] {};
  }
  
  public NoteHinterDrawable(Drawable drawable, NoteAnnotation annotation, NoteHinterThemeConfiguration annotationNoteHinterThemeConfiguration) {
    ik.a(drawable, "noteIcon");
    ik.a(annotation, "annotation");
    ik.a(annotationNoteHinterThemeConfiguration, "annotationNoteHinterThemeConfiguration");
    this.drawable = drawable;
    this.annotation = annotation;
    this.boundsF = new RectF();
    this.bounds = new Rect();
    this.tempRectF = new RectF();
    this.pointA = new PointF();
    this.pointB = new PointF();
    // getIntrinsicWidth returns -1 for a drawable with no intrinsic size; width is then -1 and
    // halfWidth is 0, because -1 / 2 truncates toward zero.
    if (annotationNoteHinterThemeConfiguration.useIntrinsicSize) {
      this.width = this.drawable.getIntrinsicWidth();
      this.height = this.drawable.getIntrinsicHeight();
    }
    else {
      this.width = annotationNoteHinterThemeConfiguration.iconWidth;
      this.height = annotationNoteHinterThemeConfiguration.iconHeight;
    }
    this.halfWidth = this.width / 2;
    this.halfHeight = this.height / 2;
    final int iconColor = annotationNoteHinterThemeConfiguration.iconColor;
    this.setAlpha(annotationNoteHinterThemeConfiguration.alpha);
    DrawableTinter.tint(this.drawable, iconColor);
  }
  
  @Override
  public void applyMatrix(final Matrix matrix) {
    super.applyMatrix(matrix);
  }
  
  /**
   * getTransformMatrix is called when the runnable runs, not when updateBounds is called, so the
   * matrix and bounds current at that moment are the ones applied.
   */
  public void updateBounds() {
    mp executor = uf.u();
    Runnable runnable = () -> {
      applyMatrix(getTransformMatrix());
      setBounds(bounds);
    };
    ((t) executor).b(runnable);
  }
  
  public void clear() {
  }
  
  // Runs the runtime integrity check (refreshing its cached values when needed) before applying the alpha.
  @Override
  public void setAlpha(final int alpha) {
    try {
      Object[] checkValues;
      // Two labelled blocks pick the path. Leaving refresh early (a stored value of -1, or a
      // current value above the limit) recomputes the check values and stores them. Falling
      // through refresh reads the cached array and jumps past the recompute with break resolved.
      resolved: {
        refresh: {
          try {
            long nanos = SystemClock.elapsedRealtimeNanos();
            long storedValue = ((Class) ClassResolver.resolve((nanos < 0L
                    ? -1 : nanos == 0L ? 0 : 1) + 114,
                    TextUtils.lastIndexOf("", '0', 0) + 33,
                    (char) (23950 - View.MeasureSpec.makeMeasureSpec(0, 0))))
                    .getField(decodeString((byte) (keyByte & 0x7e), (byte) encodedBytes[35], (byte) encodedBytes[40])).getLong(null);
            if (storedValue == -1L) {
              break refresh;
            }
            // The stored value stays valid while the current value is at most 1989 above it; for
            // example, a stored 1000 gives a limit of 2989, and a current 3000 forces a recompute.
            long limit = storedValue + 1989L;
            int index = -1572782626 - Drawable.resolveOpacity(0, 0);
            int length = -35 - View.MeasureSpec.makeMeasureSpec(0, 0);
            long nanosAgain = SystemClock.elapsedRealtimeNanos();
            int charBase = (nanosAgain < 0L ? -1 : nanosAgain == 0L ? 0 : 1) - 1824950175;
            short shift = (short) TextUtils.getOffsetAfter("", 0);
            byte mask = (byte) TextUtils.getOffsetBefore("", 0);
            Object[] className = new Object[1];
            resolveName(index, length, charBase, shift, mask, className);
            Class<?> targetClass = Class.forName((String) className[0]);
            int methodIndex = Color.blue(0) - 1572782605;
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int methodLength = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) - 42;
            int methodCharBase = android.os.Process.getGidForName("") - 1824950169;
            float maxVolume = AudioTrack.getMaxVolume();
            short methodShift = (short) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1);
            byte methodMask = (byte) KeyEvent.normalizeMetaState(0);
            Object[] methodName = new Object[1];
            resolveName(methodIndex, methodLength, methodCharBase, methodShift, methodMask, methodName);
            if (limit < ((Long) targetClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
              break refresh;
            }
          } catch (Exception e) {
            // Any reflection failure while reading the stored value becomes a RuntimeException
            // with no message or cause.
            throw new RuntimeException();
          }
          Class cacheClass = (Class) ClassResolver.resolve(115
                  - View.combineMeasuredStates(0, 0), 32 - TextUtils.indexOf("", ""),
                  (char) (ExpandableListView.getPackedPositionChild(0L) + 23951));
          byte[] data = encodedBytes;
          checkValues = (Object[]) cacheClass.getField(decodeString((byte) 26, (byte) -data[69], (byte) data[40])).get(null);
          break resolved;
        }
        try {
          // The alpha is boxed into the argument array because Method.invoke takes Object varargs;
          // getMethod asks for an int parameter, so it is unboxed on the call.
          Object[] arguments = {alpha};
          long threadTime = SystemClock.currentThreadTimeMillis();
          checkValues = (Object[]) ((Class) ClassResolver.resolve((threadTime
                  < -1L ? -1 : threadTime == -1L ? 0 : 1) + 114,
                  32 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                  (char) (KeyEvent.normalizeMetaState(0) + 23950)))
                  .getMethod(decodeString((byte) -encodedBytes[8], (byte) encodedBytes[40], (byte) encodedBytes[8]), int.class).invoke(null, arguments);
        } catch (Throwable e) {
          // Method.invoke wraps a failure in InvocationTargetException; rethrowing its cause
          // surfaces the error raised inside the called method.
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        Class cacheClass = (Class) ClassResolver.resolve((ViewConfiguration.getEdgeSlop()
                >> 16) + 115, 32 - TextUtils.getOffsetAfter("", 0), (char) (Color.green(0) + 23950));
        byte[] data = encodedBytes;
        // Writing the fresh array back to the static field lets later calls take the cached path
        // until the limit is passed again.
        cacheClass.getField(decodeString((byte) 26, (byte) -data[69], (byte) data[40])).set(null, checkValues);
        long currentValue;
        try {
          int index = -1572782626 - View.combineMeasuredStates(0, 0);
          int length = -36 - ImageFormat.getBitsPerPixel(0);
          int charBase = Drawable.resolveOpacity(0, 0) - 1824950174;
          short shift = (short) Color.red(0);
          long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
          byte mask = (byte) ((packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1) + 1);
          Object[] className = new Object[1];
          resolveName(index, length, charBase, shift, mask, className);
          Class<?> targetClass = Class.forName((String) className[0]);
          int methodIndex = (ViewConfiguration.getKeyRepeatDelay() >> 16) - 1572782605;
          float scrollFriction = ViewConfiguration.getScrollFriction();
          int methodLength = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 43;
          long elapsedRealtime = SystemClock.elapsedRealtime();
          int methodCharBase = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1824950171;
          short methodShift = (short) View.getDefaultSize(0, 0);
          byte methodMask = (byte) KeyEvent.keyCodeFromString("");
          Object[] methodName = new Object[1];
          resolveName(methodIndex, methodLength, methodCharBase, methodShift, methodMask, methodName);
          currentValue = ((Long) targetClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
        } catch (Exception e) {
          throw new RuntimeException();
        }
        Long boxedValue = currentValue;
        long nanos = SystemClock.elapsedRealtimeNanos();
        long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
        Class storeClass = (Class) ClassResolver.resolve((nanos < 0L ? -1
                : nanos == 0L ? 0 : 1) + 114,
                (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1) + 32,
                (char) (23949 - TextUtils.lastIndexOf("", '0', 0, 0)));
        byte fieldOffset = (byte) (keyByte & 0x7e);
        byte[] fieldData = encodedBytes;
        // The current value is stored as the new base value, so the next limit is measured from
        // this call.
        storeClass.getField(decodeString(fieldOffset, (byte) fieldData[35], (byte) fieldData[40])).set(null, boxedValue);
      }
      // The check array holds int arrays at indices 0 and 1, whose first entries are compared, and
      // a String at index 2.
      int expected = ((int[]) checkValues[1])[0];
      int actual = ((int[]) checkValues[0])[0];
      if (actual != expected) {
        new ArrayList<>().add((String) checkValues[2]);
        // The divisor is always zero, so a failed check ends in an ArithmeticException.
        Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
      }
      drawable.setAlpha(alpha);
    } catch (Throwable throwable) {
      // sneakyThrow lets checked exceptions from reflection leave setAlpha without a throws
      // clause.
      throw sneakyThrow(throwable);
    }
  }

  @Override
  public void draw(final Canvas canvas) {
    // The icon is painted only when the annotation has instant comments or non-empty contents;
    // otherwise draw paints nothing.
    if (annotation.details.hasInstantComments() || !TextUtils.isEmpty(annotation.getContents())){
      this.drawable.setBounds(this.bounds);
      this.drawable.draw(canvas);
    }
  }
  
  /**
   * Color filters are ignored, so the icon keeps the tint set in the constructor.
   */
  @Override
  public void setColorFilter(final ColorFilter colorFilter) {
  }
  
  @Override
  public int getOpacity() {
    // -3 equals PixelFormat.TRANSLUCENT.
    return -3;
  }

  // Decodes an obfuscated string from byteData or shortData into result[0].
  private static void resolveName(int index, int length, int charBase, short shift, byte mask, Object[] result) {
    // Builds one character at a time into sb and returns it through result[0]; when the final
    // count is zero or less, result[0] is the empty string.
    DecodeState resource = new DecodeState();
    StringBuilder sb = new StringBuilder();
    int count = length + (int) (xorKey ^ 0x722ceadc300cc0e7L);
    int fromTable;
    // An adjusted count of -1 means the length is not given by the caller and is read from the
    // table at the given index instead.
    if (count == -1) {
      fromTable = 1;
    } else {
      fromTable = 0;
    }
    if (fromTable != 0) {
      // The decoded copy only decides which table is used: byteData when it is non-null, shortData
      // otherwise. Entries are still read from the original arrays and XORed one at a time.
      byte[] data = byteData;
      if (data != null) {
        int dataLength = data.length;
        byte[] decoded = new byte[dataLength];
        for (int position = 0; position < dataLength; position++) {
          decoded[position] = (byte) (int) (data[position] ^ 0x722ceadc300cc0e7L);
        }
        data = decoded;
      }
      if (data != null) {
        count = (byte) ((byte) (int) (byteData[index + (int) (offsetB ^ 0x722ceadc300cc0e7L)]
                ^ 0x722ceadc300cc0e7L) + (int) (xorKey ^ 0x722ceadc300cc0e7L));
      } else {
        count = (short) ((short) (int) (shortData[index
                + (int) (offsetB ^ 0x722ceadc300cc0e7L)] ^ 0x722ceadc300cc0e7L)
                + (int) (xorKey ^ 0x722ceadc300cc0e7L));
      }
    }
    if (count > 0) {
      // Reading starts at this index and moves backward by one for each character after the first.
      resource.index = index + count - 2 + (int) (offsetB ^ 0x722ceadc300cc0e7L) + fromTable;
      // The first character comes from charBase alone; each later one is the previous character
      // plus (entry + shift) XOR mask, so one changed entry shifts every character after it.
      resource.current = (char) (charBase + (int) (offsetA ^ 0x722ceadc300cc0e7L));
      sb.append(resource.current);
      resource.previous = resource.current;
      byte[] data = byteData;
      if (data != null) {
        int dataLength = data.length;
        byte[] decoded = new byte[dataLength];
        for (int position = 0; position < dataLength; position++) {
          decoded[position] = (byte) (int) (data[position] ^ 0x722ceadc300cc0e7L);
        }
        data = decoded;
      }
      int useBytes = data != null ? 1 : 0;
      resource.count = 1;
      while (resource.count < count) {
        if (useBytes != 0) {
          byte value = (byte) (int) (byteData[resource.index--] ^ 0x722ceadc300cc0e7L);
          resource.current = (char) (resource.previous + ((byte) (value + shift) ^ mask));
        } else {
          short value = (short) (int) (shortData[resource.index--] ^ 0x722ceadc300cc0e7L);
          resource.current = (char) (resource.previous + ((short) (value + shift) ^ mask));
        }
        sb.append(resource.current);
        resource.previous = resource.current;
        resource.count++;
      }
    }
    result[0] = sb.toString();
  }

  // Decodes an obfuscated string from encodedBytes.
  private static String decodeString(byte offset, short seed, byte lengthKey) {
    // Builds 31 - 3 * lengthKey bytes; for example, a lengthKey of 5 gives 16 bytes. The first
    // byte is 82 - seed, and each later byte subtracts the next table entry and 14. Entries are
    // read starting at offset + 5.
    final byte[] example = encodedBytes;
    int value = 82 - seed;
    int index = offset + 4;
    int length = 31 - lengthKey * 3;
    byte[] target = new byte[length];
    int last = length - 1;
    int position = 0;
    if (example == null) {
      value = value + -last - 14;
    }
    while (true) {
      index++;
      target[position] = (byte) value;
      if (position == last) {
        break;
      }
      position++;
      value = value + -example[index] - 14;
    }
    // This String constructor puts each byte in the low half of a char with a high byte of 0, so
    // no charset is involved.
    return new String(target, 0);
  }

  /**
   * The cast to T is unchecked and erased, so the original throwable is rethrown unchanged; the
   * return type lets callers write throw sneakyThrow(...).
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
