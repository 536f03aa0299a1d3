/*
 * Forwards each emitted value to the wrapped collector only when it casts to true, and runs that
 * forwarding as an undispatched coroutine whose resumption first goes through verify. When the
 * downstream emit suspends, VerifyingContinuation catches the resume, runs verify, and hands any
 * thrown error to the original caller as a failed result. verify compares a long held in a static
 * field against a value returned by a reflectively called method; when the long is stale it
 * rebuilds a cached array through reflective calls and writes both values back. It then compares
 * the first ints of the array's first two IntArray entries and throws on mismatch. Most reflective
 * class, method and field names come from the companion's byte tables through the decode
 * functions.
 */
package o

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

public class FlowEmitter<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only a value equal to true reaches the downstream collector; false is dropped, and a
        // value that is not a Boolean makes this cast throw.
        if (value as Boolean) {
            // This gives access to the raw completion: if the lambda returns COROUTINE_SUSPENDED
            // the caller suspends, otherwise the caller continues at once with the returned value.
            suspendCoroutineUninterceptedOrReturn<Unit> { completion ->
                val emitValue: suspend () -> Unit = { collector.emit(value) }
                // The block starts on the current thread with no dispatch, and its result or
                // COROUTINE_SUSPENDED is passed straight up as the lambda's return value.
                emitValue.startCoroutineUninterceptedOrReturn(VerifyingContinuation(completion))
            }
        }
    }

    // Only reached when the downstream emit suspended; the check runs before the caller resumes.
    private class VerifyingContinuation(private val completion: Continuation<Unit>) : Continuation<Unit> {
        /**
         * The caller's context is reused, so the downstream emit sees the caller's Job and
         * dispatcher, and cancelling the caller also cancels the emit.
         */
        override val context: CoroutineContext
            get() = completion.context

        override fun resumeWith(result: Result<Unit>) {
            // On success the downstream result is passed on unchanged, including a failure that
            // the downstream produced itself.
            val outcome = try {
                verify(this)
                result
            } catch (t: Throwable) {
                // Any error from verify replaces the downstream outcome, so the caller resumes
                // with that exception.
                Result.failure(t)
            }
            completion.resumeWith(outcome)
        }
    }

    private companion object {
        /**
         * In decodeChars every key and table entry is XORed with this mask as a Long and then
         * truncated before it is used.
         */
        const val XOR_MASK = 0x722ceadc300cc0e7L

        val decodeByteTableD: ByteArray = byteArrayOf()

        val decodeKeyE: Int = 81

        val decodeByteTableA: ByteArray = byteArrayOf()

        val decodeKeyA: Int = 160

        var decodeByteTableC: ByteArray = byteArrayOf()

        val decodeKeyB: Int = 182

        var decodeKeyC: Int = -257507341

        var decodeKeyD: Int = -504413350

        var decodeByteTableB: ByteArray = byteArrayOf()

        var decodeKeyF: Int = 806142142

        var decodeShortTable: ShortArray? = null

        /**
         * Builds a string one char at a time: the first char comes from charSeed plus a key, and
         * each later char is the previous char's code plus ((entry + shift) xor mask). The entries
         * are read backwards from the byte table, or from the short table when the byte table is
         * null.
         */
        fun decodeChars(start: Int, lengthSeed: Int, charSeed: Int, shift: Short, mask: Byte): String {
            val state = DecodeState()
            val builder = StringBuilder()
            var length = lengthSeed + (decodeKeyF.toLong() xor XOR_MASK).toInt()
            // A computed length of -1 means the real length is stored in the table entry at the
            // start offset; fromTable then moves the read window one slot up so that this entry is
            // not decoded as a char.
            val fromTable = if (length == -1) 1 else 0
            if (fromTable != 0) {
                var bytes: ByteArray? = decodeByteTableB
                if (bytes != null) {
                    val size = bytes.size
                    val copy = ByteArray(size)
                    for (i in 0 until size) {
                        copy[i] = (bytes[i].toLong() xor XOR_MASK).toInt().toByte()
                    }
                    bytes = copy
                }
                // The stored length is read at start plus keyC, using the same XOR as the char
                // entries, and keyF is added to it.
                length = if (bytes != null) {
                    ((decodeByteTableB[start + (decodeKeyC.toLong() xor XOR_MASK).toInt()].toLong() xor XOR_MASK)
                        .toInt().toByte() + (decodeKeyF.toLong() xor XOR_MASK).toInt()).toByte().toInt()
                } else {
                    ((decodeShortTable!![start + (decodeKeyC.toLong() xor XOR_MASK).toInt()].toLong() xor XOR_MASK)
                        .toInt().toShort() + (decodeKeyF.toLong() xor XOR_MASK).toInt()).toShort().toInt()
                }
            }
            // A length of zero or below yields an empty string.
            if (length > 0) {
                // Counting down from here for length - 1 reads gives a lowest index of start +
                // keyC + fromTable. For example, with start + keyC at 10, length 5 and fromTable
                // 1, the reads are 14, 13, 12, 11, and the length entry at 10 is skipped.
                state.index = start + length - 2 + (decodeKeyC.toLong() xor XOR_MASK).toInt() + fromTable
                state.current = (charSeed + (decodeKeyD.toLong() xor XOR_MASK).toInt()).toChar()
                builder.append(state.current)
                state.previous = state.current
                var bytes: ByteArray? = decodeByteTableB
                if (bytes != null) {
                    val size = bytes.size
                    val copy = ByteArray(size)
                    for (i in 0 until size) {
                        copy[i] = (bytes[i].toLong() xor XOR_MASK).toInt().toByte()
                    }
                    bytes = copy
                }
                val useBytes = if (bytes != null) 1 else 0
                state.counter = 1
                while (state.counter < length) {
                    if (useBytes != 0) {
                        val next = (decodeByteTableB[state.index--].toLong() xor XOR_MASK).toInt().toByte()
                        // The sum is truncated to a byte before the XOR, and the mask is
                        // sign-extended to int. For example, previous 'A' (65), a truncated sum of
                        // 3 and a mask of 0 give 68, 'D'.
                        state.current = (state.previous.code + ((next + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val next = (decodeShortTable!![state.index--].toLong() xor XOR_MASK).toInt().toShort()
                        state.current = (state.previous.code + ((next + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.counter++
                }
            }
            return builder.toString()
        }

        /**
         * Produces countSeed * 8 + 20 bytes: the first byte is the starting value, and each
         * following byte adds the table entry at a running index that starts at 31 - indexSeed *
         * 27. For example, countSeed 1 gives 28 bytes and reads 27 entries.
         */
        fun decodeBytesA(countSeed: Int, valueSeed: Int, indexSeed: Byte): String {
            var index = 31 - indexSeed * 27
            var value = 82 - valueSeed * 9
            val table: ByteArray? = decodeByteTableA
            val length = countSeed * 8 + 20
            val out = ByteArray(length)
            var pos: Int
            if (table == null) {
                index++
                pos = 0
                value = length + value
            } else {
                pos = 0
            }
            while (true) {
                val next = pos + 1
                out[pos] = value.toByte()
                // The length check runs before the table read, so a string of n bytes reads only n
                // - 1 entries. ISO_8859_1 maps each byte to one char, which keeps the char count
                // equal to the byte count.
                if (next == length) {
                    return String(out, Charsets.ISO_8859_1)
                }
                val step = table!![index]
                index++
                pos = next
                value += step
            }
        }

        /**
         * Produces lengthSeed * 39 + 20 bytes, starting at valueSeed * 26 + 73. Each later byte is
         * the previous value minus the table entry plus 2. For example, valueSeed 0 gives 73
         * first, and an entry of 5 then gives 70.
         */
        fun decodeBytesD(indexSeed: Byte, valueSeed: Int, lengthSeed: Byte): String {
            var value = valueSeed * 26 + 73
            val table: ByteArray? = decodeByteTableD
            val length = lengthSeed * 39 + 20
            var index = 62 - indexSeed * 58
            val out = ByteArray(length)
            val last = length - 1
            var step: Int
            var pos: Int
            if (table == null) {
                step = value
                pos = 0
                value = index
            } else {
                pos = 0
                out[pos] = value.toByte()
                if (pos == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                pos++
                step = table[index].toInt()
            }
            while (true) {
                index++
                value = value + -step + 2
                out[pos] = value.toByte()
                if (pos == last) {
                    break
                }
                pos++
                step = table!![index].toInt()
            }
            return String(out, Charsets.ISO_8859_1)
        }

        /**
         * Produces lengthSeed * 7 + 16 bytes, starting at valueSeed + 97. Each later byte is the
         * previous value minus the entry minus 4. The index is moved forward before the first
         * read, so the first entry used is at 41 - indexSeed.
         */
        fun decodeBytesC(valueSeed: Int, lengthSeed: Short, indexSeed: Short): String {
            val table: ByteArray? = decodeByteTableC
            var index = 40 - indexSeed
            val length = lengthSeed * 7 + 16
            var value = valueSeed + 97
            val out = ByteArray(length)
            val last = length - 1
            var pos: Int
            if (table == null) {
                value = index - value - 4
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                index++
                out[pos] = value.toByte()
                if (pos == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                val step = table!![index]
                pos++
                value = value - step - 4
            }
        }

        // Reloads the cached array when the stored value is -1 or more than 1986 behind the reference value,
        // then fails when the two int entries of the array differ.
        fun verify(caller: Any) {
            val state: Array<*>
            // Every failure while reading the stored long or the reference value becomes a bare
            // RuntimeException with no cause attached.
            val expired = try {
                val classIndex = TextUtils.getOffsetAfter("", 0) + 147
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val holder = ClassResolver.resolve(
                    classIndex,
                    (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 46,
                    (ViewConfiguration.getTouchSlop() shr 8).toChar()
                ) as Class<*>
                val fieldSeed = (-decodeByteTableA[14]).toByte()
                val storedValue = holder.getField(
                    decodeBytesA(fieldSeed.toInt(), (fieldSeed - 1).toByte().toInt(), (-decodeByteTableA[14]).toByte())
                ).getLong(null)
                // -1 marks a value that was never set, which forces a reload.
                if (storedValue == -1L) {
                    true
                } else {
                    // For example, a stored value of 10000 counts as expired once the reference
                    // value passes 11986.
                    val threshold = storedValue + 1986L
                    val maxVolume = AudioTrack.getMaxVolume()
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val referenceClass = Class.forName(
                        decodeChars(
                            MotionEvent.axisFromString("") + 1062568173,
                            (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 91,
                            773618852 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                            ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1).toShort(),
                            (-56 - TextUtils.getOffsetBefore("", 0)).toByte()
                        )
                    )
                    val methodName = decodeChars(
                        1062568194 - View.MeasureSpec.getSize(0),
                        -90 - ExpandableListView.getPackedPositionGroup(0L),
                        TextUtils.indexOf("", "") + 773618856,
                        Color.argb(0, 0, 0, 0).toShort(),
                        (-12 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toByte()
                    )
                    // The reference value comes from a no-argument static method that is looked up
                    // by name and must return a Long.
                    threshold < (referenceClass.getDeclaredMethod(methodName).invoke(null) as Long)
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // While the stored value is still fresh, the array that was cached earlier is read
            // back from a static field instead of being rebuilt.
            if (!expired) {
                val holder = ClassResolver.resolve(
                    ExpandableListView.getPackedPositionType(0L) + 147,
                    -16777169 - Color.rgb(0, 0, 0),
                    (TextUtils.indexOf("", '0') + 1).toChar()
                ) as Class<*>
                val table = decodeByteTableA
                val countSeed = (table[14] + 1).toByte()
                val valueSeed = (-table[14]).toByte()
                state = holder.getField(
                    decodeBytesA(countSeed.toInt(), valueSeed.toInt(), (valueSeed - 1).toByte())
                ).get(null) as Array<*>
            } else {
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val complexToFloat = TypedValue.complexToFloat(0)
                val contextClass = Class.forName(
                    decodeChars(
                        (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 1062568210,
                        View.resolveSize(0, 0) - 90,
                        TextUtils.getOffsetBefore("", 0) + 773618852,
                        (ViewConfiguration.getLongPressTimeout() shr 16).toShort(),
                        ((if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) - 112).toByte()
                    )
                )
                val minVolume = AudioTrack.getMinVolume()
                val contextMethodName = decodeChars(
                    1062568235 - ExpandableListView.getPackedPositionType(0L),
                    -90 - (ViewConfiguration.getLongPressTimeout() shr 16),
                    773618854 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                    TextUtils.indexOf("", "").toShort(),
                    (-29 - (ViewConfiguration.getLongPressTimeout() shr 16)).toByte()
                )
                // When the reflective call returns no Context, verify returns before the
                // comparison below, so no check runs on that call.
                var context = contextClass.getMethod(contextMethodName).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return
                }
                // The token comes from a static helper that receives the caller, which is the
                // continuation. A failure inside the helper surfaces as its cause rather than as
                // the reflection wrapper.
                val token: Int = try {
                    val helperSeed = decodeByteTableC[25]
                    val helperClass = Class.forName(
                        decodeBytesC((-decodeByteTableC[32]).toByte().toInt(), helperSeed.toShort(), helperSeed.toShort())
                    )
                    val helperMethodName = decodeBytesC(
                        (decodeByteTableC[30] + 1).toByte().toInt(),
                        decodeByteTableC[25].toShort(),
                        (-decodeByteTableC[31]).toByte().toShort()
                    )
                    helperClass.getMethod(helperMethodName, Any::class.java).invoke(null, caller) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The array is built by a static method that takes the application context, the
                // token and the constant 4. The comparison below expects IntArray entries at slots
                // 0 and 1.
                state = try {
                    val classSeed = decodeByteTableD[57]
                    val targetClass = Class.forName(decodeBytesD(classSeed, classSeed.toInt(), classSeed))
                    val methodSeed = decodeByteTableD[75]
                    val targetMethodName = decodeBytesD(methodSeed, methodSeed.toInt(), methodSeed)
                    val argumentSeed = decodeByteTableC[9]
                    val argumentClass = Class.forName(
                        decodeBytesC(
                            decodeByteTableC[25].toInt(),
                            argumentSeed.toShort(),
                            (argumentSeed.toInt() or 0x24).toByte().toShort()
                        )
                    )
                    targetClass.getMethod(targetMethodName, argumentClass, Int::class.java, Int::class.java)
                        .invoke(null, context, token, 4) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val stateHolder = ClassResolver.resolve(
                    ExpandableListView.getPackedPositionChild(0L) + 148,
                    46 - ImageFormat.getBitsPerPixel(0),
                    ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 1).toChar()
                ) as Class<*>
                val table = decodeByteTableA
                val countSeed = (table[14] + 1).toByte()
                val valueSeed = (-table[14]).toByte()
                // The rebuilt array is stored before the timestamp. If fetching the new reference
                // value then fails, the old stored value remains, and the next call reloads again.
                stateHolder.getField(
                    decodeBytesA(countSeed.toInt(), valueSeed.toInt(), (valueSeed - 1).toByte())
                ).set(null, state)
                // Writing the current reference value restarts the freshness window, so the
                // following calls reuse the array just stored.
                val refreshedValue: Long = try {
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                    val referenceClass = Class.forName(
                        decodeChars(
                            (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 1062568171,
                            -90 - View.getDefaultSize(0, 0),
                            (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 773618853,
                            (ViewConfiguration.getKeyRepeatDelay() shr 16).toShort(),
                            (-56 - Color.red(0)).toByte()
                        )
                    )
                    val minVolumeAgain = AudioTrack.getMinVolume()
                    val methodName = decodeChars(
                        1062568193 - TextUtils.lastIndexOf("", '0', 0),
                        -90 - TextUtils.indexOf("", "", 0),
                        773618856 - (android.os.Process.myTid() shr 22),
                        (if (minVolumeAgain > 0.0f) 1 else if (minVolumeAgain == 0.0f) 0 else -1).toShort(),
                        (Color.blue(0) - 12).toByte()
                    )
                    referenceClass.getDeclaredMethod(methodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val valueHolder = ClassResolver.resolve(
                    147 - TextUtils.getOffsetAfter("", 0),
                    ImageFormat.getBitsPerPixel(0) + 48,
                    ((if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) - 1).toChar()
                ) as Class<*>
                val fieldSeed = (-decodeByteTableA[14]).toByte()
                valueHolder.getField(
                    decodeBytesA(fieldSeed.toInt(), (fieldSeed - 1).toByte().toInt(), (-decodeByteTableA[14]).toByte())
                ).set(null, refreshedValue)
            }
            // Both slots must hold a non-empty IntArray. A failed cast or index throws out of
            // verify, and resumeWith turns that into a failed result.
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            if (actual != expected) {
                // On a mismatch, two reflectively found static methods each receive the whole
                // array, and their results are collected before the throw.
                val results = ArrayList<Any?>()
                val first: Any? = try {
                    val classIndex = 1374 - TextUtils.getOffsetBefore("", 0)
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    (ClassResolver.resolve(
                        classIndex,
                        21 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                        View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(first)
                val second: Any? = try {
                    (ClassResolver.resolve(
                        1374 - Color.blue(0),
                        21 - View.resolveSizeAndState(0, 0, 0),
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
                    ) as Class<*>).getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java).invoke(null, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(second)
                // The exception message carries the value from slot 0; through resumeWith it
                // reaches the emitting coroutine as a failure.
                throw RuntimeException(actual.toString())
            }
        }
    }
}
