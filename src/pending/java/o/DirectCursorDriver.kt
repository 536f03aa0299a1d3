/*
 * Runs one SQL statement against a SQLCipher database, either wrapping a prepared SQLiteQuery in a
 * DatabaseCursor or handing back what a caller-supplied callback returns, and keeps the latest
 * cursor in result. clearCursor runs a check before dropping that cursor. While a stored timestamp
 * is recent, a stored result array is reused. Otherwise a fresh array is fetched by reflection
 * from a Context and an Int derived from this driver, then stored with a new timestamp. Class,
 * method and field names for these reflective calls are rebuilt at run time from the companion's
 * byte tables and seed, and finishWrite then compares two ints from the array and either clears
 * result or throws.
 */
package o

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteQuery

/**
 * Each query prepares a new SQLiteQuery from sql, so one driver can be queried repeatedly, with
 * result pointing at the latest cursor.
 */
class DirectCursorDriver(
    private val database: SQLiteDatabase,
    private val sql: String,
    private val readSql: String
) : CursorDriver {

    /**
     * Most recent cursor or callback result; set to null by clearCursor when the check passes or
     * no Context is available.
     */
    private var result: QueryCursor? = null

    /**
     * Builds a query over sql, binds each string by position, then returns a DatabaseCursor over
     * it, or whatever callback.write() returns when a callback is given, storing the same value in
     * result.
     */
    override fun queryWithStringArgs(callback: SQLiteDatabase.read?, strArgs: Array<String>?): QueryCursor? {
        val q = SQLiteQuery(database, sql, strArgs)
        try {
            val count = strArgs?.size ?: 0
            // SQL parameters are 1-based, so two args bind to parameters 1 and 2. The !! cannot
            // fail because count is 0 whenever strArgs is null, in which case nothing is bound.
            for (i in 0 until count) {
                q.write(i + 1, strArgs!![i])
            }
            result = if (callback == null) {
                DatabaseCursor(database, this, q)
            } else {
                callback.write()
            }
            return result
        } catch (e: Throwable) {
            // On any failure the query is closed before rethrowing so a failed call doesn't leave
            // it open; on success it is not closed here.
            q.close()
            throw e
        }
    }

    /**
     * Same flow as queryWithStringArgs, but args of any type are handed to q in a single call
     * instead of being bound one position at a time.
     */
    fun query(callback: SQLiteDatabase.read?, args: Array<Any?>?): QueryCursor? {
        val q = SQLiteQuery(database, sql, args)
        try {
            q.RemoteActionCompatParcelizer(args)
            result = if (callback == null) {
                DatabaseCursor(database, this, q)
            } else {
                callback.write()
            }
            return result
        } catch (e: Throwable) {
            // Closed on failure for the same reason as in queryWithStringArgs.
            q.close()
            throw e
        }
    }

    /**
     * Reuses the stored check result, or recomputes and stores it when none is recorded or it is
     * out of date, then drops the cursor.
     */
    override fun clearCursor() {
        // True only when a time has been recorded and is at most 1896 older than the Long now
        // returned by a static no-arg method found by reflection. Example: recorded 10000 gives a
        // limit of 11896, so a current value of 11000 reuses the cached array while 12000 forces a
        // recompute.
        val useCached: Boolean = try {
            run {
                val timeClass = ClassResolver.resolve(
                    TextUtils.getOffsetBefore("", 0) + 147,
                    47 - TextUtils.indexOf("", ""),
                    (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
                ) as Class<*>
                // The key encodedA[14] + 1 selects the time field; the same key is used when the
                // time is written below, so both touch one field.
                val b = (encodedA[14] + 1).toByte()
                val lastCheck = timeClass.getField(decodeStringA(b.toShort(), b.toInt(), b.toShort())).getLong(null)
                // -1 marks that no check has been stored yet.
                if (lastCheck == -1L) {
                    return@run false
                }
                val nextCheck = lastCheck + 1896L
                val classChars = charArrayOf()
                val classOffset = (ViewConfiguration.getFadingEdgeLength() shr 16) + 185
                val classLength = 21 - KeyEvent.getModifierMetaStateMask().toByte()
                val classShift = 6 - TextUtils.getOffsetAfter("", 0)
                val classOut = arrayOfNulls<Any>(1)
                decodeChars(classChars, classOffset, false, classLength, classShift, classOut)
                val clockClass: Class<*> = Class.forName(classOut[0] as String)
                val methodChars = charArrayOf()
                val methodOffset = 189 - View.resolveSizeAndState(0, 0, 0)
                val methodLength = TextUtils.indexOf("", "", 0) + 15
                val methodShift = 13 - View.MeasureSpec.getSize(0)
                val methodOut = arrayOfNulls<Any>(1)
                decodeChars(methodChars, methodOffset, false, methodLength, methodShift, methodOut)
                val now = clockClass.getDeclaredMethod(methodOut[0] as String).invoke(null) as Long
                nextCheck >= now
            }
        } catch (e: Exception) {
            // Any reflective failure becomes a bare RuntimeException; the original exception is
            // not kept as its cause.
            throw RuntimeException()
        }

        val checkResult: Array<Any?>
        // The cached path reads the array from the field keyed by -encodedA[14], which is the
        // field the fresh path writes.
        if (useCached) {
            val resultClass = ClassResolver.resolve(
                195 - AndroidCharacter.getMirror('0').code,
                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 47,
                (ViewConfiguration.getTouchSlop() shr 8).toChar()
            ) as Class<*>
            val b = (-encodedA[14]).toByte()
            checkResult = resultClass.getField(decodeStringA(b.toShort(), b.toInt(), b.toShort())).get(null) as Array<Any?>
        } else {
            // Fresh path: a static no-arg getter on a class resolved by name yields the Context,
            // which is swapped for its application context.
            val contextChars = charArrayOf()
            val contextOffset = 185 - KeyEvent.getDeadChar(0, 0)
            val length = PointF.length(0.0f, 0.0f)
            val contextLength = 26 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
            val contextShift = 25 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
            val contextOut = arrayOfNulls<Any>(1)
            decodeChars(contextChars, contextOffset, true, contextLength, contextShift, contextOut)
            val contextClass: Class<*> = Class.forName(contextOut[0] as String)
            val getterChars = charArrayOf()
            val getterOffset = 240 - AndroidCharacter.getMirror('0').code
            val getterLength = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 18
            val getterShift = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 7
            val getterOut = arrayOfNulls<Any>(1)
            decodeChars(getterChars, getterOffset, false, getterLength, getterShift, getterOut)
            var context = contextClass.getMethod(getterOut[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without a Context the cursor is dropped and the method returns early, so finishWrite
            // is skipped and nothing is stored.
            if (context == null) {
                result = null
                return
            }
            // An Int computed by a static method that receives this driver as its only argument.
            val instanceCode: Int = try {
                val codeArgs = arrayOf<Any?>(this)
                val b = encodedC[9]
                val b1 = encodedC[25]
                val codeClassOut = arrayOfNulls<Any>(1)
                decodeStringB(b.toInt(), (b.toInt() or 0x24).toByte(), b1.toInt(), codeClassOut)
                val codeClass: Class<*> = Class.forName(codeClassOut[0] as String)
                val b2 = encodedC[9]
                val b3 = (-encodedC[35]).toByte()
                val b4 = encodedC[9]
                val codeMethodOut = arrayOfNulls<Any>(1)
                decodeStringB(b2.toInt(), b3, b4.toInt(), codeMethodOut)
                codeClass.getMethod(codeMethodOut[0] as String, Any::class.java).invoke(null, *codeArgs) as Int
            } catch (e: Throwable) {
                // Reflection wraps the callee's exception, so its cause is rethrown to surface the
                // original error, falling back to e when there is none.
                throw e.cause ?: e
            }
            // Calls a static method declared as (resolved type, int, int), passing context,
            // instanceCode and 4; filling the slots in reverse order is harmless because only
            // positions matter.
            checkResult = try {
                val checkArgs = arrayOfNulls<Any>(3)
                checkArgs[2] = 4
                checkArgs[1] = instanceCode
                checkArgs[0] = context
                val b = encodedD[20]
                val b1 = encodedD[33]
                val checkClass: Class<*> = Class.forName(decodeStringD(b.toInt(), b1.toInt(), b1))
                val b2 = encodedD[33]
                val b3 = encodedD[20]
                val checkMethod = decodeStringD(b2.toInt(), b3.toInt(), b3)
                // getMethod needs the declared parameter types exactly; invoke unboxes the boxed
                // Ints in checkArgs into the two int parameters.
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val b4 = encodedC[25]
                val b5 = (-encodedC[32]).toByte()
                val parameterOut = arrayOfNulls<Any>(1)
                decodeStringB(b4.toInt(), b4, b5.toInt(), parameterOut)
                parameterTypes[0] = Class.forName(parameterOut[0] as String)
                parameterTypes[1] = Int::class.javaPrimitiveType
                parameterTypes[2] = Int::class.javaPrimitiveType
                checkClass.getMethod(checkMethod, *parameterTypes).invoke(null, *checkArgs) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val resultOffset = 147 - Color.green(0)
            val minVolume = AudioTrack.getMinVolume()
            val resultClass = ClassResolver.resolve(
                resultOffset,
                47 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar()
            ) as Class<*>
            val b = (-encodedA[14]).toByte()
            // Stores the fresh array in the field that the cached path reads.
            resultClass.getField(decodeStringA(b.toShort(), b.toInt(), b.toShort())).set(null, checkResult)
            // Taken after the array is stored, so if this lookup fails the new array stays stored
            // while the time is not updated.
            val checkTime: Long = try {
                val clockChars = charArrayOf()
                val clockOffset = Color.argb(0, 0, 0, 0) + 185
                val clockLength = 22 - Color.green(0)
                val clockShift = 6 - Color.red(0)
                val clockOut = arrayOfNulls<Any>(1)
                decodeChars(clockChars, clockOffset, false, clockLength, clockShift, clockOut)
                val clockClass: Class<*> = Class.forName(clockOut[0] as String)
                val timeChars = charArrayOf()
                val timeOffset = 189 - (ViewConfiguration.getScrollBarSize() shr 8)
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val timeLength = (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 14
                val timeShift = 12 - TextUtils.indexOf("", '0', 0)
                val timeOut = arrayOfNulls<Any>(1)
                decodeChars(timeChars, timeOffset, false, timeLength, timeShift, timeOut)
                clockClass.getDeclaredMethod(timeOut[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timeClass = ClassResolver.resolve(
                KeyEvent.getModifierMetaStateMask().toByte() + 148,
                android.os.Process.getGidForName("") + 48,
                (ViewConfiguration.getEdgeSlop() shr 16).toChar()
            ) as Class<*>
            val b2 = (encodedA[14] + 1).toByte()
            // Recording the time in the field read at the start lets later calls within 1896 of it
            // take the cached path.
            timeClass.getField(decodeStringA(b2.toShort(), b2.toInt(), b2.toShort())).set(null, checkTime)
        }
        // Both paths end here with the array they obtained.
        finishWrite(checkResult)
    }

    /**
     * Compares the first int of result[0] with the first int of result[1]. When equal, the cursor
     * is dropped: for [3] and [3], result becomes null. When they differ, two static methods on
     * resolved classes are called with the array. A RuntimeException whose message is the first
     * value is then thrown, so [3] against [5] throws "3" and result is kept.
     */
    private fun finishWrite(result: Array<Any?>) {
        // Both elements must be non-empty IntArrays, or the casts and indexing throw.
        val lockId: Int = (result[1] as IntArray)[0]
        val usageId: Int = (result[0] as IntArray)[0]

        if (usageId != lockId) {
            val args = ArrayList<Any?>()

            val value: Any? = try {
                // The array is wrapped so the spread passes it as the single Object[] argument
                // instead of spreading its elements into separate arguments.
                val out = arrayOf<Any?>(result)
                (ClassResolver.resolve(
                    1374 - TextUtils.getOffsetBefore("", 0),
                    20 - MotionEvent.axisFromString(""),
                    (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                ) as Class<*>)
                    .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                    .invoke(null, *out)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            args.add(value)

            val value2: Any? = try {
                // Wrapped for the same reason as the first call.
                val out = arrayOf<Any?>(result)
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                (ClassResolver.resolve(
                    (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 1373,
                    20 - ExpandableListView.getPackedPositionChild(0L),
                    TextUtils.getCapsMode("", 0, 0).toChar()
                ) as Class<*>)
                    .getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java)
                    .invoke(null, *out)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            args.add(value2)

            throw RuntimeException(usageId.toString())
        }
        this.result = null
    }

    /**
     * Only sql appears in the text; the database and readSql are left out.
     */
    override fun toString() = "SQLiteDirectCursorDriver: $sql"

    /**
     * encodedA, encodedC and encodedD supply the steps for decodeStringA, decodeStringB and
     * decodeStringD, and seedC feeds decodeChars.
     */
    companion object {
        @JvmField
        val encodedD: ByteArray = byteArrayOf()

        @JvmField
        val encodedDKey: Int = 240

        @JvmField
        val encodedA: ByteArray = byteArrayOf()

        @JvmField
        val encodedAKey: Int = 6

        private var encodedC: ByteArray = byteArrayOf()

        @JvmField
        val encodedCKey: Int = 186

        /**
         * XORed with a 64-bit constant and truncated to Int, then subtracted from every char that
         * decodeChars produces.
         */
        private var seedC: Int = -975175894

        /** Decodes an obfuscated string from shifted, masked and optionally rotated or reversed chars. */
        private fun decodeChars(
            encoded: CharArray,
            offset: Int,
            reverse: Boolean,
            length: Int,
            shift: Int,
            out: Array<Any?>
        ) {
            // Each output char is the input char plus offset minus the seed-derived value,
            // wrapping to 16 bits; encoded must hold at least length chars.
            val state = DecodeState()
            var chars = CharArray(length)
            state.index = 0
            while (state.index < length) {
                state.current = encoded[state.index]
                chars[state.index] = state.current + offset
                chars[state.index] = chars[state.index] - (seedC.toLong() xor 0x7759113fc5dfff7cL).toInt()
                state.index++
            }
            // Rotates left by shift: the first shift chars move to the end, so "abcde" with shift
            // 2 becomes "cdeab". Needs shift no larger than length.
            if (shift > 0) {
                state.shift = shift
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                System.arraycopy(copy, 0, chars, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, chars, 0, length - state.shift)
            }
            // Reversal comes after rotation, so "cdeab" becomes "baedc"; swapping the two steps
            // would give a different string.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = chars[length - state.index - 1]
                    state.index++
                }
                chars = reversed
            }
            out[0] = String(chars)
        }

        /** Decodes an obfuscated string as running sums over [encodedA]. */
        private fun decodeStringA(indexKey: Short, lengthKey: Int, valueKey: Short): String {
            // Starts at 82 - valueKey * 9 and yields 28 - lengthKey * 8 bytes, reading steps from
            // index indexKey * 27 + 4 onward; lengthKey 2 gives 12 bytes.
            val data = encodedA
            var value = 82 - valueKey * 9
            val length = 28 - lengthKey * 8
            var index = indexKey * 27 + 4
            val bytes = ByteArray(length)
            val last = length - 1
            var pos: Int
            if (data == null) {
                pos = 0
                var next = index
                next++
                value = index + value
                index = next
            } else {
                pos = 0
            }
            // Each byte after the first is the previous value plus the next step, truncated to a
            // byte. The first byte is written before the end test, so length must be at least 1.
            while (true) {
                bytes[pos] = value.toByte()
                if (pos == last) {
                    // The hibyte constructor maps each byte to one char with a zero high byte
                    // rather than going through a charset.
                    return java.lang.String(bytes, 0).toString()
                }
                pos++
                val step = data[index]
                index++
                value += step
            }
        }

        /** Decodes an obfuscated string as running differences over [encodedD]. */
        private fun decodeStringD(indexKey: Int, valueKey: Int, lengthKey: Byte): String {
            // Length is 87 - lengthKey * 59, the first value 99 - valueKey * 17, and steps start
            // at index 90 - indexKey * 86.
            val data = encodedD
            val length = 87 - lengthKey * 59
            var value = 99 - valueKey * 17
            var index = 90 - indexKey * 86
            val bytes = ByteArray(length)
            val last = length - 1
            var step: Int
            var pos: Int
            if (data == null) {
                step = value
                pos = 0
                value = index
            } else {
                pos = 0
                bytes[pos] = value.toByte()
                if (pos == last) {
                    return java.lang.String(bytes, 0).toString()
                }
                pos++
                step = data[index].toInt()
            }
            // Each later byte is the previous value minus the step minus 4, with steps read in
            // order from the start index. First value 10 with steps 2 and -3 gives 10, 4, 3.
            while (true) {
                index++
                value = value + -step - 4
                bytes[pos] = value.toByte()
                if (pos == last) {
                    break
                }
                pos++
                step = data[index].toInt()
            }
            return java.lang.String(bytes, 0).toString()
        }

        /** Decodes an obfuscated string as running differences over [encodedC] into out[0]. */
        private fun decodeStringB(lengthKey: Int, indexKey: Byte, valueKey: Int, out: Array<Any?>) {
            // Produces 23 - lengthKey * 7 bytes starting at 106 - valueKey, with steps from
            // indexKey + 4. Each following byte is the previous minus the step minus 4, the same
            // rule as decodeStringD, and the string goes to out[0] rather than being returned.
            var value = 106 - valueKey
            val data = encodedC
            val length = 23 - lengthKey * 7
            var index = indexKey + 4
            val bytes = ByteArray(length)
            val last = length - 1
            var pos: Int
            if (data == null) {
                pos = 0
                index++
                value = last - value - 4
            } else {
                pos = 0
            }
            while (true) {
                bytes[pos] = value.toByte()
                if (pos == last) {
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                pos++
                val step = data[index]
                index++
                value = value - step - 4
            }
        }
    }
}
