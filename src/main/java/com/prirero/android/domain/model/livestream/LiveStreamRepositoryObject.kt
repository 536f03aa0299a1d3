/*
 * Holds one live stream's state for the repository layer: its id, stream, questions, highlighted
 * question, interaction, poll, colour list, a finished flag and a release flag. Value semantics
 * come from hand-written copy, equals, hashCode and componentN members. Those members read the
 * release flag straight from its backing field. The hardRelease getter instead runs a reflective
 * check before returning it, keeping a state array and a timestamp in static fields of classes
 * found through ClassTable. The companion's init fills the character table and key before any name
 * is decoded.
 */
package com.prirero.android.domain.model.livestream

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.Question
import guard.ClassTable
import guard.LoopCounter

/**
 * Constructor parameters mirror the copy parameters in the same order, and copy passes them
 * positionally, so reordering either list silently shifts values into the wrong properties.
 */
class LiveStreamRepositoryObject(
    val liveStreamId: String? = null,
    val stream: LiveStream? = null,
    val questions: List<Question>? = null,
    val highlightedQuestion: Question? = null,
    val interaction: Interaction? = null,
    val poll: Poll? = null,
    hardRelease: Boolean = false,
    val wordCloudColors: List<String> = emptyList(),
    /** Set once a stream the player no longer shows live has finished (o.StreamFinishLambda). */
    val isFinished: Boolean = false
) {
    /**
     * Backing store for the flag; componentN, copy, equals, hashCode and toString read this
     * directly, so only the hardRelease getter triggers the check.
     */
    private val hardReleaseValue: Boolean = hardRelease

    /**
     * Returns the flag after an integrity check: a cached state is reused unless it is missing
     * or stale, otherwise it is recomputed and stored; a mismatch in the state throws.
     */
    val hardRelease: Boolean
        get() {
            // Assigned by exactly one of the two branches below: read from the cached static
            // field, or rebuilt and then written back to it.
            val state: Array<Any?>
            // Decides whether the stored state can be reused; any exception while deciding is
            // replaced by a RuntimeException with no message or cause.
            val cacheValid = try {
                val classId = Color.green(0) + 147
                val cpuTime = Process.getElapsedCpuTime()
                val floatValue = TypedValue.complexToFloat(0)
                // The class holding the timestamp is resolved at run time through ClassTable, with
                // lookup arguments derived from platform calls.
                val holder = ClassTable.lookup(
                    classId,
                    48 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1),
                    (if (floatValue > 0.0f) 1 else if (floatValue == 0.0f) 0 else -1).toChar()
                ) as Class<*>
                val fieldKey = (fieldNameBytes[14] - 1).toByte()
                val timestamp = holder.getField(
                    decodeFieldName(fieldKey.toInt(), fieldKey.toShort(), fieldNameBytes[14])
                ).getLong(null)
                // A stored value of -1 forces the rebuild branch, as if no timestamp had been
                // kept.
                if (timestamp == -1L) {
                    false
                } else {
                    val nameOffset = Process.myTid() shr 22
                    val nameKey = ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 2734).toChar()
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val nameLength = 22 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
                    val className = arrayOfNulls<Any>(1)
                    // decodeString returns nothing; it writes the decoded text into slot 0 of the
                    // array it is given.
                    decodeString(nameOffset, nameKey, nameLength, className)
                    val clockClass = Class.forName(className[0] as String)
                    val methodOffset = 21 - ImageFormat.getBitsPerPixel(0)
                    val methodKey = (Color.rgb(0, 0, 0) + 16806882).toChar()
                    val methodLength = 15 - View.combineMeasuredStates(0, 0)
                    val methodName = arrayOfNulls<Any>(1)
                    decodeString(methodOffset, methodKey, methodLength, methodName)
                    // Reuse holds while the stored timestamp plus 1889 is at least the value
                    // returned by the reflected method: stored 10000 against 11500 gives 11889 >=
                    // 11500, so it is reused; against 12000 it is rebuilt.
                    timestamp + 1889L >= (clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }

            if (cacheValid) {
                val holder = ClassTable.lookup(
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 147,
                    KeyEvent.getDeadChar(0, 0) + 47,
                    TextUtils.indexOf("", "", 0, 0).toChar()
                ) as Class<*>
                // These decodeFieldName arguments match those used when the state is stored, so
                // this reads the array written by the rebuild branch.
                val fieldKey = fieldNameBytes[14]
                @Suppress("UNCHECKED_CAST")
                state = holder.getField(
                    decodeFieldName(fieldKey.toInt(), fieldKey.toShort(), (fieldKey - 1).toByte())
                ).get(null) as Array<Any?>
            } else {
                val contextOffset = TextUtils.indexOf("", "", 0, 0) + 37
                val contextKey = (ViewConfiguration.getEdgeSlop() shr 16).toChar()
                val contextLength = 26 - View.MeasureSpec.makeMeasureSpec(0, 0)
                val contextClassName = arrayOfNulls<Any>(1)
                decodeString(contextOffset, contextKey, contextLength, contextClassName)
                val contextClass = Class.forName(contextClassName[0] as String)
                val getterOffset = (ViewConfiguration.getTouchSlop() shr 8) + 63
                val uptime = SystemClock.uptimeMillis()
                val getterKey = (41262 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)).toChar()
                val getterLength = KeyEvent.getModifierMetaStateMask().toByte() + 19
                val getterName = arrayOfNulls<Any>(1)
                decodeString(getterOffset, getterKey, getterLength, getterName)
                // A static no-argument method, found by a decoded class and method name, supplies
                // the Context used below.
                var context = contextClass.getMethod(getterName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    // With no Context the check is skipped and nothing is cached, so the next read
                    // tries the rebuild again.
                    return hardReleaseValue
                }

                // The helper receives this object and returns the Int passed as the second
                // argument of the target call.
                val intValue: Int = try {
                    val args = arrayOf<Any?>(this)
                    val classKey = (classNameSeed + 3).toByte()
                    val classLength = classNameBytes[25]
                    val helperClassName = arrayOfNulls<Any>(1)
                    decodeClassName(classKey.toShort(), classLength, classLength.toShort(), helperClassName)
                    val helperClass = Class.forName(helperClassName[0] as String)
                    val methodKey = (classNameBytes[35] - 1).toByte()
                    val methodLength = classNameBytes[25]
                    val methodSeed = classNameBytes[7]
                    val helperMethodName = arrayOfNulls<Any>(1)
                    decodeClassName(methodKey.toShort(), methodLength, methodSeed.toShort(), helperMethodName)
                    helperClass.getMethod(helperMethodName[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    // Reflection wraps the callee's exception; rethrowing its cause lets the
                    // original exception surface instead of the wrapper.
                    throw e.cause ?: e
                }

                state = try {
                    val args = arrayOfNulls<Any>(3)
                    // Arguments are the application context, the helper's Int and the constant 4,
                    // matching the three parameter types built below.
                    args[2] = 4
                    args[1] = intValue
                    args[0] = context
                    // The class and method names come from the same table with different index
                    // arguments.
                    val targetClass = Class.forName(
                        decodeReflectionName(
                            reflectionNameBytes[39],
                            (-reflectionNameBytes[4]).toByte().toShort(),
                            reflectionNameBytes[37].toInt()
                        )
                    )
                    val targetMethod = decodeReflectionName(
                        reflectionNameBytes[37],
                        reflectionNameBytes[46].toShort(),
                        reflectionNameBytes[39].toInt()
                    )
                    // getMethod needs the exact signature; Int::class.java is the primitive int
                    // type, so the boxed arguments are unboxed on invocation.
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val typeKey = classNameBytes[9]
                    val typeLength = classNameBytes[7]
                    val typeSeed = classNameBytes[32]
                    val typeName = arrayOfNulls<Any>(1)
                    decodeClassName(typeKey.toShort(), typeLength, typeSeed.toShort(), typeName)
                    parameterTypes[0] = Class.forName(typeName[0] as String)
                    parameterTypes[1] = Int::class.java
                    parameterTypes[2] = Int::class.java
                    @Suppress("UNCHECKED_CAST")
                    targetClass.getMethod(targetMethod, *parameterTypes).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                val stateHolderId = 147 - View.MeasureSpec.makeMeasureSpec(0, 0)
                val floatValue = TypedValue.complexToFloat(0)
                val stateHolder = ClassTable.lookup(
                    stateHolderId,
                    47 - (if (floatValue > 0.0f) 1 else if (floatValue == 0.0f) 0 else -1),
                    View.resolveSizeAndState(0, 0, 0).toChar()
                ) as Class<*>
                val stateFieldKey = fieldNameBytes[14]
                // Caching the new array lets later reads inside the reuse window skip this whole
                // branch.
                stateHolder.getField(
                    decodeFieldName(stateFieldKey.toInt(), stateFieldKey.toShort(), (stateFieldKey - 1).toByte())
                ).set(null, state)

                // This value becomes the new timestamp, restarting the reuse window checked above.
                val longValue: Long = try {
                    val clockOffset = Color.blue(0)
                    val clockKey = (View.getDefaultSize(0, 0) + 2734).toChar()
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val clockLength = 23 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
                    val clockClassName = arrayOfNulls<Any>(1)
                    decodeString(clockOffset, clockKey, clockLength, clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val timeOffset = 23 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
                    val timeKey = ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 29666).toChar()
                    val cpuTime = Process.getElapsedCpuTime()
                    val timeLength = (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) + 14
                    val timeMethodName = arrayOfNulls<Any>(1)
                    decodeString(timeOffset, timeKey, timeLength, timeMethodName)
                    clockClass.getDeclaredMethod(timeMethodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }

                val timeHolder = ClassTable.lookup(
                    View.resolveSizeAndState(0, 0, 0) + 147,
                    KeyEvent.keyCodeFromString("") + 47,
                    (ViewConfiguration.getTouchSlop() shr 8).toChar()
                ) as Class<*>
                val bytes = fieldNameBytes
                val timeFieldKey = (bytes[14] - 1).toByte()
                // Writes the same field read in the reuse check, using identical decodeFieldName
                // arguments.
                timeHolder.getField(
                    decodeFieldName(timeFieldKey.toInt(), timeFieldKey.toShort(), bytes[14])
                ).set(null, longValue)
            }

            // Only the first element of each int array is compared; matching values let the getter
            // return the flag.
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            if (actual != expected) {
                // On a mismatch both reflected methods receive the whole state array, and a
                // RuntimeException carrying the mismatching value follows.
                val list = ArrayList<Any?>()
                val first: Any? = try {
                    val args = arrayOf<Any?>(state)
                    (ClassTable.lookup(
                        1374 - View.MeasureSpec.makeMeasureSpec(0, 0),
                        Color.blue(0) + 21,
                        (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
                    ) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(first)
                val second: Any? = try {
                    val args = arrayOf<Any?>(state)
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    (ClassTable.lookup(
                        (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 1374,
                        Color.green(0) + 21,
                        (ViewConfiguration.getTapTimeout() shr 16).toChar()
                    ) as Class<*>)
                        .getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(second)
                throw RuntimeException(actual.toString())
            }
            // Reached after a matching state, whether it was reused or rebuilt.
            return hardReleaseValue
        }

    /**
     * Destructuring stops at component8, so isFinished can only be read by name.
     */
    operator fun component1(): String? = liveStreamId

    operator fun component2(): LiveStream? = stream

    operator fun component3(): List<Question>? = questions

    operator fun component4(): Question? = highlightedQuestion

    operator fun component5(): Interaction? = interaction

    operator fun component6(): Poll? = poll

    /**
     * Reads the backing field, so destructuring never runs the getter's check.
     */
    operator fun component7(): Boolean = hardReleaseValue

    operator fun component8(): List<String> = wordCloudColors

    /**
     * Defaults take the backing field, not the getter, so copying does not trigger the check.
     */
    fun copy(
        liveStreamId: String? = this.liveStreamId,
        stream: LiveStream? = this.stream,
        questions: List<Question>? = this.questions,
        highlightedQuestion: Question? = this.highlightedQuestion,
        interaction: Interaction? = this.interaction,
        poll: Poll? = this.poll,
        hardRelease: Boolean = this.hardReleaseValue,
        wordCloudColors: List<String> = this.wordCloudColors,
        isFinished: Boolean = this.isFinished
    ): LiveStreamRepositoryObject = LiveStreamRepositoryObject(
        liveStreamId, stream, questions, highlightedQuestion, interaction, poll, hardRelease, wordCloudColors, isFinished
    )

    /**
     * Compares every constructor value, isFinished included, and uses the raw flag rather than the
     * checking getter.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LiveStreamRepositoryObject) {
            return false
        }
        if (liveStreamId != other.liveStreamId) {
            return false
        }
        if (stream != other.stream) {
            return false
        }
        if (questions != other.questions) {
            return false
        }
        if (highlightedQuestion != other.highlightedQuestion) {
            return false
        }
        if (interaction != other.interaction) {
            return false
        }
        if (poll != other.poll) {
            return false
        }
        if (hardReleaseValue != other.hardReleaseValue) {
            return false
        }
        if (wordCloudColors != other.wordCloudColors) {
            return false
        }
        if (isFinished != other.isFinished) {
            return false
        }
        return true
    }

    /**
     * Combines the fields with the usual 31 multiplier in declaration order. isFinished is left
     * out, so two objects differing only there hash alike even though equals separates them.
     */
    override fun hashCode(): Int {
        var result = liveStreamId?.hashCode() ?: 0
        result = result * 31 + (stream?.hashCode() ?: 0)
        result = result * 31 + (questions?.hashCode() ?: 0)
        result = result * 31 + (highlightedQuestion?.hashCode() ?: 0)
        result = result * 31 + (interaction?.hashCode() ?: 0)
        result = result * 31 + (poll?.hashCode() ?: 0)
        result = result * 31 + (if (hardReleaseValue) 1 else 0)
        result = result * 31 + wordCloudColors.hashCode()
        return result
    }

    /**
     * Leaves isFinished out of the text and shows the backing flag.
     */
    override fun toString(): String =
        "LiveStreamRepositoryObject(liveStreamId=$liveStreamId, stream=$stream, questions=$questions, " +
            "highlightedQuestion=$highlightedQuestion, interaction=$interaction, poll=$poll, " +
            "hardRelease=$hardReleaseValue, wordCloudColors=$wordCloudColors)"

    companion object {
        /**
         * Source characters for decodeString; lateinit, so initCharTable must have run before any
         * decode.
         */
        private lateinit var encodedChars: CharArray
        /**
         * XORed, after mixing with a fixed constant, into every decoded character; set only by
         * initCharTable.
         */
        private var charKey: Long = 0

        @JvmField
        val reflectionNameBytes: ByteArray = byteArrayOf()

        const val reflectionNameSeed: Int = 23

        @JvmField
        val fieldNameBytes: ByteArray = byteArrayOf()

        const val fieldNameSeed: Int = 239

        /**
         * Delta table for decodeClassName, also indexed directly by the getter to build its key
         * arguments.
         */
        private var classNameBytes: ByteArray = byteArrayOf()

        const val classNameSeed: Int = 33

        /**
         * Runs once when the companion loads, before the getter can call decodeString.
         */
        init {
            initCharTable()
        }

        @JvmStatic
        internal fun initCharTable() {
            // Sets the key and character table together; decodeString depends on both.
            charKey = 8447369100705053287L
            encodedChars = charArrayOf()
        }

        /**
         * Each character at index i comes from encodedChars[offset + i]: XOR with a fixed
         * constant, keep the low 16 bits, then XOR with i times (constant XOR charKey) and with
         * key. Because the middle term depends on i, identical source characters decode
         * differently at different positions. offset + length must stay within encodedChars.
         */
        private fun decodeString(offset: Int, key: Char, length: Int, out: Array<Any?>) {
            val counter = LoopCounter()
            val values = LongArray(length)
            counter.index = 0
            while (counter.index < length) {
                // toInt().toChar() drops the upper bits before the position and key terms are
                // XORed back in.
                values[counter.index] =
                    (encodedChars[counter.index + offset].code.toLong() xor 0xdbe75636ea575359UL.toLong())
                        .toInt().toChar().code.toLong() xor
                        (counter.index * (0xdbe75636ea575359UL.toLong() xor charKey)) xor
                        key.code.toLong()
                counter.index++
            }
            val chars = CharArray(length)
            counter.index = 0
            while (counter.index < length) {
                // Converting through Int to Char keeps only the low 16 bits of each computed
                // value.
                chars[counter.index] = values[counter.index].toInt().toChar()
                counter.index++
            }
            out[0] = String(chars)
        }

        /**
         * Builds a name of 28 − 8·lengthKey bytes. The first byte is 82 − 9·seed, and each later
         * byte subtracts the next fieldNameBytes entry, read from index 31 − 27·offsetKey upward.
         * For example, lengthKey 3 gives 4 bytes from three table entries. Bytes are read as
         * ISO-8859-1, one character each.
         */
        private fun decodeFieldName(seed: Int, lengthKey: Short, offsetKey: Byte): String {
            var value = 82 - seed * 9
            var index = 30 - offsetKey * 27
            val length = 28 - lengthKey * 8
            val table = fieldNameBytes
            val out = ByteArray(length)
            var position: Int
            if (table == null) {
                value += -length
                position = 0
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                out[position] = value.toByte()
                // Stops once length bytes are written, so one fewer table entry than the length is
                // read.
                if (next == length) {
                    return String(out, Charsets.ISO_8859_1)
                }
                index++
                value += -table[index]
                position = next
            }
        }

        /**
         * Builds a name of 95 − 67·lengthKey bytes. It starts from 17·seed + 82, and each later
         * byte is the previous minus the next table entry minus 7, read from index offsetKey + 5
         * upward. For example, lengthKey 1 gives 28 bytes.
         */
        private fun decodeReflectionName(lengthKey: Byte, offsetKey: Short, seed: Int): String {
            val table = reflectionNameBytes
            val length = 95 - lengthKey * 67
            var index = offsetKey + 4
            var value = seed * 17 + 82
            val out = ByteArray(length)
            val last = length - 1
            var position: Int
            if (table == null) {
                position = 0
                value = last + -value - 7
            } else {
                position = 0
            }
            while (true) {
                out[position] = value.toByte()
                if (position == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                index++
                val delta = table[index]
                position++
                value = value + -delta - 7
            }
        }

        /**
         * Builds a name of 7·lengthKey + 16 bytes into out[0]. It starts from 106 − seed, and each
         * later byte is the previous plus the next table entry minus 4, read from index offsetKey
         * + 5 upward. For example, lengthKey 2 gives 30 bytes.
         */
        private fun decodeClassName(offsetKey: Short, lengthKey: Byte, seed: Short, out: Array<Any?>) {
            val table = classNameBytes
            var value = 106 - seed
            var index = offsetKey + 4
            val length = lengthKey * 7 + 16
            val bytes = ByteArray(length)
            var position: Int
            if (table == null) {
                position = 0
                value = index + value - 4
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == length) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                index++
                val delta = table[index]
                position = next
                // Values are truncated to a byte when stored, so running totals outside the byte
                // range wrap.
                value = value + delta - 4
            }
        }
    }
}
