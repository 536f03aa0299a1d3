/*
 * Implements the localizer so that each translate overload returns the key, and pickTranslation
 * returns "raw". Before translate(key) returns, it checks an Object array that it reuses from a
 * static field while a stored timestamp plus 1915 has not passed. Otherwise it builds the array
 * through a reflected static method and stores the array and a fresh timestamp. All class, field
 * and method names come from the companion's decoders, which turn byte and char tables into
 * strings. If the first int of the array's two leading IntArrays differ, two reflected handlers
 * receive the array and a RuntimeException is thrown.
 */
package core

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

/**
 * Provider that hands every key back unchanged, or "raw" when there is no key.
 */
class RawStringProvider : o.Localizer {
    /**
     * Only the initializer assigns this, and setTranslations ignores its argument, so translations
     * always exposes an empty map.
     */
    private var _params: Map<String, Any> = HashMap()
    override val translations: Map<String, Any>
        get() = _params

    /**
     * Each overload drops its extra arguments and forwards to translate(key), so all of them run
     * the same check and return the key.
     */
    override fun translate(key: String?, vararg args: Any?): String = translate(key)
    override fun translateStatic(key: String): String = translate(key)
    override fun translateKey(key: String, p2: String): String = translate(key)
    override fun translateKey(key: String, p2: String, p3: Map<String, Any?>?): String = translate(key)
    override fun translateLocale(key: String): String = translate(key)
    override fun translate(key: String, map: Map<String, Any?>): String = translate(key)
    override fun translateWith(key: String, params: Map<String, Any?>): String = translate(key)

    override fun setTranslations(params: Map<String, Any>) {}
    /**
     * Returns "raw" whatever map and flag it is given.
     */
    override fun pickTranslation(map: Map<String, Any?>, p1: Boolean): String = "raw"

    /**
     * Returns the key, or "raw" when the key is null, once the array check passes. It can throw at
     * several points: when a reflective step fails, when the reflected builder throws, or when the
     * two check values differ.
     */
    override fun translate(key: String?): String {
        val formatted: Array<Any?>

        // A stored result is reused as long as its timestamp has not expired.
        val cached = try {
            val stateClass = ClassRegistry.lookup(
                AndroidCharacter.getMirror('0').code + 99,
                -16777169 - Color.rgb(0, 0, 0),
                View.resolveSize(0, 0).toChar()
            ) as Class<*>
            val seed = (-keyBytes[14]).toByte()
            val savedTime = stateClass.getField(
                decodeName(seed.toInt(), (seed - 1).toByte().toShort(), (-keyBytes[14]).toByte().toShort())
            ).getLong(null)
            // A saved time of -1 counts as no stored result, so a new array is always built.
            if (savedTime == -1L) {
                false
            } else {
                // The stored array is reused while the current timestamp is at most 1915 past the
                // saved one. For example, a saved 10000 is reused up to a timestamp of 11915 and
                // rebuilt at 11916.
                val expiry = savedTime + 1915L
                val clockName = arrayOfNulls<Any>(1)
                decodeChars(
                    charArrayOf(), charArrayOf(), charArrayOf(),
                    Color.red(0).toChar(), KeyEvent.getDeadChar(0, 0), clockName
                )
                val clockClass = Class.forName(clockName[0] as String)
                val timeName = arrayOfNulls<Any>(1)
                decodeChars(
                    charArrayOf(), charArrayOf(), charArrayOf(),
                    (30646 - Drawable.resolveOpacity(0, 0)).toChar(),
                    KeyEvent.normalizeMetaState(0) - 1441160593, timeName
                )
                val timestamp = clockClass.getDeclaredMethod(timeName[0] as String).invoke(null) as Long
                expiry >= timestamp
            }
        } catch (e: Exception) {
            // Any failure while reading the saved time or the current timestamp becomes a bare
            // RuntimeException, and the original cause is lost.
            throw RuntimeException()
        }

        if (cached) {
            // This reads the same static field that the rebuild path writes, because both use the
            // same decodeName arguments.
            val cacheClass = ClassRegistry.lookup(
                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 147,
                MotionEvent.axisFromString("") + 48,
                Color.green(0).toChar()
            ) as Class<*>
            val seed = (keyBytes[14] + 1).toByte()
            val lengthKey = (-keyBytes[14]).toByte()
            @Suppress("UNCHECKED_CAST")
            formatted = cacheClass.getField(
                decodeName(seed.toInt(), lengthKey.toShort(), (lengthKey - 1).toByte().toShort())
            ).get(null) as Array<Any?>
        } else {
            val providerName = arrayOfNulls<Any>(1)
            decodeChars(
                charArrayOf(), charArrayOf(), charArrayOf(),
                (31407 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar(),
                ViewConfiguration.getTouchSlop() shr 8, providerName
            )
            val providerClass = Class.forName(providerName[0] as String)
            val getterName = arrayOfNulls<Any>(1)
            decodeChars(
                charArrayOf(), charArrayOf(), charArrayOf(),
                (KeyEvent.getModifierMetaStateMask().toByte() + 2128).toChar(),
                ViewConfiguration.getTapTimeout() shr 16, getterName
            )
            // The getter is a static no-argument method. Its result is narrowed to the application
            // context when one is available.
            var context = providerClass.getMethod(getterName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without a context, the method returns at once and skips building, storing and the
            // comparison below.
            if (context == null) {
                return key ?: "raw"
            }
            // A null key counts as length 0 in the builder's arguments.
            val length = key?.length ?: 0

            formatted = try {
                // These arguments line up with paramTypes below: the context matches the first
                // decoded parameter type, and the length and 4 match the two int parameters.
                val args = arrayOf<Any?>(context, length, 4)
                val b = dataBytes[23]
                val targetClass = Class.forName(decodeLabel(b, (b - 1).toByte(), dataBytes[23].toInt()))
                val lengthKey = (dataBytes[23] - 1).toByte()
                val offsetKey = dataBytes[23]
                val methodName = decodeLabel(lengthKey, offsetKey, (offsetKey - 1).toByte().toInt())
                val paramName = arrayOfNulls<Any>(1)
                decodeItem((-1).toByte(), paramName)
                val paramTypes = arrayOf<Class<*>>(Class.forName(paramName[0] as String), Integer.TYPE, Integer.TYPE)
                @Suppress("UNCHECKED_CAST")
                targetClass.getMethod(methodName, *paramTypes).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                // Reflection wraps exceptions from the invoked method, so rethrowing the cause
                // makes callers see the builder's own exception.
                throw e.cause ?: e
            }

            // Store the new result together with the current time.
            val storeIndex = 147 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val storeClass = ClassRegistry.lookup(
                storeIndex,
                48 - elapsedRealtime.compareTo(0L),
                View.MeasureSpec.getMode(0).toChar()
            ) as Class<*>
            val storeSeed = (keyBytes[14] + 1).toByte()
            val storeLengthKey = (-keyBytes[14]).toByte()
            storeClass.getField(
                decodeName(storeSeed.toInt(), storeLengthKey.toShort(), (storeLengthKey - 1).toByte().toShort())
            ).set(null, formatted)

            // The current timestamp is fetched through a decoded class and method name, just as
            // the expiry check fetches it.
            val recovered = try {
                val clockName = arrayOfNulls<Any>(1)
                decodeChars(
                    charArrayOf(), charArrayOf(), charArrayOf(),
                    (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                    ViewConfiguration.getFadingEdgeLength() shr 16, clockName
                )
                val clockClass = Class.forName(clockName[0] as String)
                val timeName = arrayOfNulls<Any>(1)
                decodeChars(
                    charArrayOf(), charArrayOf(), charArrayOf(),
                    (30645 - ImageFormat.getBitsPerPixel(0)).toChar(),
                    -1441160593 - (ViewConfiguration.getMaximumFlingVelocity() shr 16), timeName
                )
                clockClass.getDeclaredMethod(timeName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }

            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
            val timeIndex = 146 - packedPosition.compareTo(0L)
            val timeKey = 47 - Color.argb(0, 0, 0, 0)
            val complexToFloat = TypedValue.complexToFloat(0)
            val timeClass = ClassRegistry.lookup(
                timeIndex,
                timeKey,
                (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar()
            ) as Class<*>
            val timeSeed = (-keyBytes[14]).toByte()
            // This writes the field the expiry check reads, because both use the same decodeName
            // arguments. The next call can therefore reuse the array for the next 1915 units.
            timeClass.getField(
                decodeName(timeSeed.toInt(), (timeSeed - 1).toByte().toShort(), (-keyBytes[14]).toByte().toShort())
            ).set(null, recovered)
        }

        // Both slots must hold IntArrays, or the casts throw ClassCastException. Only their first
        // elements are compared.
        val expected = (formatted[1] as IntArray)[0]
        val actual = (formatted[0] as IntArray)[0]
        if (actual != expected) {
            // On a mismatch, both reflected handlers run in order and their results are collected
            // in this list. The list is never read before the exception is thrown. For example,
            // actual 5 against expected 7 throws with the message "5".
            val coding = ArrayList<Any?>()
            coding.add(
                try {
                    (ClassRegistry.lookup(
                        TextUtils.lastIndexOf("", '0', 0, 0) + 1375,
                        TextUtils.indexOf("", "", 0, 0) + 21,
                        Gravity.getAbsoluteGravity(0, 0).toChar()
                    ) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any?>::class.java)
                        .invoke(null, formatted)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            )
            coding.add(
                try {
                    (ClassRegistry.lookup(
                        Drawable.resolveOpacity(0, 0) + 1374,
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 21,
                        (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                    ) as Class<*>)
                        .getMethod("AudioAttributesCompatParcelizer", Array<Any?>::class.java)
                        .invoke(null, formatted)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            )
            throw RuntimeException(actual.toString())
        }

        // This is reached only when the check values match, so a successful translate never
        // changes the key.
        return key ?: "raw"
    }

    companion object {
        /**
         * The decoders read dataBytes and keyBytes as additive tables. Each output byte is the
         * previous byte adjusted by the next table entry.
         */
        @JvmField
        val dataBytes: ByteArray = byteArrayOf()
        @JvmField
        val keyBytes: ByteArray = byteArrayOf()
        private var itemBytes: ByteArray = byteArrayOf()
        private var charSeed: Char = '\u3cc3'
        /**
         * decodeChars combines these seeds with mask by XOR. The same seed term goes into every
         * character of every call.
         */
        private var longSeed: Long = -2888337990676805761L
        private var intSeed: Int = 1520975043
        const val sizeSeed = 14
        const val dataOffset = 164
        const val keyOffset = 149
        private const val mask = -0x08212E85A557C33DL

        /**
         * Builds a string of 28 - lengthKey * 8 bytes. The first byte is seed * 9 + 73, and each
         * later byte adds the next keyBytes entry, starting at index 31 - offsetKey * 27. For
         * example, lengthKey 3 and offsetKey 1 give 4 bytes read from indices 4 to 6. The bytes
         * are read as ISO-8859-1, so each byte becomes one character.
         */
        private fun decodeName(seed: Int, lengthKey: Short, offsetKey: Short): String {
            var index = 30 - offsetKey * 27
            val length = 28 - lengthKey * 8
            val source: ByteArray? = keyBytes
            var value = seed * 9 + 73
            val bytes = ByteArray(length)
            val last = length - 1
            if (source == null) {
                value = last + index
            }
            var pos = 0
            while (true) {
                bytes[pos] = value.toByte()
                if (pos == last) {
                    return bytes.toString(Charsets.ISO_8859_1)
                }
                pos++
                index++
                value += source!![index]
            }
        }

        /**
         * Builds 31 - lengthKey * 6 bytes. The first byte is seed * 46 + 65, and each later byte
         * is the previous one minus the next dataBytes entry minus 14, starting at index offsetKey
         * * 24 + 4. A length of 1, from lengthKey 5, returns the first byte alone.
         */
        private fun decodeLabel(lengthKey: Byte, offsetKey: Byte, seed: Int): String {
            val source: ByteArray? = dataBytes
            var value = seed * 46 + 65
            val length = 31 - lengthKey * 6
            var index = offsetKey * 24 + 4
            val bytes = ByteArray(length)
            val last = length - 1
            var pos: Int
            var delta: Int
            if (source == null) {
                value = index
                pos = 0
                delta = last
            } else {
                bytes[0] = value.toByte()
                if (last == 0) {
                    return bytes.toString(Charsets.ISO_8859_1)
                }
                pos = 1
                delta = source[index].toInt()
            }
            while (true) {
                value = value - delta - 14
                index++
                bytes[pos] = value.toByte()
                if (pos == last) {
                    break
                }
                pos++
                delta = source!![index].toInt()
            }
            return bytes.toString(Charsets.ISO_8859_1)
        }

        /**
         * Always yields 23 characters. It starts at 97, and each next value adds itemBytes[index]
         * - 8, with the first read at seed + 5. The seed of -1 used in translate therefore reads
         * indices 4 through 25.
         */
        private fun decodeItem(seed: Byte, out: Array<Any?>) {
            val source: ByteArray? = itemBytes
            var index = seed + 4
            val bytes = ByteArray(23)
            var value = 97
            if (source == null) {
                value = 23 + 97 - 8
            }
            var pos = 0
            while (true) {
                val next = pos + 1
                bytes[pos] = value.toByte()
                if (next == 23) {
                    out[0] = bytes.toString(Charsets.ISO_8859_1)
                    return
                }
                index++
                value = value + source!![index] - 8
                pos = next
            }
        }

        /**
         * Decodes data one char at a time against a running key stream. The two key arrays are
         * cloned, so the caller's arrays are never changed.
         */
        private fun decodeChars(data: CharArray, keyA: CharArray, keyB: CharArray, seed: Char, shift: Int, result: Array<Any?>) {
            val state = CipherState()
            val first = keyA.clone()
            val second = keyB.clone()
            // The seed is mixed into the first key word and the shift into the third word of the
            // second key. Different calls with the same key arrays therefore produce different
            // streams.
            first[0] = (seed.code xor first[0].code).toChar()
            second[2] = (second[2].code + shift.toChar().code).toChar()
            val length = data.size
            val decodedChars = CharArray(length)
            state.index = 0
            while (state.index < length) {
                // Each key array is read as a ring of four words. The 4 in the modulo is why both
                // arrays need at least four entries.
                val j = (state.index + 2) % 4
                val k = (state.index + 3) % 4
                // Each step multiplies a key word by 32718 and adds a carry word. The remainder
                // mod 65535 becomes the new key word, and the quotient becomes the next carry.
                state.value = ((first[state.index % 4].code * 32718 + second[j].code) % 65535).toChar()
                second[k] = ((first[k].code * 32718 + second[j].code) / 65535).toChar()
                first[k] = state.value
                // All seed terms are the same for every position, so each output char is the key
                // word XOR the data char XOR one constant, cut to 16 bits.
                val mixed = first[k].code.toLong() xor data[state.index].code.toLong() xor
                        (longSeed xor mask) xor
                        (intSeed.toLong() xor mask).toInt().toLong() xor
                        (charSeed.code.toLong() xor mask).toInt().toChar().code.toLong()
                decodedChars[state.index] = mixed.toInt().toChar()
                state.index++
            }
            // The decoded text goes back through the caller's one-slot array, not through a return
            // value.
            result[0] = String(decodedChars)
        }
    }
}
