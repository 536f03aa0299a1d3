/*
 * Supplies Injection's no-redirect OkHttpClient. On first access it runs a reflective check before
 * building the client. It reads a recorded timestamp and reuses a cached result array while that
 * is fresh; otherwise it recomputes the array from a checksum of this object and stores it with a
 * new timestamp. It then compares two integers from the array. The client itself is the shared
 * client with redirect following turned off. Reflected names come from three companion decoders
 * fed by FIELD_NAME_DATA, classNameData and four key chars set in the companion init.
 */
package o

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Toast
import kotlin.jvm.internal.Lambda
import okhttp3.OkHttpClient

class NoRedirectClientFactory : Lambda<OkHttpClient>(0), () -> OkHttpClient {

    companion object {
        /**
         * The keys start at zero and the init block below overwrites them; Kotlin runs
         * initializers in textual order, so the init block must stay below these declarations.
         */
        private var key3: Char = '\u0000'
        private var key1: Char = '\u0000'
        private var key0: Char = '\u0000'
        private var key2: Char = '\u0000'

        @JvmField
        val FIELD_NAME_DATA = byteArrayOf()
        const val CHECK_VALUE = 245
        /**
         * The two decodeClassName calls in createClient read entries 4 to 18 and 19 to 33, so it
         * needs at least 34 bytes.
         */
        private var classNameData: ByteArray? = byteArrayOf()
        /**
         * Seeds the class-name and method-name decoding in createClient.
         */
        const val CLASS_NAME_SEED = 1

        init {
            initKeys()
        }

        @JvmField
        val INSTANCE = NoRedirectClientFactory()

        /**
         * Decodes input two chars at a time in 16 rounds. Each round updates block[1] from
         * block[0] with key0 and key1, then block[0] from the new block[1] with key2 and key3, and
         * lowers sum by 40503. Keys are xored with the 64-bit constant and cut to 16 bits.
         * input.size must be even and length must not exceed it.
         */
        private fun decryptName(input: CharArray, length: Int, out: Array<Any?>) {
            val cursor = CipherCursor()
            val output = CharArray(input.size)
            cursor.index = 0
            val block = CharArray(2)
            while (cursor.index < input.size) {
                block[0] = input[cursor.index]
                block[1] = input[cursor.index + 1]
                // Only the low 16 bits of sum reach the chars; after 16 rounds it is 58224 -
                // 648048 = -589824.
                var sum = 58224
                for (round in 0 until 16) {
                    block[1] = (block[1].code - ((block[0].code + sum)
                            xor ((block[0].code shl 4) + (key0.code.toLong() xor 0x4cedd3b39b9afe9fL).toInt().toChar().code)
                            xor ((block[0].code ushr 5) + (key1.code.toLong() xor 0x4cedd3b39b9afe9fL).toInt().toChar().code))).toChar()
                    block[0] = (block[0].code - ((block[1].code + sum)
                            xor ((block[1].code shl 4) + (key2.code.toLong() xor 0x4cedd3b39b9afe9fL).toInt().toChar().code)
                            xor ((block[1].code ushr 5) + (key3.code.toLong() xor 0x4cedd3b39b9afe9fL).toInt().toChar().code))).toChar()
                    sum -= 40503
                }
                output[cursor.index] = block[0]
                output[cursor.index + 1] = block[1]
                cursor.index += 2
            }
            out[0] = String(output, 0, length)
        }

        /**
         * length is 28 + 3 * lengthSeed and the first byte is 82 - valueSeed. Each later byte adds
         * the next FIELD_NAME_DATA entry and subtracts 14. Because index is bumped before each
         * read, reading starts at indexSeed + 5. For example, indexSeed 0, valueSeed 2 and entries
         * 20 and 10 at indices 5 and 6 give 80, 86, 82. lengthSeed below -9 leaves no bytes and
         * fails.
         */
        private fun decodeMemberName(indexSeed: Byte, valueSeed: Byte, lengthSeed: Byte): String {
            var value = 82 - valueSeed
            val length = lengthSeed * 3 + 28
            val data: ByteArray? = FIELD_NAME_DATA
            var index = indexSeed + 4
            val bytes = ByteArray(length)
            val last = length - 1
            var position: Int
            if (data == null) {
                position = 0
                value = index + value - 14
            } else {
                position = 0
            }
            while (true) {
                index++
                bytes[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val delta = data!![index]
                position = next
                value = value + delta - 14
            }
        }

        /**
         * Sets the four keys decryptName uses; the companion init calls it first.
         */
        internal fun initKeys() {
            key3 = '\u4178'
            key1 = '\u2418'
            key2 = '\u2a2f'
            key0 = '\ub9c3'
        }

        /**
         * length is 16 + 3 * lengthSeed and the first byte is valueSeed + 105. Each later byte is
         * the previous one minus the next classNameData entry plus 2, reading from indexSeed * 15
         * + 4. For example, a first byte of 106 followed by entries 3 and -4 gives 105 and 111. A
         * length of 1 stops after the first byte.
         */
        private fun decodeClassName(valueSeed: Byte, indexSeed: Short, lengthSeed: Int, out: Array<Any?>) {
            val initial = valueSeed + 105
            val length = lengthSeed * 3 + 16
            var step = indexSeed * 15 + 4
            val data = classNameData
            val bytes = ByteArray(length)
            var current = length - 1
            decode@ do {
                var tableIndex: Int
                var position: Int
                val last: Int
                if (data == null) {
                    tableIndex = step
                    position = 0
                    last = current
                } else {
                    val first = 0
                    bytes[first] = initial.toByte()
                    position = first + 1
                    if (first == current) {
                        break@decode
                    }
                    val delta = data[step]
                    last = current
                    current = initial
                    tableIndex = step
                    step = delta.toInt()
                }
                while (true) {
                    tableIndex++
                    val pos = position
                    current = current + -step + 2
                    bytes[pos] = current.toByte()
                    position = pos + 1
                    if (pos == last) {
                        break
                    }
                    step = data!![tableIndex].toInt()
                }
            } while (false)
            out[0] = String(bytes, Charsets.ISO_8859_1)
        }
    }

    /**
     * Each call runs the check in createClient; Injection's lazy holder keeps the result, so the
     * check repeats only if creation threw.
     */
    override fun invoke(): OkHttpClient {
        return createClient()
    }

    // Runtime integrity check before the client is built.
    @Suppress("UNCHECKED_CAST")
    private fun createClient(): OkHttpClient {
        // values ends up holding the array the final comparison reads: entries 0 and 1 are
        // IntArrays and entry 2 is a String.
        lateinit var values: Array<Any?>
        // break@stale falls through to the recompute path, and break@cached skips it and goes to
        // the comparison.
        cached@ do {
            stale@ do {
                try {
                    // The timestamp field's name comes from FIELD_NAME_DATA entries 50 minus 1, 18
                    // and negated 8, the same as the write at the end. MeasureSpec.getMode(0) is
                    // 0, so the offset is 115.
                    val timestamp = (ClassResolver.resolve(View.MeasureSpec.getMode(0) + 115,
                        32 - TextUtils.getOffsetBefore("", 0),
                        (23950 - KeyEvent.keyCodeFromString("")).toChar()) as Class<*>)
                        .getField(decodeMemberName((FIELD_NAME_DATA[50] - 1).toByte(), FIELD_NAME_DATA[18],
                            (-FIELD_NAME_DATA[8]).toByte())).getLong(null)
                    // -1 means no timestamp has been recorded, so the cache counts as stale.
                    if (timestamp == -1L) {
                        break@stale
                    }
                    val clockClassName = arrayOfNulls<Any>(1)
                    // Color.rgb(0, 0, 0) is -16777216, so -16777194 minus it is 22, and
                    // Color.blue(0) is 0, giving 15.
                    decryptName(charArrayOf(), -16777194 - Color.rgb(0, 0, 0), clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decryptName(charArrayOf(), 15 - Color.blue(0), clockMethodName)
                    // The cache stays fresh while now is at most 1914 units past the stored value.
                    // For example, a stored 5000 is stale at now 6915 but reused at 6914.
                    if (timestamp + 1914L < (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)) {
                        break@stale
                    }
                } catch (e: Exception) {
                    // Reflective failures become a bare RuntimeException without a cause, so the
                    // original exception is lost.
                    throw RuntimeException()
                }
                // getPressedStateDuration() shr 16 is 0 below 65536, giving 115.
                // currentThreadTimeMillis is never negative, so it exceeds -1 and the length is
                // 32. A positive zoom timeout gives 23950.
                val classOffset = (ViewConfiguration.getPressedStateDuration() shr 16) + 115
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val cachedHolder = ClassResolver.resolve(classOffset,
                    (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 31,
                    ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 23949).toChar()) as Class<*>
                // The cached array's field is named from entries 30 minus 1, 69 and negated 8, the
                // same as the store after the recompute.
                values = cachedHolder.getField(decodeMemberName((FIELD_NAME_DATA[30] - 1).toByte(), FIELD_NAME_DATA[69],
                    (-FIELD_NAME_DATA[8]).toByte())).get(null) as Array<Any?>
                break@cached
            } while (false)
            // The class name is decoded with seeds 1, 1, 0: first byte 106, table from 19, 16
            // bytes. The method name uses 0, 0, 0: first byte 105, table from 4, 16 bytes. The
            // method takes one Object and is passed this factory.
            val checksum: Int
            try {
                val seed = CLASS_NAME_SEED.toByte()
                val className = arrayOfNulls<Any>(1)
                decodeClassName(seed, seed.toShort(), (seed - 1).toByte().toInt(), className)
                val checkClass = Class.forName(className[0] as String)
                val methodSeed = (CLASS_NAME_SEED - 1).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeClassName(methodSeed, methodSeed.toShort(), methodSeed.toInt(), methodName)
                checksum = checkClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            try {
                // The method takes a primitive int, hence Int::class.javaPrimitiveType;
                // getLongPressTimeout() shr 16 is 0 below 65536, keeping 115.
                val resolverClass = ClassResolver.resolve(115 - (ViewConfiguration.getLongPressTimeout() shr 16),
                    31 - TextUtils.lastIndexOf("", '0'),
                    (23950 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar()) as Class<*>
                val start = FIELD_NAME_DATA[8]
                val size = FIELD_NAME_DATA[40]
                // With start and size as seeds, the name is 28 + 3 * FIELD_NAME_DATA[40] bytes
                // long; the method maps the checksum to the new array.
                values = resolverClass.getMethod(decodeMemberName(start, size, size), Int::class.javaPrimitiveType)
                    .invoke(null, checksum) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // getDoubleTapTimeout() shr 16 is 0 below 65536, keeping the offset at 115.
            val holderClass = ClassResolver.resolve((ViewConfiguration.getDoubleTapTimeout() shr 16) + 115,
                32 - KeyEvent.keyCodeFromString(""),
                (23949 - TextUtils.lastIndexOf("", '0')).toChar()) as Class<*>
            // Stores the new array where the fresh path reads it.
            holderClass.getField(decodeMemberName((FIELD_NAME_DATA[30] - 1).toByte(), FIELD_NAME_DATA[69],
                (-FIELD_NAME_DATA[8]).toByte())).set(null, values)
            val now: Long
            try {
                val clockClassName = arrayOfNulls<Any>(1)
                decryptName(charArrayOf(), KeyEvent.getDeadChar(0, 0) + 22, clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                // getKeyRepeatDelay() shr 16 is 0 below 65536, so the method name is 15 chars.
                decryptName(charArrayOf(), (ViewConfiguration.getKeyRepeatDelay() shr 16) + 15, clockMethodName)
                // now is taken after the store, so the window starts when the recompute finished.
                now = clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // getFadingEdgeLength() shr 16 is 0 below 65536, giving 115. Thread priorities from
            // -20 to 19 plus 20 stay under 64, so shr 6 gives 0 and a length of 32. Color.alpha(0)
            // is 0, giving 23950.
            val timestampClass = ClassResolver.resolve((ViewConfiguration.getFadingEdgeLength() shr 16) + 115,
                ((Process.getThreadPriority(0) + 20) shr 6) + 32,
                (Color.alpha(0) + 23950).toChar()) as Class<*>
            // Records now in the timestamp field read at the top.
            timestampClass.getField(decodeMemberName((FIELD_NAME_DATA[50] - 1).toByte(), FIELD_NAME_DATA[18],
                (-FIELD_NAME_DATA[8]).toByte())).set(null, now)
        } while (false)
        // The client is built only when the first ints of values[1] and values[0] match.
        val expected = (values[1] as IntArray)[0]
        val actual = (values[0] as IntArray)[0]
        if (actual != expected) {
            ArrayList<String>().add(values[2] as String)
            // (actual - 1) * actual is a product of consecutive integers, so it is even even after
            // overflow and % 2 gives 0; the division throws ArithmeticException before makeText
            // runs.
            Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
        }
        // Deriving from the shared client keeps its interceptors, cookie jar, cache and
        // authenticator; only redirect following changes, and HTTPS redirects are already off
        // there.
        return Injection.getOkHttpClient()
            .newBuilder()
            .followRedirects(false)
            .build()
    }
}
