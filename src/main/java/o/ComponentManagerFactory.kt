/*
 * Supplies the ComponentManager for Injection's lazy holder, and invoke builds it directly. The
 * private createComponentManager runs a reflective check first. It reads a recorded timestamp and
 * reuses a cached result array while that timestamp is fresh; otherwise it recomputes the array
 * from a checksum of this object and stores it with a new timestamp. It then compares two integers
 * in the array before building the manager. Reflected names come from three companion decoders
 * that draw on FIELD_NAME_DATA, classNameData and four key chars set by the companion init.
 */
package o

import android.graphics.Color
import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.di.ComponentManager
import kotlin.jvm.internal.Lambda

class ComponentManagerFactory private constructor() : Lambda<ComponentManager>(0), () -> ComponentManager {

    // createComponentManager's integrity check reads stripped tables and can only throw: the manager is built as its last line does
    override operator fun invoke(): ComponentManager {
        return ComponentManager()
    }

    // Runtime integrity check before the component manager is built.
    @Suppress("UNCHECKED_CAST")
    private fun createComponentManager(): ComponentManager {
        // values ends up holding the array the final comparison reads: entries 0 and 1 are
        // IntArrays whose first elements are compared, and entry 2 is a String.
        lateinit var values: Array<Any?>
        // The two labelled do-while(false) blocks act as jumps. break@stale falls through to the
        // recompute path, and break@cached skips the recompute and goes straight to the
        // comparison.
        cached@ do {
            stale@ do {
                try {
                    // Reads the recorded timestamp from a static long field whose name comes from
                    // FIELD_NAME_DATA entries 40, 35 and negated 7. The write after the recompute
                    // decodes the same name, so both sites must keep identical arguments.
                    // getPressedStateDuration() shr 16 is 0 for any duration below 65536, giving a
                    // char of 23950.
                    val timestamp = (ClassResolver.resolve(TextUtils.indexOf("", "", 0) + 115,
                        32 - View.resolveSizeAndState(0, 0, 0),
                        (23950 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar()) as Class<*>)
                        .getField(decodeMemberName(FIELD_NAME_DATA[40], FIELD_NAME_DATA[35],
                            (-FIELD_NAME_DATA[7]).toByte())).getLong(null)
                    // -1 means no timestamp has been recorded yet, so the cache counts as stale.
                    if (timestamp == -1L) {
                        break@stale
                    }
                    val clockClassName = arrayOfNulls<Any>(1)
                    decryptName(charArrayOf(), (ViewConfiguration.getJumpTapTimeout() shr 16) + 22, clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    // PointF.length(0, 0) is 0, so the signum expression yields 0 and the decoded
                    // method name is 15 chars long.
                    val length = PointF.length(0.0f, 0.0f)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decryptName(charArrayOf(), (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 15, clockMethodName)
                    // The cache stays fresh only while now is at most 1853 units past the stored
                    // value, in whatever units the reflected clock method returns. For example, a
                    // timestamp of 10000 with now 11854 is stale (11853 < 11854), while now 11853
                    // still reuses the cache.
                    if (timestamp + 1853L < (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)) {
                        break@stale
                    }
                } catch (e: Exception) {
                    // Any reflective failure here becomes a bare RuntimeException with no cause or
                    // message, so the original exception is lost.
                    throw RuntimeException()
                }
                val classOffset = TextUtils.indexOf("", "", 0, 0) + 115
                // getDoubleTapTimeout() shr 16 is 0 for timeouts below 65536, giving a length of
                // 32. Any positive elapsedRealtimeNanos gives signum 1 and a char of 23950.
                val classLength = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 32
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val cachedHolder = ClassResolver.resolve(classOffset, classLength,
                    ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 23949).toChar()) as Class<*>
                val cachedSeed = (-FIELD_NAME_DATA[69]).toByte()
                // The cached array lives in a static field named from FIELD_NAME_DATA[40] and the
                // negated entry 69; the store after the recompute decodes the same name.
                values = cachedHolder.getField(decodeMemberName(FIELD_NAME_DATA[40], cachedSeed, (cachedSeed + 4).toByte()))
                    .get(null) as Array<Any?>
                break@cached
            } while (false)
            // Recompute path: checksum is the Int returned by a public static method that takes
            // one Object and is passed this factory instance.
            val checksum: Int
            try {
                val classSeed = (classNameData!![5] + 1).toByte()
                val classValueSeed = (-classNameData!![5]).toByte()
                val className = arrayOfNulls<Any>(1)
                decodeClassName(classSeed.toInt(), classSeed, classValueSeed.toInt(), className)
                val checkClass = Class.forName(className[0] as String)
                val methodSeed = (-classNameData!![5]).toByte()
                val methodLength = (methodSeed - 1).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeClassName(methodSeed.toInt(), methodLength, methodLength.toInt(), methodName)
                checksum = checkClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            try {
                // Color.rgb(0, 0, 0) is the opaque black int -16777216, so classOffset is 115.
                val classOffset = Color.rgb(0, 0, 0) + 16777331
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // A positive elapsedRealtime gives signum 1 and a length of 32. The resolved
                // method takes a primitive int, hence Int::class.javaPrimitiveType, because the
                // boxed Integer class would not match its parameter.
                val resolverClass = ClassResolver.resolve(classOffset,
                    (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 31,
                    (23950 - Color.green(0)).toChar()) as Class<*>
                val start = FIELD_NAME_DATA[8]
                val size = FIELD_NAME_DATA[40]
                // With lengthSeed FIELD_NAME_DATA[8], the method name is 31 - 3 * that entry bytes
                // long. The method maps the checksum to the new result array.
                values = resolverClass.getMethod(decodeMemberName(start, size, size), Int::class.javaPrimitiveType)
                    .invoke(null, checksum) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Process.myTid() shr 22 is 0 for any thread id below 4194304, keeping the offset at
            // 115, and Color.rgb(0, 0, 0) + 16777248 is 32.
            val holderClass = ClassResolver.resolve(115 - (Process.myTid() shr 22),
                Color.rgb(0, 0, 0) + 16777248,
                (23949 - MotionEvent.axisFromString("")).toChar()) as Class<*>
            val holderSeed = (-FIELD_NAME_DATA[69]).toByte()
            // Stores the recomputed array in the field the fresh path reads, so later calls inside
            // the window reuse it.
            holderClass.getField(decodeMemberName(FIELD_NAME_DATA[40], holderSeed, (holderSeed + 4).toByte())).set(null, values)
            // now is read after the array is stored, so the freshness window starts when the
            // recompute finished.
            val now: Long
            try {
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val clockClassName = arrayOfNulls<Any>(1)
                // complexToFraction(0, 0, 0) is 0, so the subtracted signum is 0 and the class
                // name stays 22 chars, as in the read at the top.
                decryptName(charArrayOf(), 22 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1), clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                // View.getDefaultSize(0, 0) is 0, giving the same 15-char method name as before.
                decryptName(charArrayOf(), View.getDefaultSize(0, 0) + 15, clockMethodName)
                now = clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
            val timestampClass = ClassResolver.resolve(
                (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 116,
                32 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                (23950 - View.MeasureSpec.getSize(0)).toChar()) as Class<*>
            // Records now in the field read at the top, so the next call's freshness test measures
            // from this moment.
            timestampClass.getField(decodeMemberName(FIELD_NAME_DATA[40], FIELD_NAME_DATA[35],
                (-FIELD_NAME_DATA[7]).toByte())).set(null, now)
        } while (false)
        // Compares the first ints of values[1] and values[0]; the manager is built only when they
        // match.
        val expected = (values[1] as IntArray)[0]
        val actual = (values[0] as IntArray)[0]
        if (actual != expected) {
            ArrayList<String>().add(values[2] as String)
            // (actual - 1) * actual multiplies two consecutive integers, so it stays even even
            // after Int overflow, and % 2 yields 0. The division then throws ArithmeticException
            // before makeText runs. For example, actual = 5 gives 4 * 5 % 2 = 0.
            Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
        }
        return ComponentManager()
    }

    companion object {
        /**
         * The key chars start at zero and initKeys overwrites them from the init block. Kotlin
         * runs property initializers and init blocks in textual order, so the init block must stay
         * below these declarations or the zero initializers would run after it.
         */
        private var key3: Char = '\u0000'
        private var key1: Char = '\u0000'
        private var key2: Char = '\u0000'
        private var key0: Char = '\u0000'

        @JvmField
        val FIELD_NAME_DATA = byteArrayOf()
        const val CHECK_VALUE = 201
        /**
         * Its entry 5 seeds both decodeClassName calls, which then read onward from their computed
         * start index.
         */
        private var classNameData: ByteArray? = byteArrayOf()
        const val NAME_SEED = 96

        init {
            initKeys()
        }

        /**
         * INSTANCE is created after the init block, so the keys are set before any instance
         * exists.
         */
        @JvmField
        val INSTANCE: ComponentManagerFactory = ComponentManagerFactory()

        /**
         * Decodes input two chars at a time in 16 rounds. Each round updates block[1] from
         * block[0] with key0 and key1, then block[0] from the new block[1] with key2 and key3,
         * then lowers sum by 40503. Each key is xored with the same 64-bit constant and cut to 16
         * bits through toInt().toChar(), and every result wraps to 16 bits. input.size must be
         * even, and only the first length chars are kept, so length cannot exceed input.size.
         */
        private fun decryptName(input: CharArray, length: Int, out: Array<Any?>) {
            val cursor = CipherCursor()
            val output = CharArray(input.size)
            cursor.index = 0
            val block = CharArray(2)
            while (cursor.index < input.size) {
                block[0] = input[cursor.index]
                block[1] = input[cursor.index + 1]
                // sum runs from 58224 down to 58224 - 16 * 40503 = -589824; only its low 16 bits
                // affect the chars, since +, - and xor carry no higher bits down.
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
         * length is 31 - 3 * lengthSeed and the first byte is 82 - valueSeed. Each later byte is
         * the previous one minus the next FIELD_NAME_DATA entry minus 14, reading from indexSeed *
         * 3 + 4 onward. For example, lengthSeed 9, valueSeed 2 and entries 1, 2, 3 give bytes 80,
         * 65, 49, 32. ISO-8859-1 maps each byte to one char, negative bytes to 128-255. lengthSeed
         * above 10 leaves no room for the first byte and fails.
         */
        private fun decodeMemberName(lengthSeed: Byte, valueSeed: Byte, indexSeed: Byte): String {
            val length = 31 - lengthSeed * 3
            var value = 82 - valueSeed
            var index = indexSeed * 3 + 4
            val data: ByteArray? = FIELD_NAME_DATA
            val bytes = ByteArray(length)
            decode@ do {
                var step: Int
                var position: Int
                if (data == null) {
                    step = index
                    position = 0
                } else {
                    val first = 0
                    position = first + 1
                    bytes[first] = value.toByte()
                    if (position == length) {
                        break@decode
                    }
                    step = data[index].toInt()
                }
                while (true) {
                    index++
                    value = value + -step - 14
                    val pos = position
                    position = pos + 1
                    bytes[pos] = value.toByte()
                    if (position == length) {
                        break
                    }
                    step = data!![index].toInt()
                }
            } while (false)
            return String(bytes, Charsets.ISO_8859_1)
        }

        /**
         * Sets the four keys decryptName mixes in; the companion init calls it before any
         * decryption.
         */
        internal fun initKeys() {
            key3 = '\u7802'
            key1 = '\u2ba3'
            key2 = '\u7d43'
            key0 = '\u48f8'
        }

        /**
         * length is 16 - 4 * lengthSeed and the first byte is valueSeed + 105. Each later byte
         * adds the next classNameData entry plus 2, starting one past 18 - 15 * indexSeed. For
         * example, valueSeed 0, indexSeed 1 and entries 3 and -5 at indices 4 and 5 give 105, 110,
         * 107. lengthSeed above 3 fails, and the result goes to out[0].
         */
        private fun decodeClassName(indexSeed: Int, lengthSeed: Byte, valueSeed: Int, out: Array<Any?>) {
            val length = 16 - lengthSeed * 4
            val data = classNameData
            var value = valueSeed + 105
            var index = 18 - indexSeed * 15
            val bytes = ByteArray(length)
            var position = -1
            val last = length - 1
            if (data == null) {
                value = last + index + 2
                position = -1
            }
            while (true) {
                position++
                bytes[position] = value.toByte()
                if (position == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                index++
                value = value + data!![index] + 2
            }
        }
    }
}
