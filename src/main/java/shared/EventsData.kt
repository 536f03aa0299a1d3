/*
 * Holds a list of event rows and a list of invitation categories, and its toString runs a check
 * before returning the text form. The check reads a long stamp through reflection and decides
 * whether a stored result array can be reused or must be rebuilt from the application Context and
 * a hash of this object. When it rebuilds, it stores the new array and then a new stamp. It then
 * compares the first ints of two arrays in the result and throws if they differ. The companion's
 * helpers build the class, method and field names that every reflective lookup in toString needs.
 */
package shared

import android.content.Context
import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.models.InvitationResponse

data class EventsData(
    @JvmField val rows: List<EventRowInfo>,
    @JvmField val categories: List<InvitationResponse.Category>
) {
    /**
     * Passes two new empty mutable lists, so both properties are empty but never null.
     */
    constructor() : this(mutableListOf(), mutableListOf())

    /**
     * The returned text never depends on the check, which can only throw; a null Context ends the
     * check early without any comparison.
     */
    override fun toString(): String {
        // Integrity check: compares two values of a cached result, recomputing the result
        // when its stored stamp is unset or has expired.
        run check@{
            val results: Array<Any?>
            // Set to true when the stamp field holds -1, or when stamp plus 1884 is below the long
            // returned by the looked-up method. For example, a stamp of 1000 against a returned
            // 2885 gives 2884 < 2885, so the array is rebuilt. Any Exception here becomes a bare
            // RuntimeException with no cause.
            val refresh = try {
                // Only the sign of this value matters: a positive, zero or negative value gives
                // the char 23951, 23950 or 23949.
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val stampClass = ClassResolver.resolve(
                    115 - View.getDefaultSize(0, 0),
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 32,
                    ((if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 23950).toChar()
                ) as Class<*>
                // Derived exactly as at the stamp write further down, so the read and the write
                // use the same field name.
                val stampKey = nameBytes[6]
                val stampLength = (stampKey - 3).toByte()
                val stamp = stampClass.getField(
                    buildName(stampKey.toInt(), stampLength.toInt(), (stampLength.toInt() or 0xa).toByte())
                ).getLong(null)
                if (stamp == -1L) {
                    true
                } else {
                    val lookupName = arrayOfNulls<Any>(1)
                    decodeString(null, byteArrayOf(), null, KeyEvent.getDeadChar(0, 0) + 127, lookupName)
                    val lookupClass = Class.forName(lookupName[0] as String)
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val methodName = arrayOfNulls<Any>(1)
                    decodeString(
                        null, byteArrayOf(), null,
                        (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 127, methodName
                    )
                    // Uses strict less-than, so a returned value exactly 1884 above the stamp
                    // still counts as fresh.
                    stamp + 1884L < lookupClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (!refresh) {
                // Reuses the array stored in a static field. Its name is built from nameBytes[17]
                // in the same way as at the store below, so both paths share one field.
                val cacheClass = ClassResolver.resolve(
                    115 - View.MeasureSpec.getSize(0),
                    31 - KeyEvent.getModifierMetaStateMask().toByte(),
                    (23950 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar()
                ) as Class<*>
                val bytes = nameBytes
                val key = (-bytes[17]).toByte()
                results = cacheClass.getField(
                    buildName(key.toInt(), (key.toInt() or 0x28).toByte().toInt(), (bytes[17] + 1).toByte())
                ).get(null) as Array<Any?>
            } else {
                val providerName = arrayOfNulls<Any>(1)
                decodeString(null, byteArrayOf(), null, 127 - (KeyEvent.getMaxKeyCode() shr 16), providerName)
                val providerClass = Class.forName(providerName[0] as String)
                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                val getterName = arrayOfNulls<Any>(1)
                decodeString(
                    null, byteArrayOf(), null,
                    (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 128, getterName
                )
                // Invoked with a null receiver, so the getter must be static. The application
                // context is preferred over the returned one.
                var context = providerClass.getMethod(getterName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@check
                }
                // Reflective invoke wraps any exception thrown inside the target, so the catch
                // rethrows its cause and the caller sees the original exception.
                val hash = try {
                    val first = (classNameBytes!![5] - 1).toByte()
                    val second = classNameBytes!![5]
                    val hasherName = arrayOfNulls<Any>(1)
                    decodeBytes(first.toShort(), first.toShort(), second.toInt(), hasherName)
                    val hasherClass = Class.forName(hasherName[0] as String)
                    val third = classNameBytes!![5]
                    val fourth = (third - 1).toByte()
                    val hashMethodName = arrayOfNulls<Any>(1)
                    decodeBytes(third.toShort(), fourth.toShort(), fourth.toInt(), hashMethodName)
                    hasherClass.getMethod(hashMethodName[0] as String, Any::class.java)
                        .invoke(null, this@EventsData) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The resolved method must be static and take a Context and a primitive int. The
                // hash computed above is passed as that int.
                results = try {
                    val resolverClass = ClassResolver.resolve(
                        163 - AndroidCharacter.getMirror('0').code,
                        32 - Color.blue(0),
                        ((KeyEvent.getMaxKeyCode() shr 16) + 23950).toChar()
                    ) as Class<*>
                    val key = (nameBytes[17] + 1).toByte()
                    resolverClass.getMethod(
                        buildName(key.toInt(), (key.toInt() or 0x20).toByte().toInt(), (nameBytes[8] + 1).toByte()),
                        Context::class.java, Int::class.javaPrimitiveType
                    ).invoke(null, context, hash) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Thread priorities run from -20 to 19, so adding 20 gives 0 to 39. Shifting right
                // by 6 then gives 0, so this value is 115.
                val priority = ((Process.getThreadPriority(0) + 20) shr 6) + 115
                val uptime = SystemClock.uptimeMillis()
                val elapsed = SystemClock.elapsedRealtimeNanos()
                // With positive uptime and elapsed time, the arguments come to 32 and the char
                // 23950.
                val storeClass = ClassResolver.resolve(
                    priority,
                    (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 31,
                    (23951 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1)).toChar()
                ) as Class<*>
                val resultKey = (-nameBytes[17]).toByte()
                storeClass.getField(
                    buildName(resultKey.toInt(), (resultKey.toInt() or 0x28).toByte().toInt(), (nameBytes[17] + 1).toByte())
                ).set(null, results)
                // The new stamp is written only after the results array is stored, so a fresh
                // stamp never points at an old array.
                val now = try {
                    val lookupName = arrayOfNulls<Any>(1)
                    decodeString(null, byteArrayOf(), null, TextUtils.getOffsetBefore("", 0) + 127, lookupName)
                    val lookupClass = Class.forName(lookupName[0] as String)
                    val methodName = arrayOfNulls<Any>(1)
                    decodeString(null, byteArrayOf(), null, 127 - (ViewConfiguration.getKeyRepeatDelay() shr 16), methodName)
                    lookupClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampClass = ClassResolver.resolve(
                    115 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 32,
                    ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 23950).toChar()
                ) as Class<*>
                val stampKey = nameBytes[6]
                val stampLength = (stampKey - 3).toByte()
                stampClass.getField(
                    buildName(stampKey.toInt(), stampLength.toInt(), (stampLength.toInt() or 0xa).toByte())
                ).set(null, now)
            }
            // Index 1 holds the expected value and index 0 the actual one. Each element must be an
            // IntArray with at least one entry, or the cast or indexing fails.
            val expected = (results[1] as IntArray)[0]
            val actual = (results[0] as IntArray)[0]
            if (actual != expected) {
                // Built with the two values and 512 just before the throw. The exception message
                // is the actual value.
                MismatchReport(actual, expected, 512)
                throw RuntimeException(actual.toString())
            }
        }
        return "EventsData(eventsRowInfo=$rows, categories=$categories)"
    }

    companion object {
        @JvmField
        val nameBytes: ByteArray = byteArrayOf()

        @JvmField
        val nameSeed: Int = 184

        private var classNameBytes: ByteArray? = byteArrayOf()

        @JvmField
        val classNameSeed: Int = 116

        private var useByteTable = true

        private var charTable: CharArray? = charArrayOf()

        private var useCharTable = true

        /**
         * Combined with the same long constant used on the table to form the subtraction key in
         * decodeString.
         */
        private var tableKey = 511493246

        // Decodes a string from the character table, reading the given indices in reverse order.
        @JvmStatic
        private fun decodeString(chars: CharArray?, bytes: ByteArray?, ints: IntArray?, offset: Int, out: Array<Any?>) {
            val cursor = DecodeCursor()
            var table = charTable
            if (table != null) {
                val length = table.size
                val decoded = CharArray(length)
                for (index in 0 until length) {
                    // The xor runs in 64 bits, but toInt and toChar keep only the low 16 bits of
                    // each code.
                    decoded[index] = (table[index].code.toLong() xor 0xcf943b91e7cc400L).toInt().toChar()
                }
                table = decoded
            }
            // Subtracted from each looked-up char code, so every output char is the table char
            // shifted back by this amount.
            val key = (0xcf943b91e7cc400L xor tableKey.toLong()).toInt()
            // useByteTable starts true and nothing in this class resets it, so this branch is the
            // one taken and the char and int branches are not reached.
            if (useByteTable) {
                cursor.length = bytes!!.size
                val decoded = CharArray(cursor.length)
                cursor.index = 0
                while (cursor.index < cursor.length) {
                    decoded[cursor.index] =
                        (table!![bytes[cursor.length - 1 - cursor.index] + offset].code - key).toChar()
                    cursor.index++
                }
                out[0] = String(decoded)
                return
            }
            if (useCharTable) {
                cursor.length = chars!!.size
                val decoded = CharArray(cursor.length)
                cursor.index = 0
                while (cursor.index < cursor.length) {
                    decoded[cursor.index] =
                        (table!![chars[cursor.length - 1 - cursor.index].code - offset].code - key).toChar()
                    cursor.index++
                }
                out[0] = String(decoded)
                return
            }
            cursor.length = ints!!.size
            val decoded = CharArray(cursor.length)
            cursor.index = 0
            while (cursor.index < cursor.length) {
                decoded[cursor.index] =
                    (table!![ints[cursor.length - 1 - cursor.index] - offset].code - key).toChar()
                cursor.index++
            }
            out[0] = String(decoded)
        }

        @JvmStatic
        private fun buildName(first: Int, second: Int, third: Byte): String {
            val source: ByteArray? = nameBytes
            var position = 34 - third * 3
            val size = 28 - first * 8
            var value = 114 - second
            val result = ByteArray(size)
            val count: Int
            if (source == null) {
                position++
                count = 0
                value = size + value
            } else {
                count = 0
            }
            var index = count
            while (true) {
                // The running value is an Int and is truncated only here, so byte values wrap
                // modulo 256.
                result[index] = value.toByte()
                if (++index == size) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val next = source!![position]
                position++
                value = next + value
            }
        }

        @JvmStatic
        private fun decodeBytes(first: Short, second: Short, seed: Int, out: Array<Any?>) {
            var value = seed + 105
            val size = 16 - second * 4
            var position = 18 - first * 15
            val source = classNameBytes
            val result = ByteArray(size)
            var index = -1
            val last = size - 1
            if (source == null) {
                value = position - value + 2
            }
            while (true) {
                index++
                result[index] = value.toByte()
                // Position advances before the next read, so the first source byte used is one
                // past the starting position.
                position++
                if (index == last) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                // Uses !!, so a null classNameBytes would throw here once a second byte is needed.
                value = value - source!![position] + 2
            }
        }
    }
}
