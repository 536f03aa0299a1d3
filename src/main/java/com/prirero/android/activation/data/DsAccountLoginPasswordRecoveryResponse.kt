/*
 * Holds the single `ok` flag of a password recovery response, bound to the JSON property `ok`,
 * with hand-written equality, hashing, text form and destructuring. `copy` first checks a shared
 * lookup array kept in a static field, which it finds by reflection. It rebuilds that array from a
 * checksum of this instance when a companion timestamp field is -1 or has fallen behind the
 * current clock value. After a rebuild it stores both the array and the new stamp. Class, field
 * and method names come from the companion's helpers, which build strings at run time from key
 * tables, seeds and shifts.
 */
package com.prirero.android.activation.data

import android.graphics.Color
import android.media.AudioTrack
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Toast
import com.fasterxml.jackson.annotation.JsonProperty
import support.ClassResolver
import support.DecodeState
import java.util.ArrayList

/**
 * Equality and hashing depend only on `ok`, which is false when the constructor is called without
 * an argument.
 */
class DsAccountLoginPasswordRecoveryResponse(
  @JsonProperty("ok") val ok: Boolean = false
) {
  /**
   * Static state shared by every instance: the key values set by initKeys and the two byte tables
   * that the helpers read.
   */
  companion object {

    const val offsetKey = 245
    private var keyTable = ByteArray(0)

    private var charKey = '\u0000'
    private var longKey = 0L
    private var intKey = 0
    @JvmField
    val encodedTable = ByteArray(0)
    const val tableOffset = 69

    /**
     * Runs when the companion is first used, so the three key values are set before any helper
     * reads them.
     */
    init {
      initKeys()
    }

    private fun initKeys() {
      charKey = '\ub167'
      longKey = -585800578074395453L
      intKey = 1520975043
    }

    // Decodes the input chars with the two key arrays and stores the resulting string in out[0]
    private fun decodeChars(input: CharArray, firstKey: CharArray, secondKey: CharArray, seed: Char, shift: Int, out: Array<Any?>) {
      // Each step mixes one slot of each cloned key into a new value and writes it back into the
      // first key, with the carry going into the second key. It then XORs that value and the three
      // masked keys into the input char. Cloning leaves the caller's arrays unchanged.
      val mask = -0x8212E85A557C33DL
      val state = DecodeState()
      val b1 = firstKey.clone()
      val c1 = secondKey.clone()
      b1[0] = (seed.code xor b1[0].code).toChar()
      c1[2] = (c1[2].code + shift).toChar()
      val length = input.size
      val result = CharArray(length)
      state.index = 0
      while (state.index < length) {
        val ciMod = (state.index + 2) % 4
        val nextIndex = (state.index + 3) % 4

        // Index i reads first-key slot i%4 and second-key slot (i+2)%4, and updates slot (i+3)%4
        // in both. For i=0 that means slots 0 and 2 are read and slot 3 is written.
        state.value = ((b1[state.index % 4].code * 32718 + c1[ciMod].code) % 65535).toChar()
        c1[nextIndex] = ((b1[nextIndex].code * 32718 + c1[ciMod].code) / 65535).toChar()
        b1[nextIndex] = state.value
        val position = state.index
        val source = input[state.index]
        result[position] = ((b1[nextIndex].code xor source.code).toLong()
            xor (longKey xor mask)
            xor (intKey.toLong() xor mask).toInt().toLong()
            xor (charKey.code.toLong() xor mask).toInt().toChar().code.toLong()).toInt().toChar()
        state.index++
      }

      out[0] = String(result)
    }

    /**
     * Produces length*3+28 bytes. The first is start+65, and each later byte is the previous one
     * minus the next table byte minus 14, reading from index offset*3+4. Each byte becomes a char
     * in 0..255, so length 0 gives 28 chars.
     */
    private fun decryptText(start: Byte, offset: Byte, length: Short): String {
      val table = encodedTable
      var index = offset * 3 + 4
      var value = start + 65
      val size = length * 3 + 28
      val encodedArray = ByteArray(size)
      val lastIndex = size - 1
      var count = 0

      if (table == null) {
        value = index + -value - 14
        index++
      }

      while (true) {
        encodedArray[count] = value.toByte()
        if (count == lastIndex) {
          return String(CharArray(encodedArray.size) { (encodedArray[it].toInt() and 0xFF).toChar() })
        }
        count++
        value = value + -table[index] - 14
        index++
      }
    }

    /**
     * Produces 16-length*2 bytes starting at start+105. Each later byte adds the next keyTable
     * entry plus 2, reading from index 19-offset*15, so length 1 gives 14 chars.
     */
    private fun decodeIntoString(start: Short, length: Byte, offset: Short, out: Array<Any?>) {
      var value = start + 105
      val size = 16 - length * 2
      var index = 19 - offset * 15
      val table = keyTable
      val byteArray = ByteArray(size)
      var count = 0

      if (table == null) {
        value = size + index + 2
        index++
      }

      while (true) {
        val next = count + 1
        byteArray[count] = value.toByte()
        if (next == size) {
          out[0] = String(CharArray(byteArray.size) { (byteArray[it].toInt() and 0xFF).toChar() })
          return
        }
        val step = table[index]
        index++
        count = next
        value = value + step + 2
      }
    }
  }

  /**
   * Allows destructuring as `val (ok) = response`.
   */
  operator fun component1(): Boolean = ok

  /**
   * Returns a new instance with the given flag only after the shared lookup is current. Failures
   * while reading the stamp or the clock are rethrown as a plain RuntimeException. Failures in the
   * checksum or builder calls rethrow their cause.
   */
  fun copy(@JsonProperty("ok") ok: Boolean = this.ok): DsAccountLoginPasswordRecoveryResponse {
    // The lookup table is reloaded when its stored timestamp is unset or older than the current time
    val refresh = try {
      val quartDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
      val stampClass = ClassResolver.findClass(
        115 - (if (quartDegrees > 0.0) 1 else if (quartDegrees == 0.0) 0 else -1),
        AndroidCharacter.getMirror('0').code - 16,
        (23950 - Color.red(0)).toChar()
      ) as Class<*>
      val stamp = stampClass.getField(decryptText(encodedTable[40], (-encodedTable[7]).toByte(), encodedTable[8].toShort())).getLong(null)
      // -1 marks an unset stamp and forces a rebuild.
      if (stamp == -1L) {
        true
      } else {
        // A stamp of 1000 gives a deadline of 3008, so the stored array is reused until the clock
        // value exceeds 3008.
        val deadline = stamp + 2008L
        val classOut = arrayOfNulls<Any>(1)
        decodeChars(CharArray(0), CharArray(0), CharArray(0), (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(), -1 - TextUtils.lastIndexOf("", '0', 0), classOut)
        val clock = Class.forName(classOut[0] as String)
        val methodOut = arrayOfNulls<Any>(1)
        decodeChars(CharArray(0), CharArray(0), CharArray(0), ((ViewConfiguration.getJumpTapTimeout() shr 16) + 11757).toChar(), -2066877125 - Color.green(0), methodOut)
        deadline < (clock.getDeclaredMethod(methodOut[0] as String).invoke(null) as Long)
      }
    } catch (e: Exception) {
      throw RuntimeException()
    }

    val lookup: Array<*>?
    if (!refresh) {
      val cls = ClassResolver.findClass(114 - MotionEvent.axisFromString(""), (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 32, ((ViewConfiguration.getPressedStateDuration() shr 16) + 23950).toChar()) as Class<*>
      val key = (-encodedTable[17]).toByte()
      lookup = cls.getField(decryptText(key, (key - 3).toByte(), encodedTable[8].toShort())).get(null) as Array<*>?
    } else {
      // A static method, looked up by name, computes the checksum from this instance, and the
      // builder below receives it as its only argument.
      val checksum = try {
        val receiver = arrayOf<Any?>(this)
        val first = (-keyTable[5]).toByte()
        val second = (first - 1).toByte()
        val classOut = arrayOfNulls<Any>(1)
        decodeIntoString(first.toShort(), second, second.toShort(), classOut)
        val checksumClass = Class.forName(classOut[0] as String)
        val third = (keyTable[5] + 1).toByte()
        val fourth = (-keyTable[5]).toByte()
        val methodOut = arrayOfNulls<Any>(1)
        decodeIntoString(third.toShort(), third, fourth.toShort(), methodOut)
        checksumClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *receiver) as Int
      } catch (e: Throwable) {
        // Unwraps the reflective wrapper so that the caller sees the underlying exception.
        throw e.cause ?: e
      }

      lookup = try {
        val arguments = arrayOf<Any?>(checksum)
        val first = 115 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
        val second = 32 - (KeyEvent.getMaxKeyCode() shr 16)
        val minVolume = AudioTrack.getMinVolume()
        val cls = ClassResolver.findClass(first, second, ((if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1) + 23950).toChar()) as Class<*>
        val start = encodedTable[35]
        val offset = encodedTable[40]
        cls.getMethod(decryptText(start, offset, offset.toShort()), Int::class.javaPrimitiveType).invoke(null, *arguments) as Array<*>?
      } catch (e: Throwable) {
        throw e.cause ?: e
      }

      // The array is stored before the stamp. If reading the clock fails in between, the old stamp
      // stays and the next call rebuilds again.
      val tableClass = ClassResolver.findClass(115 - View.MeasureSpec.makeMeasureSpec(0, 0), Color.rgb(0, 0, 0) + 16777248, (Color.blue(0) + 23950).toChar()) as Class<*>
      val key = (-encodedTable[17]).toByte()
      tableClass.getField(decryptText(key, (key - 3).toByte(), encodedTable[8].toShort())).set(null, lookup)

      val now = try {
        val complexToFloat = TypedValue.complexToFloat(0)
        val seed = (if (complexToFloat > 0f) 1 else if (complexToFloat == 0f) 0 else -1).toChar()
        val shift = ViewConfiguration.getLongPressTimeout() shr 16
        val classOut = arrayOfNulls<Any>(1)
        decodeChars(CharArray(0), CharArray(0), CharArray(0), seed, shift, classOut)
        val clock = Class.forName(classOut[0] as String)
        val methodSeed = (-16765459 - Color.rgb(0, 0, 0)).toChar()
        val methodShift = -2066877125 - Color.blue(0)
        val methodOut = arrayOfNulls<Any>(1)
        decodeChars(CharArray(0), CharArray(0), CharArray(0), methodSeed, methodShift, methodOut)
        clock.getDeclaredMethod(methodOut[0] as String).invoke(null) as Long
      } catch (e: Exception) {
        throw RuntimeException()
      }

      val stampClass = ClassResolver.findClass(KeyEvent.getDeadChar(0, 0) + 115, 32 - (ViewConfiguration.getLongPressTimeout() shr 16), (TextUtils.indexOf("", '0') + 23951).toChar()) as Class<*>
      // Saves the clock value read above as the new stamp, which starts a new reuse window.
      stampClass.getField(decryptText(encodedTable[40], (-encodedTable[7]).toByte(), encodedTable[8].toShort())).set(null, now)
    }

    // Reads the first int of entries 0 and 1. `!!` throws NullPointerException when the field held
    // null.
    val high = (lookup!![1] as IntArray)[0]
    val low = (lookup[0] as IntArray)[0]
    if (low != high) {
      ArrayList<String?>().add(lookup[2] as String?)
      Toast.makeText(null, low / ((low - 1) * low % 2), 0).show()
    }
    return DsAccountLoginPasswordRecoveryResponse(ok)
  }

  /**
   * Any other instance with the same flag is equal, which matches hashCode.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DsAccountLoginPasswordRecoveryResponse) return false
    return ok == other.ok
  }

  override fun hashCode(): Int {
    // Returns 1 for true and 0 for false, consistent with equals.
    return if (ok) 1 else 0
  }

  override fun toString(): String {
    return "DsAccountLoginPasswordRecoveryResponse(ok=$ok)"
  }
}
