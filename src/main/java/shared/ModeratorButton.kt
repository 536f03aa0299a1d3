/*
 * Holds the data for a button (label, image URL, selection flag and an AppScriptInfo action) and
 * gives it value equality that includes a random per-instance id. Before comparing fields, equals
 * runs a check on a pair of int arrays held in a static field of a class found through
 * IntegrityRegistry. When a stored timestamp reads -1 or has fallen more than 1952 behind a
 * reflected clock, the pair is recomputed and stored along with a new timestamp. The check throws
 * if the first entries of the two arrays differ. The companion holds the key characters and byte
 * tables that the private decoders turn into the class, method and field names used by those
 * reflective calls.
 */
package shared

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.models.AppScriptInfo
import java.util.UUID

/**
 * The primary constructor is private, so callers cannot choose the id; only the secondary
 * constructor supplies one.
 */
class ModeratorButton private constructor(
    @JvmField val label: String?,
    @JvmField val imageUrl: String?,
    @JvmField val isSelected: Boolean,
    @JvmField val action: AppScriptInfo?,
    private val id: String
) {

    /**
     * Assigns a random UUID string as id, so two buttons built here with identical visible fields
     * still differ in equals and hashCode.
     */
    public constructor(label: String?, imageUrl: String?, isSelected: Boolean, action: AppScriptInfo?) :
        this(label, imageUrl, isSelected, action, UUID.randomUUID().toString()) {
    }

    override fun equals(other: Any?): Boolean {
        // Integrity check: the two stored values must match; they are refreshed through reflection
        // when the stored timestamp is missing or stale.
        run check@{
            // Exactly one of the two branches below fills this; elements 0 and 1 must each be an
            // IntArray, because their first entries are compared at the end.
            val values: Array<*>
            // True when the stored pair must be recomputed: the timestamp field reads -1, or the
            // timestamp plus 1952 is below the clock value; for example, stored 10000 against a
            // clock of 12000 gives 11952 < 12000, so the pair is stale.
            val stale = try {
                val first = KeyEvent.getDeadChar(0, 0) + 115
                val second = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 32
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                // The three lookup arguments are computed from platform calls rather than written
                // as literals; the result is used only for its static fields.
                val holder = IntegrityRegistry.lookupClass(
                    first, second, (zoomControlsTimeout.compareTo(0L) + 23949).toChar()
                ) as Class<*>
                val b = (ENCODED_EMPTY[16] + 1).toByte()
                val b1 = (ENCODED_EMPTY[14] + 1).toByte()
                // getLong(null) reads a static field, so the looked-up class must declare that
                // field as static.
                val timestamp = holder.getField(
                    decodeChars(b.toShort(), b1, (b1.toInt() or 0x2e).toByte().toShort())
                ).getLong(null)
                if (timestamp == -1L) {
                    true
                } else {
                    val className = arrayOfNulls<Any>(1)
                    // decryptChars writes its String into slot 0 of the array it is given; the int
                    // argument is how many decoded chars it keeps.
                    decryptChars(charArrayOf(), TextUtils.indexOf("", '0') + 23, className)
                    val clock = Class.forName(className[0] as String)
                    val methodName = arrayOfNulls<Any>(1)
                    decryptChars(charArrayOf(), 15 - (ViewConfiguration.getMinimumFlingVelocity() shr 16), methodName)
                    timestamp + 1952L < (clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                // Any reflection failure here makes equals throw a bare RuntimeException instead
                // of returning false.
                throw RuntimeException()
            }

            // Fresh case: reuse the cached pair from the static array field without recomputing
            // it.
            if (!stale) {
                val holder = IntegrityRegistry.lookupClass(
                    TextUtils.indexOf("", '0') + 116,
                    Color.red(0) + 32,
                    ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 23950).toChar()
                ) as Class<*>
                val bytes = ENCODED_EMPTY
                val b = bytes[14]
                values = holder.getField(
                    decodeChars(b.toShort(), (b.toInt() and 0x17).toByte(), (-bytes[51]).toByte().toShort())
                ).get(null) as Array<*>
            } else {
                // Stale case: get a Context from a static method found by name, recompute the
                // pair, cache it, then record the time.
                val className = arrayOfNulls<Any>(1)
                decryptChars(charArrayOf(), 25 - TextUtils.lastIndexOf("", '0'), className)
                val contextOwner = Class.forName(className[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                decryptChars(charArrayOf(), (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 18, methodName)
                var context = contextOwner.getMethod(methodName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // Without a context nothing can be recomputed, so leaving the check block skips
                // the comparison and falls through to the ordinary field equality.
                if (context == null) {
                    return@check
                }

                // Passes this button to a static one-argument method and uses its Int result as
                // the second argument of the recomputation call.
                val token = try {
                    val arguments = arrayOf<Any?>(this)
                    val b = decodeTable[5]
                    val b1 = (b - 1).toByte()
                    val tokenClassName = arrayOfNulls<Any>(1)
                    decodeNameInto(b.toShort(), b1.toShort(), b1, tokenClassName)
                    val tokenClass = Class.forName(tokenClassName[0] as String)
                    val b2 = (decodeTable[5] - 1).toByte()
                    val b3 = decodeTable[5]
                    val tokenMethodName = arrayOfNulls<Any>(1)
                    decodeNameInto(b2.toShort(), b3.toShort(), (b3 - 1).toByte(), tokenMethodName)
                    tokenClass.getMethod(tokenMethodName[0] as String, Any::class.java).invoke(null, *arguments) as Int
                } catch (e: Throwable) {
                    // Reflection wraps exceptions thrown by the invoked method, so rethrowing the
                    // cause surfaces the original error rather than the wrapper.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }

                // The reflected method is looked up with parameters (Context, int), which matches
                // the arguments array: context at index 0 and token at index 1.
                values = try {
                    val arguments = arrayOfNulls<Any>(2)
                    arguments[1] = token
                    arguments[0] = context
                    (IntegrityRegistry.lookupClass(
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 115,
                        32 - Gravity.getAbsoluteGravity(0, 0),
                        (23950 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar()
                    ) as Class<*>)
                        .getMethod(
                            decodeChars(
                                ENCODED_EMPTY[31].toShort(),
                                (-ENCODED_EMPTY[8]).toByte(),
                                (ENCODED_EMPTY[14] + 1).toByte().toShort()
                            ),
                            Context::class.java,
                            Int::class.javaPrimitiveType
                        )
                        .invoke(null, *arguments) as Array<*>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }

                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val valuesHolder = IntegrityRegistry.lookupClass(
                    zoomControlsTimeout.compareTo(0L) + 114,
                    globalActionKeyTimeout.compareTo(0L) + 31,
                    (23950 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar()
                ) as Class<*>
                val bytes = ENCODED_EMPTY
                val valuesKey = bytes[14]
                // Stores the new pair in the field that the fresh branch reads, so later calls
                // inside the time window skip the recomputation.
                valuesHolder.getField(
                    decodeChars(valuesKey.toShort(), (valuesKey.toInt() and 0x17).toByte(), (-bytes[51]).toByte().toShort())
                ).set(null, values)

                // Reads the time through another reflected static method that returns a Long.
                val now = try {
                    val clockClassName = arrayOfNulls<Any>(1)
                    decryptChars(charArrayOf(), (android.os.Process.myPid() shr 22) + 22, clockClassName)
                    val clock = Class.forName(clockClassName[0] as String)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decryptChars(charArrayOf(), Gravity.getAbsoluteGravity(0, 0) + 15, clockMethodName)
                    clock.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }

                val first = 115 - ExpandableListView.getPackedPositionType(0L)
                val minVolume = AudioTrack.getMinVolume()
                val timestampHolder = IntegrityRegistry.lookupClass(
                    first,
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 32,
                    (23949 - TextUtils.indexOf("", '0', 0)).toChar()
                ) as Class<*>
                val timestampKey = (ENCODED_EMPTY[16] + 1).toByte()
                val timestampLength = (ENCODED_EMPTY[14] + 1).toByte()
                // The time is written last, so if any earlier step throws, the old timestamp
                // remains and the next equals call recomputes again.
                timestampHolder.getField(
                    decodeChars(
                        timestampKey.toShort(),
                        timestampLength,
                        (timestampLength.toInt() or 0x2e).toByte().toShort()
                    )
                ).set(null, now)
            }

            // Element 1 holds the expected number and element 0 the actual one; a mismatch is
            // reported with code 4 and then raised as an exception carrying the actual value.
            val expected = (values[1] as IntArray)[0]
            val actual = (values[0] as IntArray)[0]
            if (actual != expected) {
                IntegrityReport(actual, expected, 4)
                throw RuntimeException(actual.toString())
            }
        }

        // Ordinary value equality begins only after the check has passed.
        if (this === other) return true

        if (other !is ModeratorButton) return false
        if (label != other.label) return false
        if (imageUrl != other.imageUrl) return false
        if (isSelected != other.isSelected) return false
        if (action != other.action) return false
        // Because the id is compared, buttons with the same label, image, selection and action are
        // unequal unless they also share an id.
        if (id != other.id) return false
        return true
    }

    /**
     * Combines the same five fields that equals compares, using the 31-multiplier pattern with
     * nulls as 0 and true as 1, so equal buttons hash alike.
     */
    override fun hashCode(): Int {
        var result = label?.hashCode() ?: 0
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (if (isSelected) 1 else 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        // The action and the id are printed back to back, with no separator between them.
        return "ModeratorButton(label=$label, imageUrl=$imageUrl, isSelected=$isSelected, action=$action$id)"
    }

    companion object {
        const val ENCODED_OFFSET = 24

        @JvmField
        val ENCODED_EMPTY = byteArrayOf()

        const val DECODE_SEED = 210

        private var keyC = '\u71c9'

        private var keyB = '\u87d0'

        private var decodeTable = byteArrayOf()

        private var keyD = '\u2f8f'

        private var keyA = '\ua9f3'

        /**
         * XORs the char code with a 64-bit constant, then truncates to Int and to Char, which
         * keeps only the low 16 bits.
         */
        private fun mixKey(key: Char): Int {
            return (key.code.toLong() xor 0x4cedd3b39b9afe9fL).toInt().toChar().code
        }

        /**
         * Decrypts the chars two at a time with 16 add-XOR-shift rounds keyed by the four key
         * chars through mixKey, then puts the first lenDec chars into output[0]. The input length
         * must be even, since each pass reads a pair, and lenDec must not exceed that length.
         */
        private fun decryptChars(chars: CharArray, lenDec: Int, output: Array<Any?>) {
            val cursor = IndexHolder()
            val decodedChars = CharArray(chars.size)
            cursor.index = 0
            val work = CharArray(2)

            while (cursor.index < chars.size) {
                work[0] = chars[cursor.index]
                work[1] = chars[cursor.index + 1]
                var sum = 58224
                // 16 rounds
                for (i3 in 0 until 16) {
                    // Each round first updates work[1] from work[0], then updates work[0] from the
                    // new work[1], and sum falls by 40503 from its start of 58224, so the order of
                    // these steps matters.
                    work[1] = (work[1].code - (((work[0].code + sum) xor ((work[0].code shl 4) + mixKey(keyD))) xor ((work[0].code ushr 5) + mixKey(keyB)))).toChar()
                    work[0] = (work[0].code - (((work[1].code + sum) xor ((work[1].code shl 4) + mixKey(keyC))) xor ((work[1].code ushr 5) + mixKey(keyA)))).toChar()
                    sum -= 40503
                }

                decodedChars[cursor.index] = work[0]
                decodedChars[cursor.index + 1] = work[1]
                cursor.index += 2
            }

            output[0] = String(decodedChars, 0, lenDec)
        }

        /**
         * Builds an ISO-8859-1 string of encLen + 5 bytes. The first byte is decodeOffset + 73,
         * and each later byte adds the next ENCODED_EMPTY entry, starting at index eOffset + 5, to
         * a running total truncated to a byte; for example, encLen 0 yields a 5-byte string.
         */
        private fun decodeChars(eOffset: Short, encLen: Byte, decodeOffset: Short): String {
            var c = decodeOffset + 73
            val source = ENCODED_EMPTY
            var arrLen = encLen + 5
            var sourceIndex = eOffset + 4
            val arr = ByteArray(arrLen)
            var i = 0
            if (source == null) {
                arrLen = arrLen
                c = sourceIndex + arrLen
            }
            while (true) {
                val i2 = i + 1
                arr[i] = c.toByte()
                sourceIndex++
                if (i2 == arrLen) {
                    return String(arr, Charsets.ISO_8859_1)
                }
                i = i2
                c += source[sourceIndex]
            }
        }

        /**
         * Writes a string of decodeOffset * 4 + 16 bytes into decodeInto[0]. The first byte is
         * offset + 105, and each later byte subtracts the next decodeTable entry, read from index
         * 19 - encLen * 15 onward, and adds 2; for example, decodeOffset 1 yields 20 bytes.
         */
        private fun decodeNameInto(offset: Short, encLen: Short, decodeOffset: Byte, decodeInto: Array<Any?>) {
            var tableIndex = 18 - encLen * 15
            val length = decodeOffset * 4 + 16
            val table = decodeTable
            var c = offset + 105
            val encodedBytes = ByteArray(length)
            var i = 0
            if (table == null) {
                c = c - length + 2
            }
            while (true) {
                val i2 = i + 1
                encodedBytes[i] = c.toByte()
                tableIndex++
                if (i2 == length) {
                    decodeInto[0] = String(encodedBytes, Charsets.ISO_8859_1)
                    return
                }
                c = c - table[tableIndex] + 2
                i = i2
            }
        }
    }
}
