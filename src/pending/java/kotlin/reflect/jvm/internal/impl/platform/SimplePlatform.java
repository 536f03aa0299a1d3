/*
 * Formats a platform as its name, followed by the target description in parentheses when that
 * description is non-empty, and runs a reflective counter check before formatting. toString reads
 * a cached timestamp and counter array through ClassResolver-resolved classes. It reloads the
 * counters when the timestamp is -1 or more than 2032 units behind a clock value, and writes both
 * back. It then throws if the two counters differ. Member names come from three private decoders
 * over static tables, which the static block must fill first. Any throwable leaves toString
 * unchecked through rethrow.
 */
package kotlin.reflect.jvm.internal.impl.platform;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import support.ClassResolver;
import support.DecodeState;
import support.IntegrityReport;

public abstract class SimplePlatform {
   /**
    * Set to keyLength - 1, which is 51, the same index toString reads from encodedBytes when
    * building the counter field name.
    */
   public static final int byteIndex;
   public static final int keyLength;
   private static int xorKey;
   private static byte[] scrambledBytes;
   private static char[] scrambledChars;
   public static final byte[] encodedBytes;
   private static boolean useBytes;
   private static boolean useChars;
   /**
    * Printed first by toString, with or without the target suffix.
    */
   private String platformName;
   private TargetPlatformVersion targetPlatformVersion;

   protected SimplePlatform(String platformName, TargetPlatformVersion targetPlatformVersion) {
      this.platformName = platformName;
      this.targetPlatformVersion = targetPlatformVersion;
   }

   public TargetPlatformVersion getTargetPlatformVersion() {
      return this.targetPlatformVersion;
   }

   public String getTargetName() {
      return this.getTargetPlatformVersion().getDescription();
   }

   @Override
   public String toString() {
      try {
         // Refreshes the cached check state when it is missing or stale, then compares its two counters.
         checks: {
            Object[] counters;
            loaded: {
               refresh: {
                  try {
                     Class holder = (Class) ClassResolver.resolve(ExpandableListView.getPackedPositionGroup(0L) + 115,
                           32 - View.combineMeasuredStates(0, 0),
                           (char) (23950 - (ViewConfiguration.getScrollDefaultDelay() >> 16)));
                     byte nameSeed = (byte) (encodedBytes[14] - 1);
                     byte nameOffset = (byte) nameSeed;
                     long lastCheck = holder.getField(decryptString(nameSeed, nameOffset, (byte) (nameOffset | 0x2e))).getLong(null);
                     // A value of -1 means no check time has been stored yet, so control jumps
                     // past the refresh block to the reload path.
                     if (lastCheck == -1L) {
                        break refresh;
                     }
                     byte[] clockClassCodes = {};
                     long cpuTime = android.os.Process.getElapsedCpuTime();
                     int clockClassOffset = (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 126;
                     Object[] clockClassName = new Object[1];
                     decodeToString(null, clockClassCodes, null, clockClassOffset, clockClassName);
                     Class<?> clockClass = Class.forName((String) clockClassName[0]);
                     byte[] clockMethodCodes = {};
                     float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                     int clockMethodOffset = 127 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                     Object[] clockMethodName = new Object[1];
                     decodeToString(null, clockMethodCodes, null, clockMethodOffset, clockMethodName);
                     if (lastCheck + 2032L < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
                        break refresh;
                     }
                  } catch (Exception e) {
                     // Any reflection failure in this block surfaces as a RuntimeException with no
                     // message and no cause.
                     throw new RuntimeException();
                  }
                  Class holder = (Class) ClassResolver.resolve(Color.red(0) + 115,
                        (ViewConfiguration.getTouchSlop() >> 8) + 32, (char) (-16753266 - Color.rgb(0, 0, 0)));
                  byte fieldSeed = (byte) 23;
                  counters = (Object[]) holder.getField(decryptString(fieldSeed, (byte) (fieldSeed << 1), (byte) encodedBytes[51])).get(null);
                  break loaded;
               }
               byte[] appClassCodes = {};
               int appClassOffset = 126 - TextUtils.indexOf("", '0', 0);
               Object[] appClassName = new Object[1];
               decodeToString(null, appClassCodes, null, appClassOffset, appClassName);
               Class<?> appClass = Class.forName((String) appClassName[0]);
               byte[] appMethodCodes = {};
               int appMethodOffset = (ViewConfiguration.getEdgeSlop() >> 16) + 127;
               Object[] appMethodName = new Object[1];
               decodeToString(null, appMethodCodes, null, appMethodOffset, appMethodName);
               Context context = (Context) appClass.getMethod((String) appMethodName[0]).invoke(null, (Object[]) null);
               // Without a context the whole check is skipped, the cache is left untouched, and
               // toString still formats normally.
               if (context != null) {
                  context = context.getApplicationContext();
               }
               if (context == null) {
                  break checks;
               }
               int hash;
               try {
                  Object[] hashArgs = {this};
                  byte classSeed = (byte) (scrambledBytes[5] - 1);
                  byte classOffset = (byte) scrambledBytes[5];
                  Object[] hashClassName = new Object[1];
                  decryptBytes(classSeed, classOffset, (byte) (classOffset - 1), hashClassName);
                  Class<?> hashClass = Class.forName((String) hashClassName[0]);
                  byte methodSeed = (byte) (scrambledBytes[5] - 1);
                  byte methodValue = (byte) scrambledBytes[5];
                  Object[] hashMethodName = new Object[1];
                  decryptBytes(methodSeed, (byte) methodSeed, methodValue, hashMethodName);
                  // The hash is computed by a static method that takes this instance as its only
                  // argument. It becomes the int passed to the loader below.
                  hash = (Integer) hashClass.getMethod((String) hashMethodName[0], Object.class).invoke(null, hashArgs);
               } catch (Throwable e) {
                  // For a failed reflective call the wrapped exception is the cause, so the cause
                  // is thrown instead of the wrapper. Throwables with no cause are thrown as they
                  // are.
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw e;
               }
               try {
                  Object[] loadArgs = new Object[2];
                  loadArgs[1] = hash;
                  loadArgs[0] = context;
                  int loaderSeed = TextUtils.indexOf("", "") + 115;
                  // '0' has no mirror character, so getMirror returns '0' (48), and the offset is
                  // 32.
                  int loaderOffset = AndroidCharacter.getMirror('0') - 16;
                  long realtime = SystemClock.elapsedRealtime();
                  counters = (Object[]) ((Class) ClassResolver.resolve(loaderSeed, loaderOffset,
                        (char) (23951 - (realtime < 0L ? -1 : realtime == 0L ? 0 : 1))))
                        .getMethod(decryptString((byte) encodedBytes[8], (byte) -encodedBytes[4], (byte) (encodedBytes[14] - 1)), Context.class,
                              int.class).invoke(null, loadArgs);
               } catch (Throwable e) {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw e;
               }
               long uptime = SystemClock.uptimeMillis();
               int targetSeed = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 114;
               int targetOffset = TextUtils.lastIndexOf("", '0', 0, 0) + 33;
               long threadTime = SystemClock.currentThreadTimeMillis();
               Class target = (Class) ClassResolver.resolve(targetSeed, targetOffset,
                     (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 23949));
               byte fieldSeed = (byte) 23;
               target.getField(decryptString(fieldSeed, (byte) (fieldSeed << 1), (byte) encodedBytes[51])).set(null, counters);
               long now;
               try {
                  byte[] clockClassCodes = {};
                  float distance = PointF.length(0.0F, 0.0F);
                  int clockClassOffset = (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1) + 127;
                  Object[] clockClassName = new Object[1];
                  decodeToString(null, clockClassCodes, null, clockClassOffset, clockClassName);
                  Class<?> clockClass = Class.forName((String) clockClassName[0]);
                  byte[] clockMethodCodes = {};
                  int clockMethodOffset = KeyEvent.keyCodeFromString("") + 127;
                  Object[] clockMethodName = new Object[1];
                  decodeToString(null, clockMethodCodes, null, clockMethodOffset, clockMethodName);
                  now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
               } catch (Exception e) {
                  throw new RuntimeException();
               }
               // Boxed because Field.set takes an Object for the static field.
               Long checkTime = now;
               Class timeHolder = (Class) ClassResolver.resolve(115 - Color.alpha(0),
                     32 - (ViewConfiguration.getTapTimeout() >> 16),
                     (char) ((byte) KeyEvent.getModifierMetaStateMask() + 23951));
               byte nameSeed = (byte) (encodedBytes[14] - 1);
               byte nameOffset = (byte) nameSeed;
               timeHolder.getField(decryptString(nameSeed, nameOffset, (byte) (nameOffset | 0x2e))).set(null, checkTime);
            }
            // Each counters entry is an int array, and only element 0 of each is compared. A
            // mismatch creates an IntegrityReport with code 4 and throws, carrying the actual
            // value as the message.
            int expected = ((int[]) counters[1])[0];
            int actual = ((int[]) counters[0])[0];
            if (actual != expected) {
               new IntegrityReport(actual, expected, 4);
               throw new RuntimeException(String.valueOf(actual));
            }
         }

         String targetName = this.getTargetName();
         boolean hasTarget = false;
         CharSequence targetText = targetName;
         String result;
         // An empty target description gives just the platform name, while "X" with target "Y"
         // gives "X (Y)".
         if (targetText.length() > 0) {
            hasTarget = true;
         }

         if (hasTarget) {
            result = this.platformName + " (" + targetName + ')';
         } else {
            result = this.platformName;
         }

         return result;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Builds a string of lengthSeed + 5 bytes. The first byte is valueSeed + 73, and each later
    * byte subtracts the next encodedBytes entry from the previous one, starting at index 50 -
    * offsetSeed. For example, lengthSeed 3 gives 8 bytes, reading 7 table entries.
    */
   private static String decryptString(short lengthSeed, short offsetSeed, int valueSeed) {
      int value = valueSeed + 73;
      int offset = 49 - offsetSeed;
      int length = lengthSeed + 5;
      byte[] result = new byte[length];
      int pos = 0;
      byte[] source = encodedBytes;
      if (source == null) {
         value = length + -value;
      }

      while(true) {
         ++offset;
         int next = pos + 1;
         result[pos] = (byte)value;
         if (next == length) {
            // The hibyte-0 String constructor maps each byte to a char in 0 to 255, so negative
            // bytes become chars above 127.
            return new String(result, 0);
         }

         pos = next;
         value += -source[offset];
      }
   }

   /**
    * Writes its result into out[0] rather than returning it, matching decryptBytes.
    */
   private static void decodeToString(char[] charCodes, byte[] byteCodes, int[] intCodes, int offset, Object[] out) {
      DecodeState state = new DecodeState();
      char[] table = scrambledChars;
      char[] alphabet;
      if (table != null) {
         int size = table.length;
         char[] unmasked = new char[size];

         for(int n = 0; n < size; ++n) {
            // Only the low 16 bits of the long mask survive the cast to char.
            unmasked[n] = (char)(table[n] ^ 0xcf943b91e7cc400L);
         }

         alphabet = unmasked;
      } else {
         alphabet = table;
      }

      int key = (int)(0xcf943b91e7cc400L ^ (long)xorKey);
      // The static block sets useBytes to true and nothing else assigns it, so this byte path is
      // the one taken.
      if (useBytes) {
         state.length = byteCodes.length;
         char[] chars = new char[state.length];

         for(state.index = 0; state.index < state.length; ++state.index) {
            int index = state.index;
            int lastIndex = state.length - 1;
            // Codes are read back to front: output char 0 comes from the last code. Byte codes add
            // offset to form the table index, while the char and int branches subtract it.
            chars[state.index] = (char)(alphabet[byteCodes[lastIndex - index] + offset] - key);
         }

         out[0] = new String(chars);
      } else if (useChars) {
         state.length = charCodes.length;
         char[] chars = new char[state.length];

         for(state.index = 0; state.index < state.length; ++state.index) {
            int index = state.index;
            int lastIndex = state.length - 1;
            chars[state.index] = (char)(alphabet[charCodes[lastIndex - index] - offset] - key);
         }

         out[0] = new String(chars);
      } else {
         state.length = intCodes.length;
         char[] chars = new char[state.length];

         for(state.index = 0; state.index < state.length; ++state.index) {
            int index = state.index;
            int lastIndex = state.length - 1;
            chars[state.index] = (char)(alphabet[intCodes[lastIndex - index] - offset] - key);
         }

         out[0] = new String(chars);
      }

   }

   /**
    * Produces lengthSeed * 2 + 16 bytes starting from value 106 - valueSeed, and reads
    * scrambledBytes from index offsetSeed * 15 + 4. For example, lengthSeed 0 and offsetSeed 1
    * give 16 bytes read from index 19 onward.
    */
   private static void decryptBytes(short lengthSeed, short offsetSeed, int valueSeed, Object[] out) {
      byte[] source = scrambledBytes;
      int length = lengthSeed * 2 + 16;
      int offset = offsetSeed * 15 + 4;
      int value = 106 - valueSeed;
      byte[] result = new byte[length];
      int last = length - 1;
      int pos = 0;
      if (source == null) {
         int start = offset;
         offset++;
         value = last - start + 2;
      }

      while(true) {
         result[pos] = (byte)value;
         if (pos == last) {
            out[0] = new String(result, 0);
            return;
         }

         byte delta = source[offset];
         pos++;
         offset++;
         value = value - delta + 2;
      }
   }

   /**
    * Erasure removes the cast to T at runtime, so a checked throwable leaves toString without
    * being declared. The RuntimeException return type only lets callers write throw rethrow(t);
    * the method never returns.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      encodedBytes = new byte[]{};
      keyLength = 52;
      scrambledBytes = new byte[]{};
      byteIndex = keyLength - 1;
      useBytes = true;
      scrambledChars = new char[]{};
      useChars = true;
      xorKey = 511493286;
   }
}
