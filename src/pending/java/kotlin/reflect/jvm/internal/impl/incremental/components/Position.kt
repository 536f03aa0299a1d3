/*
 * Represents a source position as an immutable line and column pair with value equality, and its
 * toString runs a reflective consistency check before it formats the text. The check reads a
 * stored stamp from a class found through ClassResolver and compares it with a value returned by a
 * reflectively invoked method. It then either reads a cached counter array, or rebuilds that array
 * through another reflective call and stores both the array and a new stamp. The companion holds
 * the byte and char tables from which three private helpers build the class, field and method
 * names used by those calls. Its init block fills the char key before NO_POSITION is created.
 */
package kotlin.reflect.jvm.internal.impl.incremental.components

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.io.Serializable
import guard.CheckFailure
import guard.CipherState
import guard.ClassResolver

/**
 * Line and column are stored as given, and nothing checks their range, so NO_POSITION can use -1
 * for both.
 */
public class Position(private val line: Int, private val column: Int) : Serializable {
   /**
    * Two objects are equal only when the other is a Position and both line and column match.
    */
   override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      }
      if (other !is Position) {
         return false
      }
      if (line != other.line) {
         return false
      }
      return column == other.column
   }

   /**
    * Combines the fields as line * 31 + column, which agrees with equals. For example, Position(2,
    * 5) hashes to 67 and NO_POSITION to -32; different pairs can collide, such as (0, 31) and (1,
    * 0), which both give 31.
    */
   override fun hashCode(): Int {
      return this.line * 31 + this.column
   }

   /**
    * Only the last line produces the text. Everything in the check block runs first and can throw,
    * either a RuntimeException or a cause rethrown from a reflective call, so toString may not
    * return.
    */
   override fun toString(): String {
      // Compares two stored counters; they are reloaded first when the stored stamp is -1 or more than 1990 behind the current one.
      run check@{
         // Any failure while resolving the stamp holder, its field or the invoked method becomes a
         // bare RuntimeException, so the original cause is lost.
         val needsRefresh: Boolean = try {
            val stampHolder = ClassResolver.resolve(
               TextUtils.indexOf("", '0', 0) + 116,
               31 - TextUtils.indexOf("", '0', 0),
               ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 23950).toChar()
            ) as Class<*>
            // The field name is built from encodedData starting at index 17. The write near the
            // end uses the same seed and follow-on byte, so the read and the write name the same
            // field.
            val stampSeed = encodedData[17]
            val stampNext = (stampSeed + 1).toByte()
            val lastStamp = stampHolder.getField(decodeBytes(stampSeed, stampNext.toInt(), stampNext.toInt())).getLong(null)
            // A stamp of -1 means it has never been written, so the rebuild branch is forced.
            if (lastStamp == -1L) {
               true
            } else {
               val clockName = arrayOfNulls<Any>(1)
               decodeChars(charArrayOf(), Color.red(0) + 22, (14 - Drawable.resolveOpacity(0, 0)).toByte(), clockName)
               val clock = Class.forName(clockName[0] as String)
               val clockMethod = arrayOfNulls<Any>(1)
               decodeChars(
                  charArrayOf(),
                  Drawable.resolveOpacity(0, 0) + 15,
                  ((ViewConfiguration.getFadingEdgeLength() shr 16) + 100).toByte(),
                  clockMethod
               )
               // A rebuild is needed once the invoked method returns more than lastStamp + 1990.
               // For example, with lastStamp 5000 a result of 6991 triggers it and 6990 does not.
               lastStamp + 1990L < (clock.getDeclaredMethod(clockMethod[0] as String).invoke(null) as Long)
            }
         } catch (e: Exception) {
            throw RuntimeException()
         }

         val counters: Array<*>
         // While the stamp is recent, the counters are read straight from a static field of the
         // resolved holder and are not recomputed.
         if (!needsRefresh) {
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val counterHolder = ClassResolver.resolve(
               115 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
               32 - TextUtils.getCapsMode("", 0, 0),
               (23949 - ExpandableListView.getPackedPositionChild(0L)).toChar()
            ) as Class<*>
            // The field name arguments come from blockLength (32): start 29 and base 32 or 9,
            // which is 41. The write below repeats the same arguments, so it targets this same
            // field.
            val block = blockLength
            counters = counterHolder
               .getField(decodeBytes((block - 3).toByte(), encodedData[9].toInt(), (block or 9).toByte().toInt()))
               .get(null) as Array<*>
         } else {
            // Each decodeChars call needs a length and a shift. Here they come from fixed offsets
            // plus the sign (1, 0 or -1) of platform values.
            val friction = ViewConfiguration.getScrollFriction()
            val contextClassLength = (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1) + 25
            val frictionAgain = ViewConfiguration.getScrollFriction()
            val contextClassShift = (70 - (if (frictionAgain > 0.0f) 1 else if (frictionAgain == 0.0f) 0 else -1)).toByte()
            val contextClassName = arrayOfNulls<Any>(1)
            decodeChars(charArrayOf(), contextClassLength, contextClassShift, contextClassName)
            val contextOwner = Class.forName(contextClassName[0] as String)
            val maxVolume = AudioTrack.getMaxVolume()
            val contextMethodLength = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 17
            val contextMethodShift = (KeyEvent.keyCodeFromString("") + 35).toByte()
            val contextMethodName = arrayOfNulls<Any>(1)
            decodeChars(charArrayOf(), contextMethodLength, contextMethodShift, contextMethodName)
            // A static method with no arguments on the decoded class supplies the Context, and its
            // application context is used when present.
            var context = contextOwner.getMethod(contextMethodName[0] as String).invoke(null) as Context?
            if (context != null) {
               context = context.applicationContext
            }
            // Without a context the rebuild cannot run, so return@check skips the rest of the
            // check. toString then formats as usual, and neither the counters nor the stamp are
            // updated.
            if (context == null) {
               return@check
            }

            // The int comes from a static one-argument method invoked with this Position. The
            // names of its owner and of the method are both derived from nameData index 5.
            val computedValue: Int = try {
               val ownerStart = (nameData[5] + 1).toByte()
               val ownerBase = (-nameData[5]).toByte()
               val ownerName = arrayOfNulls<Any>(1)
               decodeName(ownerStart.toShort(), ownerBase, (ownerBase - 1).toByte().toInt(), ownerName)
               val owner = Class.forName(ownerName[0] as String)
               val methodStart = (-nameData[5]).toByte()
               val methodBase = (methodStart - 1).toByte()
               val methodName = arrayOfNulls<Any>(1)
               decodeName(methodStart.toShort(), methodBase, methodBase.toInt(), methodName)
               owner.getMethod(methodName[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
               // Reflective invocation wraps errors, so the underlying cause is rethrown when
               // there is one; otherwise the throwable propagates as is.
               val cause = e.cause
               if (cause != null) {
                  throw cause
               }
               throw e
            }

            // The new array comes from a static method taking the context and the computed int, on
            // the same holder class used by the read branch.
            counters = try {
               val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
               (ClassResolver.resolve(
                  (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 115,
                  32 - ExpandableListView.getPackedPositionGroup(0L),
                  (23950 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar()
               ) as Class<*>)
                  .getMethod(
                     decodeBytes(encodedData[9], encodedData[6].toInt(), blockLength.toByte().toInt()),
                     Context::class.java,
                     Int::class.javaPrimitiveType
                  )
                  .invoke(null, context, computedValue) as Array<*>
            } catch (e: Throwable) {
               val cause = e.cause
               if (cause != null) {
                  throw cause
               }
               throw e
            }

            // The rebuilt array is written back to the static field the other branch reads, so
            // later calls inside the 1990 window skip the rebuild.
            val counterHolder = ClassResolver.resolve(
               View.combineMeasuredStates(0, 0) + 115,
               31 - TextUtils.indexOf("", '0', 0, 0),
               ((ViewConfiguration.getLongPressTimeout() shr 16) + 23950).toChar()
            ) as Class<*>
            val block = blockLength
            counterHolder
               .getField(decodeBytes((block - 3).toByte(), encodedData[9].toInt(), (block or 9).toByte().toInt()))
               .set(null, counters)

            // The value from the same reflective method used in the staleness test becomes the new
            // stamp. Failures here again become a bare RuntimeException.
            val now: Long = try {
               val clockName = arrayOfNulls<Any>(1)
               decodeChars(charArrayOf(), TextUtils.indexOf("", "", 0) + 22, (14 - KeyEvent.normalizeMetaState(0)).toByte(), clockName)
               val clock = Class.forName(clockName[0] as String)
               val clockMethod = arrayOfNulls<Any>(1)
               decodeChars(
                  charArrayOf(),
                  (ViewConfiguration.getTapTimeout() shr 16) + 15,
                  (100 - (ViewConfiguration.getEdgeSlop() shr 16)).toByte(),
                  clockMethod
               )
               clock.getDeclaredMethod(clockMethod[0] as String).invoke(null) as Long
            } catch (e: Exception) {
               throw RuntimeException()
            }
            val stampHolder = ClassResolver.resolve(
               ((Process.getThreadPriority(0) + 20) shr 6) + 115,
               TextUtils.indexOf("", "") + 32,
               (23950 - Gravity.getAbsoluteGravity(0, 0)).toChar()
            ) as Class<*>
            val stampSeed = encodedData[17]
            val stampNext = (stampSeed + 1).toByte()
            // The stamp is written after the counters. If a step between the two fails, the old
            // stamp remains and the next call rebuilds again.
            stampHolder.getField(decodeBytes(stampSeed, stampNext.toInt(), stampNext.toInt())).set(null, now)
         }

         // counters must hold at least two IntArray entries, each non-empty; otherwise a cast or
         // index exception escapes toString.
         val expected = (counters[1] as IntArray)[0]
         val actual = (counters[0] as IntArray)[0]
         if (actual != expected) {
            // On a mismatch, a CheckFailure is built from both values and 512, and then an
            // exception carrying the actual value is thrown.
            CheckFailure(actual, expected, 512)
            throw RuntimeException(actual.toString())
         }
      }
      return "Position(line=$line, column=$column)"
   }

   public companion object {
      /**
       * This is the table used by decodeChars. While it is null, decodeChars skips its table step.
       */
      private var charKey: CharArray? = null
      /**
       * decodeChars combines this with a fixed long mask to get the table width.
       */
      private var charSeed: Char = '\u0000'

      /**
       * This is the source for decodeBytes and for the seeds read at fixed indices such as 6, 9
       * and 17, so those indices must exist.
       */
      @JvmField
      val encodedData: ByteArray = byteArrayOf()

      @JvmField
      val blockLength: Int = 32

      /**
       * decodeName reads this, and toString reads index 5 of it to build start and base values.
       */
      private var nameData: ByteArray = byteArrayOf()

      @JvmField
      val seedValue: Int = 43

      /**
       * This runs before NO_POSITION is initialised, because companion initialisers execute in
       * declaration order.
       */
      init {
         initCharKey()
      }

      /**
       * This is a shared sentinel, and it equals any other Position(-1, -1).
       */
      public val NO_POSITION: Position = Position(-1, -1)

      /**
       * This is public, so it can be called again; each call resets the table and seed to the same
       * fixed values.
       */
      @JvmStatic
      public fun initCharKey() {
         charKey = charArrayOf()
         charSeed = '\u3976'
      }

      // Decodes pairs of characters against the char table and stores the text in result[0].
      @JvmStatic
      private fun decodeChars(input: CharArray, length: Int, shift: Byte, result: Array<Any?>) {
         // The state object carries the loop index, the current pair and their rows and columns
         // between iterations.
         val state = CipherState()
         var table = charKey
         if (table != null) {
            val size = table.size
            val decoded = CharArray(size)
            // Each entry is XORed with the mask into a fresh array, so charKey itself is never
            // modified.
            for (index in 0 until size) {
               decoded[index] = (table[index].code.toLong() xor -0x32b37cb3ec9bc68dL).toInt().toChar()
            }
            table = decoded
         }
         // width is the side of a square table. Code c sits at row c / width and column c % width,
         // and a cell's index is row * width + column.
         val width = (-0x32b37cb3ec9bc68dL xor charSeed.code.toLong()).toInt().toChar().code
         val output = CharArray(length)
         val pairEnd: Int
         // With an odd length the last character has no partner. It is only shifted, and the pair
         // loop stops one short.
         if (length % 2 != 0) {
            pairEnd = length - 1
            output[pairEnd] = (input[pairEnd].code - shift).toChar()
         } else {
            pairEnd = length
         }
         if (pairEnd > 1) {
            state.index = 0
            while (state.index < pairEnd) {
               state.first = input[state.index].code
               state.second = input[state.index + 1].code
               // An equal pair is not looked up in the table; both characters are just shifted.
               if (state.first == state.second) {
                  output[state.index] = (state.first - shift).toChar()
                  output[state.index + 1] = (state.second - shift).toChar()
               } else {
                  state.firstRow = state.first / width
                  state.firstColumn = state.first % width
                  state.secondRow = state.second / width
                  state.secondColumn = state.second % width
                  // When the columns match, each row moves up one and wraps. For example, with
                  // width 5, row 0 becomes 4.
                  if (state.firstColumn == state.secondColumn) {
                     state.firstRow = (state.firstRow + width - 1) % width
                     state.secondRow = (state.secondRow + width - 1) % width
                     val firstIndex = state.firstRow * width + state.firstColumn
                     val secondIndex = state.secondRow * width + state.secondColumn
                     output[state.index] = table!![firstIndex]
                     output[state.index + 1] = table[secondIndex]
                  } else if (state.firstRow == state.secondRow) {
                     state.firstColumn = (state.firstColumn + width - 1) % width
                     state.secondColumn = (state.secondColumn + width - 1) % width
                     val firstIndex = state.firstRow * width + state.firstColumn
                     val secondIndex = state.secondRow * width + state.secondColumn
                     output[state.index] = table!![firstIndex]
                     output[state.index + 1] = table[secondIndex]
                  } else {
                     val firstIndex = state.firstRow * width + state.secondColumn
                     val secondIndex = state.secondRow * width + state.firstColumn
                     output[state.index] = table!![firstIndex]
                     output[state.index + 1] = table[secondIndex]
                  }
               }
               state.index += 2
            }
         }
         // The final XOR applies to every character, including the odd last one and shifted equal
         // pairs.
         for (index in 0 until length) {
            output[index] = (output[index].code xor 0x359a).toChar()
         }
         result[0] = String(output)
      }

      // Builds a string from a running sum over encodedData.
      @JvmStatic
      private fun decodeBytes(start: Byte, sizeFactor: Int, base: Int): String {
         // The first output byte is 114 - base. Each later byte adds the next encodedData byte,
         // read from start + 5 onward, and each value wraps on the byte cast.
         var current = 114 - base
         // For example, sizeFactor 1 gives 12 output bytes.
         val size = sizeFactor * 8 + 4
         val data = encodedData
         var position = start + 4
         val output = ByteArray(size)
         val last = size - 1
         var index: Int
         if (data == null) {
            index = 0
            current = position + current
         } else {
            index = 0
         }
         while (true) {
            position++
            output[index] = current.toByte()
            val next = index + 1
            // The method returns right after the last write, so data is read size - 1 times, at
            // indices start + 5 through start + size + 3.
            if (index == last) {
               // ISO-8859-1 maps each byte to one char, so the string length equals size.
               return String(output, Charsets.ISO_8859_1)
            }
            val value = data[position]
            index = next
            current = value + current
         }
      }

      // Builds a string from a running sum over nameData and stores it in result[0].
      @JvmStatic
      private fun decodeName(start: Short, base: Byte, lengthOffset: Int, result: Array<Any?>) {
         // The running value starts at base + 105, and reading starts at index 19 - 15 * start.
         // Each step adds the next byte plus 2.
         val data = nameData
         var position = 19 - start * 15
         // For example, lengthOffset 3 gives 10 output bytes.
         val size = 16 - lengthOffset * 2
         var current = base + 105
         val output = ByteArray(size)
         var index: Int
         if (data == null) {
            var next = position
            next++
            index = 0
            current = current + position + 2
            position = next
         } else {
            index = 0
         }
         while (true) {
            val next = index + 1
            output[index] = current.toByte()
            // size must be at least 1. A zero size makes the first write fail, and a negative size
            // fails at allocation.
            if (next == size) {
               result[0] = String(output, Charsets.ISO_8859_1)
               return
            }
            val value = data[position]
            position++
            index = next
            current = current + value + 2
         }
      }
   }
}
