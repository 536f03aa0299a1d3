/*
 * Holds the state of a remote filters screen, with companion factories that build a state from an
 * existing one or from two Filters objects. loadState reuses a cached array while a reflected
 * timestamp is recent. Otherwise it rebuilds the array through two chained reflective calls and
 * writes the array and a new stamp back to static fields. The class, field and method names it
 * uses come from private decode helpers that share the companion's key arrays, char table, xor key
 * and branch flags.
 */
package o

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

/**
 * As a data class, equals, hashCode, copy and toString still include the private error field.
 */
data class RemoteFiltersViewState(
    val loading: Boolean = false,
    private val error: String = "",
    val filters: Map<String, List<String>> = emptyMap(),
    val selectedFilters: Map<String, List<String>> = emptyMap(),
    val expandAll: Boolean = false,
) {
    companion object {
        /**
         * The selection is replaced only when filters is non-null; expandAll is not passed on, so
         * the result always has it false, even if state had it set.
         */
        fun withSelectedFilters(state: RemoteFiltersViewState, filters: Map<String, List<String>>?): RemoteFiltersViewState =
            RemoteFiltersViewState(
                loading = state.loading,
                error = state.error,
                filters = state.filters,
                selectedFilters = filters ?: state.selectedFilters
            )

        /**
         * Loading stays false and error stays empty, while expandAll marks every group open.
         */
        fun expandedState(filters: Filters, selectedFilters: Filters): RemoteFiltersViewState =
            RemoteFiltersViewState(
                filters = filters.filters,
                selectedFilters = selectedFilters.filters,
                expandAll = true
            )

        /**
         * Unless a step throws, returns a new state with only loading set, after the cache and
         * entry checks below.
         */
        fun loadState(): RemoteFiltersViewState {
            // The stored table is reused while its timestamp is recent enough, otherwise it is rebuilt.
            val stale = try {
                val cls = ClassDecoder.decodeClass(
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 115,
                    ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 33,
                    (Color.alpha(0) + 23950).toChar()
                ) as Class<*>
                val fieldKey = keyBytes[40]
                val timestamp = cls.getField(
                    decodeLiteral(fieldKey, (fieldKey.toInt() or 0x38).toByte(), keyBytes[35].toShort())
                ).getLong(null)
                // A stored -1 counts as stale at once, without consulting the clock.
                if (timestamp == -1L) {
                    true
                } else {
                    // The clock class and its method name come back through one-element output
                    // arrays filled by decodeInto; the method is invoked statically with no
                    // arguments and must return a Long.
                    val className = arrayOfNulls<Any>(1)
                    decodeInto(null, byteArrayOf(), null, (Process.myPid() shr 22) + 127, className)
                    val clock = Class.forName(className[0] as String)
                    val methodName = arrayOfNulls<Any>(1)
                    decodeInto(null, byteArrayOf(), null, 127 - Gravity.getAbsoluteGravity(0, 0), methodName)
                    // The cache is stale once the stored stamp plus a fixed margin falls behind
                    // the clock's value.
                    timestamp + 1946L < (clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                // Any Exception here, such as a missing field or a failed cast, becomes a bare
                // RuntimeException without its cause.
                throw RuntimeException()
            }

            // The cached array is read from a field whose name is decoded with the same seeds as
            // the field the rebuild path writes.
            val state: Array<*> = if (!stale) {
                val cls = ClassDecoder.decodeClass(
                    ExpandableListView.getPackedPositionChild(0L) + 116,
                    32 - (Process.myTid() shr 22),
                    ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 23950).toChar()
                ) as Class<*>
                val fieldKey = keyBytes[40]
                cls.getField(
                    decodeLiteral(fieldKey, (fieldKey.toInt() or 0x1a).toByte(), (-keyBytes[69]).toByte().toShort())
                ).get(null) as Array<*>
            } else {
                val token = try {
                    // Inside the companion, this is the companion object, passed as the single Any
                    // argument; the Int result is the token for the table call.
                    val args = arrayOf<Any?>(this)
                    val nameKey = secretBytes[5]
                    val nameKey2 = (nameKey - 1).toByte()
                    val cls = Class.forName(decodeSecretName(nameKey.toInt(), nameKey2.toShort(), nameKey2.toInt()))
                    val methodKey = (secretBytes[5] - 1).toByte()
                    val methodKey2 = secretBytes[5]
                    cls.getMethod(
                        decodeSecretName(methodKey.toInt(), methodKey.toShort(), methodKey2.toInt()),
                        Any::class.java
                    ).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    // Method.invoke wraps errors thrown by the called method in
                    // InvocationTargetException, so rethrowing the cause surfaces that error,
                    // while exceptions without a cause are rethrown unchanged.
                    throw e.cause ?: e
                }
                val table = try {
                    val args = arrayOf<Any?>(token)
                    val cls = ClassDecoder.decodeClass(
                        115 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                        32 - View.MeasureSpec.getSize(0),
                        ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 23950).toChar()
                    ) as Class<*>
                    val methodKey = keyBytes[8]
                    // The token goes to a static method that takes a primitive int, and its result
                    // must be an array.
                    cls.getMethod(
                        decodeLiteral(methodKey, (-methodKey).toByte(), keyBytes[40].toShort()),
                        Int::class.javaPrimitiveType
                    ).invoke(null, *args) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val tableClass = ClassDecoder.decodeClass(
                    115 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                    32 - TextUtils.indexOf("", ""),
                    (23950 - ExpandableListView.getPackedPositionGroup(0L)).toChar()
                ) as Class<*>
                val tableKey = keyBytes[40]
                // The array is stored before the stamp, so a later failure while reading the clock
                // leaves the new array beside the old stamp.
                tableClass.getField(
                    decodeLiteral(tableKey, (tableKey.toInt() or 0x1a).toByte(), (-keyBytes[69]).toByte().toShort())
                ).set(null, table)
                val now = try {
                    val className = arrayOfNulls<Any>(1)
                    decodeInto(null, byteArrayOf(), null, Color.argb(0, 0, 0, 0) + 127, className)
                    val clock = Class.forName(className[0] as String)
                    val methodName = arrayOfNulls<Any>(1)
                    decodeInto(null, byteArrayOf(), null, 127 - ExpandableListView.getPackedPositionType(0L), methodName)
                    clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val uptime = SystemClock.elapsedRealtime()
                val stampClass = ClassDecoder.decodeClass(
                    115 - fraction.compareTo(0.0f),
                    uptime.compareTo(0L) + 31,
                    (23950 - TextUtils.getCapsMode("", 0, 0)).toChar()
                ) as Class<*>
                val stampKey = keyBytes[40]
                // With the stamp written, the next call within the margin takes the cached path.
                stampClass.getField(
                    decodeLiteral(stampKey, (stampKey.toInt() or 0x38).toByte(), keyBytes[35].toShort())
                ).set(null, now)
                table
            }

            // Differing entries end in a division by zero.
            val expected = (state[1] as IntArray)[0]
            // The array needs non-empty IntArrays at positions 0 and 1, and a String at position 2
            // when their first values differ.
            val actual = (state[0] as IntArray)[0]
            if (actual != expected) {
                ArrayList<String>().add(state[2] as String)
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), Toast.LENGTH_SHORT).show()
            }
            // None of the loaded data reaches the result; every field except loading keeps its
            // default.
            return RemoteFiltersViewState(loading = true)
        }

        const val keyLength: Int = 191
        private var charTable: CharArray? = charArrayOf()
        /**
         * Inside decodeInto this name is shadowed by a parameter, and that method reads the
         * parameter.
         */
        const val keyOffset: Int = 139
        val keyBytes: ByteArray = byteArrayOf()
        private var secretBytes: ByteArray = byteArrayOf()
        private var xorKey = 511493144

        // Builds a string from the key bytes, starting at the given seeds.
        private fun decodeLiteral(lengthKey: Byte, offsetKey: Byte, seed: Short): String {
            // Each step emits the low byte of value as a char, then subtracts the next key byte
            // and 14; lengthKey 5 gives 31 - 15 = 16 chars, with bytes read from offsetKey + 5
            // onward because position rises before each read.
            val length = 31 - lengthKey * 3
            val source: ByteArray? = keyBytes
            var position = offsetKey + 4
            var value = 82 - seed
            val chars = CharArray(length)
            val last = length - 1
            var index = 0
            if (source == null) {
                value = position + -value - 14
            }
            // chars[0] is written before the end test, so the length must be at least 1.
            while (true) {
                position++
                chars[index] = (value and 0xff).toChar()
                val next = index + 1
                if (index == last) {
                    return String(chars)
                }
                index = next
                value = value + -source!![position] - 14
            }
        }

        private fun decodeSecretName(valueKey: Int, lengthKey: Short, positionKey: Int): String {
            // Works like decodeLiteral over secretBytes, but each step subtracts the byte and adds
            // 2; lengthKey 1 gives 20 chars, and positionKey 1 starts position at 3, so reads
            // begin at index 4.
            var value = valueKey + 105
            val length = lengthKey * 4 + 16
            var position = 18 - positionKey * 15
            val source: ByteArray? = secretBytes
            val chars = CharArray(length)
            val last = length - 1
            var index = 0
            if (source == null) {
                value = last - value + 2
            }
            while (true) {
                position++
                chars[index] = (value and 0xff).toChar()
                val next = index + 1
                if (index == last) {
                    return String(chars)
                }
                value = value - source!![position] + 2
                index = next
            }
        }

        private fun decodeInto(charKey: CharArray?, byteKey: ByteArray?, intKey: IntArray?, keyOffset: Int, output: Array<Any?>) {
            val stringBuilder = DecodeState()
            var table = charTable
            if (table != null) {
                val length = table.size
                val charArray = CharArray(length)
                for (index in 0 until length) {
                    // Converting to Int and then to Char keeps only the low 16 bits, so only those
                    // bits of the constant alter each entry; a null charTable stays null.
                    charArray[index] = (table[index].code.toLong() xor 0xcf943b91e7cc400L).toInt().toChar()
                }
                table = charArray
            }

            // The same constant mixed with xorKey gives the amount subtracted from each looked-up
            // char code.
            val decodedOffset = (0xcf943b91e7cc400L xor xorKey.toLong()).toInt()
            // useForwardKey takes precedence over useCharKey, so byteKey is read when it is set,
            // charKey when only useCharKey is set, and intKey otherwise; the chosen array must be
            // non-null.
            if (useForwardKey) {
                stringBuilder.length = byteKey!!.size
                CharArray(stringBuilder.length).let { decodedChars ->
                    stringBuilder.index = 0
                    while (stringBuilder.index < stringBuilder.length) {
                        // Key entries are read from last to first, so a three-entry key fills
                        // chars 0, 1 and 2 from entries 2, 1 and 0, each raised by keyOffset
                        // before it indexes the table.
                        decodedChars[stringBuilder.index] = (table!![byteKey[stringBuilder.length - 1 - stringBuilder.index] + keyOffset].code - decodedOffset).toChar()
                        stringBuilder.index++
                    }
                    output[0] = String(decodedChars)
                    return
                }

            } else {
                if (useCharKey) {
                    stringBuilder.length = charKey!!.size
                    CharArray(stringBuilder.length).let { charArray ->
                        stringBuilder.index = 0
                        while (stringBuilder.index < stringBuilder.length) {
                            // Char and int keys subtract keyOffset instead of adding it.
                            charArray[stringBuilder.index] = (table!![charKey[stringBuilder.length - 1 - stringBuilder.index].code - keyOffset].code - decodedOffset).toChar()
                            stringBuilder.index++
                        }
                        output[0] = String(charArray)
                        return
                    }

                } else {
                    stringBuilder.length = intKey!!.size
                    CharArray(stringBuilder.length).let { decodedChars ->
                        stringBuilder.index = 0
                        while (stringBuilder.index < stringBuilder.length) {

                            decodedChars[stringBuilder.index] = (table!![intKey[stringBuilder.length - 1 - stringBuilder.index] - keyOffset].code - decodedOffset).toChar()
                            stringBuilder.index++
                        }

                        output[0] = String(decodedChars)
                        return
                    }
                }
            }
        }

        /**
         * Only decodeInto reads these flags, and no code in this companion assigns them.
         */
        private var useCharKey: Boolean = true
        private var useForwardKey: Boolean = true
    }
}
