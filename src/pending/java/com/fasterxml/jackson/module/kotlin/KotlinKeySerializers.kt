/*
 * Supplies the Jackson key serializer lookup: for a value class that passes isUnboxableValueClass
 * it returns ValueClassUnboxKeySerializer, and for any other type it returns null so Jackson falls
 * back to other serializers. Before that check, findSerializer has decodeChars build a parameter
 * name from charTable and passes it to Intrinsics.checkNotNullParameter for config. decodeChars
 * runs each character through two static methods that it resolves by reflection, and decodeString
 * builds the names of those methods from encodedBytes. The companion's counters are shared by
 * every instance and are kept in 0..127 by mod 128 updates.
 */
package com.fasterxml.jackson.module.kotlin

import android.graphics.Color
import android.graphics.ImageFormat
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.fasterxml.jackson.databind.BeanDescription
import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializationConfig
import com.fasterxml.jackson.databind.ser.Serializers

import kotlin.jvm.internal.Intrinsics

import support.LoopCounter
import support.ReflectionHelper

internal class KotlinKeySerializers : Serializers.Base() {
    override fun findSerializer(
        config: SerializationConfig,
        type: JavaType,
        beanDesc: BeanDescription
    ): JsonSerializer<*>? {
        // Each update takes its sum mod 128, so readIndex stays in 0..127; for example, a
        // writeIndex of 1 gives start 16 and a readIndex of 16.
        val start = writeIndex + 15
        readIndex = start % 128
        val key = (android.os.Process.myPid() shr 22).toChar()
        val length = ExpandableListView.getPackedPositionGroup(0L) + 6
        val metaState = KeyEvent.normalizeMetaState(0)
        // A one-slot array serves as the out parameter that decodeChars fills with the decoded
        // String, which is then cast back here.
        val decoded = arrayOfNulls<Any>(1)
        decodeChars(key, length, metaState, decoded)
        // Throws if config is null, and the decoded text becomes the parameter name in the
        // exception message.
        Intrinsics.checkNotNullParameter(config, (decoded[0] as String).intern())
        val rawClass = type.rawClass
        // Only the raw class is checked, so type parameters of the key type play no part in the
        // choice.
        val serializer: JsonSerializer<*>? = if (isUnboxableValueClass(rawClass)) {
            ValueClassUnboxKeySerializer
        } else {
            null
        }
        // Keeps writeIndex in 0..127 in the same way that readIndex is kept there.
        val next = readIndex + 23
        writeIndex = next % 128
        if (next % 2 == 0) {
            // Always fails with a NullPointerException
            (null as KotlinKeySerializers?)!!.superHashCode()
        }
        return serializer
    }

    /**
     * Calls Serializers.Base's hashCode through super, so an override added in this class would be
     * skipped.
     */
    private fun superHashCode(): Int {
        return super.hashCode()
    }

    companion object {
        @JvmField
        val encodedBytes = byteArrayOf()
        const val mask = 157
        private var sequenceA = 0
        private var sequenceB = 1
        private var readIndex = 0
        private var writeIndex = 1
        private var seed: Long = -2014194072475927911L
        private var charTable = charArrayOf()

        // Decodes `length` characters of charTable starting at `start` through reflective helpers
        @JvmStatic
        private fun decodeChars(key: Char, length: Int, start: Int, out: Array<Any?>) {
            // LoopCounter.index drives both loops, but the first loop never increments it in
            // Kotlin, so it ends only if the reflectively invoked method that receives tempObj
            // advances the index.
            val tempObj = LoopCounter()
            val tempArray = LongArray(length)
            tempObj.index = 0
            while (tempObj.index < length) {
                val index = tempObj.index
                val tempChar = charTable[start + tempObj.index]
                val zero: Byte = 0
                // The first reflective call maps the character's code to a Long.
                val mixed = try {
                    val tempClass = ReflectionHelper.resolveClass(
                        975 - TextUtils.getOffsetAfter("", 0),
                        TextUtils.indexOf("", '0', 0) + 4,
                        TextUtils.getTrimmedLength("").toChar()
                    ) as Class<*>
                    val one = (zero + 1).toByte()
                    tempClass.getMethod(
                        decodeString(zero, one, one - 1),
                        Int::class.javaPrimitiveType
                    ).invoke(null, tempChar.code) as Long
                } catch (e: Throwable) {
                    // Rethrows the underlying cause of a reflective failure, such as an
                    // InvocationTargetException, or the throwable itself if it has no cause.
                    throw e.cause ?: e
                }
                val tag = tempObj.index.toLong()
                val tempLong = seed
                // The second call combines mixed, the position, seed and key's code into the value
                // that is stored for this position.
                val value = try {
                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                    val tempClass = ReflectionHelper.resolveClass(
                        515 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                        (ViewConfiguration.getDoubleTapTimeout() shr 16) + 3,
                        (ImageFormat.getBitsPerPixel(0) + 20789).toChar()
                    ) as Class<*>
                    val same = zero
                    tempClass.getMethod(
                        decodeString(zero, same, same.toInt()),
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    ).invoke(null, mixed, tag, tempLong, key.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                tempArray[index] = value

                try {
                    val tempClass2: Class<*> = ReflectionHelper.resolveClass(
                        1241 - (android.os.Process.myPid() shr 22),
                        KeyEvent.normalizeMetaState(0) + 21,
                        Color.argb(0, 0, 0, 0).toChar()
                    ) as Class<*>
                    tempClass2.getMethod("", Any::class.java, Any::class.java).invoke(null, tempObj, tempObj)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The second pass keeps only the low 16 bits of each Long; for example, 0x10041L
            // becomes the char 0x0041.
            val tempChars = CharArray(length)
            tempObj.index = 0
            // sequenceA and sequenceB are updated here but never feed into the decoded text.
            sequenceB = (sequenceA + 89) % 128
            while (tempObj.index < length) {
                tempChars[tempObj.index] = tempArray[tempObj.index].toInt().toChar()
                try {
                    val tempClass3: Class<*> = ReflectionHelper.resolveClass(
                        1241 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                        View.resolveSize(0, 0) + 21,
                        (ViewConfiguration.getScrollBarSize() shr 8).toChar()
                    ) as Class<*>
                    tempClass3.getMethod("", Any::class.java, Any::class.java).invoke(null, tempObj, tempObj)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                sequenceA = (sequenceB + 109) % 128
            }
            out[0] = String(tempChars)
        }

        // Builds a name of range * 4 + 1 characters from encodedBytes
        @JvmStatic
        private fun decodeString(begin: Byte, end: Byte, range: Int): String {
            val array: ByteArray? = encodedBytes
            // Both callers pass a range of 0, so size is 1 and last is 0, and the loop returns
            // after writing the single byte base without reading encodedBytes.
            val size = range * 4 + 1
            var offset = 3 - begin * 3
            var base = end * 3 + 112
            val dst = ByteArray(size)
            val last = size - 1
            var byteIndex = 0
            if (array == null) {
                base -= offset
            }
            // Each later byte is the previous one minus encodedBytes[offset], and offset starts at
            // 4 - begin * 3 after its first increment.
            while (true) {
                offset++
                dst[byteIndex] = base.toByte()
                if (byteIndex == last) {
                    // This String constructor uses a high byte of 0, so each byte becomes a char
                    // in the range 0..255.
                    return java.lang.String(dst, 0) as String
                }
                byteIndex++
                base -= array!![offset]
            }
        }
    }
}
