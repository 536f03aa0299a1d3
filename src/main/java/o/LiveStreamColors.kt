/*
 * Holds a palette of Compose colors and hands out the private content list only through
 * resolveContent, which first compares two entries of a table held in a static field reached by
 * reflection. A long stamp in a sibling field decides whether that table is reused or rebuilt:
 * when the stamp is -1, or a reflected long exceeds it by more than 1995, the table is rebuilt
 * through reflected calls, stored back, and the stamp refreshed. Every class, field and method
 * name involved is produced at run time by the companion's decodeString, decodeName and
 * decodeChars, which walk keyBytes, byteKeys, bytesB or shortKeys. An empty keyBytes skips the
 * whole check.
 */
package o

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.compose.ui.graphics.Color as ClockSource
import java.util.ArrayList

/**
 * The Compose Color type is imported under the alias ClockSource. Only content is private, so
 * callers reach it solely through resolveContent; the other lists and colors are plain public
 * properties.
 */
data class LiveStreamColors(
    private val content: List<ClockSource>,
    val background: List<ClockSource>,
    val extras: List<ClockSource>,
    val primary: ClockSource,
    val onPrimary: ClockSource,
) {

    // Returns the content list after checking a reflected table; a mismatch in that table ends in a division by zero.
    fun resolveContent(): List<ClockSource> {
        // The steps below read keyBytes at indices up to 69, so they need at least 70 entries;
        // only the empty case is routed around them here.
        if (keyBytes.isEmpty()) return content // plain path: stripped integrity data
        // The table is rebuilt when the stored stamp is unset or outdated.
        val stale = try {
            // Reads the stored stamp as a static long field. Any reflection failure in this block
            // ends up as the bare RuntimeException thrown below.
            val stamp = (ClassLookup.lookup(
                114 - Process.getGidForName(""),
                TextUtils.lastIndexOf("", '0') + 33,
                ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 23950).toChar(),
            ) as Class<*>).getField(decodeString(
                (-keyBytes[8]).toByte(),
                (keyBytes[50] - 1).toByte(),
                keyBytes[18],
            )).getLong(null)
            // A stamp of -1 marks the table as never built, so it counts as stale without
            // consulting the reflected value.
            if (stamp == -1L) {
                true
            } else {
                // Example: a stamp of 10000 gives a deadline of 11995. A reflected value of 12000
                // makes the table stale, while 11995 keeps it.
                val deadline = stamp + 1995L
                val minVolume = AudioTrack.getMinVolume()
                val className = arrayOfNulls<Any>(1)
                // decodeChars returns nothing and writes its string into slot 0 of the one-element
                // array, which is why each name goes through such a holder.
                decodeChars(
                    1888811725 - KeyEvent.getModifierMetaStateMask().toByte(),
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) - 4,
                    TextUtils.indexOf("", "", 0, 0) - 1833133981,
                    View.resolveSizeAndState(0, 0, 0).toShort(),
                    TextUtils.indexOf("", "", 0, 0).toByte(),
                    className,
                )
                val clz = Class.forName(className[0] as String)
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(
                    1888811748 - TextUtils.getCapsMode("", 0, 0),
                    -4 - (KeyEvent.getMaxKeyCode() shr 16),
                    -1833133977 - Color.alpha(0),
                    (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1).toShort(),
                    ((if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 1).toByte(),
                    methodName,
                )
                deadline < (clz.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // The original exception and its message are dropped, so callers see only an empty
            // RuntimeException.
            throw RuntimeException()
        }

        // Both branches assign this. The casts at the end expect IntArrays at indices 0 and 1 and
        // a String at index 2.
        val checkTable: Array<Any?>
        // With a fresh stamp, the cached table is read straight from the static field that the
        // stale branch writes.
        if (!stale) {
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            val clz = ClassLookup.lookup(
                (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 115,
                (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 31,
                (23950 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar(),
            ) as Class<*>
            val bytes = keyBytes
            @Suppress("UNCHECKED_CAST")
            checkTable = clz.getField(decodeString(
                (-bytes[8]).toByte(),
                (bytes[30] - 1).toByte(),
                bytes[69],
            )).get(null) as Array<Any?>
        } else {
            // With a stale stamp, a reflected static method taking this object produces an Int,
            // which is then passed to a second reflected method that builds the new table.
            val intValue = try {
                val className = arrayOfNulls<Any>(1)
                decodeName(
                    (byteKeys[5] - 1).toByte().toInt(),
                    byteKeys[5].toShort(),
                    (byteKeys[8] + 1).toByte().toShort(),
                    className,
                )
                val clz = Class.forName(className[0] as String)
                val seed = (byteKeys[5] - 1).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeName(seed.toInt(), seed.toShort(), (-byteKeys[5]).toByte().toShort(), methodName)
                clz.getMethod(methodName[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) throw cause
                throw e
            }
            checkTable = try {
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                @Suppress("UNCHECKED_CAST")
                (ClassLookup.lookup(
                    115 - View.combineMeasuredStates(0, 0),
                    Color.argb(0, 0, 0, 0) + 32,
                    (23951 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toChar(),
                ) as Class<*>).getMethod(
                    decodeString(keyBytes[40], keyBytes[8], keyBytes[40]),
                    Int::class.javaPrimitiveType,
                ).invoke(null, intValue) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) throw cause
                throw e
            }
            // The new table goes into the same field that the fresh path reads, since the
            // decodeString arguments match those used there, so later calls can reuse it.
            val tableHolder = ClassLookup.lookup(
                114 - TextUtils.indexOf("", '0', 0),
                32 - Drawable.resolveOpacity(0, 0),
                (ExpandableListView.getPackedPositionGroup(0L) + 23950).toChar(),
            ) as Class<*>
            val bytes = keyBytes
            tableHolder.getField(decodeString(
                (-bytes[8]).toByte(),
                (bytes[30] - 1).toByte(),
                bytes[69],
            )).set(null, checkTable)
            // A new stamp value is fetched from a reflected no-argument method returning long.
            // Failures again surface as an empty RuntimeException.
            val longValue = try {
                val className = arrayOfNulls<Any>(1)
                decodeChars(
                    (ViewConfiguration.getTouchSlop() shr 8) + 1888811726,
                    -4 - View.MeasureSpec.getMode(0),
                    Color.alpha(0) - 1833133981,
                    View.MeasureSpec.getMode(0).toShort(),
                    TextUtils.getTrimmedLength("").toByte(),
                    className,
                )
                val clz = Class.forName(className[0] as String)
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(
                    (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 1888811747,
                    -4 - ((Process.getThreadPriority(0) + 20) shr 6),
                    -1833133977 - Gravity.getAbsoluteGravity(0, 0),
                    KeyEvent.keyCodeFromString("").toShort(),
                    (TextUtils.indexOf("", '0') + 1).toByte(),
                    methodName,
                )
                clz.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val stampHolder = ClassLookup.lookup(
                TextUtils.indexOf("", '0', 0, 0) + 116,
                32 - Color.argb(0, 0, 0, 0),
                ((if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 23949).toChar(),
            ) as Class<*>
            val stampBytes = keyBytes
            // This writes the field read at the top of the method, since the decodeString
            // arguments match that read, so the next call sees the refreshed stamp.
            stampHolder.getField(decodeString(
                (-stampBytes[8]).toByte(),
                (stampBytes[50] - 1).toByte(),
                stampBytes[18],
            )).set(null, longValue)
        }

        // Index 1 holds the expected value and index 0 the actual one. Equal values fall through
        // to return content untouched.
        val expected = (checkTable[1] as IntArray)[0]
        val actual = (checkTable[0] as IntArray)[0]
        if (actual != expected) {
            ArrayList<String>().add(checkTable[2] as String)
            // (actual - 1) * actual is a product of consecutive integers, so it is always even,
            // and Int overflow keeps its parity. The modulo is therefore 0 and the division throws
            // ArithmeticException before any Toast exists. Example: actual 5 gives 4 * 5 = 20, 20
            // % 2 = 0, then 5 / 0.
            Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
        }
        return content
    }

    companion object {
        /**
         * JvmField exposes keyBytes as a plain static field with no getter, so reflective or Java
         * callers read it directly.
         */
        @JvmField
        val keyBytes = byteArrayOf()
        private val byteKeys = byteArrayOf()
        private var shortKeys: ShortArray? = null
        const val keyLength = 19
        const val keyStride = 36
        /**
         * offsetA, offsetB and offsetC are stored masked. Each use XORs one with the same 64-bit
         * constant and truncates the result to Int.
         */
        private var offsetA = -1083718187
        private var offsetB = 1565501209
        private var offsetC = 806142180
        private var bytesB = byteArrayOf()

        /**
         * The parameter offsetC shadows the companion field, which is why the field is written as
         * Companion.offsetC. The string length comes from the offsetC argument plus the unmasked
         * field. When that sum is -1, the length is instead read from bytesB, or from shortKeys if
         * bytesB is null, at charsB plus unmasked offsetA.
         */
        private fun decodeChars(charsB: Int, offsetC: Int, lengthB: Int, seedB: Short, lenght: Byte, outerArray: Array<Any?>) {
            val state = DecoderState()
            val builder = StringBuilder()
            var outerA = offsetC + (Companion.offsetC.toLong() xor 0x722ceadc300cc0e7L).toInt()
            val outerB = if (outerA == -1) 1 else 0
            if (outerB != 0) {
                var bytes: ByteArray? = bytesB
                if (bytes != null) {
                    val decoded = ByteArray(bytes.size)
                    for (index in bytes.indices) {
                        decoded[index] = (bytes[index].toLong() xor 0x722ceadc300cc0e7L).toByte()
                    }
                    bytes = decoded
                }
                outerA = if (bytes != null) {
                    ((bytesB[charsB + (offsetA.toLong() xor 0x722ceadc300cc0e7L).toInt()].toLong()
                        xor 0x722ceadc300cc0e7L).toByte()
                        + (Companion.offsetC.toLong() xor 0x722ceadc300cc0e7L).toInt()).toByte().toInt()
                } else {
                    ((shortKeys!![charsB + (offsetA.toLong() xor 0x722ceadc300cc0e7L).toInt()].toLong()
                        xor 0x722ceadc300cc0e7L).toShort()
                        + (Companion.offsetC.toLong() xor 0x722ceadc300cc0e7L).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less skips decoding, and an empty string is stored.
            if (outerA > 0) {
                // The table is walked backwards from this index, one entry per character after the
                // first.
                state.index = charsB + outerA - 2 + (offsetA.toLong() xor 0x722ceadc300cc0e7L).toInt() + outerB
                // The first character is lengthB plus unmasked offsetB and needs no table entry.
                state.current = (lengthB + (offsetB.toLong() xor 0x722ceadc300cc0e7L).toInt()).toChar()
                builder.append(state.current)
                state.previous = state.current
                var bytes: ByteArray? = bytesB
                if (bytes != null) {
                    val decoded = ByteArray(bytes.size)
                    for (index in bytes.indices) {
                        decoded[index] = (bytes[index].toLong() xor 0x722ceadc300cc0e7L).toByte()
                    }
                    bytes = decoded
                }
                val fromBytes = if (bytes != null) 1 else 0
                state.position = 1
                // Each further char is the previous one shifted by the next masked table entry.
                while (state.position < outerA) {
                    if (fromBytes != 0) {
                        val next = (bytesB[state.index--].toLong() xor 0x722ceadc300cc0e7L).toByte()
                        // Each table byte is unmasked, added to seedB, truncated to a byte, XORed
                        // with lenght, and added to the previous character's code.
                        state.current = (state.previous.code + ((next + seedB).toByte().toInt() xor lenght.toInt())).toChar()
                    } else {
                        val next = (shortKeys!![state.index--].toLong() xor 0x722ceadc300cc0e7L).toShort()
                        state.current = (state.previous.code + ((next + seedB).toShort().toInt() xor lenght.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.position++
                }
            }
            // The result is always written to slot 0, even when it is empty.
            outerArray[0] = builder.toString()
        }

        /**
         * Produces lenB * 3 + 28 bytes decoded as ISO-8859-1, so each byte maps to exactly one
         * char. The first byte is 82 - seedB, and each later byte adds keyBytes[i] - 14 to the
         * previous one. Example: lenB 0 gives 28 bytes, consuming keyBytes[seedA + 5] through
         * keyBytes[seedA + 31].
         */
        private fun decodeString(lenB: Byte, seedA: Byte, seedB: Byte): String {
            val array = ByteArray((lenB * 3) + 28)
            val table: ByteArray? = keyBytes
            var i = seedA + 4
            var current: Int = 82 - seedB
            val end = array.size - 1
            var pos = 0
            if (table == null) {
                current = end + current - 14
            }
            while (true) {
                i++
                array[pos] = current.toByte()
                // The length check comes after the store, so the last byte is written without
                // reading a further table entry.
                if (pos == end) return String(array, Charsets.ISO_8859_1)
                pos++
                current = current + table!![i] - 14
            }
        }

        /**
         * Mirrors decodeString over byteKeys, but subtracts instead of adds. There are lengthSeed
         * * 2 + 16 bytes, the first is charSeed + 105, and each later one is the previous minus
         * byteKeys[i] plus 2, with i starting at indexSeed + 5. The string is returned through
         * slot 0 of outerArray.
         */
        private fun decodeName(lengthSeed: Int, charSeed: Short, indexSeed: Short, outerArray: Array<Any?>) {
            var current = charSeed + 105
            val table: ByteArray? = byteKeys
            var i = indexSeed + 4
            val array = ByteArray(lengthSeed * 2 + 16)
            val end = array.size - 1
            var pos = 0
            if (table == null) {
                current = end - i + 2
            }
            while (true) {
                array[pos] = current.toByte()
                i++
                if (pos == end) {
                    outerArray[0] = String(array, Charsets.ISO_8859_1)
                    return
                }
                pos++
                current = current - table!![i] + 2
            }
        }
    }
}
