/*
 * Returns the runtime class of a FeedItem, but only after a state check that can throw. classOf
 * reads a stored timestamp from a class resolved through reflection. It then either reuses a state
 * array cached in a static field, or rebuilds that array through a reflective call with the
 * application context and writes back both the state and a new timestamp. Next it compares the
 * first ints of two arrays in the state, and on a mismatch it passes the state to two reporting
 * methods and then throws. Field names, the names given to Class.forName and all but two method
 * names are built at run time by the companion's decoders, and xorDecode needs initKey to have set
 * xorKey first.
 */
package o

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.util.ArrayList
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class UiRumDebugListenerExternalSyntheticLambda0_2 internal constructor() :
    Lambda<Class<FeedItem>>(1), Function1<FeedItem, Class<FeedItem>> {

    /**
     * The value returned never depends on the state: the state only decides whether the method
     * returns entry.javaClass or throws.
     */
    private fun classOf(entry: FeedItem): Class<FeedItem> {
        val state: Array<Any?>
        // The stored state is rebuilt when the stored time is -1 or more than 1854 behind the clock value.
        val needsRefresh: Boolean = try {
            // Each resolver argument combines a framework value with a constant. The if-chains
            // here and below turn the sign of a value into -1, 0 or 1.
            val resolverFirst = (ViewConfiguration.getWindowTouchSlop() shr 8) + 147
            val resolverSecond = (ViewConfiguration.getFadingEdgeLength() shr 16) + 47
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            // timeHolder holds the timestamp as a static long. getField finds only public fields,
            // and getLong(null) reads the field statically.
            val timeHolder = ClassResolver.resolve(resolverFirst, resolverSecond,
                    (-1 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)).toChar()) as Class<*>
            val timeNameByte = (fieldNameData[14] + 1).toByte()
            // The same fieldName call, with the same arguments, is made again later to write the
            // new time, so the two calls must stay in step.
            val storedTime = timeHolder.getField(fieldName(timeNameByte.toShort(), timeNameByte, (-fieldNameData[14]).toByte())).getLong(null)
            // A stored value of -1 forces a rebuild without calling the clock method.
            if (storedTime == -1L) {
                true
            } else {
                val clockClassChars = charArrayOf()
                val clockClassKey = 61331 - View.resolveSize(0, 0)
                val clockClassName = arrayOfNulls<Any>(1)
                xorDecode(clockClassChars, clockClassKey, clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodChars = charArrayOf()
                val clockMethodKey = Color.argb(0, 0, 0, 0) + 36451
                val clockMethodName = arrayOfNulls<Any>(1)
                xorDecode(clockMethodChars, clockMethodKey, clockMethodName)
                // Worked example: a storedTime of 1000 with a clock value of 2855 gives 2854 <
                // 2855, so the state is rebuilt. A clock value of 2854 or less keeps the cached
                // state.
                storedTime + 1854L < (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any failure in this block, such as a missing class, field or method, becomes a
            // RuntimeException with no message and no cause.
            throw RuntimeException()
        }
        // Fast path: the state array cached in the holder's static field is reused, and the
        // timestamp is left unchanged.
        if (!needsRefresh) {
            val resolverFirst = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 147
            val resolverSecond = 47 - View.getDefaultSize(0, 0)
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val stateHolder = ClassResolver.resolve(resolverFirst, resolverSecond,
                    ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) - 1).toChar()) as Class<*>
            val stateNameByte = (-fieldNameData[14]).toByte()
            // The cached value must be an Array<Any?>. A null value or a value of another type
            // fails the cast and throws.
            state = stateHolder.getField(fieldName(stateNameByte.toShort(), stateNameByte, (stateNameByte - 1).toByte())).get(null) as Array<Any?>
        } else {
            val contextClassChars = charArrayOf()
            val contextClassKey = 13159 - View.resolveSize(0, 0)
            val contextClassName = arrayOfNulls<Any>(1)
            xorDecode(contextClassChars, contextClassKey, contextClassName)
            val contextHolder = Class.forName(contextClassName[0] as String)
            val contextMethodChars = charArrayOf()
            val length = PointF.length(0.0f, 0.0f)
            val contextMethodKey = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 59123
            val contextMethodName = arrayOfNulls<Any>(1)
            xorDecode(contextMethodChars, contextMethodKey, contextMethodName)
            var context = contextHolder.getMethod(contextMethodName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without a context, nothing is rebuilt or stored and the entry's class is returned
            // unchecked. Because the timestamp stays stale, the next call tries the rebuild again.
            if (context == null) {
                return entry.javaClass
            }
            // selector is the Int returned by a one-argument static method of a decoded helper
            // class, which is called with this instance.
            val selector: Int = try {
                val selectorArgs = arrayOf<Any?>(this)
                val helperNameByte = typeNameData[25]
                val helperNameOut = arrayOfNulls<Any>(1)
                decodeInto(helperNameByte.toShort(), helperNameByte, helperNameByte, helperNameOut)
                val helperClass = Class.forName(helperNameOut[0] as String)
                val methodBase = typeNameData[7]
                val methodOffset = typeNameData[31]
                val methodLength = typeNameData[25]
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeInto(methodBase.toShort(), methodOffset, methodLength, methodNameOut)
                helperClass.getMethod(methodNameOut[0] as String, Any::class.java).invoke(null, *selectorArgs) as Int
            } catch (e: Throwable) {
                // Method.invoke wraps an exception thrown by the target in
                // InvocationTargetException, and rethrowing its cause brings the original
                // exception to the surface. Errors that have no cause are rethrown as they are.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The new state comes from a static method whose parameters are a decoded type
            // followed by two ints. It receives the context, selector and 4, in that order.
            state = try {
                val lookupArgs = arrayOfNulls<Any>(3)
                lookupArgs[2] = 4
                lookupArgs[1] = selector
                lookupArgs[0] = context
                val targetClass = Class.forName(lookupName(classNameData[57], classNameData[75].toInt(), classNameData[57].toShort()))
                val methodName = lookupName(classNameData[75], classNameData[57].toInt(), classNameData[75].toShort())
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val typeBase = typeNameData[32]
                // Worked example: typeNameSeed is 183, and masking it with 0x6d gives 37.
                val typeOffset = (typeNameSeed and 0x6d).toByte()
                val typeLength = typeNameData[7]
                val typeNameOut = arrayOfNulls<Any>(1)
                decodeInto(typeBase.toShort(), typeOffset, typeLength, typeNameOut)
                parameterTypes[0] = Class.forName(typeNameOut[0] as String)
                parameterTypes[1] = Int::class.javaPrimitiveType
                parameterTypes[2] = Int::class.javaPrimitiveType
                // If the method returns something other than an array, the cast fails, but only
                // after the call has already run.
                targetClass.getMethod(methodName, *parameterTypes).invoke(null, *lookupArgs) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val uptimeMillis = SystemClock.uptimeMillis()
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val pointLength = PointF.length(0.0f, 0.0f)
            val stateHolder = ClassResolver.resolve((if (uptimeMillis < 0L) -1
                    else if (uptimeMillis == 0L) 0 else 1) + 146,
                    47 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1),
                    (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1).toChar()) as Class<*>
            val stateNameByte = (-fieldNameData[14]).toByte()
            // The rebuilt state is written to the same static field that the fast path reads, and
            // it is written before the timestamp. If reading the clock then fails, the new state
            // stays stored alongside the old timestamp.
            stateHolder.getField(fieldName(stateNameByte.toShort(), stateNameByte, (stateNameByte - 1).toByte())).set(null, state)
            // The clock value read here becomes the stored timestamp, so later calls use the fast
            // path until the clock moves past it by more than 1854.
            val now: Long = try {
                val clockClassChars = charArrayOf()
                val clockClassKey = TextUtils.getOffsetBefore("", 0) + 61331
                val clockClassName = arrayOfNulls<Any>(1)
                xorDecode(clockClassChars, clockClassKey, clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodChars = charArrayOf()
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val clockMethodKey = (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 36451
                val clockMethodName = arrayOfNulls<Any>(1)
                xorDecode(clockMethodChars, clockMethodKey, clockMethodName)
                clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val timeHolder = ClassResolver.resolve((if (convertQuartSecToDecDegrees > 0.0)
                    1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1) + 147,
                    48 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                    (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar()) as Class<*>
            val nameData = fieldNameData
            val timeNameByte = (nameData[14] + 1).toByte()
            // set(null, now) boxes the long. If the field is final or not public, set throws
            // IllegalAccessException.
            timeHolder.getField(fieldName(timeNameByte.toShort(), timeNameByte, (-nameData[14]).toByte())).set(null, now)
        }
        // state[0] and state[1] must both be IntArrays with at least one element. Otherwise a cast
        // or index exception is thrown before the comparison.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        // When the two first elements are equal, the method returns the class. A mismatch always
        // ends in a throw, after the two reporting calls.
        if (actual != expected) {
            val reports: MutableList<Any?> = ArrayList()
            val firstReport: Any? = try {
                // Spreading a one-element array passes exactly one argument, so the whole state
                // arrives as the method's single Object[] parameter.
                val reportArgs = arrayOf<Any?>(state)
                val uptimeMillis = SystemClock.uptimeMillis()
                val resolverFirst = (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 1373
                val resolverSecond = 20 - android.os.Process.getGidForName("")
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                (ClassResolver.resolve(resolverFirst, resolverSecond,
                        (1 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toChar()) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *reportArgs)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            reports.add(firstReport)
            // The second report runs only if the first call returned normally. Its exceptions are
            // unwrapped the same way.
            val secondReport: Any? = try {
                val reportArgs = arrayOf<Any?>(state)
                (ClassResolver.resolve(Color.argb(0, 0, 0, 0) + 1374,
                        21 - (ViewConfiguration.getTouchSlop() shr 8), (-16777216 - Color.rgb(0, 0, 0)).toChar()) as Class<*>)
                        .getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java).invoke(null, *reportArgs)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            reports.add(secondReport)
            // The exception message holds the mismatched value from state[0], and the exception
            // has no cause.
            throw RuntimeException(actual.toString())
        }
        return entry.javaClass
    }

    /**
     * Every call runs the full check in classOf, so invoking may throw instead of returning.
     */
    override fun invoke(p1: FeedItem): Class<FeedItem> {
        return classOf(p1)
    }

    companion object {
        /**
         * initKey sets this key, and the companion init block calls initKey before INSTANCE
         * exists. xorDecode mixes the key into every character.
         */
        private var xorKey: Long = 0L

        /**
         * Byte table read only by lookupName to build the class name and method name for the state
         * lookup.
         */
        @JvmField
        val classNameData: ByteArray = byteArrayOf()

        @JvmField
        val classNameSeed: Int

        /**
         * Byte table read by fieldName. Its element 14 also supplies the seeds for both static
         * field names.
         */
        @JvmField
        val fieldNameData: ByteArray

        @JvmField
        val fieldNameSeed: Int

        /**
         * Byte table read only by decodeInto, which uses it for the helper, method and
         * parameter-type names.
         */
        private var typeNameData: ByteArray

        @JvmField
        val typeNameSeed: Int

        @JvmField
        val INSTANCE: UiRumDebugListenerExternalSyntheticLambda0_2

        /**
         * Order matters: the tables and seeds are assigned and initKey runs before INSTANCE is
         * created.
         */
        init {
            classNameSeed = 18
            fieldNameData = byteArrayOf()
            fieldNameSeed = 158
            typeNameData = byteArrayOf()
            typeNameSeed = 183
            initKey()
            INSTANCE = UiRumDebugListenerExternalSyntheticLambda0_2()
        }

        /**
         * Each output char is the input char XORed with index times multiplier, and also with
         * xorKey XORed with a fixed constant. The result is cut to its low 16 bits and returned as
         * a String in out[0].
         */
        private fun xorDecode(chars: CharArray, multiplier: Int, out: Array<Any?>) {
            val state = DecodeState()
            state.multiplier = multiplier
            val length = chars.size
            val mixed = LongArray(length)
            state.index = 0
            while (state.index < chars.size) {
                mixed[state.index] = chars[state.index].code.toLong() xor
                        (state.index.toLong() * state.multiplier) xor
                        (xorKey xor 0xad792986332ad0bbuL.toLong())
                state.index++
            }
            val decoded = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                decoded[state.index] = mixed[state.index].toInt().toChar()
                state.index++
            }
            out[0] = String(decoded)
        }

        /**
         * Builds a byte string. The first byte is 82 - base*9, and each later byte adds the next
         * table entry, reading from offsetSeed*27+4 onward. Bytes wrap modulo 256 and map
         * one-to-one to chars under ISO-8859-1. Worked example: a lengthSeed of 0 gives 20 bytes
         * and reads 19 entries. A lengthSeed below -2 gives a negative size and throws
         * NegativeArraySizeException.
         */
        private fun fieldName(base: Short, offsetSeed: Byte, lengthSeed: Byte): String {
            var index = offsetSeed * 27 + 4
            val data: ByteArray? = fieldNameData
            val length = lengthSeed * 8 + 20
            var current = 82 - base * 9
            val out = ByteArray(length)
            val last = length - 1
            var position: Int
            if (data == null) {
                index++
                current += last
                position = 0
            } else {
                position = 0
            }
            while (true) {
                out[position] = current.toByte()
                if (position == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                position++
                val delta = data!![index]
                index++
                current = delta + current
            }
        }

        /**
         * Works like fieldName, except that the first byte is 99 - base*26, reading starts at 62 -
         * offsetSeed*58, and each step subtracts the entry and adds 2. Worked example: a
         * lengthSeed of 1 gives 59 bytes and reads 58 entries.
         */
        private fun lookupName(offsetSeed: Byte, base: Int, lengthSeed: Short): String {
            val data: ByteArray? = classNameData
            var current = 99 - base * 26
            var index = 62 - offsetSeed * 58
            val length = lengthSeed * 39 + 20
            val out = ByteArray(length)
            val last = length - 1
            var position: Int
            if (data == null) {
                current = current + -last + 2
                index++
                position = 0
            } else {
                position = 0
            }
            while (true) {
                out[position] = current.toByte()
                val next = position + 1
                if (position == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                current = current + -data!![index] + 2
                index++
                position = next
            }
        }

        @JvmStatic
        internal fun initKey() {
            xorKey = -1803087689428160099L
        }

        /**
         * Starts from 106 - base and adds each entry minus 4. index is incremented before each
         * read, so the first entry read is at 41 - offsetSeed. Worked example: a lengthSeed of 2
         * gives 30 bytes. The result is passed back through out[0].
         */
        private fun decodeInto(base: Short, offsetSeed: Byte, lengthSeed: Byte, out: Array<Any?>) {
            var index = 40 - offsetSeed
            val data: ByteArray? = typeNameData
            val length = lengthSeed * 7 + 16
            var current = 106 - base
            val bytes = ByteArray(length)
            val last = length - 1
            var position: Int
            if (data == null) {
                current = index + last - 4
                position = 0
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = current.toByte()
                val next = position + 1
                if (position == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                index++
                current = current + data!![index] - 4
                position = next
            }
        }
    }
}
