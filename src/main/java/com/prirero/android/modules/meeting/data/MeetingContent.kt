/*
 * Holds a meeting block's fields as read from JSON, and can run a reflective consistency check
 * before handing back the participant list. The check finds classes, fields and methods by names
 * that are built at run time from the companion's byte and char tables. It keeps a state array and
 * a time value in static fields of classes returned by ClassResolver. The cached state is reused
 * until the stored time is unset or falls too far behind the clock. A refresh calls two resolved
 * static methods in turn and then writes the new state and the current time back.
 */
package com.prirero.android.modules.meeting.data

import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.block.BlockContent
import guard.ClassResolver
import guard.IndexCounter

/**
 * Unknown JSON keys are ignored. Duration, start_time, end_time and timestamp have no defaults, so
 * Jackson needs values for them when it builds this class. The optional strings default to empty
 * and participants defaults to an empty list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MeetingContent(
        @JsonProperty("duration") val duration: Int,
        @JsonProperty("inviter") val inviter: String = "",
        @JsonProperty("location") val location: String = "",
        @JsonProperty("notes") val notes: String = "",
        @JsonProperty("title") val title: String = "",
        @JsonProperty("status") var status: String = "",
        @JsonProperty("start_time") val startTime: Long,
        @JsonProperty("end_time") val endTime: Long,
        @JsonProperty("participants") private val participants: List<MeetingParticipant> = ArrayList(),
        @JsonProperty("timestamp") val timestamp: Int,
        @JsonProperty("owner") private val owner: String = ""
) : BlockContent() {

    // Loads the check state through reflection, reloading it once the stored time is unset or expired;
    // a mismatch between its first two values ends in a division by zero.
    fun getParticipants(): List<MeetingParticipant> {
        // The check below runs only with its key table present (stripped from this build).
        if (encodedData.isNotEmpty()) {
        // True means the cached state must be rebuilt: either the stored time is the sentinel -1,
        // or it plus 1917 is below the value returned by the resolved clock method. For example, a
        // stored 10000 against a clock of 12000 gives 11917 < 12000, so a refresh follows.
        val needsRefresh = try {
            // Each platform call here gets zero inputs and returns 0, so the arguments come out as
            // the fixed values 115, 32 and char 23950.
            val holder = ClassResolver.resolve(
                    115 - (ViewConfiguration.getPressedStateDuration() shr 16),
                    Color.red(0) + 32,
                    (Color.red(0) + 23950).toChar()
            ) as Class<*>
            val first = encodedData[35]
            val second = encodedData[40]
            val storedTime = holder.getField(decodeName(first.toShort(), second, second.toShort())).getLong(null)
            if (storedTime == -1L) {
                true
            } else {
                // View.getDefaultSize(0, 0) and complexToFraction with zero inputs both give 0, so
                // decodeChars starts at offset 0 with key 0.
                val defaultSize = View.getDefaultSize(0, 0)
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val classKey = (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1).toChar()
                val classLength = 22 - View.getDefaultSize(0, 0)
                val className = arrayOfNulls<Any>(1)
                decodeChars(defaultSize, classKey, classLength, className)
                val clockClass = Class.forName(className[0] as String)
                val methodOffset = 22 - ExpandableListView.getPackedPositionType(0L)
                val methodKey = (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                val methodLength = TextUtils.indexOf("", '0', 0) + 16
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(methodOffset, methodKey, methodLength, methodName)
                storedTime + 1917L < (clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any failure in the lookup or the call is replaced by a bare RuntimeException, which
            // drops the original cause.
            throw RuntimeException()
        }

        val state: Array<*>
        if (!needsRefresh) {
            val length = PointF.length(0.0f, 0.0f)
            val holder = ClassResolver.resolve(
                    115 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1),
                    32 - View.getDefaultSize(0, 0),
                    (23950 - Color.blue(0)).toChar()
            ) as Class<*>
            // This is the same field, built from the same decodeName arguments, that the refresh
            // branch writes at the end.
            state = holder.getField(
                    decodeName((-encodedData[69]).toByte().toShort(), encodedData[40], (-encodedData[39]).toByte().toShort())
            ).get(null) as Array<*>
        } else {
            // The first resolved method takes this content object and returns an Int. That Int is
            // then the only argument to the second method, which builds the state array, so the
            // two calls must run in this order.
            val checkValue = try {
                val args = arrayOf<Any?>(this)
                val first = decodeTable!![5]
                val second = (first - 1).toByte()
                val className = arrayOfNulls<Any>(1)
                decodeBytes(first, second, second.toShort(), className)
                val checkClass = Class.forName(className[0] as String)
                val methodFirst = (decodeTable!![5] - 1).toByte()
                val methodSecond = decodeTable!![5]
                val methodName = arrayOfNulls<Any>(1)
                decodeBytes(methodFirst, methodSecond, (methodSecond - 1).toByte().toShort(), methodName)
                checkClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Reflection wraps thrown exceptions, so the cause is rethrown to let the callee's
                // own exception reach the caller.
                throw e.cause ?: e
            }
            state = try {
                val args = arrayOf<Any?>(checkValue)
                val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
                val classIndex = 115 - packedGroup.compareTo(0L)
                val classLength = TextUtils.indexOf("", "") + 32
                val uptime = SystemClock.uptimeMillis()
                (ClassResolver.resolve(classIndex, classLength, (uptime.compareTo(0L) + 23949).toChar()) as Class<*>)
                        .getMethod(
                                decodeName(encodedData[40].toShort(), encodedData[8], (-encodedData[7]).toByte().toShort()),
                                Int::class.javaPrimitiveType
                        )
                        .invoke(null, *args) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val holderIndex = TextUtils.indexOf("", '0', 0) + 116
            val cpuTime = android.os.Process.getElapsedCpuTime()
            val threadTime = SystemClock.currentThreadTimeMillis()
            val holder = ClassResolver.resolve(
                    holderIndex,
                    cpuTime.compareTo(0L) + 31,
                    (threadTime.compareTo(-1L) + 23949).toChar()
            ) as Class<*>
            // The new state is cached before the time is stored. A failure in the clock lookup
            // that follows leaves the new state in place but the old time unchanged.
            holder.getField(
                    decodeName((-encodedData[69]).toByte().toShort(), encodedData[40], (-encodedData[39]).toByte().toShort())
            ).set(null, state)
            val now = try {
                val capsMode = TextUtils.getCapsMode("", 0, 0)
                val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val classKey = (packedChild.compareTo(0L) + 1).toChar()
                val classLength = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 22
                val className = arrayOfNulls<Any>(1)
                decodeChars(capsMode, classKey, classLength, className)
                val clockClass = Class.forName(className[0] as String)
                val methodOffset = 22 - (android.os.Process.myPid() shr 22)
                val methodKey = Color.argb(0, 0, 0, 0).toChar()
                val methodLength = 63 - AndroidCharacter.getMirror('0').code
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(methodOffset, methodKey, methodLength, methodName)
                clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timeIndex = Color.blue(0) + 115
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val timeHolder = ClassResolver.resolve(
                    timeIndex,
                    (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 32,
                    (23998 - AndroidCharacter.getMirror('0').code).toChar()
            ) as Class<*>
            val first = encodedData[35]
            val second = encodedData[40]
            // This writes the field read at the top of the method, so the next call within the
            // window takes the cached branch.
            timeHolder.getField(decodeName(first.toShort(), second, second.toShort())).set(null, now)
        }

        // Slot 1 holds the expected value and slot 0 the actual one, each as the first element of
        // an IntArray. Slot 2 is cast to String only when they differ.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        if (actual != expected) {
            ArrayList<String>().add(state[2] as String)
            // (actual - 1) * actual multiplies two consecutive integers, so it is always even,
            // even after Int overflow. The modulo is therefore 0 and the division throws
            // ArithmeticException before Toast.makeText runs.
            Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
        }
        }
        return participants
    }

    /**
     * The static tables and keys feed the three name builders. The init block fills seed and
     * keyChars before any of them can run.
     */
    companion object {
        @JvmField
        val encodedData = byteArrayOf()
        const val encodingVersion = 2
        private var decodeTable: ByteArray? = byteArrayOf()
        const val maxRead = 127
        private var seed = 0L
        private var keyChars = charArrayOf()

        init {
            initKeys()
        }

        @JvmStatic
        internal fun initKeys() {
            seed = -7269632657331144022L
            keyChars = charArrayOf()
        }

        // -0x2418a9c915a8aca7L is 0xdbe75636ea575359 as a signed Long
        private fun decodeChars(offset: Int, key: Char, length: Int, out: Array<Any?>) {
            val counter = IndexCounter()
            val values = LongArray(length)
            counter.index = 0
            // IndexCounter's index field serves as the loop counter in both passes.
            while (counter.index < length) {
                values[counter.index] = (keyChars[counter.index + offset].code.toLong() xor -0x2418a9c915a8aca7L).toInt().toChar().code.toLong() xor
                        (counter.index * (-0x2418a9c915a8aca7L xor seed)) xor
                        key.code.toLong()
                counter.index++
            }
            val chars = CharArray(length)
            counter.index = 0
            while (counter.index < length) {
                chars[counter.index] = values[counter.index].toInt().toChar()
                counter.index++
            }
            out[0] = String(chars)
        }

        /**
         * Three values are fixed by the arguments: the table start index is 61 - 3 * third, the
         * length is 31 - 3 * second, and the first byte is 82 - first. For example, second = 5
         * gives a 16-byte name.
         */
        private fun decodeName(first: Short, second: Byte, third: Short): String {
            var index = 61 - third * 3
            val length = 31 - second * 3
            var value = 82 - first
            val data = encodedData
            val bytes = ByteArray(length)
            var position = -1
            val last = length - 1
            if (data == null) {
                value = value + -last - 14
                position = -1
                index++
            }
            while (true) {
                position++
                bytes[position] = value.toByte()
                if (position == last) {
                    // The deprecated hibyte constructor with hibyte 0 maps each byte to the char
                    // with the same unsigned value.
                    return java.lang.String(bytes, 0).toString()
                }
                // Each following byte is the previous value minus the next table byte minus 14,
                // with the table read forward from the start index.
                value = value + -data[index] - 14
                index++
            }
        }

        /**
         * The table start is 19 - 15 * step, the length is 16 - 4 * size, and the first byte is
         * base + 105. For example, size = 1 gives 12 bytes. The result is returned through out[0].
         */
        private fun decodeBytes(base: Byte, step: Byte, size: Short, out: Array<Any?>) {
            var index = 19 - step * 15
            val table = decodeTable
            val length = 16 - size * 4
            var value = base + 105
            val bytes = ByteArray(length)
            var position: Int
            if (table == null) {
                var next = index
                next++
                value = value + -index + 2
                index = next
                position = 0
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == length) {
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                val delta = table!![index]
                index++
                value = value + -delta + 2
                position = next
            }
        }
    }
}
