/*
 * Defines a circle border style made of a stroke width in dp and a border colour int, with
 * equality and hashing over both fields. Its toString runs a check before formatting. The check
 * reads a cached state array and a recorded long from static fields found by reflection. Both are
 * refreshed through reflectively called static methods when the long is -1 or lags the current
 * value by more than 1943, and toString throws if the state's two leading ints differ. The class,
 * method and field names for that reflection come from four private decoders over companion
 * tables, each rebuilding a name from keys the caller passes in.
 */
package app

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import androidx.core.view.ViewCompat
import o.OverwritingInputMerger
import o.WorkDatabase_Impl

import java.util.ArrayList

class CircleBorderStyle(private val strokeWidthInDp: Int, private val borderColor: Int) {

    /**
     * Defaults to a 2 dp stroke in ViewCompat.MEASURED_STATE_MASK, which is 0xFF000000, opaque
     * black as a colour int.
     */
    constructor() : this(2, ViewCompat.MEASURED_STATE_MASK)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CircleBorderStyle) {
            return false
        }
        // Two styles are equal only when both width and colour match, the same two fields that
        // hashCode combines.
        if (this.strokeWidthInDp != other.strokeWidthInDp) {
            return false
        }
        return this.borderColor == other.borderColor
    }

    override fun hashCode(): Int {
        // Multiplying the width by 31 keeps width and colour from cancelling trivially; for the
        // defaults, 2 * 31 + 0xFF000000 (-16777216) gives -16777154.
        return (this.strokeWidthInDp * 31) + this.borderColor
    }

    override fun toString(): String {
        // Reads or refreshes the shared verification state via reflection and fails when its two recorded values differ.
        run verification@{
            // Assigned on both branches below, except when no context is found and the check is
            // abandoned.
            val state: Array<*>
            // The state counts as fresh when a long has been recorded and, plus 1943, is at least
            // the current value of a static no-arg method looked up by name. Any failure here
            // becomes a bare RuntimeException with no cause.
            val stateIsFresh: Boolean = try {
                val first = Color.green(0) + 147
                val complexToFloat = TypedValue.complexToFloat(0)
                val holder = WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                    first,
                    (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 47,
                    (TextUtils.indexOf("", '0', 0) + 1).toChar()
                ) as Class<*>
                val key = fieldNameBytes[14]
                val timestamp = holder.getField(decodeFieldName(key.toShort(), key, (key - 1).toByte().toInt())).getLong(null)
                // -1 marks that nothing has been recorded yet, which forces the refresh path.
                if (timestamp == -1L) {
                    false
                } else {
                    val clockName = arrayOfNulls<Any>(1)
                    decodeCharName(intArrayOf(), byteArrayOf(), true, clockName)
                    val clock = Class.forName(clockName[0] as String)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeCharName(intArrayOf(), byteArrayOf(), true, clockMethodName)
                    timestamp + 1943L >= (clock.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // On the fresh path the cached array is reused as is, and the reflected producers are
            // not called again.
            if (stateIsFresh) {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val elapsedCpuTime = Process.getElapsedCpuTime()
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val holder = WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                    148 - elapsedRealtime.compareTo(0L),
                    48 - elapsedCpuTime.compareTo(0L),
                    (1 - currentThreadTimeMillis.compareTo(-1L)).toChar()
                ) as Class<*>
                // With the key minus one as length and value key and the plain key as position
                // key, this names a different field than the long lookup, which swaps those roles.
                val key = (fieldNameBytes[14] - 1).toByte()
                state = holder.getField(decodeFieldName(key.toShort(), key, fieldNameBytes[14].toInt())).get(null) as Array<*>
            } else {
                val contextOwnerName = arrayOfNulls<Any>(1)
                decodeCharName(intArrayOf(), byteArrayOf(), true, contextOwnerName)
                val contextOwner = Class.forName(contextOwnerName[0] as String)
                val contextGetterName = arrayOfNulls<Any>(1)
                decodeCharName(intArrayOf(), byteArrayOf(), true, contextGetterName)
                // The context comes from a static getter found by name and is narrowed to its
                // application context when present.
                var context = contextOwner.getMethod(contextGetterName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // Without a context the check is skipped and toString falls through to the normal
                // text.
                if (context == null) {
                    return@verification
                }
                // Passes this style to a reflected static method taking Any and expects an Int.
                // Rethrowing e.cause ?: e unwraps the InvocationTargetException that Method.invoke
                // wraps around a thrown exception, so the original surfaces.
                val intValue: Int = try {
                    val arguments = arrayOf<Any?>(this)
                    val lengthKey = reflectionNameBytes[9]
                    val positionKey = reflectionNameBytes[25]
                    val valueKey = (-reflectionNameBytes[32]).toByte()
                    val ownerName = arrayOfNulls<Any>(1)
                    decodeReflectionName(lengthKey.toInt(), positionKey, valueKey.toShort(), ownerName)
                    val owner = Class.forName(ownerName[0] as String)
                    val methodLengthKey = reflectionNameBytes[9]
                    val methodPositionKey = (-reflectionNameBytes[31]).toByte()
                    val methodName = arrayOfNulls<Any>(1)
                    decodeReflectionName(
                        methodLengthKey.toInt(),
                        methodPositionKey,
                        (methodPositionKey.toInt() and 0x38).toByte().toShort(),
                        methodName
                    )
                    owner.getMethod(methodName[0] as String, Any::class.java).invoke(null, *arguments) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Calls a static method with (context, intValue, 4). Its first parameter type is
                // itself resolved by name, and the returned array becomes the new state.
                state = try {
                    val arguments = arrayOf<Any?>(context, intValue, 4)
                    val classKey = memberNameBytes[42]
                    val negatedKey = (-memberNameBytes[35]).toByte()
                    val owner = Class.forName(decodeMemberName(classKey.toInt(), negatedKey.toInt(), negatedKey.toInt()))
                    val methodName = decodeMemberName(negatedKey.toInt(), classKey.toInt(), classKey.toInt())
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val typeKey = reflectionNameBytes[25]
                    val typeName = arrayOfNulls<Any>(1)
                    decodeReflectionName(typeKey.toInt(), (typeKey.toInt() or 0x25).toByte(), typeKey.toShort(), typeName)
                    parameterTypes[0] = Class.forName(typeName[0] as String)
                    parameterTypes[1] = Int::class.java
                    parameterTypes[2] = Int::class.java
                    owner.getMethod(methodName, *parameterTypes).invoke(null, *arguments) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val stateHolder = WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 147,
                    47 - KeyEvent.normalizeMetaState(0),
                    KeyEvent.normalizeMetaState(0).toChar()
                ) as Class<*>
                val stateKey = (fieldNameBytes[14] - 1).toByte()
                // Writes the new state to the same static field that the fresh path reads, so
                // later calls can reuse it.
                stateHolder.getField(decodeFieldName(stateKey.toShort(), stateKey, fieldNameBytes[14].toInt())).set(null, state)
                // Records the current value of the same method used in the freshness test, so a
                // later toString within 1943 of it takes the fresh path.
                val longValue: Long = try {
                    val clockName = arrayOfNulls<Any>(1)
                    decodeCharName(intArrayOf(), byteArrayOf(), true, clockName)
                    val clock = Class.forName(clockName[0] as String)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeCharName(intArrayOf(), byteArrayOf(), true, clockMethodName)
                    clock.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val timestampHolder = WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                    148 - elapsedRealtime.compareTo(0L),
                    46 - TextUtils.indexOf("", '0', 0),
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
                ) as Class<*>
                val timestampKey = fieldNameBytes[14]
                timestampHolder.getField(
                    decodeFieldName(timestampKey.toShort(), timestampKey, (timestampKey - 1).toByte().toInt())
                ).set(null, longValue)
            }
            // Both slots must hold IntArrays, and only their first elements are compared.
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            // On a mismatch, two reflected static methods receive the state array, then toString
            // throws a RuntimeException whose message is the actual value, so no text is returned.
            if (actual != expected) {
                val results: MutableList<Any?> = ArrayList()
                val firstResult: Any? = try {
                    val arguments = arrayOf<Any?>(state)
                    (WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                        1374 - TextUtils.getTrimmedLength(""),
                        20 - TextUtils.lastIndexOf("", '0', 0),
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *arguments)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(firstResult)
                val secondResult: Any? = try {
                    val arguments = arrayOf<Any?>(state)
                    val minVolume = AudioTrack.getMinVolume()
                    (WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                        1374 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                        (Process.myTid() shr 22) + 21,
                        (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
                    ) as Class<*>).getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java).invoke(null, *arguments)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(secondResult)
                throw RuntimeException(actual.toString())
            }
        }
        // Reached only when the check passes or is skipped for lack of a context.
        return "CircleBorderStyle(strokeWidthInDp=" + this.strokeWidthInDp + ", borderColor=" + this.borderColor + ')'
    }

    companion object {
        /**
         * Read by decodeMemberName at positions derived from caller keys, so its length must cover
         * positionKey * 14 + 4 plus the name length.
         */
        @JvmField
        val memberNameBytes: ByteArray = byteArrayOf()

        @JvmField
        val memberNameSeed: Int = 50

        /**
         * Read by decodeFieldName, indexed from positionKey * 27 + 4 onward.
         */
        @JvmField
        val fieldNameBytes: ByteArray = byteArrayOf()

        @JvmField
        val fieldNameSeed: Int = 158

        /**
         * Read by decodeReflectionName, indexed from 41 - positionKey onward.
         */
        private var reflectionNameBytes: ByteArray = byteArrayOf()

        @JvmField
        val reflectionNameSeed: Int = 157

        /**
         * Holds XOR-masked chars; decodeCharName unmasks the whole table before taking a slice.
         */
        private var encodedNameChars: CharArray = charArrayOf()

        /** Decodes a slice of [encodedNameChars] described by [params] into [out]`[0]`. */
        private fun decodeCharName(params: IntArray, flags: ByteArray?, reverse: Boolean, out: Array<Any?>) {
            // Only the read property of this object is used, serving as the loop index for each
            // pass below.
            val merger = OverwritingInputMerger()
            // params is laid out as offset, length, shift, rotation; the rotation and shift passes
            // run only when their values are positive.
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var table: CharArray? = encodedNameChars
            if (table != null) {
                val size = table.size
                val unmasked = CharArray(size)
                for (index in 0 until size) {
                    // toChar keeps only the low 16 bits, so each char is XORed with the low 16
                    // bits of the long constant.
                    unmasked[index] = (table[index].code.toLong() xor -0x2b1e7b02526fbe2cL).toInt().toChar()
                }
                table = unmasked
            }
            var chars = CharArray(length)
            System.arraycopy(table, offset, chars, 0, length)
            if (flags != null) {
                val decoded = CharArray(length)
                merger.read = 0
                var previous = '\u0000'
                // Each decoded char is twice the input code, plus one where the flag is 1, minus
                // the previous decoded char. For inputs 50 and 60 with flags 1 and 0, this gives
                // 101, then 120 - 101 = 19.
                while (merger.read < length) {
                    if (flags[merger.read].toInt() == 1) {
                        decoded[merger.read] = ((chars[merger.read].code shl 1) + 1 - previous.code).toChar()
                    } else {
                        decoded[merger.read] = ((chars[merger.read].code shl 1) - previous.code).toChar()
                    }
                    previous = decoded[merger.read]
                    merger.read++
                }
                chars = decoded
            }
            // Rotates left by rotation: for "abcde" and rotation 2, "ab" moves to the end, giving
            // "cdeab".
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            // Reverses the slice in place of the rotated result, so "cdeab" becomes "baedc".
            if (reverse) {
                val reversed = CharArray(length)
                merger.read = 0
                while (merger.read < length) {
                    reversed[merger.read] = chars[length - merger.read - 1]
                    merger.read++
                }
                chars = reversed
            }
            // Subtracts params[2], the same value as shift, from every char code.
            if (shift > 0) {
                merger.read = 0
                while (merger.read < length) {
                    chars[merger.read] = (chars[merger.read].code - params[2]).toChar()
                    merger.read++
                }
            }
            out[0] = String(chars)
        }

        /** Decodes a field name from [fieldNameBytes]. */
        private fun decodeFieldName(lengthKey: Short, valueKey: Byte, positionKey: Int): String {
            // The first byte is valueKey * 9 + 73 and the output length is lengthKey * 8 + 20. For
            // valueKey 2 and lengthKey 1, a name starts at byte 91 and is 28 bytes long.
            var value = valueKey * 9 + 73
            val table: ByteArray? = fieldNameBytes
            var position = positionKey * 27 + 4
            val size = lengthKey * 8 + 20
            val result = ByteArray(size)
            var index = 0
            if (table == null) {
                value = -value + position
                position++
            }
            // Each later byte is the previous value minus the next table byte. toByte keeps the
            // low 8 bits, and ISO-8859-1 maps each byte to exactly one char.
            while (true) {
                result[index] = value.toByte()
                if (++index == size) {
                    return String(result, Charsets.ISO_8859_1)
                }
                value = -table!![position] + value
                position++
            }
        }

        /** Decodes a class or method name from [memberNameBytes]. */
        private fun decodeMemberName(positionKey: Int, valueKey: Int, lengthKey: Int): String {
            // The length shrinks by 16 per lengthKey, so 0 gives 31 bytes and 1 gives 15. The
            // first byte is valueKey * 46 + 65.
            val size = 31 - lengthKey * 16
            val table: ByteArray? = memberNameBytes
            var value = valueKey * 46 + 65
            var position = positionKey * 14 + 4
            val result = ByteArray(size)
            val last = size - 1
            var index = 0
            if (table == null) {
                position++
                value = last + -value + 2
            }
            // Each later byte is the previous value minus the table byte plus 2, stopping once the
            // last index is filled.
            while (true) {
                result[index] = value.toByte()
                if (index == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                index++
                val step = table!![position]
                position++
                value = value + -step + 2
            }
        }

        /** Decodes a class or method name from [reflectionNameBytes] into [out]`[0]`. */
        private fun decodeReflectionName(lengthKey: Int, positionKey: Byte, valueKey: Short, out: Array<Any?>) {
            // The length shrinks by 7 per lengthKey, so 2 gives 9 bytes. The first byte is
            // valueKey + 97, and table reading starts at 41 - positionKey.
            val size = 23 - lengthKey * 7
            val table: ByteArray? = reflectionNameBytes
            var value = valueKey + 97
            var position = 41 - positionKey
            val result = ByteArray(size)
            val last = size - 1
            var index = 0
            if (table == null) {
                value = position++ + -last - 4
            }
            // Each later byte is the previous value minus the table byte minus 4. The finished
            // string goes to out[0] rather than being returned.
            while (true) {
                result[index] = value.toByte()
                if (index == last) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                index++
                val step = table!![position]
                position++
                value = value + -step - 4
            }
        }
    }
}
