/*
 * Exposes a read-only window over a backing list whose bounds are set by move, and get returns
 * list[fromIndex + index]. Before each lookup, get runs a reflective state check. While a stored
 * timestamp is recent, it reuses a state array cached in static fields. Otherwise it obtains an
 * application Context, computes a fresh state through a reflected static method, and caches that
 * state with the current time. If the two int counters in the state differ, get passes the state
 * to two reflected helpers and throws instead of returning; the reflected names come from the
 * decode helpers in the companion.
 */
package kotlin.collections

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import o.CipherCursor
import o.ClassResolver
import java.util.ArrayList
import java.util.RandomAccess

/**
 * Until move is called the size is 0, so any get that reaches checkElementIndex throws
 * IndexOutOfBoundsException.
 */
class MovingSubList<out E>(private val list: List<E>) : AbstractList<E>(), RandomAccess {

    private var _size: Int = 0
    /**
     * Start of the window in the backing list; only move changes it, always together with _size.
     */
    private var fromIndex: Int = 0

    override val size: Int
        get() = _size

    /**
     * Throws if fromIndex > toIndex or if either lies outside 0..list.size. For example, on a
     * 10-element list move(2, 5) gives size 3, and get(0) returns list[2]. The backing list is
     * only referenced, so later changes to it show through the window.
     */
    fun move(fromIndex: Int, toIndex: Int) {
        AbstractList.checkRangeIndexes(fromIndex, toIndex, list.size)
        this.fromIndex = fromIndex
        _size = toIndex - fromIndex
    }

    override fun get(index: Int): E {
        // A stored state is reused while its stored time is recent enough; otherwise it is computed again and stored
        val useStoredState = try {
            val uptimeMillis = SystemClock.uptimeMillis()
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            // The class holding the cached timestamp is resolved through ClassResolver. The field
            // name is decoded from fieldNameBytes, with the byte at index 14 minus one as the
            // first two seeds and the byte itself as the length seed.
            val timeClass = ClassResolver.resolve(
                uptimeMillis.compareTo(0L) + 146,
                zoomControlsTimeout.compareTo(0L) + 46,
                (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar()
            ) as Class<*>
            val timeSeed = (fieldNameBytes[14] - 1).toByte()
            val storedTime = timeClass.getField(
                decodeFieldName(timeSeed.toShort(), timeSeed.toInt(), fieldNameBytes[14].toInt())
            ).getLong(null)
            // A stored time of -1 means nothing is cached yet, so a fresh state is computed.
            if (storedTime == -1L) {
                false
            } else {
                val timeSourceName = arrayOfNulls<Any>(1)
                decryptString(charArrayOf(), (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 22, timeSourceName)
                val timeSource = Class.forName(timeSourceName[0] as String)
                val timeMethodName = arrayOfNulls<Any>(1)
                decryptString(charArrayOf(), ExpandableListView.getPackedPositionChild(0L) + 16, timeMethodName)
                // The cache is reused only while the stored time plus 1985 is at least the value
                // returned by the reflected time method.
                storedTime + 1985L >= (timeSource.getDeclaredMethod(timeMethodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any failure while resolving or reading these members becomes a RuntimeException with
            // no message or cause.
            throw RuntimeException()
        }

        val state: Array<Any?>
        if (useStoredState) {
            val stateClass = ClassResolver.resolve(
                TextUtils.getOffsetAfter("", 0) + 147,
                TextUtils.indexOf("", "", 0) + 47,
                (ViewConfiguration.getEdgeSlop() shr 16).toChar()
            ) as Class<*>
            // The class is resolved the same way, but the seeds swap: the byte at index 14 comes
            // first and that byte minus one is the length seed, selecting the cached state field.
            val stateSeed = fieldNameBytes[14]
            state = stateClass.getField(
                decodeFieldName(stateSeed.toShort(), stateSeed.toInt(), (stateSeed - 1).toByte().toInt())
            ).get(null) as Array<Any?>
        } else {
            val appClassName = arrayOfNulls<Any>(1)
            // Resolves a static method that returns a Context, which is then reduced to its
            // application context.
            decryptString(charArrayOf(), (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 26, appClassName)
            val appClass = Class.forName(appClassName[0] as String)
            val appMethodName = arrayOfNulls<Any>(1)
            decryptString(charArrayOf(), 18 - TextUtils.indexOf("", "", 0), appMethodName)
            var context = appClass.getMethod(appMethodName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without a Context no state can be computed, so the element is returned without the
            // counter check.
            if (context == null) {
                AbstractList.checkElementIndex(index, _size)
                return list[fromIndex + index]
            }
            state = try {
                // The arguments are the Context, the requested index and the constant 4. They
                // match the parameter types built below: a type decoded by decodeTypeName, then
                // two ints.
                val args = arrayOfNulls<Any>(3)
                args[2] = 4
                args[1] = index
                args[0] = context
                val checkerClass = Class.forName(
                    decodeHelperName(
                        helperNameBytes[42],
                        (-helperNameBytes[35]).toByte().toShort(),
                        helperNameBytes[42].toShort()
                    )
                )
                val checkerMethodName = decodeHelperName(
                    (-helperNameBytes[35]).toByte(),
                    helperNameBytes[42].toShort(),
                    (-helperNameBytes[35]).toByte().toShort()
                )
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val typeName = arrayOfNulls<Any>(1)
                decodeTypeName(-1, typeName)
                parameterTypes[0] = Class.forName(typeName[0] as String)
                parameterTypes[1] = Int::class.javaPrimitiveType
                parameterTypes[2] = Int::class.javaPrimitiveType
                checkerClass.getMethod(checkerMethodName, *parameterTypes).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                // Reflection wraps failures of the invoked method in InvocationTargetException,
                // and rethrowing the cause surfaces the original exception to the caller.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The fresh state is stored before the timestamp, so a recent timestamp is only
            // written once a state exists.
            val stateClass = ClassResolver.resolve(
                (ViewConfiguration.getPressedStateDuration() shr 16) + 147,
                47 - TextUtils.indexOf("", "", 0),
                ExpandableListView.getPackedPositionGroup(0L).toChar()
            ) as Class<*>
            val stateSeed = fieldNameBytes[14]
            stateClass.getField(
                decodeFieldName(stateSeed.toShort(), stateSeed.toInt(), (stateSeed - 1).toByte().toInt())
            ).set(null, state)
            val currentTime: Long = try {
                val timeSourceName = arrayOfNulls<Any>(1)
                decryptString(charArrayOf(), TextUtils.indexOf("", '0', 0) + 23, timeSourceName)
                val timeSource = Class.forName(timeSourceName[0] as String)
                val timeMethodName = arrayOfNulls<Any>(1)
                decryptString(charArrayOf(), TextUtils.indexOf("", '0', 0) + 16, timeMethodName)
                timeSource.getDeclaredMethod(timeMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                // As in the freshness check, failures here lose their cause.
                throw RuntimeException()
            }
            val uptimeMillis = SystemClock.uptimeMillis()
            val timeClass = ClassResolver.resolve(
                uptimeMillis.compareTo(0L) + 146,
                Color.alpha(0) + 47,
                KeyEvent.normalizeMetaState(0).toChar()
            ) as Class<*>
            val bytes = fieldNameBytes
            val timeSeed = (bytes[14] - 1).toByte()
            timeClass.getField(
                decodeFieldName(timeSeed.toShort(), timeSeed.toInt(), bytes[14].toInt())
            ).set(null, currentTime)
        }

        // Index 0 and index 1 of the state hold int arrays whose first elements must match for the
        // lookup to continue.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        if (actual != expected) {
            val details = ArrayList<Any?>()
            // Both helpers receive the state array, the first before the second. Their results are
            // collected, then get throws a RuntimeException whose message is the actual counter.
            val first = try {
                val args = arrayOf<Any?>(state)
                (ClassResolver.resolve(
                    KeyEvent.normalizeMetaState(0) + 1374,
                    21 - ExpandableListView.getPackedPositionType(0L),
                    View.resolveSizeAndState(0, 0, 0).toChar()
                ) as Class<*>)
                    .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            details.add(first)
            val second = try {
                val args = arrayOf<Any?>(state)
                (ClassResolver.resolve(
                    1374 - KeyEvent.keyCodeFromString(""),
                    View.getDefaultSize(0, 0) + 21,
                    Color.alpha(0).toChar()
                ) as Class<*>)
                    .getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            details.add(second)
            throw RuntimeException(actual.toString())
        }
        // Only after the check passes is the index bounds-checked against the window and shifted
        // into the backing list.
        AbstractList.checkElementIndex(index, _size)
        return list[fromIndex + index]
    }

    companion object {
        @JvmField
        val helperNameBytes = byteArrayOf()

        @JvmField
        val helperNameSeed = 101

        @JvmField
        val fieldNameBytes = byteArrayOf()

        @JvmField
        val fieldNameSeed = 24

        private var typeNameBytes = byteArrayOf()

        @JvmField
        val typeNameSeed = 244

        /**
         * Each key is XORed with the same 64-bit constant and truncated to a char at the point of
         * use, not stored pre-mixed.
         */
        private var cipherKey3 = '\ue967'
        private var cipherKey1 = '\u61ae'
        private var cipherKey2 = '\u9338'
        private var cipherKey0 = '\u0a9d'

        // Block cipher over pairs of chars, 16 rounds per pair
        private fun decryptString(encrypted: CharArray, length: Int, out: Array<Any?>) {
            // Decrypts two chars per block into a buffer of the input's size, and hands the string
            // back through out[0] instead of returning it.
            val cursor = CipherCursor()
            val decrypted = CharArray(encrypted.size)
            cursor.position = 0
            val block = CharArray(2)
            // Input length must be even, because a trailing odd char would make the read of
            // position + 1 run past the end.
            while (cursor.position < encrypted.size) {
                block[0] = encrypted[cursor.position]
                block[1] = encrypted[cursor.position + 1]
                // In each of the 16 rounds, one half loses a mix of the other half, the running
                // sum and two derived keys. The sum starts at 58224 and drops by 40503 per round.
                var sum = 58224
                repeat(16) {
                    block[1] = (block[1].code - (
                        (block[0].code + sum)
                            xor ((block[0].code shl 4) + (cipherKey0.code.toLong() xor 0x4cedd3b39b9afe9fL).toInt().toChar().code)
                            xor ((block[0].code ushr 5) + (cipherKey1.code.toLong() xor 0x4cedd3b39b9afe9fL).toInt().toChar().code)
                        )).toChar()
                    block[0] = (block[0].code - (
                        (block[1].code + sum)
                            xor ((block[1].code shl 4) + (cipherKey2.code.toLong() xor 0x4cedd3b39b9afe9fL).toInt().toChar().code)
                            xor ((block[1].code ushr 5) + (cipherKey3.code.toLong() xor 0x4cedd3b39b9afe9fL).toInt().toChar().code)
                        )).toChar()
                    sum -= 40503
                }
                decrypted[cursor.position] = block[0]
                decrypted[cursor.position + 1] = block[1]
                cursor.position += 2
            }
            // length trims the decrypted chars and must not exceed the input size.
            out[0] = String(decrypted, 0, length)
        }

        /**
         * Builds a name byte by byte. The first byte is 82 minus 9 times valueSeed, and each
         * following byte is the previous one minus the next fieldNameBytes entry, read from
         * offsetSeed*27+4 onward. The length is lengthSeed*8+20, so a lengthSeed of 1 gives 28
         * bytes and reads 27 entries; each value wraps to 8 bits when stored.
         */
        private fun decodeFieldName(valueSeed: Short, offsetSeed: Int, lengthSeed: Int): String {
            val length = lengthSeed * 8 + 20
            var value = 82 - valueSeed * 9
            val bytes = fieldNameBytes
            var position = offsetSeed * 27 + 4
            val decoded = ByteArray(length)
            val last = length - 1
            var written: Int
            if (bytes == null) {
                val start = position
                written = 0
                position++
                value = last + -start
            } else {
                written = 0
            }
            while (true) {
                decoded[written] = value.toByte()
                if (written == last) {
                    // each byte becomes one char
                    return String(decoded, Charsets.ISO_8859_1)
                }
                val step = bytes[position]
                written++
                position++
                value += -step
            }
        }

        /**
         * Uses the same scheme with other constants: length lengthSeed*16+15, first byte
         * valueSeed*46+65, and helperNameBytes entries read from offsetSeed*14+4. Each next byte
         * is the previous one minus the entry plus 2, so a previous 70 and an entry of 5 give 67.
         * A length of 1 stops after the first byte.
         */
        private fun decodeHelperName(offsetSeed: Byte, valueSeed: Short, lengthSeed: Short): String {
            val length = lengthSeed * 16 + 15
            var value = valueSeed * 46 + 65
            var position = offsetSeed * 14 + 4
            val bytes = helperNameBytes
            val decoded = ByteArray(length)
            run {
                var step: Int
                var written: Int
                if (bytes == null) {
                    step = value
                    written = 0
                    value = position
                } else {
                    written = 1
                    decoded[0] = value.toByte()
                    if (written == length) {
                        return@run
                    }
                    step = bytes[position].toInt()
                }
                while (true) {
                    position++
                    value = value + -step + 2
                    decoded[written++] = value.toByte()
                    if (written == length) {
                        break
                    }
                    step = bytes[position].toInt()
                }
            }
            // each byte becomes one char
            return String(decoded, Charsets.ISO_8859_1)
        }

        /**
         * Always produces 23 bytes starting from 97. Each next byte is the previous one minus the
         * next typeNameBytes entry minus 8. With the offset of -1 that get passes, entries 4
         * through 25 are read.
         */
        private fun decodeTypeName(offset: Int, out: Array<Any?>) {
            var position = offset + 4
            val bytes = typeNameBytes
            val decoded = ByteArray(23)
            var value = 97
            var written = 0
            if (bytes == null) {
                value = value - 22 - 8
            }
            while (true) {
                position++
                decoded[written] = value.toByte()
                if (written == 22) {
                    // each byte becomes one char
                    out[0] = String(decoded, Charsets.ISO_8859_1)
                    return
                }
                written++
                value = value - bytes[position] - 8
            }
        }
    }
}
