/*
 * Holds the four license lists read from JSON and gives them value equality, a hash and a readable
 * string. Before comparing, equals runs a check through reflection. It decodes class, field and
 * method names with the companion's decoders. It then reads or refreshes an array and a long held
 * in static fields of a loaded class, and compares the first ints of two arrays inside that array.
 * The companion's init sets the key that decodeChars subtracts, so the key is in place before any
 * decoding happens.
 */
package com.prirero.android.attributions.data

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.fasterxml.jackson.annotation.JsonProperty
import o.OutOfQuotaPolicy
import o.WorkDatabase_Impl

data class BlackDuckLicenses constructor(
    @JsonProperty("componentLicenses") val componentLicenses: List<ComponentLicense> = emptyList(),
    @JsonProperty("licenseTexts") val licenseTexts: List<LicenseText> = emptyList(),
    @JsonProperty("componentCopyrightTexts") val componentCopyrightTexts: List<ComponentCopyrightText> = emptyList(),
    @JsonProperty("componentNoticeTexts") val componentNoticeTexts: List<ComponentNoticeText> = emptyList()
) {

  companion object {
    /**
     * Set only by initKey during companion initialization; decodeChars XORs it with a fixed long
     * and subtracts the low 32 bits of the result from every char.
     */
    private var cipherKey: Int = 0
    @JvmField val cipherBytes: ByteArray = byteArrayOf()
    @JvmField val cipherOffset: Int = 114
    private var cipherTable: ByteArray = byteArrayOf()
    @JvmField val mask: Int = 94

    /**
     * Runs when the companion is first loaded, so cipherKey holds its value before any decoder
     * called from equals reads it.
     */
    init {
      initKey()
    }

    // Decodes a shifted, rotated and optionally reversed char sequence into out[0].
    @JvmStatic
    private fun decodeChars(chars: CharArray, offset: Int, reverse: Boolean, length: Int, shift: Int, out: Array<Any?>) {
      // The policy object's fields serve here only as the loop index and scratch slots.
      val policy = OutOfQuotaPolicy()
      var result = CharArray(length)
      policy.AudioAttributesCompatParcelizer = 0
      while (policy.AudioAttributesCompatParcelizer < length) {
        policy.read = chars[policy.AudioAttributesCompatParcelizer]
        // Each char is shifted up by offset and then down by the key-derived value; char
        // arithmetic wraps within 16 bits.
        result[policy.AudioAttributesCompatParcelizer] = policy.read + offset
        result[policy.AudioAttributesCompatParcelizer] =
            result[policy.AudioAttributesCompatParcelizer] - (cipherKey.toLong() xor 0x7759113fc5dfff7cL).toInt()
        policy.AudioAttributesCompatParcelizer++
      }
      // A positive shift rotates the chars left. For length 5 and shift 2, "abcde" becomes
      // "cdeab": the first two chars are copied to the tail and the remaining three to the front.
      // A shift larger than length would make arraycopy throw.
      if (shift > 0) {
        policy.write = shift
        val copy = CharArray(length)
        System.arraycopy(result, 0, copy, 0, length)
        System.arraycopy(copy, 0, result, length - policy.write, policy.write)
        System.arraycopy(copy, policy.write, result, 0, length - policy.write)
      }
      // Reversal happens after rotation, so the order of the two steps changes the result.
      if (reverse) {
        val reversed = CharArray(length)
        policy.AudioAttributesCompatParcelizer = 0
        while (policy.AudioAttributesCompatParcelizer < length) {
          reversed[policy.AudioAttributesCompatParcelizer] = result[length - policy.AudioAttributesCompatParcelizer - 1]
          policy.AudioAttributesCompatParcelizer++
        }
        result = reversed
      }
      // The string is handed back through the one-slot array instead of a return value; callers
      // read out[0].
      out[0] = String(result)
    }

    // Builds a name from the running differences stored in cipherBytes.
    @JvmStatic
    private fun decodeName(index: Byte, cipher: Byte, table: Int): String {
      // Output length and start value come from the arguments. Table 5 gives 31 - 15 = 16 bytes,
      // and each later byte is the previous one minus the next source byte minus 14.
      val length = 31 - table * 3
      var value = 82 - index
      val source = cipherBytes
      var position = 60 - cipher * 3
      val bytes = ByteArray(length)
      val last = length - 1
      var written: Int
      if (source == null) {
        value = position + -value - 14
        written = 0
      } else {
        written = 0
      }
      while (true) {
        position++
        bytes[written] = value.toByte()
        val next = written + 1
        // The loop stops right after writing index last, so exactly length bytes are produced.
        if (written == last) {
          // ISO-8859-1 maps each byte to the char with the same value, so the bytes become the
          // text one to one.
          return String(bytes, Charsets.ISO_8859_1)
        }
        value = value + -source[position] - 14
        written = next
      }
    }

    // Builds a text from the running differences stored in cipherTable into out[0].
    @JvmStatic
    private fun decodeText(index: Byte, cipher: Byte, table: Int, out: Array<Any?>) {
      val source = cipherTable
      // Uses the same running-difference scheme as decodeName, but over cipherTable with a step of
      // +2. For example, cipher 2 gives 16 - 8 = 8 bytes, starting from table + 105.
      val length = 16 - cipher * 4
      var value = table + 105
      var position = index + 4
      val bytes = ByteArray(length)
      var written: Int
      if (source == null) {
        value = length - value + 2
        written = 0
      } else {
        written = 0
      }
      while (true) {
        position++
        val next = written + 1
        bytes[written] = value.toByte()
        if (next == length) {
          out[0] = String(bytes, Charsets.ISO_8859_1)
          return
        }
        value = value - source[position] + 2
        written = next
      }
    }

    @JvmStatic
    private fun initKey() {
      cipherKey = -975175851
    }
  }

  /**
   * The check runs before the ordinary comparison, so every call pays the reflection cost and can
   * throw, even when comparing an object with itself.
   */
  override fun equals(other: Any?): Boolean {
    // Integrity check: reuses a cached result until it expires, otherwise recomputes and caches it.
    val os: Array<Any?>
    // Any failure in these lookups becomes a RuntimeException with no cause. A stored value of -1
    // forces a refresh. Otherwise the stored array is reused while the stored long plus 2041 is at
    // least the long returned by a decoded static method.
    val cached = try {
      val c = WorkDatabase_Impl.AudioAttributesCompatParcelizer(Color.argb(0, 0, 0, 0) + 115,
          31 - TextUtils.lastIndexOf("", '0', 0, 0),
          (23950 - TextUtils.getOffsetBefore("", 0)).toChar()) as Class<*>
      val b = cipherBytes[35]
      val b1 = cipherBytes[40]
      val l = c.getField(decodeName(b, b1, b1.toInt())).getLong(null)
      if (l == -1L) {
        false
      } else {
        val l1: Long = l + 2041L
        val cs = CharArray(0)
        val i = ExpandableListView.getPackedPositionChild(0L) + 141
        val i1 = 21 - TextUtils.indexOf("", '0', 0)
        val i2 = (ViewConfiguration.getFadingEdgeLength() shr 16) + 15
        val os1 = arrayOfNulls<Any?>(1)
        decodeChars(cs, i, false, i1, i2, os1)
        val c1 = Class.forName(os1[0] as String)
        val cs1 = CharArray(0)
        val i3 = (ViewConfiguration.getEdgeSlop() shr 16) + 144
        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
        val i4 = 16 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
        val i5 = View.MeasureSpec.getMode(0) + 9
        val os2 = arrayOfNulls<Any?>(1)
        decodeChars(cs1, i3, true, i4, i5, os2)
        l1 >= (c1.getDeclaredMethod(os2[0] as String).invoke(null) as Long)
      }
    } catch (e: Exception) {
      throw RuntimeException()
    }
    if (cached) {
      val complexToFloat = TypedValue.complexToFloat(0)
      val c = WorkDatabase_Impl.AudioAttributesCompatParcelizer(
          115 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
          32 - TextUtils.getOffsetAfter("", 0),
          ((ViewConfiguration.getTapTimeout() shr 16) + 23950).toChar()) as Class<*>
      val bs = cipherBytes
      @Suppress("UNCHECKED_CAST")
      os = c.getField(decodeName((-bs[69]).toByte(), (-bs[39]).toByte(), bs[40].toInt())).get(null) as Array<Any?>
    } else {
      // Refresh path: a decoded static method receives this object and returns an int, and a
      // second reflected method turns that int into the array. The array and a fresh long are then
      // written to the static fields that the cached path reads.
      val intValue: Int = try {
        val args = arrayOf<Any?>(this)
        val b = (mask and 0x2f).toByte()
        val b1 = (cipherTable[5] - 1).toByte()
        val b2 = cipherTable[5]
        val os2 = arrayOfNulls<Any?>(1)
        decodeText(b, b1, b2.toInt(), os2)
        val c = Class.forName(os2[0] as String)
        val b3 = (-cipherTable[5]).toByte()
        val b4 = (b3 + 1).toByte()
        val os3 = arrayOfNulls<Any?>(1)
        decodeText(b3, b4, b4.toInt(), os3)
        c.getMethod(os3[0] as String, Any::class.java).invoke(null, *args) as Int
      } catch (e: Throwable) {
        // Reflective invocation wraps what the target throws, so the cause is rethrown to surface
        // the original error.
        throw e.cause ?: e
      }
      @Suppress("UNCHECKED_CAST")
      os = try {
        val args = arrayOf<Any?>(intValue)
        (WorkDatabase_Impl.AudioAttributesCompatParcelizer(ExpandableListView.getPackedPositionType(0L) + 115,
            32 - (ViewConfiguration.getLongPressTimeout() shr 16),
            (23950 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar()) as Class<*>)
            .getMethod(decodeName(cipherBytes[40], (-cipherBytes[7]).toByte(), cipherBytes[8].toInt()),
                Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
      } catch (e: Throwable) {
        throw e.cause ?: e
      }
      val length = PointF.length(0.0f, 0.0f)
      val c = WorkDatabase_Impl.AudioAttributesCompatParcelizer(
          (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 115,
          ImageFormat.getBitsPerPixel(0) + 33,
          (23949 - ImageFormat.getBitsPerPixel(0)).toChar()) as Class<*>
      val bs = cipherBytes
      // Stores the array under the same decoded field name that the cached branch reads, so the
      // next call can reuse it.
      c.getField(decodeName((-bs[69]).toByte(), (-bs[39]).toByte(), bs[40].toInt())).set(null, os)
      val longValue: Long = try {
        val cs = CharArray(0)
        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        val i = 140 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)
        val i1 = 22 - TextUtils.indexOf("", "", 0, 0)
        val i2 = Color.rgb(0, 0, 0) + 16777231
        val os1 = arrayOfNulls<Any?>(1)
        decodeChars(cs, i, false, i1, i2, os1)
        val c1 = Class.forName(os1[0] as String)
        val cs1 = CharArray(0)
        val i3 = (ViewConfiguration.getEdgeSlop() shr 16) + 144
        val i4 = 14 - KeyEvent.getModifierMetaStateMask().toByte()
        val i5 = ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 9
        val os2 = arrayOfNulls<Any?>(1)
        decodeChars(cs1, i3, true, i4, i5, os2)
        c1.getDeclaredMethod(os2[0] as String).invoke(null) as Long
      } catch (e: Exception) {
        throw RuntimeException()
      }
      val c1 = WorkDatabase_Impl.AudioAttributesCompatParcelizer((ViewConfiguration.getScrollBarSize() shr 8) + 115,
          31 - TextUtils.indexOf("", '0', 0),
          (TextUtils.getOffsetBefore("", 0) + 23950).toChar()) as Class<*>
      val bs1 = cipherBytes
      val b = bs1[35]
      val b1 = bs1[40]
      // Writes the fresh long into the field read at the top of equals, which restarts the window
      // during which the cached array is reused.
      c1.getField(decodeName(b, b1, b1.toInt())).set(null, longValue)
    }
    // Entries 1 and 0 must be int arrays whose first elements are compared, and entry 2 must be a
    // String.
    val firstValue = os[1] as IntArray
    val secondValue = os[0] as IntArray
    if(secondValue[0] != firstValue[0]) {
      val strings = mutableListOf<String>()
      strings.add(os[2] as String)
      Toast.makeText(null, secondValue[0] / ((secondValue[0] - 1) * secondValue[0] % 2), 0).show()
    }
    // Ordinary structural comparison: identity first, then type, then each list by content in
    // declaration order.
    if (this === other) return true
    if (other !is BlackDuckLicenses) return false
    if (componentLicenses != other.componentLicenses) return false
    if (licenseTexts != other.licenseTexts) return false
    if (componentCopyrightTexts != other.componentCopyrightTexts) return false
    if (componentNoticeTexts != other.componentNoticeTexts) return false
    return true
  }
  
  /**
   * Combines the same four lists with the multiplier 31, so objects that equals treats as equal
   * get the same hash. No check runs here.
   */
  override fun hashCode(): Int {
    var result = componentLicenses.hashCode()
    result = 31 * result + licenseTexts.hashCode()
    result = 31 * result + componentCopyrightTexts.hashCode()
    result = 31 * result + componentNoticeTexts.hashCode()
    return result
  }
  
  /**
   * Each list is formatted through its own toString, so every element's text appears in full.
   */
  override fun toString(): String {
    return "BlackDuckLicenses(componentLicenses=$componentLicenses, licenseTexts=$licenseTexts, componentCopyrightTexts=$componentCopyrightTexts, componentNoticeTexts=$componentNoticeTexts)"
  }
}
