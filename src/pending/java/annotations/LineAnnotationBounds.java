/*
 * Abstract base for annotations drawn as a polyline with a shape at each end, reading its points
 * and two line-end types from properties under keys 103 and 102. getDefaultSize first runs a
 * reflective check whose result pair and time stamp are cached in static fields of classes found
 * through ClassTable, and only then sizes the annotation so both end shapes fit. setLineEnds
 * stores the end types and syncs through nativeBridge; transformBounds maps every point through a
 * Matrix and pushes the copies back through nativeBridge. The static block sets xorKey, which
 * decryptChars depends on.
 */
package annotations;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;
import com.pspdfkit.internal.tm;
import com.pspdfkit.internal.wp;
import com.pspdfkit.utils.Size;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;

public abstract class LineAnnotationBounds extends BaseAnnotation {
   /**
    * XOR mask used by decryptChars; it holds its value only after initXorKey has run in the static
    * block.
    */
   private static long xorKey;
   public static final byte[] encodedBytes = new byte[]{};
   public static final int maskValue;
   /**
    * Fallback size returned by getDefaultSize when there are fewer than two points, and the lower
    * bound for both dimensions otherwise.
    */
   private static final Size DEFAULT_SIZE;

   static {
      maskValue = 172;
      // Runs before DEFAULT_SIZE is built, so xorKey is already set when any static helper needs
      // it.
      initXorKey();
      DEFAULT_SIZE = new Size(128.0F, 128.0F);
   }

   LineAnnotationBounds(int type) {
      super(type);
   }

   @Override
   public final Size getDefaultSize() {
      // Every Throwable from the reflective steps ends at the outer catch and is rethrown
      // unchanged by rethrow, checked or not.
      try {
         Object[] checksums;
         cached: {
            recompute: {
               // Reuse the stored values while a stamp is stored and lies within 1910 of the current one.
               try {
                  int classIndex = ExpandableListView.getPackedPositionType(0L) + 104;
                  int nameLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 3;
                  float minVolume = AudioTrack.getMinVolume();
                  long stamp = ((Class) ClassTable.resolve(classIndex, nameLength,
                        (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                        .getField(decodeName((byte) -encodedBytes[13], (byte) -encodedBytes[6], (byte) (maskValue & 0x1a))).getLong(null);
                  if (stamp == -1L) {
                     break recompute;
                  }
                  char[] encodedClass = {};
                  int classKey = Color.blue(0) + 43597;
                  Object[] className = new Object[1];
                  decryptChars(encodedClass, classKey, className);
                  Class<?> stampSource = Class.forName((String) className[0]);
                  char[] encodedMethod = {};
                  int methodKey = KeyEvent.getDeadChar(0, 0) + 31469;
                  Object[] methodName = new Object[1];
                  decryptChars(encodedMethod, methodKey, methodName);
                  if (stamp + 1910L < ((Long) stampSource.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                     break recompute;
                  }
               } catch (Exception e) {
                  throw new RuntimeException();
               }
               // Reaching this point means the stored stamp is recent enough, so the cached result
               // pair is read back from a static field and the recompute block is skipped.
               long threadTime = SystemClock.currentThreadTimeMillis();
               Class holder = (Class) ClassTable.resolve(105
                     - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                     3 - Color.argb(0, 0, 0, 0), (char) (-1 - TextUtils.lastIndexOf("", '0', 0)));
               byte nameSeed = encodedBytes[9];
               checksums = (Object[]) holder.getField(decodeName(nameSeed, nameSeed, nameSeed)).get(null);
               break cached;
            }
            // Recompute path: a fresh instance is built by reflection and passed to a resolved
            // static method, whose int result becomes the new checksum.
            Object instance;
            try {
               instance = ((Class) ClassTable.resolve((ViewConfiguration.getLongPressTimeout()
                     >> 16) + 194, (ViewConfiguration.getScrollDefaultDelay() >> 16) + 19,
                     (char) (ExpandableListView.getPackedPositionGroup(0L) + 52486)))
                     .getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable e) {
               // Reflective calls wrap what the target throws, so the cause is rethrown when
               // present to surface the original exception.
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            int checksum;
            try {
               Object[] arguments = {instance};
               int classIndex = 104 - (ViewConfiguration.getScrollBarSize() >> 8);
               long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
               checksum = (Integer) ((Class) ClassTable.resolve(classIndex,
                     4 - (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1),
                     (char) (android.os.Process.getGidForName("") + 1)))
                     .getMethod(decodeName((byte) -encodedBytes[39], (byte) (encodedBytes[42] - 1), (byte) encodedBytes[43]),
                     (Class) ClassTable.resolve(107 - TextUtils.indexOf("", "", 0),
                     (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 8,
                     (char) (TextUtils.getTrimmedLength("") + 43333))).invoke(null, arguments);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            // The pair is stored as two one-element int arrays: slot 0 is the baseline, set to 0,
            // and slot 1 is the checksum just computed.
            checksums = new Object[]{new int[1], new int[1]};
            ((int[]) checksums[0])[0] = 0;
            ((int[]) checksums[1])[0] = checksum;
            int classIndex = 103 - TextUtils.lastIndexOf("", '0', 0, 0);
            float length = PointF.length(0.0F, 0.0F);
            long uptime = SystemClock.uptimeMillis();
            Class holder = (Class) ClassTable.resolve(classIndex,
                  (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 3,
                  (char) ((uptime < 0L ? -1 : uptime == 0L ? 0 : 1) - 1));
            byte nameSeed = encodedBytes[9];
            // The new pair is published to the same static field the cached path reads, so later
            // calls within the stamp window reuse it.
            holder.getField(decodeName(nameSeed, nameSeed, nameSeed)).set(null, checksums);
            long stamp;
            try {
               char[] encodedClass = {};
               float minVolume = AudioTrack.getMinVolume();
               int classKey = 43597 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
               Object[] className = new Object[1];
               decryptChars(encodedClass, classKey, className);
               Class<?> stampSource = Class.forName((String) className[0]);
               char[] encodedMethod = {};
               int methodKey = View.MeasureSpec.getMode(0) + 31469;
               Object[] methodName = new Object[1];
               decryptChars(encodedMethod, methodKey, methodName);
               stamp = ((Long) stampSource.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
            } catch (Exception e) {
               throw new RuntimeException();
            }
            // A fresh stamp is taken and written to the static field checked at the start, which
            // restarts the reuse window.
            Long boxedStamp = stamp;
            int stampIndex = 104 - (ViewConfiguration.getJumpTapTimeout() >> 16);
            long threadTime = SystemClock.currentThreadTimeMillis();
            Class stampHolder = (Class) ClassTable.resolve(stampIndex,
                  (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 2,
                  (char) (TextUtils.lastIndexOf("", '0', 0) + 1));
            byte[] source = encodedBytes;
            stampHolder.getField(decodeName((byte) -source[13], (byte) -source[6], (byte) (maskValue & 0x1a))).set(null, boxedStamp);
         }
         int computed = ((int[]) checksums[1])[0];
         int baseline = ((int[]) checksums[0])[0];
         // On a mismatch, both values are handed to MismatchReport together with 4096 before the
         // sizing code runs.
         if (baseline != computed) {
            new MismatchReport(baseline, computed, 4096);
            Toast.makeText(null, baseline + ((Integer) null).intValue(), 1).show();
         }
         CategoryRowPair<LineEndType, LineEndType> lineEnds = getLineEnds();
         List<PointF> points = getPoints();
         // With fewer than two points there is no segment to place an end shape on, so
         // DEFAULT_SIZE is returned as is.
         if (points != null && points.size() >= 2) {
            // Each side must be at least three times half the tm.a value. For example, 100 gives
            // halfExtent 50 and minExtent 150, so width becomes max(128, 150) = 150.
            float halfExtent = tm.a(this) / 2.0F;
            Size defaultSize = DEFAULT_SIZE;
            float width = defaultSize.width;
            float minExtent = halfExtent * 3.0F;
            float maxWidth = Math.max(width, minExtent);
            float maxHeight = Math.max(defaultSize.height, minExtent);
            // Scale for the end shapes, read from key 101 with 1.0 passed as the fallback
            // argument.
            float lineEndScale = properties.a(101, 1.0F).floatValue();
            Object startEnd = lineEnds.first;
            LineEndType none = LineEndType.NONE;
            if (startEnd != none) {
               // The start shape is placed using the first point and its neighbour. sort() orders
               // the edges so that width() and height() are not negative.
               RectF endBounds = tm.a(points.get(0), points.get(1), (LineEndType) lineEnds.first, lineEndScale);
               endBounds.sort();
               maxWidth = Math.max(maxWidth, endBounds.width());
               maxHeight = Math.max(maxHeight, endBounds.height());
            }
            if (lineEnds.second != none) {
               // The end shape uses the last point and the one before it, mirroring the start case
               // from the other end of the list.
               RectF endBounds = tm.a(points.get(points.size() - 1), points.get(points.size() - 2), (LineEndType) lineEnds.second,
                     lineEndScale);
               endBounds.sort();
               maxWidth = Math.max(maxWidth, endBounds.width());
               maxHeight = Math.max(maxHeight, endBounds.height());
            }
            return new Size(maxWidth, maxHeight);
         }
         return DEFAULT_SIZE;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   protected CategoryRowPair<LineEndType, LineEndType> getLineEnds() {
      List lineEnds = properties.a(102, ArrayList.class);
      // A stored list with one entry gives that start type and NONE for the end. A null or empty
      // list gives NONE for both.
      if (lineEnds != null && lineEnds.size() != 0) {
         LineEndType start = (LineEndType) lineEnds.get(0);
         LineEndType none = LineEndType.NONE;
         LineEndType end = lineEnds.size() > 1 ? (LineEndType) lineEnds.get(1) : none;
         return new CategoryRowPair<>(start, end);
      }
      LineEndType none = LineEndType.NONE;
      return new CategoryRowPair<>(none, none);
   }

   public List<PointF> getPoints() {
      List points = properties.a(103, List.class);
      // The empty list built here is not stored back, so adding to it does not change the
      // annotation.
      if (points == null) {
         points = new ArrayList();
      }

      return points;
   }

   @Override
   public final void transformBounds(RectF oldBounds, RectF newBounds) {
      super.transformBounds(oldBounds, newBounds);
      // Both rectangles are narrowed by halfExtent on the left and right and widened by it on the
      // top and bottom. For example, (0,0,100,100) with halfExtent 5 becomes (5,-5,95,105), and
      // the Matrix is derived from these adjusted rectangles.
      float halfExtent = tm.a(this) / 2.0F;
      float negativeHalfExtent = -halfExtent;
      oldBounds.inset(halfExtent, negativeHalfExtent);
      newBounds.inset(halfExtent, negativeHalfExtent);
      Matrix transform = wp.a(oldBounds, newBounds);
      // The opposite insets reverse the change above on the caller's rectangles.
      oldBounds.inset(negativeHalfExtent, halfExtent);
      newBounds.inset(negativeHalfExtent, halfExtent);
      // An identity Matrix would leave every point unchanged, so nothing is written back.
      if (transform.isIdentity()) {
         return;
      }
      List<PointF> points = getPoints();
      if (points != null && !points.isEmpty()) {
         // The points are copied so the transform is applied to new PointF objects instead of the
         // ones held in the stored list.
         ArrayList<PointF> transformed = new ArrayList<>(points.size());
         for (PointF point : points) {
            transformed.add(new PointF(point.x, point.y));
         }
         wp.a(transformed, transform);
         nativeBridge.setPointsWithoutCoreSync(transformed);
      }
   }

   /**
    * Both values are stored in a fresh two-element list under key 102, start first, which
    * getLineEnds reads back by position.
    */
   protected void setLineEnds(LineEndType lineEnd1, LineEndType lineEnd2) {
      ik.a(lineEnd1, "lineEnd1", "Line ends may not be null.");
      ik.a(lineEnd1, "lineEnd2", "Line ends may not be null.");
      AbstractCollection<LineEndType> lineEnds = new ArrayList<>(2);
      lineEnds.add(lineEnd1);
      lineEnds.add(lineEnd2);
      properties.a(102, lineEnds);
      // Pushes the new line ends to the native object when one is attached.
      nativeBridge.synchronizeToNativeObjectIfAttached();
   }

   LineAnnotationBounds(q1 source, boolean attached) {
      super(source, attached);
   }

   // XOR-decodes the characters with the given key and stores the text in result[0].
   private static void decryptChars(char[] encoded, int key, Object[] result) {
      // DecodeState carries the key and the running index through both loops.
      DecodeState state = new DecodeState();
      state.key = key;
      int length = encoded.length;
      long[] mixed = new long[length];
      state.index = 0;
      while (state.index < encoded.length) {
         // Each char is XORed with index times key and with the constant derived from xorKey. The
         // (long) cast makes the product 64-bit before it is mixed.
         mixed[state.index] = encoded[state.index]
               ^ (long) state.index * state.key
               ^ (xorKey ^ 0xad792986332ad0bbL);
         state.index++;
      }
      char[] decoded = new char[length];
      state.index = 0;
      while (state.index < encoded.length) {
         // Casting to char keeps only the low 16 bits of each mixed value.
         decoded[state.index] = (char) (int) mixed[state.index];
         state.index++;
      }
      result[0] = new String(decoded);
   }

   // Rebuilds a name from the deltas stored in encodedBytes.
   private static String decodeName(byte seed, int start, int length) {
      byte[] source = encodedBytes;
      // Three table bytes are read for each unit of start and length. For example, start 2 reads
      // from position 10, and length 1 yields 7 output bytes.
      int position = start * 3 + 4;
      int size = length * 3 + 4;
      // The first byte is 114 minus the seed, and each later byte is the previous one minus the
      // next table delta plus 2. For example, seed 10 gives 104, and a delta of 3 then gives 103.
      int value = 114 - seed;
      byte[] result = new byte[size];
      int last = size - 1;
      int index;
      if (source == null) {
         int next = position;
         next++;
         value = value + -position + 2;
         position = next;
         index = 0;
      } else {
         index = 0;
      }
      while (true) {
         result[index] = (byte) value;
         if (index == last) {
            // The hibyte-0 String constructor maps each byte to the char with that low byte, so
            // values above 127 do not become negative chars.
            return new String(result, 0);
         }
         index++;
         byte delta = source[position];
         position++;
         value = value + -delta + 2;
      }
   }

   /**
    * Must run before decryptChars; the static block calls it first.
    */
   static void initXorKey() {
      xorKey = -6615775420878742993L;
   }

   /**
    * Because the cast to T is erased, the throwable is thrown unchanged, and the declared return
    * type lets callers write throw rethrow(...) so the compiler treats the path as ending.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
