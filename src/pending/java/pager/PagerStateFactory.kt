/*
 * Rebuilds a PagerState from a saved list, but first runs a consistency check that must pass or be
 * skipped. The check reads a timestamp from a static field; while recent, it reuses an Object
 * array cached in another static field. Otherwise it obtains a Context, computes an int
 * reflectively, asks another reflective method for a fresh array, and stores the array and the
 * current clock value back into the static fields. It then compares the first ints of the array's
 * first two entries and throws on a mismatch. Reflective names come from ClassLookup.resolve, two
 * string literals, or the decode helpers that build strings from the tables held here.
 */
package pager

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import java.util.ArrayList
import kotlin.jvm.internal.Lambda

object PagerStateFactory : Lambda<PagerState>(1), Function1<List<Any>, PagerState> {
    /**
     * This is the char table for decodeChars, set by initCharData during initialisation. Each char
     * is XORed with a 64-bit mask, of which only the low 16 bits reach the char.
     */
    private var charData: CharArray? = null
    /**
     * Read by decodeName; fieldData feeds fieldName and byteData feeds decodeBytes.
     */
    @JvmField
    val nameData = byteArrayOf()
    @JvmField
    val nameSeed = 183
    @JvmField
    val fieldData = byteArrayOf()
    @JvmField
    val fieldSeed = 192
    private var byteData = byteArrayOf()
    @JvmField
    val byteSeed = 152

    init {
        initCharData()
    }

    override fun invoke(savedValues: List<Any>): PagerState {
        return restore(savedValues)
    }

    private fun restore(savedValues: List<Any>): PagerState {
        // Reads a cached table (rebuilt when it is missing or too old) and throws when its two entries differ.
        run check@{
            val table: Array<*>
            // expired is true when the stored value is -1 or when it plus 2027 is below the
            // reflectively read clock value. For example, stored 1000 and clock 3100 gives 3027 <
            // 3100, so it is expired. Any exception here, reflection failures included, becomes a
            // RuntimeException without cause.
            val expired = try {
                val minVolume = AudioTrack.getMinVolume()
                val holder = ClassLookup.resolve(
                    147 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                    KeyEvent.normalizeMetaState(0) + 47,
                    TextUtils.getOffsetAfter("", 0).toChar()
                ) as Class<*>
                val b = fieldData[14]
                // getLong(null) reads a static field. Its fieldName keys are fieldData[14], that
                // minus one, then fieldData[14] again.
                val savedAt = holder.getField(fieldName(b, (b - 1).toByte().toShort(), fieldData[14].toShort())).getLong(null)
                if (savedAt == -1L) {
                    true
                } else {
                    val clockClassName = arrayOfNulls<Any>(1)
                    decodeChars(intArrayOf(), byteArrayOf(), false, clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeChars(intArrayOf(), byteArrayOf(), true, clockMethodName)
                    savedAt + 2027L < (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // When the timestamp is recent, the array cached in a static field is reused. Its
            // fieldName keys run in the order minus-one, base, minus-one.
            if (!expired) {
                val i = (ViewConfiguration.getTouchSlop() shr 8) + 147
                val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val holder = ClassLookup.resolve(
                    i,
                    (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1) + 47,
                    (KeyEvent.getMaxKeyCode() shr 16).toChar()
                ) as Class<*>
                val b = (fieldData[14] - 1).toByte()
                val b1 = fieldData[14]
                table = holder.getField(fieldName(b, b1.toShort(), (b1 - 1).toByte().toShort())).get(null) as Array<*>
            } else {
                // When the timestamp is expired or unset, the array is rebuilt, starting from a
                // Context returned by a reflectively named static method with no arguments.
                val contextClassName = arrayOfNulls<Any>(1)
                decodeChars(intArrayOf(), byteArrayOf(), false, contextClassName)
                val contextClass = Class.forName(contextClassName[0] as String)
                val contextMethodName = arrayOfNulls<Any>(1)
                decodeChars(intArrayOf(), byteArrayOf(), false, contextMethodName)
                val context = (contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?)
                    ?.applicationContext
                // Without a Context, return@check leaves the run block, so the comparison is
                // skipped and restore goes straight to building the PagerState.
                if (context == null) {
                    return@check
                }
                // The int handed to the array builder comes from a static method that receives
                // this object as its only argument.
                val checksum: Int = try {
                    val args = arrayOf<Any?>(this)
                    val b = byteData[9]
                    val b1 = byteData[25]
                    val className = arrayOfNulls<Any>(1)
                    decodeBytes(b, b1, b1, className)
                    val cls = Class.forName(className[0] as String)
                    val b2 = byteData[9]
                    val b3 = (-byteData[31]).toByte()
                    val b4 = byteData[9]
                    val methodName = arrayOfNulls<Any>(1)
                    decodeBytes(b2, b3, b4, methodName)
                    cls.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    // Method.invoke wraps thrown errors in InvocationTargetException, so
                    // rethrowing the cause surfaces the original error; the same applies to each
                    // reflective call below.
                    throw e.cause ?: e
                }
                // The array comes from a static method taking (a class named via decodeBytes, int,
                // int), called with the Context, the computed int and 4. The method's class and
                // name come from decodeName.
                table = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = checksum
                    args[0] = context
                    val cls = Class.forName(decodeName(nameData[11], nameData[57], nameData[11].toInt()))
                    val methodName = decodeName(nameData[75], nameData[27], nameData[75].toInt())
                    val types = arrayOfNulls<Class<*>>(3)
                    val b = byteData[25]
                    val b1 = (-byteData[32]).toByte()
                    val typeName = arrayOfNulls<Any>(1)
                    decodeBytes(b, (b.toInt() or 0x25).toByte(), b1, typeName)
                    types[0] = Class.forName(typeName[0] as String)
                    types[1] = Int::class.javaPrimitiveType
                    types[2] = Int::class.javaPrimitiveType
                    cls.getMethod(methodName, *types).invoke(null, *args) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val elapsedCpuTime = Process.getElapsedCpuTime()
                val tableHolder = ClassLookup.resolve(
                    148 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                    47 - (ViewConfiguration.getEdgeSlop() shr 16),
                    View.getDefaultSize(0, 0).toChar()
                ) as Class<*>
                val b = (fieldData[14] - 1).toByte()
                val b1 = fieldData[14]
                // Caches the new array in the field the recent path reads, so later restores reuse
                // it until the timestamp expires.
                tableHolder.getField(fieldName(b, b1.toShort(), (b1 - 1).toByte().toShort())).set(null, table)
                val now: Long = try {
                    val clockClassName = arrayOfNulls<Any>(1)
                    decodeChars(intArrayOf(), byteArrayOf(), false, clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeChars(intArrayOf(), byteArrayOf(), true, clockMethodName)
                    clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeHolder = ClassLookup.resolve(
                    Gravity.getAbsoluteGravity(0, 0) + 147,
                    47 - (Process.myPid() shr 22),
                    KeyEvent.getDeadChar(0, 0).toChar()
                ) as Class<*>
                val b2 = fieldData[14]
                // Stores the clock value in the timestamp field, so the expiry test measures from
                // this rebuild.
                timeHolder.getField(fieldName(b2, (b2 - 1).toByte().toShort(), fieldData[14].toShort())).set(null, now)
            }
            // Only the first int of entries 1 and 0 is compared. Entries that are not IntArray, or
            // fewer than two entries, throw here.
            val expected = (table[1] as IntArray)[0]
            val actual = (table[0] as IntArray)[0]
            if (actual != expected) {
                // On a mismatch, both literal-named static methods receive the whole array and
                // their results go into report. A RuntimeException carrying entry 0's int is then
                // thrown.
                val report = ArrayList<Any?>()
                val first: Any? = try {
                    val args = arrayOf<Any?>(table)
                    val i2 = 1373 - KeyEvent.getModifierMetaStateMask().toByte()
                    val i3 = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 21
                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    (ClassLookup.resolve(
                        i2,
                        i3,
                        (1 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)).toChar()
                    ) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                report.add(first)
                val second: Any? = try {
                    val args = arrayOf<Any?>(table)
                    (ClassLookup.resolve(
                        1374 - View.MeasureSpec.getMode(0),
                        Color.argb(0, 0, 0, 0) + 21,
                        View.resolveSizeAndState(0, 0, 0).toChar()
                    ) as Class<*>)
                        .getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                report.add(second)
                throw RuntimeException(actual.toString())
            }
        }
        // Reached when the check matched or was skipped; savedValues[0] must be the Int current
        // page.
        return PagerState(savedValues[0] as Int)
    }

    /**
     * Copies spec[1] chars of charData from spec[0] and unmasks them. It then applies, in order:
     * the flag-driven running transform when flags is non-null, a left rotation by spec[3],
     * reversal when reversed is set, and subtraction of spec[2] from every code. The string goes
     * to result[0].
     */
    private fun decodeChars(spec: IntArray, flags: ByteArray?, reversed: Boolean, result: Array<Any?>) {
        val cursor = DecodeCursor()
        val start = spec[0]
        val length = spec[1]
        val shift = spec[2]
        val rotation = spec[3]
        var source = charData
        if (source != null) {
            val size = source.size
            val unmasked = CharArray(size)
            for (k in 0 until size) {
                unmasked[k] = (source[k].code.toLong() xor 0xd4e184fdad9041d4uL.toLong()).toInt().toChar()
            }
            source = unmasked
        }
        var chars = CharArray(length)
        System.arraycopy(source, start, chars, 0, length)
        if (flags != null) {
            val decoded = CharArray(length)
            cursor.position = 0
            var previous = '\u0000'
            while (cursor.position < length) {
                if (flags[cursor.position].toInt() == 1) {
                    // Each output is twice the input code, plus one when the flag is 1, minus the
                    // previous output: input 100, flag 1 and previous 50 gives 151.
                    decoded[cursor.position] = ((chars[cursor.position].code shl 1) + 1 - previous.code).toChar()
                } else {
                    decoded[cursor.position] = ((chars[cursor.position].code shl 1) - previous.code).toChar()
                }
                previous = decoded[cursor.position]
                cursor.position++
            }
            chars = decoded
        }
        if (rotation > 0) {
            val copy = CharArray(length)
            System.arraycopy(chars, 0, copy, 0, length)
            // This is a left rotation, so ABCDE rotated by 2 becomes CDEAB.
            val tail = length - rotation
            System.arraycopy(copy, 0, chars, tail, rotation)
            System.arraycopy(copy, rotation, chars, 0, tail)
        }
        if (reversed) {
            val flipped = CharArray(length)
            cursor.position = 0
            while (cursor.position < length) {
                flipped[cursor.position] = chars[length - cursor.position - 1]
                cursor.position++
            }
            chars = flipped
        }
        if (shift > 0) {
            cursor.position = 0
            while (cursor.position < length) {
                chars[cursor.position] = (chars[cursor.position].code - spec[2]).toChar()
                cursor.position++
            }
        }
        result[0] = String(chars)
    }

    /**
     * Emits lengthKey*8+20 ISO-8859-1 bytes. The first is valueKey*9+73 truncated to a byte, and
     * each next is the running value minus fieldData[index], with index starting at indexKey*27+4.
     * For example, valueKey 1 gives 82, and a data byte of 3 makes the next 79.
     */
    private fun fieldName(valueKey: Byte, indexKey: Short, lengthKey: Short): String {
        var index = indexKey * 27 + 4
        var value = valueKey * 9 + 73
        val length = lengthKey * 8 + 20
        val data = fieldData
        val bytes = ByteArray(length)
        var position: Int
        if (data == null) {
            value = -value + index++
            position = 0
        } else {
            position = 0
        }
        while (true) {
            val next = position + 1
            bytes[position] = value.toByte()
            if (next == length) {
                return String(bytes, Charsets.ISO_8859_1)
            }
            val current = data[index]
            index++
            value = -current + value
            position = next
        }
    }

    /**
     * Uses the same scheme over nameData with length lengthKey*39+20 and first value
     * valueKey*26+73, but each step adds the data byte plus 2. Because index advances before the
     * read, the first byte used is nameData[indexKey+5].
     */
    private fun decodeName(valueKey: Byte, indexKey: Byte, lengthKey: Int): String {
        val data = nameData
        var value = valueKey * 26 + 73
        var index = indexKey + 4
        val length = lengthKey * 39 + 20
        val bytes = ByteArray(length)
        var position: Int
        if (data == null) {
            value = length + value + 2
            position = 0
        } else {
            position = 0
        }
        while (true) {
            val next = position + 1
            bytes[position] = value.toByte()
            if (next == length) {
                return String(bytes, Charsets.ISO_8859_1)
            }
            index++
            value = value + data[index] + 2
            position = next
        }
    }

    @JvmStatic
    fun initCharData() {
        charData = charArrayOf()
    }

    /**
     * Builds 23-lengthKey*7 bytes from byteData, starting at value 106-valueKey and index
     * 41-indexKey, each step subtracting the data byte plus 4. For example, lengthKey 2 gives 9
     * bytes, and the string goes to result[0].
     */
    private fun decodeBytes(lengthKey: Byte, indexKey: Byte, valueKey: Byte, result: Array<Any?>) {
        var index = 41 - indexKey
        var value = 106 - valueKey
        val data = byteData
        val length = 23 - lengthKey * 7
        val bytes = ByteArray(length)
        var position = -1
        val last = length - 1
        if (data == null) {
            value = value - last - 4
            position = -1
            index++
        }
        while (true) {
            position++
            bytes[position] = value.toByte()
            if (position == last) {
                result[0] = String(bytes, Charsets.ISO_8859_1)
                return
            }
            value = value - data[index] - 4
            index++
        }
    }
}
