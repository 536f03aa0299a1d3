/*
 * Before every pass of a request coroutine, runs a reflective gate. The gate reads a static
 * timestamp and a static result array through classes and member names that the private decoders
 * rebuild. It refreshes both when the timestamp is missing or too old, and it throws when the
 * first entries of the array's two IntArrays differ. After the gate, the coroutine part issues a
 * GET through ApiClient.read and reports failures to ErrorReporter.read instead of throwing them.
 * The decoders read the tables of the companion object, and decodeInto's branch is picked by its
 * two flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import java.util.ArrayList

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

import kotlinx.coroutines.flow.FlowCollector

class RequestLoader(
    private val attribute: ApiClient,
    private val path: String?,
    private val params: Map<*, *>?,
    private val flag: Boolean,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * 0 before the request, 1 after it has been started; any other value throws.
     */
    private var state = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Reflective check: a cached result is reused while its timestamp is recent, otherwise it is
        // recomputed and stored; a mismatch between its two values throws
        run check@{
            // Assigned on both the cached path and the recompute path before the comparison reads
            // it. return@check leaves before that read.
            lateinit var results: Array<Any?>
            // return@refresh jumps to the recompute steps after this block. return@load skips them
            // and goes straight to the array comparison. return@check also skips the comparison.
            run load@{
                run refresh@{
                    try {
                        // The class comes from WorkDatabase_Impl.AudioAttributesCompatParcelizer,
                        // with arguments built from platform calls on zero or empty inputs. Its
                        // static long field, named by decodeCipherA, holds the last refresh time.
                        val clsChecker = WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                            146 - ImageFormat.getBitsPerPixel(0),
                            View.MeasureSpec.getMode(0) + 47,
                            (-16777216 - Color.rgb(0, 0, 0)).toChar()
                        ) as Class<*>
                        val timeKey = (-tableA[14]).toByte()
                        val storedTime = clsChecker.getField(decodeCipherA(timeKey, timeKey.toInt(), tableA[14])).getLong(null)
                        // -1 means no time has been stored yet, so the result is recomputed.
                        if (storedTime == -1L) {
                            return@refresh
                        }
                        val classOut = arrayOfNulls<Any>(1)
                        decodeInto(null, byteArrayOf(), null, TextUtils.indexOf("", '0') + 128, classOut)
                        val clsClock = Class.forName(classOut[0] as String)
                        val methodOut = arrayOfNulls<Any>(1)
                        decodeInto(null, byteArrayOf(), null, Color.rgb(0, 0, 0) + 16777343, methodOut)
                        // Recomputes when the stored time plus 1892 is below the current value
                        // returned by the decoded static method. For example, stored 10000 and
                        // current 12000 gives 11892 < 12000, so it refreshes, while a current
                        // value of 11000 keeps the cached array.
                        if (storedTime + 1892L < clsClock.getDeclaredMethod(methodOut[0] as String).invoke(null) as Long) {
                            return@refresh
                        }
                    } catch (e: Exception) {
                        // Any reflection failure is replaced by a RuntimeException with no message
                        // or cause.
                        throw RuntimeException()
                    }

                    // Cached result is still valid
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val clsLoader = WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                        146 - packedPositionForChild.compareTo(0L),
                        46 - TextUtils.lastIndexOf("", '0'),
                        (1 - globalActionKeyTimeout.compareTo(0L)).toChar()
                    ) as Class<*>
                    val table = tableA
                    // The name is built the same way as the one used when the array is stored
                    // below, so the read and the write name the same field.
                    val resultKey = (table[14] + 1).toByte()
                    @Suppress("UNCHECKED_CAST")
                    results = clsLoader.getField(decodeCipherA(resultKey, resultKey.toInt(), table[31])).get(null) as Array<Any?>
                    return@load
                }

                val classOut = arrayOfNulls<Any>(1)
                // The class and the method name used to obtain a Context come from decodeInto. The
                // method is static and takes no arguments.
                decodeInto(null, byteArrayOf(), null, (android.os.Process.myTid() shr 22) + 127, classOut)
                val clsCtx = Class.forName(classOut[0] as String)
                val methodOut = arrayOfNulls<Any>(1)
                decodeInto(null, byteArrayOf(), null, 127 - TextUtils.indexOf("", "", 0), methodOut)
                var ctx = clsCtx.getMethod(methodOut[0] as String).invoke(null) as Context?

                if (ctx != null) {
                    ctx = ctx.applicationContext
                }

                // Without a Context the gate exits entirely, skipping both the refresh and the
                // array comparison, and the request still runs.
                if (ctx == null) {
                    return@check
                }

                // The decoded static method receives this coroutine instance as its only Object
                // argument. It returns the Int that is passed to the next call.
                val checkValue: Int = try {
                    val args = arrayOf<Any?>(this)
                    val classStart = (-tableC[32]).toByte()
                    val classSize = tableC[9]
                    val checkClassOut = arrayOfNulls<Any>(1)
                    decodeWith(36, classStart.toShort(), classSize, checkClassOut)
                    val clsCheck = Class.forName(checkClassOut[0] as String)
                    val methodStart = (-tableC[1]).toByte()
                    val methodSize = tableC[9]
                    val checkMethodOut = arrayOfNulls<Any>(1)
                    decodeWith(21, methodStart.toShort(), methodSize, checkMethodOut)
                    clsCheck.getMethod(checkMethodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }

                results = try {
                    // The argument order must match the parameter types built below: the Context,
                    // then the Int from the previous call, then 4.
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = checkValue
                    args[0] = ctx
                    val ownerSize = (tableD[23] + 1).toByte()
                    val ownerStart = (-tableD[23]).toByte()
                    // decodeCipherB supplies both the owning class name and the method name,
                    // reading tableD.
                    val clsOwner = Class.forName(decodeCipherB(ownerSize.toInt(), ownerStart.toInt(), ownerStart.toInt()))
                    val nameSize = (-tableD[23]).toByte()
                    val nameStart = (nameSize - 1).toByte()
                    val name = decodeCipherB(nameSize.toInt(), nameStart.toInt(), nameStart.toInt())
                    val types = arrayOfNulls<Class<*>>(3)
                    val typeOffset = tableC[7]
                    val typeStart = tableC[25]
                    val typeOut = arrayOfNulls<Any>(1)
                    decodeWith(typeOffset.toShort(), typeStart.toShort(), typeStart, typeOut)
                    // The first parameter type comes from decodeWith. The other two are primitive
                    // int, to match the Int arguments.
                    types[0] = Class.forName(typeOut[0] as String)
                    types[1] = Int::class.javaPrimitiveType
                    types[2] = Int::class.javaPrimitiveType
                    @Suppress("UNCHECKED_CAST")
                    clsOwner.getMethod(name, *types).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }

                val setRes = (WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                    Color.alpha(0) + 147,
                    47 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    Gravity.getAbsoluteGravity(0, 0).toChar()
                ) as Class<*>)
                val resultTable = tableA
                val resultKey = (resultTable[14] + 1).toByte()
                // The array is written before the time. If reading the clock fails, the stored
                // time stays old, and the next pass recomputes again.
                setRes.getField(decodeCipherA(resultKey, resultKey.toInt(), resultTable[31])).set(null, results)

                val now: Long = try {
                    val clockClassOut = arrayOfNulls<Any>(1)
                    decodeInto(null, byteArrayOf(), null, 127 - KeyEvent.normalizeMetaState(0), clockClassOut)
                    val clsClock = Class.forName(clockClassOut[0] as String)
                    val clockMethodOut = arrayOfNulls<Any>(1)
                    decodeInto(null, byteArrayOf(), null, 127 - Drawable.resolveOpacity(0, 0), clockMethodOut)
                    clsClock.getDeclaredMethod(clockMethodOut[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    // As in the earlier time check, a failure becomes a bare RuntimeException.
                    throw RuntimeException()
                }

                val setTime = WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 147,
                    Color.green(0) + 47,
                    (TextUtils.indexOf("", '0', 0) + 1).toChar()
                ) as Class<*>
                val timeTable = tableA
                val timeKey = (-timeTable[14]).toByte()
                // Built like the time field name read at the start, so the next pass compares
                // against this value.
                setTime.getField(decodeCipherA(timeKey, timeKey.toInt(), timeTable[14])).set(null, now)
            }

            // Both entries must be IntArrays; anything else fails the cast with
            // ClassCastException.
            val statusRaw = results[0] as IntArray
            val codeRaw = results[1] as IntArray

            // Equal first entries let the request proceed. Differing entries stop the coroutine
            // with an exception.
            if (statusRaw[0] != codeRaw[0]) {
                val errors = ArrayList<Any?>()
                // Each of the two helper calls receives the whole results array as its single
                // argument, and their return values are collected in order before the throw.
                val first: Any? = try {
                    val args = arrayOf<Any?>(results)
                    (WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                        (ViewConfiguration.getTapTimeout() shr 16) + 1374,
                        21 - Color.argb(0, 0, 0, 0),
                        View.MeasureSpec.getSize(0).toChar()
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                errors.add(first)
                val second: Any? = try {
                    val args = arrayOf<Any?>(results)
                    val classOffset = (ViewConfiguration.getLongPressTimeout() shr 16) + 1374
                    val classLength = 20 - KeyEvent.getModifierMetaStateMask().toByte()
                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                    (WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                        classOffset,
                        classLength,
                        (elapsedCpuTime.compareTo(0L) - 1).toChar()
                    ) as Class<*>).getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                errors.add(second)
                // The message is the first status entry in decimal; for example, 5 becomes "5".
                throw RuntimeException(statusRaw[0].toString())
            }
        }

        // This part runs after the gate on every call of invokeSuspend, including the resume after
        // read suspends, so the gate is evaluated again at that point.
        val coroutineSuspended = COROUTINE_SUSPENDED
        when (state) {
            0 -> {
                result.throwOnFailure()
                try {
                    // Set before read so that a resume enters branch 1 and the request is not
                    // issued twice.
                    state = 1
                    val request = ApiClient.read(
                        attribute,
                        "GET",
                        path,
                        null,
                        params,
                        flag,
                        this as Continuation<Any?>,
                        4,
                        null
                    )
                    if (request == coroutineSuspended) {
                        return coroutineSuspended
                    }
                } catch (e: Exception) {
                    // Exceptions from starting the request go to ErrorReporter.read and are not
                    // rethrown, so the coroutine still returns Unit.
                    ErrorReporter.read(e)
                }
            }
            1 -> {
                try {
                    // A failed read arrives here as a failed Result and is reported the same way.
                    // A successful value is not read.
                    result.throwOnFailure()
                } catch (e: Exception) {
                    ErrorReporter.read(e)
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        return Unit
    }

    /**
     * Returns a new instance with the same settings. The value argument is not kept, so no
     * collector is ever emitted to.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return RequestLoader(attribute, path, params, flag, completion as Continuation<Any?>) as Continuation<kotlin.Unit>
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        // Starts the fresh instance in state 0 with a successful Unit result.
        return (create(value as FlowCollector<*>?, completion as Continuation<*>) as RequestLoader)
            .invokeSuspend(Result.success(Unit))
    }

    /**
     * Builds a string of size*8+20 bytes. The first byte is start*9+73, and each following byte
     * adds the next tableA entry, reading from position offset+5 onward. For example, size 1 gives
     * 28 bytes built from 27 table reads. Each byte keeps only the low eight bits of the running
     * sum and maps to one char through ISO-8859-1.
     */
    private fun decodeCipherA(start: Byte, size: Int, offset: Byte): String {
        var index = start * 9 + 73
        val encrypted: ByteArray = tableA
        var pos = offset + 4
        val length = size * 8 + 20
        val bytes = ByteArray(length)
        var j = -1
        val l = length - 1
        if (encrypted == null) {
            index = l + pos
            j = -1
        }
        while (true) {
            j++
            bytes[j] = index.toByte()
            if (j == l) {
                return String(bytes, Charsets.ISO_8859_1)
            }
            pos++
            index = encrypted[pos] + index
        }
    }

    /**
     * Builds a string of size*6+25 bytes. The first byte is start*46+65, and each next byte adds
     * tableD[index] minus 14, with index starting at 28-offset*24 and rising by one. For example,
     * size 0 gives 25 bytes from 24 table reads.
     */
    private fun decodeCipherB(size: Int, start: Int, offset: Int): String {
        var index = 27 - offset * 24
        val encrypted: ByteArray = tableD
        var value = start * 46 + 65
        val length = size * 6 + 25
        val bytes = ByteArray(length)
        val l = length - 1
        var k: Int
        if (encrypted == null) {
            k = 0
            value = index + l - 14
        } else {
            k = 0
        }
        while (true) {
            index++
            bytes[k] = value.toByte()
            val next = k + 1
            if (k == l) {
                return String(bytes, Charsets.ISO_8859_1)
            }
            val second = encrypted[index]
            k = next
            value = value + second - 14
        }
    }

    /**
     * Builds length 23-size*7. The first byte is start+97, and each next byte subtracts
     * tableC[pos] and 4, with pos starting at offset+5. For example, size 1 gives 16 bytes. A size
     * above 3 gives a negative length, and ByteArray throws. The string is placed in arr[0] rather
     * than returned.
     */
    private fun decodeWith(offset: Short, start: Short, size: Byte, arr: Array<Any?>) {
        var pos = offset + 4
        val length = 23 - size * 7
        val encrypted: ByteArray = tableC
        var value = start + 97
        val bytes = ByteArray(length)
        var iter: Int
        if (encrypted == null) {
            value = pos - value - 4
            iter = 0
        } else {
            iter = 0
        }
        while (true) {
            bytes[iter] = value.toByte()
            iter++
            pos++
            if (iter == length) {
                arr[0] = String(bytes, Charsets.ISO_8859_1)
                return
            }
            value = value - encrypted[pos] - 4
        }
    }

    // Builds a string from the masked key table, picking entries in reverse order of the given key
    private fun decodeInto(str: CharArray?, byteKey: ByteArray?,
                           intKey: IntArray?, ord: Int, arr: Array<Any?>) {
        // The cursor's length and index serve as the loop bounds for whichever branch runs.
        val cursor = DecodeState()
        var keys = keyChars
        if (keys != null) {
            val size = keys.size
            val decoded = CharArray(size)
            for (i in 0 until size) {
                // Each key char is XORed with the long constant and narrowed to Char, so only the
                // low 16 bits of the XOR remain.
                decoded[i] = (keys[i].code.toLong() xor 0xcf943b91e7cc400L).toInt().toChar()
            }
            keys = decoded
        }
        // The same constant, combined with keyMask and truncated to Int, gives the amount
        // subtracted from every looked-up char.
        val mask = (0xcf943b91e7cc400L xor keyMask.toLong()).toInt()
        // This branch wins when both flags are set. byteKey must then be non-null, and ord is
        // added to each byte to get the table index. An index outside keys throws
        // ArrayIndexOutOfBoundsException.
        if (useFirstPath) {
            cursor.length = byteKey!!.size
            val chars = CharArray(cursor.length)
            cursor.index = 0
            while (cursor.index < cursor.length) {
                chars[cursor.index] =
                    (keys[byteKey[cursor.length - 1 - cursor.index] + ord].code - mask).toChar()
                cursor.index++
            }
            arr[0] = String(chars)
            return
        }
        // Here ord is subtracted from each char code of str instead.
        if (useSecondPath) {
            cursor.length = str!!.size
            val chars = CharArray(cursor.length)
            cursor.index = 0
            while (cursor.index < cursor.length) {
                chars[cursor.index] =
                    (keys[str[cursor.length - 1 - cursor.index].code - ord].code - mask).toChar()
                cursor.index++
            }
            arr[0] = String(chars)
            return
        }
        // Used when both flags are false; ord is subtracted from each int entry.
        cursor.length = intKey!!.size
        val chars = CharArray(cursor.length)
        cursor.index = 0
        while (cursor.index < cursor.length) {
            chars[cursor.index] =
                (keys[intKey[cursor.length - 1 - cursor.index] - ord].code - mask).toChar()
            cursor.index++
        }
        arr[0] = String(chars)
    }

    /**
     * tableA serves decodeCipherA and the field-name lookups. tableC serves decodeWith and the
     * offsets its callers pass. tableD serves decodeCipherB and the owner-name lookup.
     */
    companion object {
        @JvmField
        val tableD: ByteArray = byteArrayOf()
        @JvmField
        val offsetE: Int = 145

        @JvmField
        val tableA: ByteArray = byteArrayOf()
        @JvmField
        val offsetB: Int = 105

        private var tableC: ByteArray = byteArrayOf()
        @JvmField
        val constantK: Int = 138

        /**
         * Selects decodeInto's first branch, and is checked before useSecondPath.
         */
        private var useFirstPath: Boolean = true

        /**
         * Stored masked. decodeInto unmasks a copy on each call and leaves this array unchanged.
         */
        private var keyChars: CharArray = charArrayOf()
        private var useSecondPath: Boolean = true

        /**
         * Combined with the long constant in decodeInto to form the subtraction mask.
         */
        private var keyMask: Int = 511493281
    }

}
